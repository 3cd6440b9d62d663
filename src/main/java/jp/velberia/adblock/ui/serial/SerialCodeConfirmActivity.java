/*
 * Shows the user's stored serial code and offers three actions: email it, save a screenshot of the
 * screen, or reset. captureScreenshot checks the storage write permission on versions before
 * Android 10. It copies the scroll view into a bitmap and passes it to a BackgroundTask on the
 * application executor, while a progress dialog shows. If the permission is missing, it either
 * explains why or asks for it with request code 1000. onRequestPermissionsResult matches that code
 * and retries. When AppConfig.flavor is 1, a QR image is shown and an extra SerialRunnable runs at
 * startup.
 */
package jp.velberia.adblock.ui.serial;

import adblock.callbacks.BackgroundTask;

import app.browser.handlers.FinishClickListener;
import app.resources.LayoutIds;
import app.resources.StringResourceIds;
import app.resources.ViewIds;
import app.settings.helper.BlockSettingsHelper;
import app.ui.policy.LinkClickSpan;

import config.AppConfig;

import dialogs.DialogUtils;

import android.app.ProgressDialog;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.method.LinkMovementMethod;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.core.widget.NestedScrollView;

import java.io.File;

import androidx.appcompat.app.ActionBar;

import jp.velberia.adblock.MainApplication;
import jp.velberia.adblock.ui.base.BaseActivity;

import serialtasks.DialogClickListener;
import serialtasks.SerialRunnable;

// ============================== アクティビティークラス ==============================

public class SerialCodeConfirmActivity extends BaseActivity implements View.OnClickListener {
    public static final int defaultValue = 0;

    public File screenshotFile;

    public NestedScrollView scrollView;

    public ImageView qrImage;

    /**
     * Recycled and cleared in onDestroy if it is still set.
     */
    public Bitmap screenshot;

    /**
     * Guards against starting a second capture while one is running. It is volatile so that a
     * write made on another thread is seen here.
     */
    public volatile boolean saving = false;

    public final void captureScreenshot() {
        // From Android 10 (Q) on, the write permission is not checked at all.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q
                || checkSelfPermission("android.permission.WRITE_EXTERNAL_STORAGE") == PackageManager.PERMISSION_GRANTED) {
            if (saving)
                return;
            saving = true;

            ProgressDialog progressDialog = DialogUtils.showProgressDialog(this);

            scrollView.setDrawingCacheEnabled(true);
            // The drawing cache is copied before it is disabled, because disabling the cache frees
            // the bitmap it held.
            Bitmap bitmap = Bitmap.createBitmap(scrollView.getDrawingCache());
            scrollView.setDrawingCacheEnabled(false);

            MainApplication.instance.executor.execute(new BackgroundTask(this, bitmap, progressDialog, 14));
        } else {
            // If the user has already refused once, a dialog explains the permission instead of
            // asking again straight away.
            if (shouldShowRequestPermissionRationale("android.permission.WRITE_EXTERNAL_STORAGE")) {
                DialogUtils.showConfirmDialog(this, getString(StringResourceIds.serial_permission_hint),
                        new DialogClickListener(this, 2));
            } else {
                // Request code 1000 must match the check in onRequestPermissionsResult.
                requestPermissions(new String[]{
                        "android.permission.WRITE_EXTERNAL_STORAGE"
                }, 1000);
            }
        }
    }

    @Override
    public void onClick(View view) {
        if (view.getId() == ViewIds.serial_mail) {
            Intent intent = new Intent(Intent.ACTION_SEND);
            intent.putExtra(Intent.EXTRA_SUBJECT, getString(StringResourceIds.serial_mail_title));
            intent.putExtra(Intent.EXTRA_TEXT, getString(StringResourceIds.serial_mail_mail_detail, BlockSettingsHelper.getSerialCode(this)));
            // The mailto selector limits the send to email apps while keeping the subject and text
            // extras.
            intent.setSelector(new Intent(Intent.ACTION_SENDTO, Uri.parse("mailto:")));

            // If no email app resolves, the intent is wrapped in a chooser. Any
            // ActivityNotFoundException that still happens is caught and printed.
            if (intent.resolveActivity(getPackageManager()) == null) {
                intent = Intent.createChooser(intent, getString(StringResourceIds.serial_mail_title));
            }

            try {
                startActivity(intent);
            } catch (ActivityNotFoundException e) {
                e.printStackTrace();
            }
        } else if (view.getId() == ViewIds.serial_screenshot) {
            captureScreenshot();
        } else if (view.getId() == ViewIds.reset) {
            DialogUtils.showConfirmDialog(this, getString(StringResourceIds.serial_reset_title),
                    new DialogClickListener(this, 1));
        }
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(LayoutIds.activity_serial_code_confirm);

        Toolbar toolbar = (Toolbar) findViewById(ViewIds.toolbar);
        setSupportActionBar(toolbar);
        ActionBar actionBar = getSupportActionBar();
        if (actionBar != null) {
            actionBar.setTitle(StringResourceIds.serial_confirm);
            actionBar.show();
            actionBar.setDisplayHomeAsUpEnabled(true);
            toolbar.setNavigationOnClickListener(
                    new FinishClickListener(this, 17));
        }

        scrollView = (NestedScrollView) findViewById(ViewIds.scroll_view);
        qrImage = (ImageView) findViewById(ViewIds.qr_image);
        int mode = AppConfig.flavor;
        // The QR image is visible only when flavor is 1, the same condition that starts the
        // SerialRunnable below.
        qrImage.setVisibility((mode == 1) ? View.VISIBLE : View.GONE);

        TextView detail = (TextView) findViewById(ViewIds.serial_confirm_detail);
        String hint = getString(StringResourceIds.serial_confirm_hint);
        String text = getString(StringResourceIds.serial_confirm_detail, hint);
        SpannableString spannableString = new SpannableString(text);
        // The hint is placed into the detail string, and its position there gives the span range.
        // For example, if text is "See HINT now" and hint is "HINT", start is 4 and the span
        // covers 4 to 8.
        int start = text.indexOf(hint);
        spannableString.setSpan(
                new LinkClickSpan(this, new SerialRunnable(this, 0), 1),
                start, start + hint.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        detail.setText(spannableString);
        // LinkMovementMethod is needed for taps on the clickable span to reach it.
        detail.setMovementMethod(LinkMovementMethod.getInstance());

        EditText serialCode = (EditText) findViewById(ViewIds.serial_code);
        serialCode.setText(BlockSettingsHelper.getSerialCode(this));

        findViewById(ViewIds.serial_mail).setOnClickListener(this);
        findViewById(ViewIds.serial_screenshot).setOnClickListener(this);
        findViewById(ViewIds.reset).setOnClickListener(this);

        if (mode == 1) {
            MainApplication.instance.executor.execute(new SerialRunnable(this, 1));
        }
    }

    @Override
    public final void onDestroy() {
        super.onDestroy();

        if (screenshot != null && !screenshot.isRecycled()) {
            screenshot.recycle();
            screenshot = null;
        }
    }

    @Override
    public final void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);

        // Only the request made by captureScreenshot, code 1000, with its first result granted,
        // starts another capture attempt.
        if (requestCode == 1000 && grantResults.length > 0
                && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
            captureScreenshot();
        }
    }

}
