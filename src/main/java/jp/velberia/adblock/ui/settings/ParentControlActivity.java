/*
 * Sets a parent-control password, or turns parent control off with it. The mode depends on
 * "parent_control_password" in the "block_sp" preferences. When it is empty, the screen shows two
 * fields, and saving a valid, matching password turns parent control on. When it is set, one field
 * is shown, and entering the same password turns parent control off. onCreate and onClick each
 * read that preference, so they agree on the mode as long as nothing changes it in between.
 */
package jp.velberia.adblock.ui.settings;

import app.settings.helper.BlockSettingsHelper;

import app.resources.ViewIds;
import app.resources.LayoutIds;
import app.resources.StringResourceIds;

import app.browser.handlers.FinishClickListener;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.widget.Toolbar;

import com.google.android.material.textfield.TextInputEditText;

import java.util.Objects;
import java.util.regex.Pattern;

import androidx.appcompat.app.ActionBar;

import jp.velberia.adblock.ui.base.BaseActivity;

public class ParentControlActivity extends BaseActivity implements View.OnClickListener {

    public static final int DEFAULT_CODE = 0;

    public TextInputEditText passwordInput;
    public TextInputEditText confirmPasswordInput;

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(LayoutIds.activity_parent_control);
        Toolbar toolbar = findViewById(ViewIds.toolbar);
        setSupportActionBar(toolbar);
        ActionBar supportActionBar = getSupportActionBar();
        if (supportActionBar != null) {
            supportActionBar.setTitle(StringResourceIds.parent_title);
            supportActionBar.show();
            supportActionBar.setDisplayHomeAsUpEnabled(true);
            toolbar.setNavigationOnClickListener(new FinishClickListener(this, 20));
        }

        TextView detailView = findViewById(ViewIds.parent_detail);
        passwordInput = findViewById(ViewIds.password_input_1);
        confirmPasswordInput = findViewById(ViewIds.password_input_2);

        // An empty saved password means first setup, so the confirm field is shown; otherwise only
        // the single entry field is needed.
        if (TextUtils.isEmpty(getSharedPreferences("block_sp", 0).getString("parent_control_password", ""))) {
            detailView.setText(StringResourceIds.parent_detail_1);
            confirmPasswordInput.setVisibility(View.VISIBLE);
            passwordInput.setHint(StringResourceIds.parent_input_hint_1);
        } else {
            detailView.setText(StringResourceIds.parent_detail_2);
            confirmPasswordInput.setVisibility(View.GONE);
            passwordInput.setHint(StringResourceIds.parent_input_hint_3);
        }

        findViewById(ViewIds.set_password).setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == ViewIds.set_password) {
            String password = Objects.requireNonNull(passwordInput.getText()).toString();
            String savedPassword = getSharedPreferences("block_sp", 0).getString("parent_control_password", "");
            if (TextUtils.isEmpty(savedPassword)) {
                // The trimmed input must be 8 to 20 characters long; for example, "  abcdefg "
                // trims to 7 and is rejected, while the untrimmed text is what gets compared and
                // saved.
                if (TextUtils.isEmpty(password) || !Pattern.compile("^.{8,20}$").matcher(password.trim()).matches()) {
                    Toast.makeText(this, StringResourceIds.parent_password_error_1, Toast.LENGTH_SHORT).show();
                    return;
                }
                // Parent control is enabled before the password is written, and the activity
                // closes only when the two entries match.
                if (password.equals(Objects.requireNonNull(confirmPasswordInput.getText()).toString())) {
                    BlockSettingsHelper.setParentControl(this, true);
                    getSharedPreferences("block_sp", 0).edit().putString("parent_control_password", password).apply();
                    finish();
                }
                else {
                    Toast.makeText(this, StringResourceIds.parent_password_error_2, Toast.LENGTH_SHORT).show();
                }
            }
            else {
                // Turning parent control off leaves the saved password in place, so the next visit
                // opens in single-field mode again.
                if (savedPassword.equals(password)) {
                    BlockSettingsHelper.setParentControl(this, false);
                    finish();
                }
                else {
                    Toast.makeText(this, StringResourceIds.parent_password_error_3, Toast.LENGTH_SHORT).show();
                }
            }
        }
    }
}
