/*
 * Content callbacks for ElroRixSerialCodeInputActivity. Mode 0 calls the activity's
 * SerialInputContent with 0 and the composer. Any other mode wraps a fresh mode-0 instance through
 * i0.d_2.e and hands it to AdNonTheme.Theme, so the input content runs inside the theme. Both
 * modes apply the same low-two-bits skip check first.
 */
package app.serial.ui;

import app.shared.o_2;

import jp.velberia.adblock.ui_elrorix.serial.ElroRixSerialCodeInputActivity;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

import theme.AdNonTheme;

public final class SerialCodeInputContent implements Function2 {
    public final ElroRixSerialCodeInputActivity activity;
    public final int mode;

    public SerialCodeInputContent(ElroRixSerialCodeInputActivity elroRixSerialCodeInputActivity, int i) {
        this.mode = i;
        this.activity = elroRixSerialCodeInputActivity;
    }

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object obj, Object obj2) {
        o_2 composer = (o_2) obj;
        int intValue = ((Number) obj2).intValue();
        switch (this.mode) {
            case 0:
                // Skip recomposition when nothing changed and the composer allows skipping.
                if ((intValue & 3) == 2 && composer.x()) {
                    composer.N();
                } else {
                    this.activity.SerialInputContent(0, composer);
                }
                return Unit.INSTANCE;
            default:
                if ((intValue & 3) == 2 && composer.x()) {
                    composer.N();
                } else {
                    // The nested instance gets mode 0, so it can never reach this branch again; a
                    // new one is built each time this branch runs.
                    AdNonTheme.Theme(false, i0.d_2.e(217466021, new SerialCodeInputContent(this.activity, 0), composer), composer, 54);
                }
                return Unit.INSTANCE;
        }
    }
}
