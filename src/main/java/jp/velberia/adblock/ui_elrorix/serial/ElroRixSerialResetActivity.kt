/*
 * Shows the stored serial code so the user can copy it, mail it or save a JPEG image of the
 * screen, and then asks the server to reset it. onCreate reads the code and the link text once,
 * and setContent draws ConfirmScreen together with dialogs that depend on the mutableStateOf
 * fields, so setting a flag from a click or a worker task opens or closes a dialog. Saving goes
 * from capture to the bitmap field, then to requestSaveImage, which checks permission below Q,
 * then to an executor task that writes through MediaStore, and ends in the message dialog.
 * Resetting goes from the isLoading confirmation to resetSerial on the executor, then to either
 * the error message or isDialogShown, whose OK finishes with RESULT_OK. Both background tasks show
 * progress through isSaving.
 */
package jp.velberia.adblock.ui_elrorix.serial

import android.Manifest
import android.content.ActivityNotFoundException
import android.content.ClipData
import android.content.ClipboardManager
import android.content.ContentValues
import android.content.Intent
import android.content.pm.PackageManager
import android.graphics.Bitmap
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.os.Environment
import android.provider.MediaStore
import android.provider.Settings
import androidx.activity.ComponentActivity
import androidx.activity.compose.setContent
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.text.ClickableText
import androidx.compose.foundation.text.selection.SelectionContainer
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.AlertDialog
import androidx.compose.material3.Button
import androidx.compose.material3.ButtonDefaults
import androidx.compose.material3.OutlinedButton
import androidx.compose.material3.Scaffold
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.mutableStateOf
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.ColorFilter
import androidx.compose.ui.graphics.asAndroidBitmap
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.AnnotatedString
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.compose.ui.window.DialogProperties
import androidx.lifecycle.lifecycleScope
import dev.shreyaspatil.capturable.capturable
import dev.shreyaspatil.capturable.controller.CaptureController
import dev.shreyaspatil.capturable.controller.rememberCaptureController
import java.io.File
import java.io.IOException
import jp.velberia.adblock.MainApplication
import jp.velberia.adblock.R
import kotlinx.coroutines.launch
import theme.AppColors
import app.settings.helper.BlockSettingsHelper
import app.adblock.util.showConfirmDialog
import app.adblock.util.showDialogIf
import app.adblock.util.showSimpleDialog
import app.filter.FilterUpdater
import app.receiver.VpnManager
import jp.velberia.adblock.vpn.BlockService
import jp.velberia.adblock.ui_elrorix.buildAnnotatedString

/**
 * This screen shows the serial number, lets the user copy it, mail it or save the screen as an image,
 * and reset it. Saving on Android versions below Q asks for storage permission first.
 */
class ElroRixSerialResetActivity : ComponentActivity() {
    /**
     * Built once in onCreate before setContent, because both layouts draw it and look up its
     * annotations by click offset. Reading it earlier would throw, as lateinit is not yet set.
     */
    private lateinit var mAnnotatedLinkString: AnnotatedString

    /**
     * Holds the latest capture from the save button, so that a permission grant can save it
     * without capturing again. It stays null until the first capture, and requestSaveImage does
     * nothing while it is null. onDestroy recycles it.
     */
    private var bitmap: Bitmap? = null

    /**
     * Used only below Q. The worker task sets it to the target path before the MediaStore insert
     * and clears it after the scan broadcast, so it holds a path only while one save runs.
     */
    private var imageFile: File? = null

    /**
     * Read once in onCreate and shown by both layouts. It is not refreshed after a reset, because
     * a successful reset ends with the screen finishing.
     */
    private val serialNumber = mutableStateOf("")

    /**
     * Drives the progress dialog through showDialogIf. It also guards requestSaveImage, so a save
     * tap is dropped while a save or a reset is still running.
     */
    private val isSaving = mutableStateOf(false)

    /**
     * While true, it shows the reset confirmation dialog. The Reset button sets it, and both
     * Cancel and confirm clear it.
     */
    private val isLoading = mutableStateOf(false)

