/*
 * Replays one of two composable calls with a stored boolean. Kind 0 goes to NavErrors.flagContent
 * and any other kind goes to DialogKt.showDialogIf, each receiving the stored flags with bit 1 set
 * and passed through ComposeStates.updateChangedFlags.
 */
package app.ui;

import app.shared.Composer;

import app.shared.ComposeStates;

import nav.NavErrors;

import app.adblock.util.DialogKt;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

public final class DelegatingComposeLambda implements Function2 {
    public final int kind;
    public final boolean flag;
    public final int changedFlags;

    /**
     * The parameter order differs from the field order: flags come first, then kind, then the
     * boolean.
     */
    public DelegatingComposeLambda(int changedFlags, int kind, boolean flag) {
        this.kind = kind;
        this.flag = flag;
        this.changedFlags = changedFlags;
    }

    @Override
    public final Object invoke(Object composerArg, Object changedArg) {
        int kind = this.kind;
        Composer composer = (Composer) composerArg;
        ((Integer) changedArg).intValue();
        // Only 0 is matched, so 1, -1 or any other value takes the showDialogIf branch.
        switch (kind) {
            case 0:
                int updatedFlags = ComposeStates.updateChangedFlags(changedFlags | 1);
                NavErrors.flagContent(flag, composer, updatedFlags);
                return Unit.INSTANCE;
            default:
                int updatedFlags2 = ComposeStates.updateChangedFlags(changedFlags | 1);
                DialogKt.showDialogIf(flag, composer, updatedFlags2);
                return Unit.INSTANCE;
        }
    }
}
