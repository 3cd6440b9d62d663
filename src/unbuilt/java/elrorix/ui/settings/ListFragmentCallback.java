/*
 * Function2 callback that re-invokes one of two list methods on the fragment: HistoryList for mode
 * 0 and LikeList for any other mode. The Integer argument is unboxed and discarded, so it must not
 * be null.
 */
package elrorix.ui.settings;

import jp.velberia.adblock.ui_elrorix.youtube.ElroRixYoutubeListFragment;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

public final class ListFragmentCallback implements Function2 {
    public final int mode;
    public final ElroRixYoutubeListFragment fragment;
    public final int key;

    @Override
    public Object invoke(Object arg0, Object arg1) {
        int currentMode = mode;
        a0.o_2 composer = (a0.o_2) arg0;
        ((Integer) arg1).intValue();

        switch (currentMode) {
            case 0: {
                // The key has its lowest bit set before a0.b_2.z (for example 2 becomes 3), and
                // both branches pass it the same way.
                int newKey = a0.b_2.z(key | 1);
                fragment.HistoryList(newKey, composer);
                return Unit.INSTANCE;
            }
            default: {
                int newKey = a0.b_2.z(key | 1);
                fragment.LikeList(newKey, composer);
                return Unit.INSTANCE;
            }
        }
    }

    public ListFragmentCallback(final ElroRixYoutubeListFragment fragment, int key, int mode) {
        this.mode = mode;
        this.fragment = fragment;
        this.key = key;
    }
}
