/*
 * Each kind is a separate step run by the serial code screen. Kind 1 hands its bitmap to kind 3
 * through activity.screenshot. Kind 2 finishes a save whose state lives in screenshotFile and
 * saving.
 */
package serialtasks;

import android.app.ProgressDialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.widget.Toast;

import com.google.zxing.BarcodeFormat;
import com.google.zxing.WriterException;
import com.google.zxing.common.BitMatrix;
import com.google.zxing.qrcode.QRCodeWriter;

import app.resources.StringResourceIds;
import app.settings.helper.BlockSettingsHelper;
import jp.velberia.adblock.ui.serial.SerialCodeConfirmActivity;

/**
 * Serial code screen steps. Kind 0: the FAQ link of the detail text. Kind 1 (off the UI thread):
 * draws the serial code as a QR image, which kind 3 shows. Kind 2: the screenshot is saved.
 */
public final class SerialRunnable implements Runnable {
    public final SerialCodeConfirmActivity activity;
    public final ProgressDialog dialog;
    public final int kind;

    public SerialRunnable(SerialCodeConfirmActivity activity, int kind) {
        this(activity, null, kind);
    }

    public SerialRunnable(SerialCodeConfirmActivity activity, ProgressDialog dialog, int kind) {
        this.activity = activity;
        this.dialog = dialog;
        this.kind = kind;
    }

    @Override
    public void run() {
        switch (kind) {
            case 0:
                // ACTION_VIEW lets whatever app handles web links open the page.
                activity.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("https://www.vendor.example/app/faq/")));
                return;
            case 1:
                try {
                    // Asking for 400 by 400 makes the matrix the same size as the bitmap, so each
                    // pixel is copied one to one.
                    BitMatrix matrix = new QRCodeWriter().encode(BlockSettingsHelper.getSerialCode(activity), BarcodeFormat.QR_CODE, 400, 400);
                    // RGB_565 is enough, since only opaque black and white are drawn.
                    Bitmap bitmap = Bitmap.createBitmap(400, 400, Bitmap.Config.RGB_565);
                    for (int x = 0; x != 400; x++) {
                        for (int y = 0; y != 400; y++) {
                            // A set module becomes opaque black and an unset one opaque white.
                            bitmap.setPixel(x, y, matrix.get(x, y) ? 0xFF000000 : 0xFFFFFFFF);
                        }
                    }
                    activity.screenshot = bitmap;
                    activity.runOnUiThread(new SerialRunnable(activity, 3));
                } catch (WriterException | IllegalArgumentException e) {
                    // On an encoding failure kind 3 is never posted, so the QR view stays as it
                    // was.
                    e.printStackTrace();
                }
                return;
            case 2:
                dialog.dismiss();
                // Below Android 10 the file is written by path, so the media scanner is told.
                if (activity.screenshotFile != null) {
                    // screenshotFile is cleared after the scan request, so a later kind 2 does not
                    // scan it again.
                    activity.sendBroadcast(new Intent("android.intent.action.MEDIA_SCANNER_SCAN_FILE", Uri.fromFile(activity.screenshotFile)));
                    activity.screenshotFile = null;
                }
                activity.saving = false;
                Toast.makeText(activity, StringResourceIds.serial_screenshot_hint, Toast.LENGTH_SHORT).show();
                return;
            default:
                // The bitmap may arrive after the screen is gone, and a destroyed activity is left
                // alone.
                if (!activity.isDestroyed()) {
                    activity.qrImage.setImageBitmap(activity.screenshot);
                }
        }
    }
}
