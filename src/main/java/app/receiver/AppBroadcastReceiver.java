/*
 * Routes broadcasts to one of several app components, chosen by an integer type fixed at
 * construction. onReceive switches on that type, casts the stored target to the matching class,
 * then switches on the intent action and calls that component's methods; actions a branch does not
 * recognise are ignored. Several branches read the shared VpnManager.instance status and
 * BlockSettingsHelper preferences. Only the network branch hands work to the application's
 * executor; every other branch acts directly inside onReceive.
 */
package app.receiver;

import app.dispatch.PlayerHolder;

import app.resources.ColorResIds;
import app.resources.DrawableIds;
import app.resources.StringResourceIds;
import app.resources.StyleIds;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.widget.ImageView;
import android.widget.TextView;

import app.settings.helper.BlockSettingsHelper;

import jp.velberia.adblock.MainApplication;
import jp.velberia.adblock.ui.LogoActivity;
import jp.velberia.adblock.ui.main.MainActivity;
import jp.velberia.adblock.ui.settings.SettingsActivity;
import jp.velberia.adblock.ui.settings.SettingsBlockActivity;
import jp.velberia.adblock.vpn.ControlService;

import app.util.PlayerCueHelper;

import model.YoutubeVideo;

import dialogs.DialogUtils;

import app.youtube2.YoutubeFragment;
import app.youtube2.YoutubeListFragment;

/**
 * 应用内置广播接收器
 */
public final class AppBroadcastReceiver extends BroadcastReceiver {

    /**
     * Selects the onReceive branch; only 0, 1, 4, 5, 6 and 7 have their own cases, so 2, 3 or a
     * negative value all take the default branch and treat target as a YoutubeListFragment.
     */
    public final int type;
    /**
     * The component that broadcasts are forwarded to; it is cast afresh on every broadcast, and
     * the type 0 branch never reads it.
     */
    public final Object target;

    /**
     * The target's class must match type: 0 BlockService, 1 ControlService, 4
     * MainActivity, 5 SettingsActivity, 6 SettingsBlockActivity, 7 YoutubeFragment, any other
     * value YoutubeListFragment. A mismatch fails with ClassCastException only when a broadcast
     * arrives.
     */
    public AppBroadcastReceiver(Object obj, int type) {
        this.type = type;
        this.target = obj;
    }

