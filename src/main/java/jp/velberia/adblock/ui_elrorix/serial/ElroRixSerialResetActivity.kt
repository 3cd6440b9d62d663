package jp.velberia.adblock.ui_elrorix.serial

import android.Manifest
import android.content.ClipData
import android.content.ClipboardManager
import android.content.Intent
import android.content.pm.PackageManager
import android.graphics.Bitmap
import android.net.Uri
import android.os.Build
import android.os.Bundle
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
import jp.velberia.adblock.MainApplication
import jp.velberia.adblock.R
import kotlinx.coroutines.launch
import theme.AppColors
import app.settings.helper.BlockSettingsHelper
import jp.velberia.adblock.ui_elrorix.buildAnnotatedString

/**
 * This screen shows the serial number, lets the user copy it or save the screen as an image, and
 * explains the next step. Saving on Android versions below Q asks for storage permission first.
 */
class ElroRixSerialResetActivity : ComponentActivity() {
    private lateinit var mAnnotatedLinkString: AnnotatedString

    private var bitmap: Bitmap? = null

    private var imageFile: File? = null

    /**
     * The value is held in Compose state, so both the visible screen and the captured copy redraw
     * when it changes.
     */
    private val serialNumber = mutableStateOf("")

    private val isSaving = mutableStateOf(false)

    private val isLoading = mutableStateOf(false)

    /**
     * 指示是否需要显示使用说明
     */
    private val showRationale = mutableStateOf(false)

    private val isDialogShown = mutableStateOf(false)

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The detail text with its FAQ hint, and the stored serial code the screen shows.
        mAnnotatedLinkString = getString(R.string.serial_confirm_detail, getString(R.string.serial_confirm_hint)).buildAnnotatedString()
        serialNumber.value = BlockSettingsHelper.getSerialCode(this)
        setContent {
            Scaffold { padding ->
                ConfirmScreen(padding)
            }
            // The rationale dialog sits outside the Scaffold and appears over the screen whenever
            // showRationale is true.
            if (showRationale.value) {
                RationaleDialog()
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
        // ConfirmContent draws a second copy of this screen, without scrolling or Scaffold
        // padding, and binds it to captureController. The save button captures that copy, so the
        // saved image does not depend on the scroll position of the visible Column below.
        val captureController = rememberCaptureController()
        ConfirmContent(captureController)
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
                SelectionContainer {
                    Text(
                        text = serialNumber.value,
                        color = AppColors.textSecondary,
                        fontSize = 12.sp
                    )
                }
            }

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
                        // to be set first. Each tap replaces it with a fresh capture.
                        bitmap = captureController.captureAsync().await().asAndroidBitmap()
                        requestSaveImage()
                    }
                },
                modifier = Modifier
                    .padding(horizontal = 16.dp)
                    .fillMaxWidth(),
                colors = ButtonDefaults.buttonColors(containerColor = AppColors.primary)
            ) {
                Text(text = stringResource(id = R.string.serial_save_image))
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

            OutlinedButton(
                onClick = { finish() },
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
     * 截图用的Content
     */
    @Composable
    private fun ConfirmContent(captureController: CaptureController) {
        // This Column has no verticalScroll, so the capture is not tied to any scroll offset. Any
        // change to the visible layout should be mirrored here, or the saved image will differ
        // from what the user sees.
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

            // The buttons in this copy do nothing when pressed. They exist only so the captured
            // image matches the visible screen.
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
        // It closes only through OK, which always goes on to the permission request.
        AlertDialog(
            onDismissRequest = {},
            confirmButton = {
                TextButton(onClick = {
                    showRationale.value = false
                    requestPermissions(arrayOf(Manifest.permission.WRITE_EXTERNAL_STORAGE), 1000)
                }) {
                    Text(text = stringResource(id = android.R.string.ok))
                }
            },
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
        // From Android Q on, WRITE_EXTERNAL_STORAGE is never checked. Below Q, saving proceeds
        // only once it is granted; otherwise the user is asked first.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q || checkSelfPermission(Manifest.permission.WRITE_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED) {
            // While a save is in progress, further taps are ignored, so two saves never run at
            // once.
            if (!isSaving.value) {
                // If no capture has been stored yet, nothing happens and isSaving stays false.
                bitmap?.let {
                    setSaving(true)
                    MainApplication.instance.executor.execute {

                    }
                }
            }
        } else {
            // This is true when the user has already denied the permission once. In that case the
            // rationale dialog is shown first, and its OK button makes the same request as the
            // branch below.
            if (shouldShowRequestPermissionRationale(Manifest.permission.WRITE_EXTERNAL_STORAGE)) {
                showRationale.value = true
            } else {
                requestPermissions(
                    arrayOf(Manifest.permission.WRITE_EXTERNAL_STORAGE), 1000
                )
            }
        }
    }

    private fun setSaving(save: Boolean) {
        isSaving.value = save
    }

    override fun onDestroy() {
        super.onDestroy()
        // The bitmap is null if nothing was ever captured, and the safe call then skips recycling.
        bitmap?.recycle()
    }

    override fun onRequestPermissionsResult(
        requestCode: Int, permissions: Array<String>, grantResults: IntArray
    ) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        // Request code 1000 matches both requestPermissions calls in this class. Only the first
        // result is read because a single permission is requested. An empty result, which comes
        // back when the request is interrupted, or a denial leaves things as they are; a grant
        // retries the save with the stored bitmap.
        if (requestCode == 1000 && grantResults.isNotEmpty() && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
            requestSaveImage()
        }
    }

}
