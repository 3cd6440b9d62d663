/*
 * Gathers one-line static wrappers around platform calls. Each method forwards its arguments to
 * one View, NotificationChannel, Context, ShortcutManager, BitmapFactory.Options or
 * StaticLayout.Builder member, and six of them register a broadcast receiver on a given activity
 * or service. No method checks the running platform version or catches an exception, so the caller
 * must do any such check and handle whatever the platform call throws. The class is abstract and
 * holds no state, so it is used only through its static methods.
 */
package app.elrorix.actions;

import android.app.Activity;
import android.app.NotificationChannel;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.IntentSender;
import android.content.pm.ShortcutInfo;
import android.content.pm.ShortcutManager;
import android.graphics.BitmapFactory;
import android.graphics.ColorSpace;
import android.text.StaticLayout;
import android.view.View;

import androidx.fragment.app.FragmentActivity;

import app.receiver.AppBroadcastReceiver;

import jp.velberia.adblock.ui_elrorix.main.ElroRixMainActivity;
import jp.velberia.adblock.ui_elrorix.setting.ElroRixBlockSettingActivity;
import jp.velberia.adblock.vpn.BlockService;
import jp.velberia.adblock.vpn.ControlService;

public abstract class ApiCompat {
    public static void setFocusable(int i, View view) {
        view.setFocusable(i);
    }

    public static void setChannelImportance(NotificationChannel notificationChannel) {
        // Every channel passed here gets the same fixed importance value, whatever it had before.
        // The caller's channel object is changed in place, and nothing is sent to the system by
        // this call.
        notificationChannel.setImportance(3);
    }

    public static void startForegroundServiceCompat(Context context, Intent intent) {
        context.startForegroundService(intent);
    }

    public static void requestPinShortcutCompat(ShortcutManager shortcutManager, ShortcutInfo shortcutInfo, IntentSender intentSender) {
        shortcutManager.requestPinShortcut(shortcutInfo, intentSender);
    }

    public static void setPreferredColorSpace(BitmapFactory.Options options, ColorSpace colorSpace) {
        options.inPreferredColorSpace = colorSpace;
    }

    public static void setJustificationModeCompat(StaticLayout.Builder builder, int i) {
        builder.setJustificationMode(i);
    }

    public static void registerFragmentReceiver(FragmentActivity fragmentActivity, BroadcastReceiver elroRixYoutubeListFragment$mReceiver$1, IntentFilter intentFilter) {
        // This variant and registerSettingsReceiver pass flag value 4, while the main, TV,
        // block-service and control-service variants pass 2. Keep the value matched to the call
        // site when moving a receiver between helpers. The receiver stays registered until the
        // caller unregisters it on the same context.
        fragmentActivity.registerReceiver(elroRixYoutubeListFragment$mReceiver$1, intentFilter, 4);
    }

    public static void registerMainReceiver(ElroRixMainActivity elroRixMainActivity, BroadcastReceiver elroRixMainActivity$mReceiver$1, IntentFilter intentFilter) {
        elroRixMainActivity.registerReceiver(elroRixMainActivity$mReceiver$1, intentFilter, 2);
    }

    public static void registerSettingsReceiver(ElroRixBlockSettingActivity elroRixBlockSettingActivity, BroadcastReceiver elroRixBlockSettingActivity$mReceiver$1, IntentFilter intentFilter) {
        elroRixBlockSettingActivity.registerReceiver(elroRixBlockSettingActivity$mReceiver$1, intentFilter, 4);
    }

    public static void registerTvReceiver(Activity tVMainActivity, BroadcastReceiver broadcastReceiver, IntentFilter intentFilter) {
        tVMainActivity.registerReceiver(broadcastReceiver, intentFilter, 2);
    }

    public static void registerBlockServiceReceiver(BlockService blockService, AppBroadcastReceiver appBroadcastReceiver, IntentFilter intentFilter) {
        blockService.registerReceiver(appBroadcastReceiver, intentFilter, 2);
    }

    public static void registerControlServiceReceiver(ControlService controlService, AppBroadcastReceiver appBroadcastReceiver, IntentFilter intentFilter) {
        controlService.registerReceiver(appBroadcastReceiver, intentFilter, 2);
    }
}
