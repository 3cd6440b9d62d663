/*
 * Collects a serial code in a single-line text field. On confirm, the code and a device identifier
 * go into a BackgroundTask that runs on the application's shared executor. Three activity fields
 * drive the UI: status picks the dialog message, isLoading shows a progress overlay, and
 * isDialogVisible shows a message dialog. These are activity fields rather than state remembered
 * inside the composable, so any code holding this activity, including the task it is handed to,
 * can reach them. The typed text lives only in remembered state, which is read when the button is
 * pressed.
 */
package jp.velberia.adblock.ui_elrorix.serial

import android.os.Bundle
import androidx.activity.ComponentActivity
import androidx.activity.compose.setContent
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Button
import androidx.compose.material3.Text
import androidx.compose.material3.TextField
import androidx.compose.material3.TextFieldDefaults
import androidx.compose.runtime.Composable
import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import app.adblock.util.showSimpleDialog as MessageDialog
import app.adblock.util.showDialogIf as ProgressOverlay
import jp.velberia.adblock.R
import theme.AdNonColors
import theme.InputContentColor
import app.util.PlayerCueHelper.messageResId as serialStatusMessageRes
import adblock.callbacks.BackgroundTask
import jp.velberia.adblock.MainApplication

class ElroRixSerialCodeInputActivity : ComponentActivity() {

    /**
     * Starts at 1. On every recomposition the dialog maps it to a string resource through
     * serialStatusMessageRes(status, false), so the value held here decides the dialog text.
     */
    val status = mutableIntStateOf(1)

    /**
     * Set to true by submitSerialCode before the task is queued. The overlay shows for as long as
     * it stays true.
     */
    val isLoading = mutableStateOf(false)

    val isDialogVisible = mutableStateOf(false)

    @Composable
    fun SerialInputContent() {
        Column(
            modifier = Modifier
                .background(AdNonColors.background)
                .fillMaxSize(),
            verticalArrangement = Arrangement.Center,
            horizontalAlignment = Alignment.CenterHorizontally
        ) {
            // シリアルコード入力テキスト
            val serialCode = remember { mutableStateOf("") }
            Image(
                painter = painterResource(R.drawable.logo_rectangle),
                contentDescription = null,
                modifier = Modifier.padding(16.dp)
            )
            Text(
                text = stringResource(R.string.guide_3_input_serial),
                color = AdNonColors.text,
                fontSize = 14.sp
            )
            // onValueChange stores each edit unchanged. singleLine together with maxLines = 1
            // keeps the field on one line, and because isError is fixed at false, no error styling
            // ever appears.
            TextField(
                value = serialCode.value,
                onValueChange = { serialCode.value = it },
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(start = 16.dp, top = 32.dp, end = 16.dp, bottom = 0.dp),
                label = { Text(stringResource(R.string.elrorix_serial_code_placeholder)) },
                isError = false,
                singleLine = true,
                maxLines = 1,
                colors = TextFieldDefaults.colors(
                    focusedTextColor = InputContentColor,
                    unfocusedTextColor = InputContentColor,
                    cursorColor = InputContentColor,
                    focusedIndicatorColor = AdNonColors.accent,
                    unfocusedIndicatorColor = AdNonColors.accent,
                    focusedLabelColor = InputContentColor,
                    unfocusedLabelColor = InputContentColor
                )
            )
            // The raw field text is passed as typed, untrimmed; an empty one is not sent.
            Button(
                onClick = { submitSerialCode(serialCode.value) },
                modifier = Modifier
                    .padding(16.dp)
                    .fillMaxWidth()
            ) {
                Text(stringResource(R.string.elrorix_serial_confirm_button))
            }
            // Drawn after the button in the same column, it appears whenever isLoading is true.
            ProgressOverlay(isLoading.value)
            // The message is looked up with getString on each recomposition, so it follows the
            // current status. The trailing lambda is the dismiss handler.
            MessageDialog(
                isDialogVisible.value,
                getString(serialStatusMessageRes(status.intValue, false))
            ) {
                // Dismissing only clears visibility and leaves status unchanged, so the next time
                // the dialog shows it reads whatever status holds then.
                isDialogVisible.value = false
            }
        }
    }

    /** Activates [code] on the executor (BackgroundTask kind 1); the loading overlay shows meanwhile. */
    fun submitSerialCode(code: String) {
        // Only a truly empty string stops here, before any state changes, so no overlay appears.
        // Whitespace-only input such as "  " passes this check and is sent.
        if (code.isEmpty()) return
        isLoading.value = true
        // Reads the value stored under the key "android_id" through Settings.System using this
        // activity's ContentResolver. That lookup returns null when no value exists, and the
        // result is passed on as it is.
        val deviceId = android.provider.Settings.System.getString(contentResolver, "android_id")
        // The task is queued on the executor held by MainApplication.instance, so it runs apart
        // from the composable. This activity is passed as the fourth argument.
        MainApplication.instance.executor.execute(BackgroundTask(deviceId, code, 1, this))
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContent {
            // Sets the content without a Scaffold, so the column fills the whole window with no
            // inner padding applied.
            SerialInputContent()
        }
    }
}
