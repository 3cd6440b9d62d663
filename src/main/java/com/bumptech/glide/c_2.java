/*
 * Static helpers that keep no state of their own: period bounds from the calendar, network checks,
 * image files under files/images, recursive deletion, a pinned browser shortcut and the control
 * service's notification. The network helpers take no argument and get the context from
 * ActivityThread, so they need a running application. The image helpers pair up: S writes a file
 * and returns its name, and x deletes it by that name.
 */
package com.bumptech.glide;

import android.app.Activity;
import android.app.ActivityThread;
import android.content.Context;
import android.content.Intent;
import android.content.res.Configuration;
import android.graphics.Bitmap;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.text.TextUtils;

import androidx.core.content.ContextCompat;
import androidx.core.content.pm.ShortcutInfoCompat;
import androidx.core.content.pm.ShortcutManagerCompat;
import androidx.core.graphics.drawable.IconCompat;

import java.io.Closeable;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.Calendar;
import java.util.UUID;

import app.resources.DrawableIds;
import app.resources.DrawableResIds;
import app.resources.StringResourceIds;
import config.AppConfig;

/**
 * The app's own small helpers (files, network state, period bounds, links); not part of Glide,
 * only its package name is shared.
 */
public final class c_2 {
    private c_2() {
    }

    /**
     * Period starts for the counters, in ms: this month, this week (Monday), yesterday, today.
     */
    public static long[] F() {
        // Uses the default time zone, so every bound is a local midnight.
        Calendar c = Calendar.getInstance();
        c.set(Calendar.HOUR_OF_DAY, 0);
        c.set(Calendar.MINUTE, 0);
        c.set(Calendar.SECOND, 0);
        c.set(Calendar.MILLISECOND, 0);
        long today = c.getTimeInMillis();
        c.add(Calendar.DAY_OF_MONTH, -1);
        long yesterday = c.getTimeInMillis();
        c.setTimeInMillis(today);
        // Steps back to Monday. DAY_OF_WEEK runs from Sunday 1 to Saturday 7, so (d+5)%7 gives 0
        // on Monday and 6 on Sunday; e.g. a Wednesday (4) moves back 2 days.
        c.add(Calendar.DAY_OF_MONTH, -((c.get(Calendar.DAY_OF_WEEK) + 5) % 7));
        long week = c.getTimeInMillis();
        c.setTimeInMillis(today);
        // Day 1 of the current month at midnight; the array order is month, week, yesterday,
        // today.
        c.set(Calendar.DAY_OF_MONTH, 1);
        return new long[]{c.getTimeInMillis(), week, yesterday, today};
    }

    /**
     * Thumbnail URL of a video id; a shorts "1&" prefix is dropped.
     */
    public static String J(String id) {
        // Without '&', indexOf gives -1 and the whole id is kept; e.g. "1&abc" yields abc and
        // "abc" stays abc.
        return "https://img.youtube.com/vi/" + id.substring(id.indexOf('&') + 1) + "/hqdefault.jpg";
    }

    /**
     * True while the system is in night mode.
     */
    public static boolean L(Context context) {
        return (context.getResources().getConfiguration().uiMode & Configuration.UI_MODE_NIGHT_MASK)
                == Configuration.UI_MODE_NIGHT_YES;
    }

    /**
     * True when a network is connected.
     */
    public static boolean M() {
        NetworkInfo info = activeNetwork();
        return info != null && info.isConnected();
    }

    /**
     * True when the connected network is Wi-Fi.
     */
    public static boolean O() {
        return M() && activeNetwork().getType() == ConnectivityManager.TYPE_WIFI;
    }

    private static NetworkInfo activeNetwork() {
        Context context = ActivityThread.currentApplication();
        return context.getSystemService(ConnectivityManager.class).getActiveNetworkInfo();
    }

    public static boolean N(Object a, Object b) {
        // Null-safe equality: two nulls are equal, and a null never equals a non-null.
        return a == null ? b == null : a.equals(b);
    }

    /** The TV settings rail's about pane (tvpages.TvAbout): composable, so the Compose compiler passes the composer. */
    @androidx.compose.runtime.Composable
    public static void d() {
        throw new IllegalStateException("composable: called with its composer");
    }

