/*
 * Takes a serial code typed by the user and, when the auth button is tapped, sends it together
 * with the device's android_id setting to a DeferredTask. The task runs on the application
 * executor while a progress dialog is shown. A null or blank entry does nothing.
 */
package jp.velberia.adblock.ui.serial;

import app.resources.LayoutIds;
import app.resources.ViewIds;

import dialogs.DialogUtils;

import app.tasks.DeferredTask;

import android.app.ProgressDialog;
import android.os.Bundle;
import android.provider.Settings;
import android.text.TextUtils;
import android.view.View;

import com.google.android.material.textfield.TextInputEditText;

import jp.velberia.adblock.MainApplication;
import jp.velberia.adblock.ui.base.BaseActivity;

// ============================== アクティビティークラス ==============================

public class SerialCodeInputActivity extends BaseActivity implements View.OnClickListener {
    public static final int defaultValue = 0;

    public TextInputEditText serialInput;

    @Override
    public void onClick(View v) {
        if (v.getId() == ViewIds.auth) {
            // getText can be null on an EditText, so this check comes before toString.
            if (serialInput.getText() == null)
                return;

            // Surrounding whitespace is trimmed, so input made only of spaces counts as empty.
            String serialCode = serialInput.getText().toString().trim();
            if (TextUtils.isEmpty(serialCode)) {
                return;
            }

            String randomCode = Settings.System.getString(getContentResolver(), "android_id");
            ProgressDialog progressDialog = DialogUtils.showProgressDialog(this);
            // The progress dialog is passed into the task together with both codes.
            MainApplication.instance.executor.execute(new DeferredTask(this, randomCode, serialCode, progressDialog, 4));
        }
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(LayoutIds.activity_serial_code_input);

        // The layout's logo is hidden on this screen.
        findViewById(ViewIds.logo).setVisibility(View.GONE);

        serialInput = (TextInputEditText) findViewById(ViewIds.serial_input);

        findViewById(ViewIds.auth).setOnClickListener(this);
    }

}
