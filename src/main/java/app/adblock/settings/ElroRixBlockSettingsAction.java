/*
 * Holds the click callbacks for the block settings screen, chosen by kind and run against one
 * ElroRixBlockSettingActivity. Depending on kind, a callback opens BrowserActivity, finishes the
 * screen, resets the error message, clears the server-error flag, or clears that flag and then
 * opens feedback.
 */
package app.adblock.settings;

import android.content.Intent;

import jp.velberia.adblock.ui.browser.BrowserActivity;
import jp.velberia.adblock.ui.support.SupportActivity;
import jp.velberia.adblock.ui_elrorix.setting.ElroRixBlockSettingActivity;

import app.resources.StringResourceIds;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public final class ElroRixBlockSettingsAction implements Function0 {
   public final int kind;
   public final ElroRixBlockSettingActivity activity;

   public ElroRixBlockSettingsAction(ElroRixBlockSettingActivity activity, int kind) {
      this.kind = kind;
      this.activity = activity;
   }

   public final Object invoke() {
      ElroRixBlockSettingActivity _this = this.activity;

      Object result;
      switch(this.kind) {
      case 0: {
         int stability = ElroRixBlockSettingActivity.stability;
         // The Intent is built with the activity as its context, so the browser opens as a new
         // screen on top of this one.
         _this.startActivity(new Intent(_this, BrowserActivity.class));
         result = Unit.INSTANCE;
         break;
      }

      case 1: {
         _this.finish();
         result = Unit.INSTANCE;
         break;
      }

      case 2: {
         int stability = ElroRixBlockSettingActivity.stability;
         // The value is replaced with an empty string. This is the same errorMessage holder that
         // VpnToggleHandler fills with the network_error text.
         _this.errorMessage.setValue("");
         result = Unit.INSTANCE;
         break;
      }

      case 3: {
         int stability = ElroRixBlockSettingActivity.stability;
         _this.setServerError(false);
         result = Unit.INSTANCE;
         break;
      }

      // Kind 4 and any other unmatched value land here. The server-error flag is cleared first,
      // and then sendFeedback receives the fishing_server_error string loaded from resources.
      default: {
         int stability = ElroRixBlockSettingActivity.stability;
         _this.setServerError(false);
         SupportActivity.sendFeedback(_this, 0, false, _this.getString(StringResourceIds.fishing_server_error));
         result = Unit.INSTANCE;
      }
      }

      return result;
   }
}
