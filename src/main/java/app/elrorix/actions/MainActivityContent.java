/*
 * Serves as screen content for the main activity in three kinds. Kind 0 draws DrawerSheet and kind
 * 1 draws MainSurface. Any other kind builds a q2_2.a layout from three lambdas, one of which is a
 * new kind-1 instance of this class. Each kind receives the composer and an int flag word, and all
 * kinds share the stored activity and w2.u_2.
 */
package app.elrorix.actions;

import X.q2_2;

import jp.velberia.adblock.ui_elrorix.main.ElroRixMainActivity;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

public final class MainActivityContent implements Function2 {
    public final int kind;
    public final ElroRixMainActivity activity;
    public final w2.u_2 navController;

    public MainActivityContent(int i, ElroRixMainActivity elroRixMainActivity, w2.u_2 navController) {
        this.kind = i;
        this.activity = elroRixMainActivity;
        this.navController = navController;
    }

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object obj, Object obj2) {
        int i = this.kind;
        w2.u_2 navController = this.navController;
        ElroRixMainActivity elroRixMainActivity = this.activity;
        switch (i) {
            case 0:
                a0.o_2 composer = (a0.o_2) obj;
                // Skip the group when the composer reports nothing has changed
                if ((((Number) obj2).intValue() & 3) != 2 || !composer.x()) {
                    // The change flags passed on are 0 here, unlike MainScreenWrapper, which
                    // passes its stored flags with the low bit set.
                    elroRixMainActivity.DrawerSheet(navController, composer, 0);
                } else {
                    composer.N();
                }
                break;
            case 1:
                a0.o_2 composer2 = (a0.o_2) obj;
                if ((((Number) obj2).intValue() & 3) != 2 || !composer2.x()) {
                    elroRixMainActivity.MainSurface(navController, composer2, 0);
                } else {
                    composer2.N();
                }
                break;
            default:
                a0.o_2 composer3 = (a0.o_2) obj;
                if ((((Number) obj2).intValue() & 3) != 2 || !composer3.x()) {
                    // The three lambdas are MainScreenContent kind 7, MainActivityContent kind 1
                    // and NavBarContent, each wrapped by i0.d_2.e with its own fixed key and this
                    // composer. The kind-1 lambda is what draws MainSurface inside this layout.
                    q2_2.a(null, i0.d_2.e(-1865981056, new MainScreenContent(elroRixMainActivity, 7), composer3), i0.d_2.e(-1319588415, new MainActivityContent(1, elroRixMainActivity, navController), composer3), null, null, 0, 0L, 0L, null, i0.d_2.e(232638731, new NavBarContent(elroRixMainActivity, navController), composer3), composer3, 805306800, 505);
                } else {
                    composer3.N();
                }
                break;
        }
        return Unit.INSTANCE;
    }
}
