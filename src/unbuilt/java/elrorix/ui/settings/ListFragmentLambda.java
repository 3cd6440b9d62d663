package elrorix.ui.settings;

import jp.velberia.adblock.ui_elrorix.youtube.ElroRixYoutubeListFragment;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

/**
 * Mode 0 (first constructor) re-runs EmptyState on an ElroRixYoutubeListFragment. Mode 1 (second
 * constructor) hands a Function2 target to h0.c_2.c. The mode decides how target is cast, so each
 * constructor must keep the mode that matches its target type.
 */
public final class ListFragmentLambda implements Function2 {
    public final int mode;
    public final Object target;
    public final boolean enabled;
    public final int changed;

    @Override
    public Object invoke(Object arg0, Object arg1) {
        int currentMode = mode;
        a0.o_2 composer = (a0.o_2) arg0;
        ((Integer) arg1).getClass();

        switch (currentMode) {
            case 0: {
                // Both branches set bit 0 of the captured flags before a0.b_2.z.
                int newChanged = a0.b_2.z(changed | 1);
                ((ElroRixYoutubeListFragment) target).EmptyState(enabled, composer, newChanged);
                return Unit.INSTANCE;
            }
            default: {
                int newChanged = a0.b_2.z(changed | 1);
                h0.c_2.c(enabled, (Function2) target, composer, newChanged);
                return Unit.INSTANCE;
            }
        }
    }

    public ListFragmentLambda(final ElroRixYoutubeListFragment target, boolean enabled, int changed) {
        this.mode = 0;
        this.target = target;
        this.enabled = enabled;
        this.changed = changed;
    }

    public ListFragmentLambda(boolean enabled, final Function2 target, int changed) {
        this.mode = 1;
        this.target = target;
        this.enabled = enabled;
        this.changed = changed;
    }
}
