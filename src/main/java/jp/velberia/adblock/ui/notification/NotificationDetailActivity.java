/*
 * Shows one notification, passed in as a parcelable extra, under a toolbar with a back arrow. Its
 * detail text is always shown. The link row appears only when the notification has a link, and
 * tapping it opens the link in whatever app handles the URI.
 */
package jp.velberia.adblock.ui.notification;

import app.browser.handlers.FinishClickListener;
import app.resources.LayoutIds;
import app.resources.StringResourceIds;
import app.resources.ViewIds;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import androidx.appcompat.app.ActionBar;

import jp.velberia.adblock.ui.base.BaseActivity;

import notification.NotificationData;

// ============================== アクティビティークラス ==============================

public class NotificationDetailActivity extends BaseActivity implements View.OnClickListener {
    /**
     * This constant has the same name and value as the one in each activity in this document.
     */
    public static final int defaultValue = 0;

    public NotificationData notification;

    @Override
    public void onClick(View v) {
        int viewId = v.getId();
        // Reached only when the link is non-empty, because onCreate attaches this listener only in
        // that case.
        if (viewId == ViewIds.link) {
            Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(notification.link));
            startActivity(intent);
        }
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(LayoutIds.activity_notification_detail);

        // Precondition: the launching intent must carry a NotificationData under the key
        // "notification". It is dereferenced below without a null check.
        notification = getIntent().getParcelableExtra("notification");

        Toolbar toolbar = (Toolbar) findViewById(ViewIds.toolbar);
        setSupportActionBar(toolbar);
        ActionBar actionBar = getSupportActionBar();
        if (actionBar != null) {
            actionBar.setTitle(StringResourceIds.notification_detail);
            actionBar.show();
            actionBar.setDisplayHomeAsUpEnabled(true);
            toolbar.setNavigationOnClickListener(
                    new FinishClickListener(this, 16));
        }

        TextView detail = (TextView) findViewById(ViewIds.detail);
        detail.setText(notification.detail);

        RelativeLayout linkLayout = (RelativeLayout) findViewById(ViewIds.link);
        // An empty or null link hides the row completely. Otherwise the row becomes clickable
        // through onClick.
        if (TextUtils.isEmpty(notification.link)) {
            linkLayout.setVisibility(View.GONE);
        } else {
            linkLayout.setOnClickListener(this);
        }
    }

}
