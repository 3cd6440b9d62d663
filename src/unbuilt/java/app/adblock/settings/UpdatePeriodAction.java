/*
 * Runs a callback that copies a fixed period value into the update screen's selectedIndex state.
 * For example, a task built with period 2 sets selectedIndex to 2 when it is invoked.
 */
package app.adblock.settings;

import jp.velberia.adblock.ui_elrorix.setting.ElroRixUpdateSettingActivity;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public final class UpdatePeriodAction implements Function0 {
   public final int kind;
   public final ElroRixUpdateSettingActivity activity;
   public final int period;

   /**
    * The parameters are in the order activity, period, kind. Passing the last two the other way
    * round would store the kind as the period.
    */
   public UpdatePeriodAction(ElroRixUpdateSettingActivity activity, int period, int kind) {
      this.kind = kind;
      this.activity = activity;
      this.period = period;
   }

   public final Object invoke() {
      int period = this.period;
      ElroRixUpdateSettingActivity activity = this.activity;
      Object result;
      switch(this.kind) {
      case 0: {
         int defaultValue = ElroRixUpdateSettingActivity.defaultValue;
         // Kind 0 and every other kind both write the captured period into selectedIndex.
         activity.selectedIndex.setIntValue(period);
         result = Unit.INSTANCE;
         break;
      }
      default: {
         int defaultValue = ElroRixUpdateSettingActivity.defaultValue;
         activity.selectedIndex.setIntValue(period);
         result = Unit.INSTANCE;
      }
      }

      return result;
   }
}
