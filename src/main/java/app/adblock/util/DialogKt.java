/*
 * Gives Java callers static entry points that forward each argument unchanged to the matching
 * function in DialogKtKt. The one exception is the composer: it arrives as Object and goes through
 * ComposerWrapper.unwrap first. The changed and defaults integers are passed straight on, so
 * callers must supply the bit masks the Kotlin dialogs expect.
 */
package app.adblock.util;

import app.shared.ComposerWrapper;
import app.shared.Lambdas;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

/**
 * The dialogs of DialogKt.kt as the lowered screens call them: each takes the lowered composer,
 * its changed bits and, where the dialog has defaults, the default mask.
 */
public final class DialogKt {
    /**
     * Private constructor: the class offers only static methods.
     */
    private DialogKt() {}

    public static void showConfirmDialog(String title, String text, int okLabel, int cancelLabel, Function0 cancel,
                                         Function0 ok, Object composer, int changed, int defaults) {
        DialogKtKt.showConfirmDialog(title, text, okLabel, cancelLabel, cancel, ok, ComposerWrapper.unwrap(composer),
            changed, defaults);
    }

    public static void showSimpleDialog(boolean show, String text, Function0 ok, Object composer, int changed) {
        DialogKtKt.showSimpleDialog(show, text, ok, ComposerWrapper.unwrap(composer), changed);
    }

    public static void showDialogIf(boolean isSet, Object composer, int changed) {
        DialogKtKt.showDialogIf(isSet, ComposerWrapper.unwrap(composer), changed);
    }

    /**
     * Raw Function types are passed where the Kotlin side takes typed lambdas, hence the unchecked
     * suppression.
     */
    @SuppressWarnings("unchecked")
    public static void showCounterDialog(int defaultValue, Function0 cancel, Function2 ok, Object composer,
                                         int changed, int defaults) {
        DialogKtKt.showCounterDialog(defaultValue, cancel, ok, ComposerWrapper.unwrap(composer), changed, defaults);
    }

    @SuppressWarnings("unchecked")
    public static void showLinkedTextDialog(String key, String title, String detail, String okStr, String cancelStr,
                                            String link, Function1 web, Function0 cancel, Function0 ok,
                                            Object composer, int changed) {
        DialogKtKt.showLinkedTextDialog(key, title, detail, okStr, cancelStr, link, web, cancel, ok,
            ComposerWrapper.unwrap(composer), changed);
    }
}
