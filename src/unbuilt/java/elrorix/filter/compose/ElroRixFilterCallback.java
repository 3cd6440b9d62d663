package elrorix.filter.compose;

import jp.velberia.adblock.ui_elrorix.filter.ElroRixFilterActivity;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

/**
 * Kind 0 finishes the activity; any other kind sets whiteSwitch to false. Kind 0 is what
 * ElroRixFilterContent remembers and hands to j2_2.e.
 */
public final class ElroRixFilterCallback implements Function0 {
    public final int kind;
    public final ElroRixFilterActivity activity;

    public ElroRixFilterCallback(ElroRixFilterActivity elroRixFilterActivity, int i) {
        this.kind = i;
        this.activity = elroRixFilterActivity;
    }

    @Override // kotlin.jvm.functions.Function0
    public final Object invoke() {
        int i = this.kind;
        ElroRixFilterActivity elroRixFilterActivity = this.activity;
        switch (i) {
            case 0:
                elroRixFilterActivity.finish();
                return Unit.INSTANCE;
            default:
                int tabCount = ElroRixFilterActivity.tabCount;
                elroRixFilterActivity.whiteSwitch.setValue(Boolean.FALSE);
                return Unit.INSTANCE;
        }
    }
}
