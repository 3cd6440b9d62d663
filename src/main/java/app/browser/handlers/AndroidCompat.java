/*
 * Static wrappers around platform calls that need newer API-level arguments: receiver registration
 * with an export flag, a notification channel looked up and created under one shared id, autofill
 * importance, the configuration color mode, clip-out drawing and a strict-mode unbuffered I/O
 * check. Callers pass in the activity, manager, view, canvas or builder to act on, and the class
 * keeps no state of its own.
 */
package app.browser.handlers;

import android.view.View;
import app.receiver.AppBroadcastReceiver;

import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.res.Configuration;
import android.graphics.Canvas;
import android.graphics.RectF;
import android.os.StrictMode;

import jp.velberia.adblock.ui.browser.BrowserActivity;
import jp.velberia.adblock.ui.main.MainActivity;

/**
 * Abstract with only static members, so callers use it without creating an instance.
 */
public abstract class AndroidCompat {
    // Flag 2 is Context.RECEIVER_EXPORTED.
    public static void registerMainReceiver(MainActivity activity, AppBroadcastReceiver mainReceiver, IntentFilter filter) {
        activity.registerReceiver(mainReceiver, filter, 2);
    }

    /**
     * Returns null when no channel with this id exists; the id matches the one
     * createAvailabilityChannel builds, so the two pair as a look-up-then-create step.
     */
    public static NotificationChannel getAvailabilityChannel(NotificationManager manager) {
        return manager.getNotificationChannel("com.google.android.gms.availability");
    }

    // Importance 4 is NotificationManager.IMPORTANCE_HIGH.
    public static NotificationChannel createAvailabilityChannel(String availabilityDescription) {
        return new NotificationChannel("com.google.android.gms.availability", availabilityDescription, 4);
    }

    // Without a receiver this only returns the current sticky intent; flag 4 is Context.RECEIVER_NOT_EXPORTED.
    public static Intent registerSystemReceiver(Context host, IntentFilter systemReceiverFilter) {
        return host.registerReceiver(null, systemReceiverFilter, 4);
    }

    // 1 is View.IMPORTANT_FOR_AUTOFILL_YES.
    public static void enableAutofill(View editText) {
        editText.setImportantForAutofill(1);
    }

    /**
     * Overwrites colorMode on the given Configuration in place; config is stored as given, with no
     * check of its bits.
     */
    public static void setColorMode(Configuration res, int config) {
        res.colorMode = config;
    }

    /**
     * Removes the cutout rectangle from the canvas clip, so later drawing on this canvas skips
     * that area until the clip is restored.
     */
    public static void clipOutBounds(Canvas canvas, RectF cutout) {
        canvas.clipOutRect(cutout);
    }

    public static void detectUnbufferedIoPolicy(StrictMode.ThreadPolicy.Builder builder) {
        builder.detectUnbufferedIo();
    }

    /**
     * Uses the same flag value 2 as registerMainReceiver, so the browser screen's receiver is
     * registered as exported too.
     */
    public static void registerBrowserReceiver(BrowserActivity activity, BrowserBroadcastReceiver browserReceiver, IntentFilter filter) {
        activity.registerReceiver(browserReceiver, filter, 2);
    }

}