    public static void d(androidx.compose.runtime.Composer composer, int changed) {
        // Passes the composer and change flags on to TvAbout unchanged.
        tvpages.TvSetting6ScreenKt.TvAbout(composer, changed);
    }

    /**
     * Opens url in a browser.
     */
    public static void P(Activity activity, String url) {
        activity.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(url)));
    }

    /**
     * Writes bitmap to files/images/name (a new name when name is empty) and returns the name.
     */
    public static String S(Bitmap.CompressFormat format, Bitmap bitmap, String name, Context context) {
        File dir = new File(context.getFilesDir(), "images");
        // Creates the folder if it is missing; the result of mkdirs is ignored.
        dir.mkdirs();
        if (TextUtils.isEmpty(name)) {
            // A random UUID name keeps new images from overwriting each other; the extension is
            // .png for PNG and .jpg for any other format.
            name = UUID.randomUUID() + (format == Bitmap.CompressFormat.PNG ? ".png" : ".jpg");
        }
        try (FileOutputStream out = new FileOutputStream(new File(dir, name))) {
            bitmap.compress(format, 100, out);
        } catch (IOException e) {
            // A write error is only logged; the name is returned either way.
            e.printStackTrace();
        }
        return name;
    }

    /**
     * Throws the exception a failed coroutine result holds.
     */
    public static void Y(Object result) {
        kotlin.ResultKt.throwOnFailure(result);
    }

    /**
     * Shows (true) or removes (false) the status notification of ControlService.
     */
    public static void b0(Context context, boolean show) {
        Intent intent = new Intent().setClassName(context, "jp.velberia.adblock.vpn.ControlService")
                .putExtra("show_notification", show);
        // Showing starts a foreground service, which must then call startForeground; hiding uses a
        // plain startService.
        if (show) {
            ContextCompat.startForegroundService(context, intent);
        } else {
            context.startService(intent);
        }
    }

    /**
     * Asks the launcher to pin a shortcut that opens this (browser) activity.
     */
    public static void h(Activity activity) {
        // Flavour 3 gets its own label and icon.
        boolean elrorix = AppConfig.flavor == 3;
        ShortcutInfoCompat info = new ShortcutInfoCompat.Builder(activity, "browser")
                .setShortLabel(activity.getString(elrorix ? StringResourceIds.browser_shortcut_name_elrorix
                        : StringResourceIds.browser_shortcut_name))
                .setIcon(IconCompat.createWithResource(activity,
                        elrorix ? DrawableResIds.elrorix_shortcut_browser : DrawableIds.shortcut))
                .setIntent(new Intent(activity, activity.getClass()).setAction(Intent.ACTION_VIEW))
                .build();
        // The shortcut has the fixed id "browser" and relaunches the calling activity's own class
        // with ACTION_VIEW.
        ShortcutManagerCompat.requestPinShortcut(activity, info, null);
    }

    public static void k(boolean expression) {
        // A false expression throws IllegalArgumentException with no message.
        if (!expression) {
            throw new IllegalArgumentException();
        }
    }

    /**
     * Closes c, ignoring null and errors.
     */
    public static void r(Closeable c) {
        if (c != null) {
            try {
                // Errors on close are swallowed, which suits cleanup in finally blocks such as the
                // relay loop's in WorkerThreads.
                c.close();
            } catch (IOException ignored) {
            }
        }
    }

    public static void v(String path) {
        // The delete result is ignored, so a missing file raises no error.
        new File(path).delete();
    }

    /**
     * Deletes dir with everything in it.
     */
    public static void w(File dir) {
        File[] files = dir.listFiles();
        if (files != null) {
            for (File f : files) {
                // Depth first: children go before their parent, because a non-empty directory
                // cannot be deleted. For a plain file, listFiles returns null and the file is
                // deleted directly.
                w(f);
            }
        }
        dir.delete();
    }

    /**
     * Deletes files/images/name.
     */
    public static void x(Context context, String name) {
        if (!TextUtils.isEmpty(name)) {
            // An empty or null name is skipped, so the images folder itself is never the target.
            new File(context.getFilesDir(), "images/" + name).delete();
        }
    }
}
