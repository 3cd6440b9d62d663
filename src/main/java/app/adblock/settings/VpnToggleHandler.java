/*
 * Handles the two blocking switches on the block settings screen. Kind 0 handles the VPN switch
 * and any other kind handles the wifi switch. Both share VpnManager.instance, and each side reads
 * the other switch's field to decide whether the service may stop. Turning a switch on while the
 * manager status is 0 asks for VPN permission or starts BlockService. Turning a switch on at any
 * other status only sets a manager flag. Turning a switch off stops the service only when the
 * other switch is off and the status is 3.
 */
package app.adblock.settings;

import android.content.Intent;
import android.net.VpnService;

import jp.velberia.adblock.ui_elrorix.setting.ElroRixBlockSettingActivity;
import jp.velberia.adblock.vpn.BlockService;

import app.receiver.VpnManager;
import app.resources.StringResourceIds;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

public final class VpnToggleHandler implements Function1 {
   public final int kind;
   public final ElroRixBlockSettingActivity activity;

   public VpnToggleHandler(ElroRixBlockSettingActivity activity, int kind) {
      this.kind = kind;
      this.activity = activity;
   }

   /**
    * The argument must be a Boolean, because it is unboxed without a null check. Every path
    * returns Unit.
    */
   public final Object invoke(Object value) {
      boolean newState = ((Boolean)value).booleanValue();
      Object result = Unit.INSTANCE;
      ElroRixBlockSettingActivity _this = this.activity;
      switch(this.kind) {
      case 0: {
         // The field is written before anything else because start2 below reads both switch
         // fields. Writing it later would start the service with the old VPN state.
         _this.vpnSwitchEnabled = newState;
         VpnManager manager0 = VpnManager.instance;
         if (newState) {
            if (manager0.status == 0) {

               // a null intent means the VPN permission is already granted
               Intent vpnIntent = VpnService.prepare(_this);
               // Requires the VPN permission to already be granted before start2 is called.
               if (vpnIntent == null) {
                  // When this check returns false, the network_error string is put into
                  // errorMessage and the service is not started.
                  if (!com.bumptech.glide.c_2.M()) {
                     String errMsg = _this.getString(StringResourceIds.network_error);
                     _this.errorMessage.setValue(errMsg);
                  } else {
                     BlockService.start2(_this, _this.vpnSwitchEnabled, _this.wifiSwitchEnabled);
                  }
               } else {
                  // A non-null Intent is the system consent screen. Its result comes back to the
                  // activity under request code 1000, and nothing is started here.
                  _this.startActivityForResult(vpnIntent, 1000);
               }
            } else {
               // When the status is not 0, only useSuffixList is set and the switch state is
               // updated. No new start is requested.
               manager0.useSuffixList = true;
               _this.setVpnSwitch(true);
            }
         } else {
            int status0 = manager0.status;
            // At status 0 nothing more happens. For example, with the wifi switch on and status 3,
            // only useSuffixList is cleared and the service keeps running.
            if (status0 != 0) {
               if (_this.wifiSwitchEnabled) {
                  manager0.useSuffixList = false;
                  _this.setVpnSwitch(false);
               } else if (status0 == 3) {
                  BlockService.stop(_this, 0);
               }
            }
         }
         break;
      }

      default: {
         // This mirrors kind 0 with the roles swapped. It writes wifiSwitchEnabled, uses
         // useHostMap, and checks vpnSwitchEnabled before stopping.
         _this.wifiSwitchEnabled = newState;
         VpnManager manager = VpnManager.instance;
         if (newState) {
            if (manager.status == 0) {
               // a null intent means the VPN permission is already granted
               Intent vpnIntent = VpnService.prepare(_this);
               if (vpnIntent == null) {
                  if (!com.bumptech.glide.c_2.M()) {
                     String errMsg = _this.getString(StringResourceIds.network_error);
                     _this.errorMessage.setValue(errMsg);
                  } else {
                     BlockService.start2(_this, _this.vpnSwitchEnabled, _this.wifiSwitchEnabled);
                  }
               } else {
                  _this.startActivityForResult(vpnIntent, 1000);
               }
            } else {
               manager.useHostMap = true;
               _this.setWifiSwitch(true);
            }
         } else {
            int status = manager.status;
            if (status != 0) {
               // If the VPN switch is still on, turning wifi off only clears useHostMap and
               // updates the switch state.
               if (_this.vpnSwitchEnabled) {
                  manager.useHostMap = false;
                  _this.setWifiSwitch(false);
               } else if (status == 3) {
                  BlockService.stop(_this, 0);
               }
            }
         }
      }
      }

      return result;
   }
}