    /**
     * 指示是否需要显示使用说明
     */
    private val showRationale = mutableStateOf(false)

    /**
     * Only resetSerial sets it, after the server returns success. It stays true until OK is tapped
     * on the done dialog.
     */
    private val isDialogShown = mutableStateOf(false)

    /** The saved-screenshot or reset-error message; the message dialog shows while it is not empty. */
    private val message = mutableStateOf("")

    /**
     * All flags start false and message starts empty, so the first composition shows the screen
     * with no dialog.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The detail text with its FAQ hint, and the stored serial code the screen shows.
        mAnnotatedLinkString = getString(R.string.serial_confirm_detail, getString(R.string.serial_confirm_hint)).buildAnnotatedString()
        serialNumber.value = BlockSettingsHelper.getSerialCode(this)
        // Each dialog below reads one state field, so recomposition shows or removes it as soon as
        // a click handler or a worker task changes that field.
        setContent {
            Scaffold { padding ->
                ConfirmScreen(padding)
            }
            if (showRationale.value) {
                RationaleDialog()
            }
            // Saving and the reset show the progress; the reset asks first (isLoading) and ends
            // in the done dialog (isDialogShown), whose OK closes the screen with RESULT_OK.
            showDialogIf(isSaving.value)
            // The dismiss callback empties message, which hides the dialog and lets the next save
            // hint or reset error open it again.
            showSimpleDialog(message.value.isNotEmpty(), message.value) { message.value = "" }
            if (isLoading.value) {
                // Cancel only lowers the flag, so nothing is sent to the server unless the user
                // confirms.
                showConfirmDialog(null, stringResource(R.string.serial_reset_title), cancel = { isLoading.value = false }) {
                    isLoading.value = false
                    // Progress is raised on the UI thread before the task is queued, so it shows
                    // for the whole network call. resetSerial lowers it again.
                    setSaving(true)
                    // resetSerial blocks on the server call, so it runs on the shared executor
                    // instead of the UI thread.
                    MainApplication.instance.executor.execute { resetSerial() }
                }
            }
            showSimpleDialog(isDialogShown.value, stringResource(R.string.serial_reset_ok)) {
                isDialogShown.value = false
                setResult(RESULT_OK)
                finish()
            }
        }
    }

    /**
     *  **********************
     *
     * 显示用的Content
     *
     * **********************
     */
    @Composable
    private fun ConfirmScreen(padding: PaddingValues) {
        // The controller is remembered across recompositions and handed to ConfirmContent, whose
        // column is the one captured. The visible column below is never captured.
        val captureController = rememberCaptureController()
        // The capturable copy is composed in the same Scaffold content as the visible layout. It
        // has no Scaffold padding and no scroll, so the image is taken from that unscrolled copy
        // and not from what the user has scrolled to.
        ConfirmContent(captureController)
        // Visible layout: it applies the Scaffold insets and scrolls vertically when the content
        // is taller than the screen.
        Column(
            modifier = Modifier
                .padding(padding)
                .fillMaxSize()
                .background(AppColors.background)
                .verticalScroll(rememberScrollState()),
            horizontalAlignment = Alignment.CenterHorizontally
        ) {
            Text(
                text = stringResource(id = R.string.serial_confirm_title),
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(8.dp),
                color = AppColors.textPrimary,
                fontSize = 20.sp
            )

            // onClick receives the character offset of the tap. getStringAnnotations(offset,
            // offset) returns the annotations covering that character, and the first one's item is
            // parsed as a URI and opened with ACTION_VIEW. A tap on unannotated text finds nothing
            // and does nothing.
            ClickableText(
                text = mAnnotatedLinkString,
                modifier = Modifier.padding(horizontal = 8.dp),
                style = TextStyle(color = AppColors.textPrimary),
                onClick = { offset ->
                    mAnnotatedLinkString.getStringAnnotations(offset, offset).firstOrNull()?.let {
                        startActivity(Intent(Intent.ACTION_VIEW, Uri.parse(it.item)))
                    }
                }
            )

            Text(
                text = stringResource(id = R.string.serial_confirm_step_1),
                modifier = Modifier.padding(vertical = 16.dp),
                color = AppColors.textSecondary,
                fontSize = 16.sp
            )

            Row(verticalAlignment = Alignment.CenterVertically) {
                Text(
                    text = stringResource(id = R.string.serial_number),
                    color = AppColors.textSecondary,
                    fontSize = 12.sp
                )
                // Lets the user long-press and select the code as well as using the copy button.
                SelectionContainer {
                    Text(
                        text = serialNumber.value,
                        color = AppColors.textSecondary,
                        fontSize = 12.sp
                    )
                }
            }

            // Copies the code shown on screen as a plain-text clip with a null label.
            Button(
                onClick = {
                    getSystemService(ClipboardManager::class.java)
                        .setPrimaryClip(ClipData.newPlainText(null, serialNumber.value))
                },
                modifier = Modifier
                    .padding(16.dp)
                    .fillMaxWidth(),
                colors = ButtonDefaults.buttonColors(containerColor = AppColors.primary)
            ) {
                Text(text = stringResource(id = R.string.serial_copy))
            }

            Button(
                onClick = {
                    lifecycleScope.launch {
                        // The bitmap is stored in a field before requestSaveImage reads it. If a
                        // permission prompt interrupts, onRequestPermissionsResult calls
                        // requestSaveImage again and reuses this stored capture, so the field has
                        // to be set first. Each tap replaces it with a fresh capture. A failed
                        // capture is only printed and skips requestSaveImage.
                        try {
                        // captureAsync returns a deferred that is awaited in lifecycleScope, so
                        // the coroutine is cancelled with the activity. asAndroidBitmap turns the
                        // Compose ImageBitmap into the platform Bitmap that compress needs later.
                        bitmap = captureController.captureAsync().await().asAndroidBitmap()
                        requestSaveImage()
                        } catch (e: Throwable) {
                            e.printStackTrace()
                        }
                    }
                },
                modifier = Modifier
                    .padding(horizontal = 16.dp)
                    .fillMaxWidth(),
                colors = ButtonDefaults.buttonColors(containerColor = AppColors.primary)
            ) {
                Text(text = stringResource(id = R.string.serial_save_image))
            }

            // Mail uses the code stored in the settings, read again in sendMail, not the
            // serialNumber state.
            Button(
                onClick = { sendMail() },
                modifier = Modifier.padding(16.dp).fillMaxWidth(),
                colors = ButtonDefaults.buttonColors(containerColor = AppColors.primary)
            ) {
                Text(text = stringResource(id = R.string.serial_confirm_mail))
            }

            Image(
                painter = painterResource(id = R.drawable.step_arrows),
                contentDescription = null,
                modifier = Modifier.padding(16.dp),
                colorFilter = ColorFilter.tint(AppColors.primary)
            )

            Text(
                text = stringResource(id = R.string.serial_confirm_step_2),
                color = AppColors.textPrimary,
                fontSize = 16.sp
            )

            // Only raises the confirmation flag. The server call waits for the confirm button in
            // onCreate's dialog.
            Button(
                onClick = { isLoading.value = true },
                modifier = Modifier.padding(16.dp).fillMaxWidth(),
                colors = ButtonDefaults.buttonColors(containerColor = AppColors.primary)
            ) {
                Text(text = stringResource(id = R.string.serial_reset))
            }

            // Finishes without setResult, so the caller gets the default RESULT_CANCELED, unlike
            // the OK path after a successful reset.
            OutlinedButton(
                onClick = { finish() },
                modifier = Modifier
                    .padding(16.dp)
                    .fillMaxWidth()
            ) {
                Text(text = stringResource(id = R.string.close))
            }

            // The warning row is shown under the buttons and is copied in ConfirmContent, so it
            // also appears in the saved image.
            Row(verticalAlignment = Alignment.CenterVertically) {
                Image(
                    painter = painterResource(id = R.drawable.alert_outline),
                    contentDescription = null,
                    modifier = Modifier.padding(8.dp),
                    colorFilter = ColorFilter.tint(AppColors.warning)
                )
                Text(
                    text = stringResource(id = R.string.serial_confirm_bottom_1),
                    modifier = Modifier.padding(vertical = 8.dp),
                    color = AppColors.warning,
                    fontSize = 16.sp
                )
                Text(
                    text = stringResource(id = R.string.serial_confirm_bottom_2),
                    modifier = Modifier.padding(horizontal = 8.dp),
                    color = AppColors.warning,
                    fontSize = 12.sp
                )
            }
        }
    }

