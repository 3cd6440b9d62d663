/*
 * Calls DrawerSheet (kind 0) or MainSurface (any other kind) on the stored activity with the
 * stored w2.u_2 and stored change flags, ignoring the second invoke argument. The constructor
 * takes activity, w2.u_2, flags, then kind, which is a different order from MainActivityContent.
 */
package app.elrorix.actions;

import jp.velberia.adblock.ui_elrorix.main.ElroRixMainActivity;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

public final class MainScreenWrapper implements Function2 {
    public final int kind;
    public final ElroRixMainActivity activity;
    public final w2.u_2 navController;
    public final int changedFlags;

    public MainScreenWrapper(ElroRixMainActivity elroRixMainActivity, w2.u_2 navController, int i, int i2) {
        this.kind = i2;
        this.activity = elroRixMainActivity;
        this.navController = navController;
        this.changedFlags = i;
    }

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object obj, Object obj2) {
        int i = this.kind;
        int i2 = this.changedFlags;
        w2.u_2 navController = this.navController;
        ElroRixMainActivity elroRixMainActivity = this.activity;
        switch (i) {
            case 0:
                a0.o_2 composer = (a0.o_2) obj;
                // The flags get their low bit forced on before a0.b_2.z, so a stored 4 becomes 5
                // and a stored 1 stays 1.
                elroRixMainActivity.DrawerSheet(navController, composer, a0.b_2.z(i2 | 1));
                break;
            default:
                a0.o_2 composer2 = (a0.o_2) obj;
                elroRixMainActivity.MainSurface(navController, composer2, a0.b_2.z(i2 | 1));
                break;
        }
        return Unit.INSTANCE;
    }
}
