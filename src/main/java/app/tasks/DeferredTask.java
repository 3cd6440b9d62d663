/*
 * Wraps a target object and three arguments and, when run, performs one of three jobs on the
 * calling thread. Kind 1 records a page visit as browser history and attaches the entry to the web
 * view. The other kinds request an activation from FilterUpdater with two strings. They then hand
 * the returned status to a runnable posted to the activity's UI thread together with the progress
 * dialog, because only that thread may touch the dialog.
 */
package app.tasks;

import app.browser.webview.SwipeWebView;

import app.filter.FilterUpdater;

import app.settings.helper.BlockSettingsHelper;

import app.ui.action.ActivityAction;

import app.webview.AdBlockWebViewClient;

import android.app.Activity;
import android.app.ProgressDialog;
import android.util.Log;
import android.webkit.WebView;

import com.google.android.datatransport.runtime.scheduling.jobscheduling.d_2;

import java.io.BufferedWriter;
import java.io.File;
import java.io.FileOutputStream;
import java.io.OutputStreamWriter;
import java.util.List;
import java.util.Map;
import java.util.concurrent.atomic.AtomicMarkableReference;

import jp.velberia.adblock.db.DaoManager;
import jp.velberia.adblock.ui.browser.model.BrowserHistoryData;
import jp.velberia.adblock.ui.guide.GuideActivity;
import jp.velberia.adblock.ui.serial.SerialCodeInputActivity;


import org.json.JSONObject;

/**
 * Runs one of three jobs chosen by kind. Each kind casts the arguments to fixed types, and a
 * mismatch throws ClassCastException in run.
 */
public final class DeferredTask implements Runnable {
    /**
     * Selects the branch in run: 1 records history, 2 activates from GuideActivity, and every
     * other value activates from SerialCodeInputActivity.
     */
    public final int kind;
    public final Object target;
    public final Object arg1;
    public final Object arg2;
    public final Object arg3;

    /**
     * Stores the arguments without checking them, so a wrong type shows up only when run executes.
     */
    public DeferredTask(Object target, Object arg1, Object arg2, Object arg3, int kind) {
        this.target = target;
        this.arg1 = arg1;
        this.arg2 = arg2;
        this.arg3 = arg3;
        this.kind = kind;
    }

    @Override
    public void run() {
        // Any kind other than 1 or 2 runs the serial code activation.
        switch (kind) {
            case 1:
                AdBlockWebViewClient adBlockWebViewClient = (AdBlockWebViewClient) target;
                String url = (String) arg1;
                String title = (String) arg2;
                SwipeWebView view = (SwipeWebView) (WebView) arg3;
                BrowserHistoryData browserHistoryData = new BrowserHistoryData();
                // With no tab the entry stays empty (no url, title, timestamp or id), but the view
                // still receives it in the next step.
                if (adBlockWebViewClient.tab != null) {
                    browserHistoryData.setUrl(url);
                    browserHistoryData.setTitle(title);
                    browserHistoryData.setTimestamp(System.currentTimeMillis());
                    // The id returned by storeBrowserHistoryData is written back onto the same
                    // object, so the view gets the entry carrying that id.
                    browserHistoryData.setId(DaoManager.instance.storeBrowserHistoryData(browserHistoryData));
                }
                view.setHistory(browserHistoryData);
                return;
            case 2:
                int i = jp.velberia.adblock.ui.guide.GuideActivity.defaultValue;
                GuideActivity activity = (GuideActivity) target;
                String name = (String) arg1;
                String password = (String) arg2;
                ProgressDialog progressDialog = (ProgressDialog) arg3;
                // The activation call runs on the thread executing this task, with the OEM taken
                // from the activity plus the name and password.
                int position = FilterUpdater.getInstance().requestActivation(BlockSettingsHelper.getCurrentOem(activity), name, password);
                activity.runOnUiThread(new ActivityAction(activity, progressDialog, position, 5));
                return;
            default:
                int defaultValue = jp.velberia.adblock.ui.serial.SerialCodeInputActivity.defaultValue;
                Activity serialCodeInputActivity = (SerialCodeInputActivity) target;
                String str = (String) arg1;
                String str2 = (String) arg2;
                ProgressDialog progressDialog2 = (ProgressDialog) arg3;
                int activationStatusId = FilterUpdater.getInstance().requestActivation(BlockSettingsHelper.getCurrentOem(serialCodeInputActivity), str, str2);
                // The status, the constant 2, the activity, the dialog and the second string are
                // all handed to the posted runnable.
                serialCodeInputActivity.runOnUiThread(new d_2(activationStatusId, 2, serialCodeInputActivity, progressDialog2, str2));
                return;
        }
    }
}
