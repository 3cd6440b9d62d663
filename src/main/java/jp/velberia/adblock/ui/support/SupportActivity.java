/*
 * Shows the support screen and holds static helpers that build mail intents for feedback, error
 * reports and debug logs. Each mail helper fills ACTION_SEND extras, limits matching apps to mail
 * handlers with a mailto: selector, falls back to a chooser when nothing resolves, and catches
 * ActivityNotFoundException on start. Feedback starts with showFeedbackDialog, whose positive
 * button hands the shared choice, the log flag and the buttons to RadioChoiceClickListener.
 * sendFeedback either sends the mail directly or, when logs are requested, passes it to a task on
 * the application executor. The recipient address, subject and body templates all switch on
 * AppConfig.flavor.
 */
package jp.velberia.adblock.ui.support;

import ui.CheckedChangeHandler;
import ui.CheckSelectionListener;
import ui.RadioChoiceClickListener;

import app.settings.helper.BlockSettingsHelper;

import app.resources.ViewIds;
import app.resources.StringResourceIds;
import app.resources.StyleIds;
import app.resources.LayoutIds;

import config.AppConfig;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.telephony.TelephonyManager;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.RadioButton;

import androidx.appcompat.widget.AppCompatCheckBox;
import androidx.appcompat.widget.Toolbar;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.AlertDialog;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileReader;
import java.io.IOException;
import java.io.PrintWriter;
import java.io.StringWriter;

import app.bookmark.list.DownloadMenuItemListener;
import app.browser.handlers.FinishClickListener;
import app.receiver.VpnManager;
import vpn.status.VpnMonitor;
import tasks.FeedbackTask;
import dialogs.DialogUtils;

import jp.velberia.adblock.MainApplication;
import jp.velberia.adblock.ui.base.BaseActivity;
import jp.velberia.adblock.ui.youtube.YoutubeGuideActivity;

public class SupportActivity extends BaseActivity implements View.OnClickListener {
    // Flavor 3 uses its own support address and mail texts.
    public static final String feedbackEmail = AppConfig.flavor == 3 ? "support@partner.example" : "support@vendor.example";

    /**
     * Does nothing when error is null. Otherwise it packs the device model, SDK level, serial
     * data, network operator name and full stack trace into one string, which becomes the only
     * argument of the support_feedback_mail_4 template.
     */
    public static void sendErrorReport(Activity activity, Throwable error) {
        if (error == null) {
            return;
        }
        // args is an Object[] so that it is passed as the varargs array of getString.
        Object[] args = new Object[1];
        StringWriter stackTraceWriter = new StringWriter();
        error.printStackTrace(new PrintWriter(stackTraceWriter));
        args[0] = "Device type: " + Build.MODEL
                + "\nOS version: " + Build.VERSION.SDK_INT
                + "\nApp version: 1.11.12"
                + "\nSerial Number: " + BlockSettingsHelper.getSerialCode(activity)
                + "\nOperator: " + ((TelephonyManager) activity.getSystemService(TELEPHONY_SERVICE)).getNetworkOperatorName()
                + "\nSerial error: " + BlockSettingsHelper.getSerialError(activity)
                + "\n\n" + stackTraceWriter;
        Intent intent = new Intent(Intent.ACTION_SEND);
        intent.putExtra(Intent.EXTRA_EMAIL, new String[]{feedbackEmail});
        intent.putExtra(Intent.EXTRA_SUBJECT, activity.getString(getFeedbackTitleResId()));
        intent.putExtra(Intent.EXTRA_TEXT, activity.getString(StringResourceIds.support_feedback_mail_4, args));
        // The selector limits resolution to apps that handle mailto:, while the ACTION_SEND extras
        // still carry the address, subject and body. If no such app resolves, a chooser is shown
        // instead.
        intent.setSelector(new Intent(Intent.ACTION_SENDTO, Uri.parse("mailto:")));
        if (intent.resolveActivity(activity.getPackageManager()) == null) {
            intent = Intent.createChooser(intent, activity.getString(getFeedbackTitleResId()));
        }
        try {
            activity.startActivity(intent);
        } catch (ActivityNotFoundException error1) {
            error1.printStackTrace();
        }
    }

