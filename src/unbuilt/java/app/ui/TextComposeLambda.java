/*
 * Draws a stored string as text in one of eleven styles chosen by variant, through either
 * TextLabels.drawText or TextUtils2.drawText. Variants differ in three ways: whether an empty or
 * null string is drawn at all, whether the AppTheme.palette text color is passed, and whether a
 * font size from ViewState.fontSizeSp is supplied. That size is 14 in most sized cases and 16 in
 * the default branch. Every branch first runs the same skip test on the changed Integer.
 */
package app.ui;

import labels.TextLabels;

import widgets.TextUtils2;

import theme.AppTheme;

import app.adblock.util.ViewState;

import app.shared.Composer;

import android.text.TextUtils;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

public final class TextComposeLambda implements Function2 {
    public final int variant;
    public final String text;

    /**
     * The constructor takes text before variant.
     */
    public TextComposeLambda(String text, int variant) {
        this.variant = variant;
        this.text = text;
    }

    @Override
    public final Object invoke(Object composerArg, Object changedArg) {
        // Each branch skips composition when nothing changed and the composer allows skipping.
        switch (variant) {
            case 0:
                Composer composer = (Composer) composerArg;
                // For changed 2 or 6 the low bits are 2 and the call may skip. For 0, 1 or 3 the
                // branch always goes on to draw.
                if ((((Number) changedArg).intValue() & 3) == 2 && composer.getSkipping()) {
                    composer.skipToGroupEnd();
                } else if (!TextUtils.isEmpty(text)) {
                    // Variants 0 and 2 make identical calls, passing only the text, with zeros and
                    // nulls everywhere else.
                    TextLabels.drawText(text, null, 0L, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, null, composer, 0, 0, 131070);
                }
                return Unit.INSTANCE;
            case 1:
                Composer composer2 = (Composer) composerArg;
                if ((((Number) changedArg).intValue() & 3) == 2 && composer2.getSkipping()) {
                    composer2.skipToGroupEnd();
                } else if (!TextUtils.isEmpty(text)) {
                    // Variants 1 and 3 add only a font size, the value ViewState.fontSizeSp
                    // returns for 14. Alongside it, the trailing integers change from 0 and 131070
                    // to 3072 and 131062.
                    long fontSize = ViewState.fontSizeSp(14);
                    TextLabels.drawText(text, null, 0L, fontSize, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, null, composer2, 3072, 0, 131062);
                }
                return Unit.INSTANCE;
            case 2:
                Composer composer3 = (Composer) composerArg;
                if ((((Number) changedArg).intValue() & 3) == 2 && composer3.getSkipping()) {
                    composer3.skipToGroupEnd();
                } else if (!TextUtils.isEmpty(text)) {
                    TextLabels.drawText(text, null, 0L, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, null, composer3, 0, 0, 131070);
                }
                return Unit.INSTANCE;
            case 3:
                Composer composer4 = (Composer) composerArg;
                if ((((Number) changedArg).intValue() & 3) == 2 && composer4.getSkipping()) {
                    composer4.skipToGroupEnd();
                } else if (!TextUtils.isEmpty(text)) {
                    long fontSize2 = ViewState.fontSizeSp(14);
                    TextLabels.drawText(text, null, 0L, fontSize2, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, null, composer4, 3072, 0, 131062);
                }
                return Unit.INSTANCE;
            case 4:
                Composer composer5 = (Composer) composerArg;
                if ((((Number) changedArg).intValue() & 3) == 2 && composer5.getSkipping()) {
                    composer5.skipToGroupEnd();
                } else {
                    // Unlike 0 and 2, variant 4 draws without an emptiness check, so an empty or
                    // null text is still passed to drawText.
                    TextLabels.drawText(text, null, 0L, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, null, composer5, 0, 0, 131070);
                }
                return Unit.INSTANCE;
            case 5:
                Composer composer6 = (Composer) composerArg;
                if ((((Number) changedArg).intValue() & 3) == 2 && composer6.getSkipping()) {
                    composer6.skipToGroupEnd();
                } else if (!TextUtils.isEmpty(text)) {
                    // Variant 5 matches variant 0 but routes through TextUtils2 instead of
                    // TextLabels.
                    TextUtils2.drawText(text, null, 0L, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, null, composer6, 0, 0, 131070);
                }
                return Unit.INSTANCE;
            case 6:
                Composer composer7 = (Composer) composerArg;
                if ((((Number) changedArg).intValue() & 3) == 2 && composer7.getSkipping()) {
                    composer7.skipToGroupEnd();
                } else {
                    // Variants 6, 7 and 9 read the palette text color on every draw and pair it
                    // with the size for 14. None of them checks for empty text.
                    long color = AppTheme.palette.textColor;
                    long fontSize3 = ViewState.fontSizeSp(14);
                    TextUtils2.drawText(text, null, color, fontSize3, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, null, composer7, 3072, 0, 131058);
                }
                return Unit.INSTANCE;
            case 7:
                Composer composer8 = (Composer) composerArg;
                if ((((Number) changedArg).intValue() & 3) == 2 && composer8.getSkipping()) {
                    composer8.skipToGroupEnd();
                } else {
                    long color2 = AppTheme.palette.textColor;
                    long fontSize4 = ViewState.fontSizeSp(14);
                    TextUtils2.drawText(text, null, color2, fontSize4, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, null, composer8, 3072, 0, 131058);
                }
                return Unit.INSTANCE;
            case 8:
                Composer composer9 = (Composer) composerArg;
                if ((((Number) changedArg).intValue() & 3) == 2 && composer9.getSkipping()) {
                    composer9.skipToGroupEnd();
                } else {
                    long color3 = AppTheme.palette.textColor;
                    // Variant 8 passes the color but leaves the size at 0L, with its own final
                    // integer 131066.
                    TextUtils2.drawText(text, null, color3, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, null, composer9, 0, 0, 131066);
                }
                return Unit.INSTANCE;
            case 9:
                Composer composer10 = (Composer) composerArg;
                if ((((Number) changedArg).intValue() & 3) == 2 && composer10.getSkipping()) {
                    composer10.skipToGroupEnd();
                } else {
                    long color4 = AppTheme.palette.textColor;
                    long fontSize5 = ViewState.fontSizeSp(14);
                    TextUtils2.drawText(text, null, color4, fontSize5, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, null, composer10, 3072, 0, 131058);
                }
                return Unit.INSTANCE;
            // Reached by 10, any larger value and any negative variant. It uses the size for 16
            // instead of 14.
            default:
                Composer composer11 = (Composer) composerArg;
                if ((((Number) changedArg).intValue() & 3) == 2 && composer11.getSkipping()) {
                    composer11.skipToGroupEnd();
                } else {
                    long color5 = AppTheme.palette.textColor;
                    long fontSize6 = ViewState.fontSizeSp(16);
                    TextUtils2.drawText(text, null, color5, fontSize6, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, null, composer11, 3072, 0, 131058);
                }
                return Unit.INSTANCE;
        }
    }
}