    /**
     * Each outer case ends in return, so exactly one branch runs per broadcast. A string switch on
     * a null action throws NullPointerException, and the asserts placed before those switches only
     * check when assertions are enabled.
     */
    @Override
    public final void onReceive(Context ctx, Intent intent) {
        switch (this.type) {

            case 0: // 网络状态变更
                String netAction = intent.getAction();
                assert netAction != null;
                switch (netAction) {
                    case ConnectivityManager.CONNECTIVITY_ACTION: {
                        // Network changes are acted on only while the shared VPN status is 3; in
                        // any other state a connectivity change is dropped.
                        if (VpnManager.instance.status == 3) {
                            NetworkInfo info = intent.getParcelableExtra(ConnectivityManager.EXTRA_NETWORK_INFO);
                            assert info != null;
                            // Only an available, connected Wi-Fi or mobile network counts; for
                            // example a connected Ethernet network, or a Wi-Fi network still in
                            // the CONNECTING state, triggers nothing.
                            if (info.isAvailable() && (info.getState() == NetworkInfo.State.CONNECTED) && (info.getType() == ConnectivityManager.TYPE_WIFI || info.getType() == ConnectivityManager.TYPE_MOBILE)) {

                                // The work is handed to the application's shared executor rather
                                // than done inside onReceive; the task gets this receiver, the
                                // context and code 0.
                                MainApplication.instance.executor.execute(new NetworkChangeTask(this, ctx, 0));
                            }
                        }
                        return;
                    }

                    case "jp.velberia.adblock.vpn.fishing_toast": {
                        // Copies the fishing-toast preference into the shared VpnManager field
                        // named running, so the preference is re-read each time this action
                        // arrives.
                        VpnManager.instance.running = BlockSettingsHelper.isShowFishingToast(ctx);
                    }
                }
                return;

            case 1: // ControlService广播接收
                String ctrlAction = intent.getAction();
                assert ctrlAction != null;
                // The cast happens before the action is examined, so a target of the wrong class
                // fails even for actions this branch would ignore.
                ControlService controlService = (ControlService) this.target;
                switch (ctrlAction) {
                    case "jp.velberia.adblock.vpn.packet": {
                        // Every packet broadcast rebuilds the service notification.
                        controlService.refreshNotification();
                    }
                    return;
                    case "jp.velberia.adblock.vpn.status_changed":
                        // 仅处理状态 0 与 3，其他状态忽略
                        switch (VpnManager.instance.status) {
                            case 0: {
                                // Status 0 reports the connection as down and status 3 as up;
                                // these are the only two calls this branch makes into the
                                // service's connection state.
                                controlService.updateConnectionState(false);
                            }
                            return;

                            case 3: {
                                controlService.updateConnectionState(true);
                            }
                        }
                }
                return;

            case 4: // MainActivity应用内广播

                String mainAction = intent.getAction();
                // As in the ControlService branch, the cast comes before the action check, so a
                // mismatched target fails on any broadcast.
                MainActivity mainActivity = (MainActivity) this.target;
                assert mainAction != null;
                switch (mainAction) {
                    case "jp.velberia.adblock.premium": {
                        // A premium user whose serial error code is 1 goes on to the update check
                        // with a false argument; any other code is turned into a message resource
                        // by PlayerCueHelper and shown instead.
                        if (BlockSettingsHelper.isPremium(mainActivity)) {
                            int error = BlockSettingsHelper.getSerialError(mainActivity);
                            if (error != 1) {
                                DialogUtils.showMessage(mainActivity, mainActivity.getString(PlayerCueHelper.messageResId(error, false)));
                            } else mainActivity.checkAppUpdate(false);
                        } else {
                            // A non-premium user has notifications switched off, then the screen
                            // is replaced by LogoActivity and this activity finishes.
                            BlockSettingsHelper.setShowNotification(ctx, false);
                            mainActivity.startActivity(new Intent(mainActivity, LogoActivity.class));
                            mainActivity.finish();
                        }
                    }
                    return;
                    // The status travels in the str_error extra; if that extra is missing, 0 is
                    // passed on.
                    case "jp.velberia.adblock.vpn.status_changed": { // VPN 状态变化
                        // 提取 VPN 状态
                        int status = intent.getIntExtra("str_error", 0);
                        // 调用方法处理 VPN 状态变化
                        mainActivity.onVpnStatusChanged(status);
                    }
                    return;
                    // Shows the server error with a feedback button; the PlayerHolder gets this
                    // receiver and code 6, while the same dialog in the SettingsBlockActivity
                    // branch uses code 8.
                    case "jp.velberia.adblock.vpn.server_error":
                        // 显示服务器错误对话框
                        DialogUtils.showDialog(mainActivity, mainActivity.getString(StringResourceIds.fishing_server_error_dialog), StringResourceIds.support_feedback_button, new PlayerHolder(this, 6));
                        return;
                    case "jp.velberia.adblock.change_theme": {
                        // The theme is read once here; a value other than 0 or 1 leaves all these
                        // views unchanged, but the top layout and both adapters below are still
                        // updated.
                        final int themeType = BlockSettingsHelper.getTheme(mainActivity);
                        switch (themeType) {
                            case 0: {
                                // 设置为浅色主题
                                mainActivity.navigationView.setBackgroundColor(mainActivity.getColor(ColorResIds.white));
                                mainActivity.navigationView.setItemTextColor(mainActivity.getColorStateList(ColorResIds.black_1));
                                mainActivity.backButton.setBackgroundColor(mainActivity.getColor(ColorResIds.white));
                                mainActivity.dataTabLayout.setBackgroundColor(mainActivity.getColor(ColorResIds.white));
                                mainActivity.dataTabLayout.setTabTextColors(mainActivity.getColor(ColorResIds.black_1), mainActivity.getColor(ColorResIds.primary));
                                mainActivity.dividerLine.setBackgroundColor(mainActivity.getColor(ColorResIds.line));
                                // statusColor stores a resource id, not a resolved color, unlike
                                // the values passed to the views around it.
                                mainActivity.statusColor = ColorResIds.gray_2;
                                mainActivity.plusAdText.setTextColor(mainActivity.getColor(ColorResIds.black_1));
                                mainActivity.plusFishingText.setTextColor(mainActivity.getColor(ColorResIds.black_1));
                                mainActivity.bottomNavigation.setBackgroundColor(mainActivity.getColor(ColorResIds.gray_8));
                                mainActivity.bottomNavigation.setItemTextColor(mainActivity.getColorStateList(ColorResIds.black_1));
                                mainActivity.bottomNavigation.setItemIconTintList(mainActivity.getColorStateList(ColorResIds.primary));
                            }
                            break;
                            case 1: {
                                // 设置为深色主题
                                mainActivity.navigationView.setBackgroundColor(mainActivity.getColor(ColorResIds.black_2));
                                mainActivity.navigationView.setItemTextColor(mainActivity.getColorStateList(ColorResIds.white));
                                mainActivity.backButton.setBackgroundColor(mainActivity.getColor(ColorResIds.black_2));
                                mainActivity.dataTabLayout.setBackgroundColor(mainActivity.getColor(ColorResIds.black_2));
                                mainActivity.dataTabLayout.setTabTextColors(mainActivity.getColor(ColorResIds.white), mainActivity.getColor(ColorResIds.primary));
                                mainActivity.dividerLine.setBackgroundColor(mainActivity.getColor(ColorResIds.white));
                                mainActivity.statusColor = ColorResIds.white;
                                mainActivity.plusAdText.setTextColor(mainActivity.getColor(ColorResIds.white));
                                mainActivity.plusFishingText.setTextColor(mainActivity.getColor(ColorResIds.white));
                                mainActivity.bottomNavigation.setBackgroundColor(mainActivity.getColor(ColorResIds.black_6));
                                mainActivity.bottomNavigation.setItemTextColor(mainActivity.getColorStateList(ColorResIds.white));
                                mainActivity.bottomNavigation.setItemIconTintList(mainActivity.getColorStateList(ColorResIds.pink1));
                            }
                        }
                        // 根据菜单类型和主题设置top布局的背景颜色
                        int finalColor = ((BlockSettingsHelper.getMenuType(mainActivity) == 1) && (BlockSettingsHelper.getTheme(mainActivity) == 1)) ? ColorResIds.black_2 : ColorResIds.white;
                        // The top layout is dark only when the menu type is 1 and the theme is 1;
                        // for example menu type 0 with the dark theme, or menu type 1 with the
                        // light theme, both give white. The theme is read again from settings for
                        // this test rather than taken from themeType.
                        mainActivity.topLayout.setBackgroundColor(mainActivity.getColor(finalColor));
                        // 更新数据和选项适配器的主题模式
                        mainActivity.pagerAdapter.theme = themeType;
                        mainActivity.pagerAdapter.refresh();
                        mainActivity.optionAdapter.theme = themeType;
                        mainActivity.optionAdapter.refresh();
                    }
                    return;
                    case "jp.velberia.adblock.change_language": { // 结束Activity并重新启动
                        // A language change is handled by replacing this screen with LogoActivity
                        // and finishing, so the main screen is built again from the start.
                        mainActivity.startActivity(new Intent(mainActivity, LogoActivity.class));
                        mainActivity.finish();
                    }
                    return;
                    case "jp.velberia.adblock.menu_type": {
                        // The menu image is chosen by whether the shared VPN status is currently
                        // 3.
                        mainActivity.applyTheme();
                        mainActivity.updateMenuImage(VpnManager.instance.status == 3);
                    }
                }
                return;

            case 5: // SettingsActivity应用内广播
                String settingsAction = intent.getAction();
                assert settingsAction != null;
                SettingsActivity settingsActivity = (SettingsActivity) this.target;
                // Only the theme and language actions are handled; any other action returns
                // without effect.
                if (settingsAction.equals("jp.velberia.adblock.change_theme")) {
                    // 切换菜单列表配色
                    final int theme = BlockSettingsHelper.getTheme(ctx);
                    switch (theme) {
                        case 1: {
                            // 切换菜单列表配色为深色主题
                            settingsActivity.backView.setBackgroundColor(settingsActivity.getColor(ColorResIds.black_2));
                            for (TextView textView : settingsActivity.menuTextViews)
                                textView.setTextColor(settingsActivity.getColor(ColorResIds.white));
                            for (ImageView imageView : settingsActivity.arrowImageViews)
                                imageView.setImageResource(DrawableIds.ic_chevron_left_2);
                            // The existing menu views are recolored directly above, and setTheme
                            // is called after them.
                            settingsActivity.setTheme(StyleIds.Theme_AdBlockDark);
                        }
                        break;

                        case 0: {
                            // 切换菜单列表配色为浅色主题
                            settingsActivity.backView.setBackgroundColor(settingsActivity.getColor(ColorResIds.white));
                            for (TextView textView : settingsActivity.menuTextViews)
                                textView.setTextColor(settingsActivity.getColor(ColorResIds.black_1));
                            for (ImageView imageView : settingsActivity.arrowImageViews)
                                imageView.setImageResource(DrawableIds.ic_chevron_left);
                            settingsActivity.setTheme(StyleIds.Theme_AdBlock);
                        }
                    }
                } else if (settingsAction.equals("jp.velberia.adblock.change_language")) {
                    // 结束Activity
                    settingsActivity.finish();
                }
                return;

            case 6: // SettingsBlockActivity应用内广播
                String settingsBlockAction = intent.getAction();
                SettingsBlockActivity settingsBlockActivity = (SettingsBlockActivity) this.target;
                // Putting the constant first makes a null action skip both checks without an
                // exception, unlike the switch-based branches.
                if ("jp.velberia.adblock.vpn.status_changed".equals(settingsBlockAction)) {
                    // 获取VPN状态并更新界面
                    int vpnStatus = intent.getIntExtra("str_error", 0);
                    // As in the MainActivity branch, the status comes from the str_error extra and
                    // defaults to 0.
                    settingsBlockActivity.updateVpnStatus(vpnStatus);
                } else if ("jp.velberia.adblock.vpn.server_error".equals(settingsBlockAction)) {
                    // 显示VPN错误信息对话框
                    DialogUtils.showDialog(settingsBlockActivity, settingsBlockActivity.getString(StringResourceIds.fishing_server_error_dialog), StringResourceIds.support_feedback_button, new PlayerHolder(this, 8));
                }
                return;

            case 7: // YoutubeFragment广播接收
                String youtubeAction = intent.getAction();
                // Each playback action maps to one fragment call; unrecognised actions leave
                // playback untouched.
                YoutubeFragment youtubeFragment = (YoutubeFragment) this.target;
                assert youtubeAction != null;
                switch (youtubeAction) {
                    case "jp.velberia.adblock.youtube.back_15": {
                        youtubeFragment.rewind();
                    }
                    return;
                    case "jp.velberia.adblock.youtube.pause": {
                        youtubeFragment.togglePlayPause();
                    }
                    return;

                    case "jp.velberia.adblock.youtube.forward_15":
                        youtubeFragment.fastForward();
                        return;

                    case "jp.velberia.adblock.youtube.mute":
                        youtubeFragment.toggleVoice();
                }
                return;

            default: // YoutubeListFragment广播接收
                // This is the only action handled here; the video extra is optional, and when it
                // is missing nothing is updated.
                if ("jp.velberia.adblock.ui.youtube.list_updated".equals(intent.getAction())) {
                    // 获取Youtube视频数据并更新
                    YoutubeVideo video = intent.getParcelableExtra("youtube_video");
                    if (video != null) {
                        ((YoutubeListFragment) this.target).updateVideoEntry(video);
                    }
                }
        }
    }

}
