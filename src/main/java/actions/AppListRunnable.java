/*
 * Loads and shows the bypass screen's two lists in two hops. An instance of kind 0 runs on a
 * worker, builds a kind 1 instance, fills its apps and urls, and posts it to the UI thread. There
 * kind 1 copies them into the pager adapter. originalSelections and originalUrls are filled in the
 * same order as the adapter's lists, so index i in each refers to the same entry.
 */
package actions;

import android.app.ProgressDialog;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.text.TextUtils;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import jp.velberia.adblock.db.DaoManager;
import jp.velberia.adblock.ui.bypass.BypassActivity;
import jp.velberia.adblock.vpn.model.AppInfo;
import jp.velberia.adblock.vpn.model.UrlData;

/**
 * Bypass screen lists. Kind 0 (off the UI thread) reads the installed apps, marking those in the
 * stored app list (source 3), and the allowed URLs (source 5, lines "1url" on, "0url" off); kind
 * 1 shows them and keeps copies to compare against when the screen closes.
 */
public final class AppListRunnable implements Runnable {
    public final BypassActivity activity;
    public final ProgressDialog dialog;
    public final int kind;
    public final ArrayList<AppInfo> apps = new ArrayList<>();
    public final ArrayList<UrlData> urls = new ArrayList<>();

    public AppListRunnable(BypassActivity activity, ProgressDialog dialog, int kind) {
        this.activity = activity;
        this.dialog = dialog;
        this.kind = kind;
    }

    @Override
    public void run() {
        if (kind == 0) {
            AppListRunnable show = new AppListRunnable(activity, dialog, 1);
            String stored = DaoManager.instance.fetchSourceData(3L);
            // Arrays.asList gives a fixed-size list; it is only read here, through contains.
            List<String> selected = TextUtils.isEmpty(stored) ? new ArrayList<>() : Arrays.asList(stored.split("\n"));
            PackageManager pm = activity.getPackageManager();
            for (ApplicationInfo info : pm.getInstalledApplications(0)) {
                // The app's own package is left out of the list.
                if (info.packageName.equals(activity.getPackageName())) continue;
                AppInfo app = new AppInfo(String.valueOf(info.loadLabel(pm)), info.packageName, info.icon);
                app.appIcon = info.loadIcon(pm);
                app.isSystemApp = (info.flags & ApplicationInfo.FLAG_SYSTEM) != 0;
                app.isSelected = selected.contains(info.packageName);
                show.apps.add(app);
            }
            String urlText = DaoManager.instance.fetchSourceData(5L);
            if (!TextUtils.isEmpty(urlText)) {
                for (String line : urlText.split("\n")) {
                    // The first character is the flag and the rest the URL: "1example.org" gives
                    // example.org enabled, and any first character other than '1' gives disabled.
                    if (!line.isEmpty()) show.urls.add(new UrlData(line.substring(1), line.charAt(0) == '1'));
                }
            }
            activity.runOnUiThread(show);
            return;
        }
        // If the screen was closed while loading, nothing is shown and the dialog is left alone.
        if (activity.isDestroyed()) return;
        dialog.dismiss();
        activity.pagerAdapter.apps.clear();
        activity.pagerAdapter.apps.addAll(apps);
        activity.pagerAdapter.urls.clear();
        activity.pagerAdapter.urls.addAll(urls);
        activity.originalSelections.clear();
        for (AppInfo app : apps) activity.originalSelections.add(app.isSelected);
        activity.originalUrls.clear();
        // The URLs are copied rather than shared, so later toggles in the adapter leave the saved
        // originals unchanged.
        for (UrlData url : urls) activity.originalUrls.add(new UrlData(url.url, url.enabled));
        activity.pagerAdapter.notifyDataSetChanged();
    }
}