    /**
     * preselectedIndex must be 0 to 4, since it indexes the five option buttons directly. The
     * one-element arrays are mutable holders shared between the dialog's listeners. The checkbox
     * listener gets sendLogs, and each option listener gets selectedIndex along with its own
     * position. The positive button's listener receives both arrays and the buttons.
     */
    public static void showFeedbackDialog(final BaseActivity activity, int preselectedIndex) {
        // The sending listener is built with the preselected index, separately from the
        // selectedIndex holder that the option listeners update.
        DownloadMenuItemListener sendListener = new DownloadMenuItemListener(activity, preselectedIndex);
        int[] selectedIndex = new int[] {preselectedIndex};
        boolean[] sendLogs = new boolean[] {false};
        // Theme 0 uses the light dialog style, and any other stored theme uses the night style.
        int style = BlockSettingsHelper.getTheme(activity) == 0 ? StyleIds.TextAlertDialogTheme :
                StyleIds.TextAlertDialogThemeNight;
        AlertDialog.Builder feedbackType = new AlertDialog.Builder(activity, style);

        RadioButton[] v_types = new RadioButton[5];
        View contextView = LayoutInflater.from(activity).inflate(LayoutIds.dialog_feedback, null);
        feedbackType.setCustomTitle(contextView);
        ((AppCompatCheckBox) contextView.findViewById(ViewIds.add_log)).setOnCheckedChangeListener(new CheckedChangeHandler(sendLogs, 0));
        v_types[0] = contextView.findViewById(ViewIds.feedback1);
        v_types[1] = contextView.findViewById(ViewIds.feedback2);
        v_types[2] = contextView.findViewById(ViewIds.feedback3);
        v_types[3] = contextView.findViewById(ViewIds.feedback4);
        v_types[4] = contextView.findViewById(ViewIds.feedback5);
        // The preselected option is checked before the listeners are attached, so no listener
        // fires for it. selectedIndex already holds that value from its initialisation.
        v_types[preselectedIndex].setChecked(true);
        for (int i = 0; i != 5; i++) {
            v_types[i].setOnCheckedChangeListener(new CheckSelectionListener(selectedIndex, i));
        }
        // Cancel has no listener and only dismisses the dialog.
        feedbackType.setNegativeButton(android.R.string.cancel, null);
        feedbackType.setPositiveButton(StringResourceIds.support_feedback_button, new RadioChoiceClickListener(sendListener, selectedIndex, sendLogs, v_types));
        feedbackType.show();
    }

    /**
     * Builds a mail to the developer address. Its body is the monitor's in-memory log followed by
     * the saved log file, with a newline before each line taken from the file.
     */
    public static void sendDebugLog(Activity activity) {
        Intent intent = new Intent(Intent.ACTION_SEND);
        intent.putExtra(Intent.EXTRA_EMAIL, new String[]{"developer@vendor.example"});
        intent.putExtra(Intent.EXTRA_SUBJECT, activity.getString(StringResourceIds.debug_log));
        StringBuilder body = new StringBuilder();
        VpnMonitor monitor = VpnMonitor.getInstance();
        int mode = VpnManager.instance.status;
        StringBuilder logBuffer = (StringBuilder) monitor.log;
        // When the status field is 3, a newline and the monitor status are appended to the
        // monitor's own log buffer. The cast yields that same object, so the status stays in the
        // buffer after this call.
        if (mode == 3) {
            logBuffer.append('\n');
            logBuffer.append(monitor.getStatus());
        }
        body.append(logBuffer.toString());
        VpnMonitor.getInstance();
        // Append the contents of the saved log file, if there is one.
        StringBuilder fileLog = new StringBuilder();
        String savedLog;
        File file = new File(VpnMonitor.getLogPath());
        // A missing file contributes an empty string. A read error stops reading but keeps
        // whatever lines were appended before it.
        if (!file.exists()) {
            savedLog = "";
        } else {
            FileReader fileReader = null;
            BufferedReader reader = null;
            try {
                fileReader = new FileReader(file);
                reader = new BufferedReader(fileReader);
                String line;
                while ((line = reader.readLine()) != null) {
                    fileLog.append('\n');
                    fileLog.append(line);
                }
            } catch (IOException readError) {
                readError.printStackTrace();
            } finally {
                com.bumptech.glide.c_2.r(reader);
                com.bumptech.glide.c_2.r(fileReader);
            }
            savedLog = fileLog.toString();
        }
        body.append(savedLog);
        intent.putExtra(Intent.EXTRA_TEXT, body.toString());
        intent.setSelector(new Intent(Intent.ACTION_SENDTO, Uri.parse("mailto:")));
        if (intent.resolveActivity(activity.getPackageManager()) == null) {
            intent = Intent.createChooser(intent, activity.getString(StringResourceIds.debug_log));
        }
        try {
            activity.startActivity(intent);
        } catch (ActivityNotFoundException error) {
            error.printStackTrace();
        }
    }

