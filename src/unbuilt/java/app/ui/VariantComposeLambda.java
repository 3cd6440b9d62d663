/*
 * Wraps an onClick callback in one of five button composables picked by variant, each with a
 * fixed, already built label lambda rather than one remembered per call. Variant 0 uses
 * PlayerCueHelper.clickableContent with ComposableLambdas.secondLambda. The other variants use
 * DialogUtils.button with a label from SharedComposables. The Composer and changed Integer arrive
 * through invoke, and no state is kept beyond the two final fields.
 */
package app.ui;

import widgets.DialogUtils;

import common.ui.SharedComposables;

import app.shared.Composer;

import lambda.ComposableLambda;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

import player.PlayerCueHelper;

public final class VariantComposeLambda implements Function2 {
    public final int variant;
    public final Function0 onClick;

    /**
     * Parameters come as onClick then variant, the reverse of the field order.
     */
    public VariantComposeLambda(Function0 onClick, int variant) {
        this.variant = variant;
        this.onClick = onClick;
    }

    @Override
    public final Object invoke(Object composerArg, Object changedArg) {
        // Each branch skips composition when nothing changed and the composer allows skipping.
        switch (variant) {
            case 0:
                Composer composer = (Composer) composerArg;
                // Changed values whose low two bits equal 2, such as 2 or 6, allow skipping.
                // Values such as 1 or 7 always recompose.
                if ((((Number) changedArg).intValue() & 3) == 2 && composer.getSkipping()) {
                    composer.skipToGroupEnd();
                } else {
                    // Reading this field first initializes ComposableLambdas if it has not been
                    // loaded yet, which builds both of its lambdas.
                    ComposableLambda content = ComposableLambdas.secondLambda;
                    PlayerCueHelper.clickableContent(this.onClick, null, null, content, composer, 0, 4094);
                }
                return Unit.INSTANCE;
            case 1:
                Composer composer2 = (Composer) composerArg;
                if ((((Number) changedArg).intValue() & 3) == 2 && composer2.getSkipping()) {
                    composer2.skipToGroupEnd();
                } else {
                    // Variants 1, 2 and 3 differ only in which SharedComposables label they pass.
                    // The callback and the trailing integer 805306368 stay the same.
                    ComposableLambda content = SharedComposables.primaryButtonLabel;
                    DialogUtils.button(this.onClick, null, false, null, null, null, null, null, null, content, composer2, 805306368);
                }
                return Unit.INSTANCE;
            case 2:
                Composer composer3 = (Composer) composerArg;
                if ((((Number) changedArg).intValue() & 3) == 2 && composer3.getSkipping()) {
                    composer3.skipToGroupEnd();
                } else {
                    ComposableLambda content = SharedComposables.secondaryButtonLabel;
                    DialogUtils.button(this.onClick, null, false, null, null, null, null, null, null, content, composer3, 805306368);
                }
                return Unit.INSTANCE;
            case 3:
                Composer composer4 = (Composer) composerArg;
                if ((((Number) changedArg).intValue() & 3) == 2 && composer4.getSkipping()) {
                    composer4.skipToGroupEnd();
                } else {
                    ComposableLambda content = SharedComposables.neutralButtonLabel;
                    DialogUtils.button(this.onClick, null, false, null, null, null, null, null, null, content, composer4, 805306368);
                }
                return Unit.INSTANCE;
            // Any variant outside 0 to 3, negatives included, falls here and uses
            // defaultButtonLabel.
            default:
                Composer composer5 = (Composer) composerArg;
                if ((((Number) changedArg).intValue() & 3) == 2 && composer5.getSkipping()) {
                    composer5.skipToGroupEnd();
                } else {
                    ComposableLambda content = SharedComposables.defaultButtonLabel;
                    DialogUtils.button(this.onClick, null, false, null, null, null, null, null, null, content, composer5, 805306368);
                }
                return Unit.INSTANCE;
        }
    }
}
