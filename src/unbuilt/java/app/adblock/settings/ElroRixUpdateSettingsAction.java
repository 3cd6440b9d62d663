/*
 * Holds the callbacks for the update settings screen, chosen by kind. Kinds 0 and 3 turn the
 * switch state off, and kind 1 turns it on. Kind 2 saves the selected update period, turns the
 * switch off, and reschedules updates. Any other kind finishes the activity.
 */
package app.adblock.settings;

import android.content.SharedPreferences;

import jp.velberia.adblock.ui_elrorix.setting.ElroRixUpdateSettingActivity;

import app.util.AppUtils;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public final class ElroRixUpdateSettingsAction implements Function0 {
   public final int kind;
   public final ElroRixUpdateSettingActivity activity;

   public ElroRixUpdateSettingsAction(ElroRixUpdateSettingActivity activity, int kind) {
      this.kind = kind;
      this.activity = activity;
   }

   public final Object invoke() {
      ElroRixUpdateSettingActivity _this = this.activity;
      Object result;
      switch(this.kind) {
      case 0: {
         int defaultValue = ElroRixUpdateSettingActivity.defaultValue;
         _this.setSwitchState(false);
         result = Unit.INSTANCE;
         break;
      }
      case 1: {
         int defaultValue = ElroRixUpdateSettingActivity.defaultValue;
         _this.setSwitchState(true);
         result = Unit.INSTANCE;
         break;
      }
      case 2: {
         int defaultValue = ElroRixUpdateSettingActivity.defaultValue;
         int selectedPeriod = _this.selectedIndex.getIntValue();
         
         // The value is written to the private preferences file "block_sp" under the key
         // "period_update". Mode 0 is Context.MODE_PRIVATE.
         SharedPreferences.Editor prefs = _this.getSharedPreferences("block_sp", 0).edit().putInt("period_update", selectedPeriod);
         // apply changes the in-memory preferences at once and writes them to disk in the
         // background. Any read in this process after this line therefore sees the new period.
         prefs.apply();

         _this.setSwitchState(false);
         // This call comes after the preference write, so any reading of "period_update" during
         // scheduling in this process gets the value just saved.
         AppUtils.scheduleUpdate(_this);
         result = Unit.INSTANCE;
         break;
      }
      case 3: {
         int defaultValue = ElroRixUpdateSettingActivity.defaultValue;
         _this.setSwitchState(false);
         result = Unit.INSTANCE;
         break;
      }
      // Kind 4 and any other unmatched value close the screen.
      default:
         _this.finish();
         result = Unit.INSTANCE;
      }

      return result;
   }
}
