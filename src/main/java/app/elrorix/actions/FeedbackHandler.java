/*
 * Turns a rating index and a flag into a feedback submission. The Integer picks one of five
 * support_feedback strings, and the activity resolves that string with getString.
 * SupportActivity.sendFeedback then receives the activity, the raw index, the flag and that text.
 * The two kinds differ only in which activity class the stored ComponentActivity is cast to.
 */
package app.elrorix.actions;

import androidx.activity.ComponentActivity;

import jp.velberia.adblock.R;
import jp.velberia.adblock.ui.support.SupportActivity;
import jp.velberia.adblock.ui_elrorix.filter.ElroRixFilterActivity;
import jp.velberia.adblock.ui_elrorix.main.ElroRixMainActivity;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

/**
 * Sends a feedback rating with its matching text. Kind 0 needs an ElroRixMainActivity; any other
 * kind needs an ElroRixFilterActivity.
 */
public final class FeedbackHandler implements Function2 {
    public final int kind;
    public final ComponentActivity activity;

    public FeedbackHandler(ComponentActivity componentActivity, int i) {
        this.kind = i;
        this.activity = componentActivity;
    }

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object obj, Object obj2) {
        int i = this.kind;
        ComponentActivity componentActivity = this.activity;
        // The first argument must be an Integer and the second a Boolean. Any other type throws
        // ClassCastException, and a null throws NullPointerException on unboxing.
        int intValue = ((Integer) obj).intValue();
        boolean booleanValue = ((Boolean) obj2).booleanValue();
        switch (i) {
            case 0:
                // Indexes 0 to 3 choose support_feedback_1 to support_feedback_4, and any other
                // value, such as 4, 7 or -1, falls through to support_feedback_5. For example, 2
                // picks support_feedback_3. sendFeedback receives the raw index, not the string's
                // position.
                int i2 = intValue != 0 ? intValue != 1 ? intValue != 2 ? intValue != 3 ? R.string.support_feedback_5 : R.string.support_feedback_4 : R.string.support_feedback_3 : R.string.support_feedback_2 : R.string.support_feedback_1;
                ElroRixMainActivity elroRixMainActivity = (ElroRixMainActivity) componentActivity;
                SupportActivity.sendFeedback(elroRixMainActivity, intValue, booleanValue, elroRixMainActivity.getString(i2));
                break;
            default:
                // This is the same mapping as kind 0, so both copies must change together if the
                // set of strings changes.
                int i3 = intValue != 0 ? intValue != 1 ? intValue != 2 ? intValue != 3 ? R.string.support_feedback_5 : R.string.support_feedback_4 : R.string.support_feedback_3 : R.string.support_feedback_2 : R.string.support_feedback_1;
                ElroRixFilterActivity elroRixFilterActivity = (ElroRixFilterActivity) componentActivity;
                SupportActivity.sendFeedback(elroRixFilterActivity, intValue, booleanValue, elroRixFilterActivity.getString(i3));
                break;
        }
        return Unit.INSTANCE;
    }
}
