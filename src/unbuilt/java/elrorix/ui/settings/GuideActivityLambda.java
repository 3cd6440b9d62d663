/*
 * Function2 callback that re-invokes the activity's TopBar with the stored index. It ignores the
 * Integer argument but still unboxes it, so a null or non-Integer second argument throws.
 */
package elrorix.ui.settings;

import jp.velberia.adblock.ui_elrorix.youtube.ElroRixYoutubeGuideActivity;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

public final class GuideActivityLambda implements Function2 {
    public final ElroRixYoutubeGuideActivity activity;
    public final int changed;

    @Override
    public Object invoke(Object arg0, Object arg1) {
        a0.o_2 composer = (a0.o_2) arg0;
        ((Integer) arg1).intValue();

        int defaultFlags = ElroRixYoutubeGuideActivity.$default;
        // The stored changed value gets its lowest bit set before a0.b_2.z is applied, for example
        // 0 becomes 1 and 4 becomes 5.
        int newChanged = a0.b_2.z(changed | 1);
        activity.TopBar(index, composer, newChanged);
        return Unit.INSTANCE;
    }

    public GuideActivityLambda(ElroRixYoutubeGuideActivity activity, int index, int changed) {
        this.activity = activity;
        this.index = index;
        this.changed = changed;
    }

    public final int index;
}