    /**
     * 截图用的Content
     */
    @Composable
    private fun ConfirmContent(captureController: CaptureController) {
        // Mirrors ConfirmScreen's content so the saved image looks like the screen. Any change to
        // the visible layout has to be copied here, or the image will differ from what the user
        // sees.
        Column(
            modifier = Modifier
                .capturable(captureController)
                .fillMaxSize()
                .background(AppColors.background),
            horizontalAlignment = Alignment.CenterHorizontally
        ) {
            Text(
                text = stringResource(id = R.string.serial_confirm_title),
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(8.dp),
                color = AppColors.textPrimary,
                fontSize = 20.sp
            )

            ClickableText(
                text = mAnnotatedLinkString,
                modifier = Modifier.padding(horizontal = 8.dp),
                onClick = { offset ->
                    mAnnotatedLinkString.getStringAnnotations(offset, offset).firstOrNull()?.let {
                        startActivity(Intent(Intent.ACTION_VIEW, Uri.parse(it.item)))
                    }
                }
            )

            Text(
                text = stringResource(id = R.string.serial_confirm_step_1),
                modifier = Modifier.padding(vertical = 16.dp),
                color = AppColors.textSecondary,
                fontSize = 16.sp
            )

            Row(verticalAlignment = Alignment.CenterVertically) {
                Text(
                    text = stringResource(id = R.string.serial_number),
                    color = AppColors.textSecondary,
                    fontSize = 12.sp
                )
                SelectionContainer {
                    Text(
                        text = serialNumber.value,
                        color = AppColors.textSecondary,
                        fontSize = 12.sp
                    )
                }
            }

            // The buttons in this copy have empty handlers. They exist only to be drawn into the
            // captured image.
            Button(
                onClick = {},
                modifier = Modifier
                    .padding(16.dp)
                    .fillMaxWidth(),
                colors = ButtonDefaults.buttonColors(containerColor = AppColors.primary)
            ) {
                Text(text = stringResource(id = R.string.serial_copy))
            }

            Button(
                onClick = {},
                modifier = Modifier
                    .padding(horizontal = 16.dp)
                    .fillMaxWidth(),
                colors = ButtonDefaults.buttonColors(containerColor = AppColors.primary)
            ) {
                Text(text = stringResource(id = R.string.serial_save_image))
            }

            Button(
                onClick = {},
                modifier = Modifier.padding(16.dp).fillMaxWidth(),
                colors = ButtonDefaults.buttonColors(containerColor = AppColors.primary)
            ) {
                Text(text = stringResource(id = R.string.serial_confirm_mail))
            }

            Image(
                painter = painterResource(id = R.drawable.step_arrows),
                contentDescription = null,
                modifier = Modifier.padding(16.dp),
                colorFilter = ColorFilter.tint(AppColors.primary)
            )

            Text(
                text = stringResource(id = R.string.serial_confirm_step_2),
                color = AppColors.textPrimary,
                fontSize = 16.sp
            )

            Button(
                onClick = {},
                modifier = Modifier.padding(16.dp).fillMaxWidth(),
                colors = ButtonDefaults.buttonColors(containerColor = AppColors.primary)
            ) {
                Text(text = stringResource(id = R.string.serial_reset))
            }

            OutlinedButton(
                onClick = {},
                modifier = Modifier
                    .padding(16.dp)
                    .fillMaxWidth()
            ) {
                Text(text = stringResource(id = R.string.close))
            }

            Row(verticalAlignment = Alignment.CenterVertically) {
                Image(
                    painter = painterResource(id = R.drawable.alert_outline),
                    contentDescription = null,
                    modifier = Modifier.padding(8.dp),
                    colorFilter = ColorFilter.tint(AppColors.warning)
                )
                Text(
                    text = stringResource(id = R.string.serial_confirm_bottom_1),
                    modifier = Modifier.padding(vertical = 8.dp),
                    color = AppColors.warning,
                    fontSize = 16.sp
                )
                Text(
                    text = stringResource(id = R.string.serial_confirm_bottom_2),
                    modifier = Modifier.padding(horizontal = 8.dp),
                    color = AppColors.warning,
                    fontSize = 12.sp
                )
            }
        }
    }

