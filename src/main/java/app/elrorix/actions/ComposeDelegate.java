/*
 * Forwards a composer to one of two methods that take it: ElroRixMainActivity.MainContent for kind
 * 0 and ElroRixYoutubeListFragment.TabItem for kind 1. Each call passes along the two stored
 * arguments and the stored change flags. The constructor takes the flags first and the kind
 * second, then target, first and second. Every other kind does nothing and returns Unit.INSTANCE.
 */
package app.elrorix.actions;

import G.V;

import jp.velberia.adblock.ui_elrorix.main.ElroRixMainActivity;
import jp.velberia.adblock.ui_elrorix.youtube.ElroRixYoutubeListFragment;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

public final class ComposeDelegate implements Function2 {
    public final int kind;
    public final Object target;
    public final Object first;
    public final Object second;
    public final int changedFlags;

    public ComposeDelegate(int i, int i2, Object obj, Object obj2, Object obj3) {
        this.kind = i2;
        this.target = obj;
        this.first = obj2;
        this.second = obj3;
        this.changedFlags = i;
    }

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object obj, Object obj2) {
        Object obj3 = this.second;
        Object obj4 = this.first;
        Object obj5 = this.target;
        int i = this.changedFlags;
        int i2 = this.kind;
        a0.o_2 composer = (a0.o_2) obj;
        switch (i2) {
            case 0:
                // The stored flags get their lowest bit set before a0.b_2.z, so 0 becomes 1 and 6
                // becomes 7. The second invoke argument is never read. target must be the named
                // activity or fragment class, first a V and second a w2.u_2, or the casts throw
                // ClassCastException.
                int changed = a0.b_2.z(i | 1);
                ((ElroRixMainActivity) obj5).MainContent((V) obj4, (w2.u_2) obj3, composer, changed);
                return Unit.INSTANCE;
            case 1:
                // Unlike kind 0, this kind passes the composer through ComposerWrapper.unwrap
                // before TabItem receives it.
                int changed2 = a0.b_2.z(i | 1);
                ((ElroRixYoutubeListFragment) obj5).TabItem((V) obj4, (w2.u_2) obj3, app.shared.ComposerWrapper.unwrap(composer), changed2);
                return Unit.INSTANCE;
            default:
                // Kinds 2 and 3 were navigation-compose internals (NavHost's entry content and
                // back handler), which no code constructs; they are left out.
                return Unit.INSTANCE;
        }
    }
}