    /**
     * Indexes 0 to 4 map to the five mail templates, with the _elrorix set used for flavor 3. Any
     * other index returns 0.
     */
    public static int getFeedbackMailResId(int index) {
        // For example, with flavor 3 and index 2 the result is support_feedback_mail_3_elrorix,
        // while with any other flavor and index 5 it stays 0.
        int resId = 0;
        if (AppConfig.flavor == 3) {
            switch (index) {
                case 0:
                    resId = StringResourceIds.support_feedback_mail_1_elrorix;
                    break;
                case 1:
                    resId = StringResourceIds.support_feedback_mail_2_elrorix;
                    break;
                case 2:
                    resId = StringResourceIds.support_feedback_mail_3_elrorix;
                    break;
                case 3:
                    resId = StringResourceIds.support_feedback_mail_4_elrorix;
                    break;
                case 4:
                    resId = StringResourceIds.support_feedback_mail_5_elrorix;
                    break;
            }
        } else {
            switch (index) {
                case 0:
                    resId = StringResourceIds.support_feedback_mail_1;
                    break;
                case 1:
                    resId = StringResourceIds.support_feedback_mail_2;
                    break;
                case 2:
                    resId = StringResourceIds.support_feedback_mail_3;
                    break;
                case 3:
                    resId = StringResourceIds.support_feedback_mail_4;
                    break;
                case 4:
                    resId = StringResourceIds.support_feedback_mail_5;
                    break;
            }
        }
        return resId;
    }

    /**
     * Returns the subject string id used by every feedback and error mail, chosen by the same
     * flavor check as the address and the body templates.
     */
    public static int getFeedbackTitleResId() {
        return AppConfig.flavor == 3 ? StringResourceIds.support_feedback_title_elrorix : StringResourceIds.support_feedback_title;
    }

    /**
     * type selects the body template through getFeedbackMailResId and must be 0 to 4. Any other
     * value yields id 0, which getString rejects with Resources.NotFoundException. The summary
     * built here includes feedbackDetail in addition to the fields of an error report.
     */
    public static void sendFeedback(Activity activity, int type, boolean includeLogs, String feedbackDetail) {
        String emailContent = "Device type: " + Build.MODEL +
                "\nOS version: " + Build.VERSION.SDK_INT +
                "\nApp version: 1.11.12" +
                "\nSerial Number: " + BlockSettingsHelper.getSerialCode(activity) +
                "\nOperator: " + ((TelephonyManager) activity.getSystemService(TELEPHONY_SERVICE)).getNetworkOperatorName() +
                "\nFeedback detail: " + feedbackDetail +
                "\nSerial error: " + BlockSettingsHelper.getSerialError(activity);
        // When logs are requested, a progress dialog is shown and the mail content and type are
        // given to a FeedbackTask on the application executor. The method then returns without
        // building an intent itself.
        if (includeLogs) {
            ProgressDialog dialog = DialogUtils.showProgressDialog(activity);
            MainApplication.instance.executor.execute(new FeedbackTask(emailContent, activity, dialog, type));
            return;
        }
        Intent intent = new Intent(Intent.ACTION_SEND);
        intent.putExtra(Intent.EXTRA_EMAIL, new String[]{feedbackEmail});
        intent.putExtra(Intent.EXTRA_SUBJECT, activity.getString(getFeedbackTitleResId()));
        // The whole device summary is the single format argument of the chosen template.
        intent.putExtra(Intent.EXTRA_TEXT, activity.getString(getFeedbackMailResId(type), emailContent));
        intent.setSelector(new Intent(Intent.ACTION_SENDTO, Uri.parse("mailto:")));
        if (intent.resolveActivity(activity.getPackageManager()) == null) {
            intent = Intent.createChooser(intent, activity.getString(getFeedbackTitleResId()));
        }
        try {
            activity.startActivity(intent);
        } catch (ActivityNotFoundException feedbackSender) {
            feedbackSender.printStackTrace();
        }
    }

    @Override
    public void onClick(View view) {
        if (view.getId() == ViewIds.faq_layout) {
            startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("https://www.vendor.example/app/faq/")));
        } else if (view.getId() == ViewIds.youtube_layout) {
            startActivity(new Intent(this, YoutubeGuideActivity.class));
        } else if (view.getId() == ViewIds.feedback_layout) {
            // With debug logging enabled in settings, the feedback row sends the debug log mail
            // directly. Otherwise it opens the feedback dialog with the first option selected.
            if (BlockSettingsHelper.isDebugLog(this)) {
                sendDebugLog(this);
            } else {
                showFeedbackDialog(this, 0);
            }
        } else if (view.getId() == ViewIds.app_info_layout) {
            startActivity(new Intent(this, AppInfoActivity.class));
        }
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(LayoutIds.activity_support);
        Toolbar toolbar = findViewById(ViewIds.toolbar);
        setSupportActionBar(toolbar);
        ActionBar actionBar = getSupportActionBar();
        if (actionBar != null) {
            actionBar.setTitle(StringResourceIds.option_support);
            actionBar.show();
            actionBar.setDisplayHomeAsUpEnabled(true);
            toolbar.setNavigationOnClickListener(new FinishClickListener(this, 26));
        }
        // All four rows share this activity as their click listener, and onClick tells them apart
        // by id.
        findViewById(ViewIds.faq_layout).setOnClickListener(this);
        findViewById(ViewIds.youtube_layout).setOnClickListener(this);
        findViewById(ViewIds.feedback_layout).setOnClickListener(this);
        findViewById(ViewIds.app_info_layout).setOnClickListener(this);
    }

}