    /**
     * 存储权限说明对话框
     */
    @Composable
    private fun RationaleDialog() {
        // The dialog cannot be dismissed by tapping outside, by Back, or through onDismissRequest.
        // It closes only through Cancel or OK, which opens this app's settings page.
        AlertDialog(
            onDismissRequest = {},
            confirmButton = {
                TextButton(onClick = {
                    showRationale.value = false
                    startActivity(Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS, Uri.fromParts("package", packageName, null)))
                }) {
                    Text(text = stringResource(id = android.R.string.ok))
                }
            },
            dismissButton = { TextButton(onClick = { showRationale.value = false }) { Text(stringResource(android.R.string.cancel)) } },
            text = {
                Text(text = stringResource(id = R.string.permission_storage_rationale))
            },
            properties = DialogProperties(dismissOnBackPress = false, dismissOnClickOutside = false)
        )
    }

    /**
     *  **********************
     *
     * 保存图片操作
     *
     * **********************
     */
    /**
     * 请求保存图片权限
     */
    private fun requestSaveImage() {
        // From Q onward no permission is checked, because the image goes through MediaStore with a
        // relative path. Below Q, WRITE_EXTERNAL_STORAGE must already be granted. For example, on
        // API 28 without a grant, control goes to the else branch.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q || checkSelfPermission(Manifest.permission.WRITE_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED) {
            // If a save or a reset is running, this tap is ignored. The new capture stays in
            // bitmap, but it is not written.
            if (!isSaving.value) {
                // With no capture stored, nothing happens and no dialog is shown.
                bitmap?.let {
                    // Progress is raised on the calling thread before the task is queued, which
                    // also makes the isSaving guard take effect at once.
                    setSaving(true)
                    // Inside the task, it is the bitmap read at queue time, so a later tap that
                    // replaces the field does not change what this task writes.
                    MainApplication.instance.executor.execute {
                        // Saved as a JPEG in Pictures through MediaStore; below Q by its file path,
                        // which the media scan then makes visible.
                        val name = "serial_screenshot_" + System.currentTimeMillis() + ".jpg"
                        val values = ContentValues()
                        values.put(MediaStore.Images.Media.DISPLAY_NAME, name)
                        values.put(MediaStore.Images.Media.MIME_TYPE, "image/jpg")
                        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                            // RELATIVE_PATH places the new row in the shared Pictures collection,
                            // and MediaStore creates the file there itself.
                            values.put(MediaStore.Images.Media.RELATIVE_PATH, "Pictures/")
                        } else {
                            // Below Q, the full path in the public Pictures directory is stored in
                            // the DATA column, so MediaStore points the row at that file.
                            imageFile = File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES), name)
                            values.put(MediaStore.Images.Media.DATA, imageFile!!.absolutePath)
                        }
                        val uri = contentResolver.insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, values)
                        try {
                            // The JPEG is written at quality 100, and use closes the stream even
                            // if compress throws. An IOException is only printed; the task still
                            // lowers progress and shows the saved hint.
                            contentResolver.openOutputStream(uri!!)?.use { out -> it.compress(Bitmap.CompressFormat.JPEG, 100, out) }
                        } catch (e: IOException) {
                            e.printStackTrace()
                        }
                        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.Q) {
                            sendBroadcast(Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE, Uri.parse("file://$imageFile")))
                            imageFile = null
                        }
                        setSaving(false)
                        // A non-empty message opens the message dialog in onCreate, telling the
                        // user the screenshot was saved.
                        message.value = getString(R.string.serial_screenshot_hint)
                    }
                }
            }
        } else {
            // This is true when the user has already denied the permission once. In that case the
            // rationale dialog is shown instead, and its OK button opens the app's settings.
            if (shouldShowRequestPermissionRationale(Manifest.permission.WRITE_EXTERNAL_STORAGE)) {
                // Raising this flag shows RationaleDialog on the next composition. No system
                // permission prompt is shown in this case.
                showRationale.value = true
            } else {
                // Request code 1000 is the value onRequestPermissionsResult checks before retrying
                // the save.
                requestPermissions(
                    arrayOf(Manifest.permission.WRITE_EXTERNAL_STORAGE), 1000
                )
            }
        }
    }

    /**
     * The single setter that both the save and reset flows use to show or hide the progress
     * dialog.
     */
    private fun setSaving(save: Boolean) {
        isSaving.value = save
    }

    /** Offers the stored serial code by mail; with no mail app found, a chooser shows. */
    private fun sendMail() {
        // The subject and body are set on an ACTION_SEND intent, and the body embeds the serial
        // code read fresh from BlockSettingsHelper.
        var intent = Intent(Intent.ACTION_SEND).putExtra(Intent.EXTRA_SUBJECT, getString(R.string.serial_mail_title))
            .putExtra(Intent.EXTRA_TEXT, getString(R.string.serial_mail_mail_detail, BlockSettingsHelper.getSerialCode(this)))
        // The selector makes Android resolve the intent only among apps that handle a mailto:
        // SENDTO, while the SEND extras are still delivered to the app chosen.
        intent.selector = Intent(Intent.ACTION_SENDTO, Uri.parse("mailto:"))
        if (intent.resolveActivity(packageManager) == null) intent = Intent.createChooser(intent, getString(R.string.serial_mail_title))
        // If no activity can start, the exception is only printed, and the user sees no message.
        try {
            startActivity(intent)
        } catch (e: ActivityNotFoundException) {
            e.printStackTrace()
        }
    }

    /**
     * Resets the serial on the server, off the main thread. Only a result of 1 clears the stored
     * serial, hides the notification, stops a running VPN and shows the done dialog; any other
     * shows the reset error.
     */
    private fun resetSerial() {
        // A blocking server call on the executor thread. It sends the current OEM value, the
        // device's android_id read through Settings.System, and the stored serial code. Its
        // integer result decides which branch follows.
        val result = FilterUpdater.getInstance().resetSerial(BlockSettingsHelper.getCurrentOem(this),
            Settings.System.getString(contentResolver, "android_id"), BlockSettingsHelper.getSerialCode(this))
        // Progress is lowered before the result is checked, so it goes away on success and on
        // failure alike.
        setSaving(false)
        if (result != 1) {
            // On failure the stored serial is kept and the screen stays open. The user can dismiss
            // the error and try again.
            message.value = getString(R.string.serial_reset_error)
            return
        }
        // Stored serial data is cleared on the worker thread before the UI work, so the caller
        // reads cleared data once the screen finishes with RESULT_OK.
        BlockSettingsHelper.clearSerialData(this)
        // The notification call, the service stop and the done-dialog flag are run on the UI
        // thread.
        runOnUiThread {
            if (BlockSettingsHelper.isShowNotification(this)) com.bumptech.glide.c_2.b0(this, false)
            if (VpnManager.instance.status == 3) BlockService.stop(this, 0)
            isDialogShown.value = true
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        // Frees the pixels of the last capture. When no capture was ever made, bitmap is null and
        // the safe call skips this.
        bitmap?.recycle()
    }

    override fun onRequestPermissionsResult(
        requestCode: Int, permissions: Array<String>, grantResults: IntArray
    ) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        // Only request code 1000 with a non-empty result whose first entry is granted retries the
        // save, using the stored capture. Android can return empty results when the request is
        // interrupted. A denial does nothing here, and the next Save tap takes the rationale or
        // request path again.
        if (requestCode == 1000 && grantResults.isNotEmpty() && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
            requestSaveImage()
        }
    }

}
