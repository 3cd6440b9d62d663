/*
 * Shows the app information screen with a logo, a version line and two policy entries. Clicks on
 * either policy entry come back to onClick, which opens the matching web page through an
 * ACTION_VIEW intent.
 */
package jp.velberia.adblock.ui.support;

import app.resources.ImageResIds;
import app.resources.ViewIds;
import app.resources.LayoutIds;
import app.resources.StringResourceIds;

import app.browser.handlers.FinishClickListener;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.util.TypedValue;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import androidx.appcompat.app.ActionBar;

import jp.velberia.adblock.ui.base.BaseActivity;

public class AppInfoActivity extends BaseActivity implements View.OnClickListener {
    public static final int INITIAL_STATE;

    static {
        INITIAL_STATE = 0;
    }

    @Override
    public void onClick(View view) {
        // Views other than the two policy entries fall through without any action.
        if (view.getId() == ViewIds.policy_1) {
            startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("https://www.vendor.example/app/eula/")));
        } else if (view.getId() == ViewIds.policy_2) {
            startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("https://www.vendor.example/protection/")));
        }
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(LayoutIds.activity_app_info);
        Toolbar toolbar = findViewById(ViewIds.toolbar);
        setSupportActionBar(toolbar);
        ActionBar actionBar = getSupportActionBar();
        if (actionBar != null) {
            actionBar.setTitle(StringResourceIds.support_app_info);
            actionBar.show();
            actionBar.setDisplayHomeAsUpEnabled(true);
            toolbar.setNavigationOnClickListener(new FinishClickListener(this, 25));
        }
        ImageView logo = findViewById(ViewIds.logo);
        // The logo is looked up as a theme attribute rather than a fixed drawable, so the image
        // follows the theme the activity runs with. Resolving with resolveRefs set to true puts
        // the final drawable id in resourceId.
        TypedValue typedValue = new TypedValue();
        getTheme().resolveAttribute(ImageResIds.app_info_image, typedValue, true);
        logo.setImageResource(typedValue.resourceId);
        ((TextView) findViewById(ViewIds.version)).setText(
                getString(StringResourceIds.app_info_version,
                        "1.11.12",
                        String.valueOf(175)));
        // Both policy views share this activity as their listener, and onClick tells them apart by
        // view id.
        findViewById(ViewIds.policy_1).setOnClickListener(this);
        findViewById(ViewIds.policy_2).setOnClickListener(this);
    }
}
