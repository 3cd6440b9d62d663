/*
 * Renders one of four clickable buttons for a screen. Each variant remembers a ButtonLabelContent
 * built from screenId and a label index under its own key, then hands it with onClick to either
 * PlayerCueHelper.clickableContent or DialogUtils.button. The skip test runs before anything is
 * remembered, so a skipped pass builds no new label content.
 */
package app.ui;

import widgets.DialogUtils;

import app.shared.Composer;

import lambda.ComposableLambda;

import lambda.ComposableLambdaHolder;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

import player.PlayerCueHelper;

public final class ScreenComposeLambda implements Function2 {
    public final int variant;
    public final Function0 onClick;
    public final int screenId;

    /**
     * Arguments arrive as screenId, variant, onClick, which is not the order in which the fields
     * are declared.
     */
    public ScreenComposeLambda(int screenId, int variant, Function0 onClick) {
        this.variant = variant;
        this.onClick = onClick;
        this.screenId = screenId;
    }

    @Override
    public final Object invoke(Object composerArg, Object changedArg) {
        // Each branch skips composition when nothing changed and the composer allows skipping.
        switch (variant) {
            case 0:
                Composer composer = (Composer) composerArg;
                // Only the low two bits are tested. For changed 6, 6 & 3 is 2 and the pass may
                // skip. For changed 3 the result is 3, so the button is always recomposed.
                if ((((Number) changedArg).intValue() & 3) == 2 && composer.getSkipping()) {
                    composer.skipToGroupEnd();
                } else {
                    ComposableLambda content = ComposableLambdaHolder.rememberLambda(-1843715053, new ButtonLabelContent(screenId, 0), composer);
                    PlayerCueHelper.clickableContent(onClick, null, null, content, composer, 0, 4094);
                }
                return Unit.INSTANCE;
            case 1:
                Composer composer2 = (Composer) composerArg;
                if ((((Number) changedArg).intValue() & 3) == 2 && composer2.getSkipping()) {
                    composer2.skipToGroupEnd();
                } else {
                    ComposableLambda content = ComposableLambdaHolder.rememberLambda(-1894551199, new ButtonLabelContent(screenId, 1), composer2);
                    PlayerCueHelper.clickableContent(onClick, null, null, content, composer2, 0, 4094);
                }
                return Unit.INSTANCE;
            case 2:
                Composer composer3 = (Composer) composerArg;
                if ((((Number) changedArg).intValue() & 3) == 2 && composer3.getSkipping()) {
                    composer3.skipToGroupEnd();
                } else {
                    // Variant 2 asks ButtonLabelContent for label index 3 and the default branch
                    // asks for index 4, so index 2 is never requested here.
                    ComposableLambda content = ComposableLambdaHolder.rememberLambda(1351964646, new ButtonLabelContent(screenId, 3), composer3);
                    DialogUtils.button(onClick, null, false, null, null, null, null, null, null, content, composer3, 805306368);
                }
                return Unit.INSTANCE;
            // Any variant other than 0, 1 or 2, negatives included, lands here.
            default:
                Composer composer4 = (Composer) composerArg;
                if ((((Number) changedArg).intValue() & 3) == 2 && composer4.getSkipping()) {
                    composer4.skipToGroupEnd();
                } else {
                    ComposableLambda content = ComposableLambdaHolder.rememberLambda(-435905176, new ButtonLabelContent(screenId, 4), composer4);
                    DialogUtils.button(onClick, null, false, null, null, null, null, null, null, content, composer4, 805306368);
                }
                return Unit.INSTANCE;
        }
    }
}
