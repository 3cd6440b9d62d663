/*
 * Dispatches one of three button actions on UrlListActivity by kind, treating every kind above 1
 * as delete.
 */
package actions;

import android.view.View;

import java.util.ArrayList;

import app.bookmark.list.HistoryMenuHandler;
import dialogs.DialogUtils;
import jp.velberia.adblock.ui.bypass.UrlListActivity;
import jp.velberia.adblock.vpn.model.UrlData;

/**
 * Buttons of the URL list screen: kind 0 the toolbar back arrow, 1 add, 2 delete the checked URLs.
 */
public final class UrlActionClickListener implements View.OnClickListener {
    public final UrlListActivity activity;
    public final int kind;

    public UrlActionClickListener(UrlListActivity activity, int kind) {
        this.activity = activity;
        this.kind = kind;
    }

    @Override
    public void onClick(View v) {
        switch (kind) {
            case 0:
                activity.onBackPressed();
                return;
            case 1:
                // The dialog opens with no preset text and reports back through a
                // HistoryMenuHandler built for this activity.
                DialogUtils.showUrlInputDialog(activity, null, new HistoryMenuHandler(activity, 0, 1, null));
                return;
            default:
                // Deleting also ends selection mode: the delete button and checkboxes are hidden,
                // and unchecked entries stay in their order; nothing is written to storage here.
                activity.selectionMode = false;
                activity.deleteButton.setVisibility(View.GONE);
                ArrayList<UrlData> kept = new ArrayList<>();
                for (UrlData item : activity.adapter.urls) {
                    if (!item.isChecked) kept.add(item);
                }
                activity.adapter.urls.clear();
                activity.adapter.urls.addAll(kept);
                activity.adapter.showCheckboxes = false;
                activity.adapter.notifyDataSetChanged();
        }
    }
}
