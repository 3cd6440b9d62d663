/*
 * Captures the arguments of one NavErrors.dualActionContent call and replays them each time it is
 * invoked with a Composer. Those arguments are two texts, a style and two Function0 callbacks, so
 * the composable reruns with the same callbacks. The result is always Unit.INSTANCE.
 */
package app.ui;

import app.shared.Composer;

import app.shared.ComposeStates;

import nav.NavErrors;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

public final class DualActionComposeLambda implements Function2 {
    public final String title;
    public final String subtitle;
    public final int style;
    public final Function0 onPrimaryAction;
    public final Function0 onSecondaryAction;
    public final int changedFlags;

    public DualActionComposeLambda(String title, String subtitle, int style, Function0 onPrimaryAction, Function0 onSecondaryAction, int changedFlags) {
        this.title = title;
        this.subtitle = subtitle;
        this.style = style;
        this.onPrimaryAction = onPrimaryAction;
        this.onSecondaryAction = onSecondaryAction;
        this.changedFlags = changedFlags;
    }

    @Override
    public final Object invoke(Object composerArg, Object changedArg) {
        Composer composer = (Composer) composerArg;
        ((Integer) changedArg).getClass();
        // Bit 1 is set on the stored flags before the update, whatever value they held.
        int updatedFlags = ComposeStates.updateChangedFlags(changedFlags | 1);
        Function0 onPrimaryAction = this.onPrimaryAction;
        Function0 onSecondaryAction = this.onSecondaryAction;
        NavErrors.dualActionContent(title, subtitle, style, onPrimaryAction, onSecondaryAction, composer, updatedFlags);
        return Unit.INSTANCE;
    }
}
