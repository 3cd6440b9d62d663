/*
 * Runs the URL page: it shows its URLs through a UrlListAdapter with this holder as the row
 * listener, so row toggles write enabled and isChecked onto the UrlData items. A delete button is
 * shown while any row is checked, an input dialog opens for adding or editing a URL, and delete
 * drops every checked URL from the page's list.
 */
package app.filter.ui;

import app.resources.ViewIds;
import app.bookmark.list.HistoryMenuHandler;

import android.app.Activity;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;

import jp.velberia.adblock.vpn.model.UrlData;

import dialogs.DialogUtils;

public final class UrlPageHolder extends RecyclerView.ViewHolder implements
        UrlItemListener, View.OnClickListener {
    public final View rootView;
    public final UrlListAdapter urlAdapter;
    public final TextView deleteButton;

    /**
     * Mirrors whether the delete button is visible, so it is true only while some URL is checked.
     */
    public boolean hasChecked = false;

    public UrlPageHolder(@NonNull View itemView) {
        super(itemView);

        this.rootView = itemView;

        urlAdapter = new UrlListAdapter(this);
        RecyclerView urlList = itemView.findViewById(ViewIds.url_list);
        urlList.setLayoutManager(new LinearLayoutManager(itemView.getContext(), RecyclerView.VERTICAL, false));
        urlList.setAdapter(urlAdapter);

        deleteButton = itemView.findViewById(ViewIds.delete);
        deleteButton.setOnClickListener(this);
        View addButton = itemView.findViewById(ViewIds.add);
        addButton.setOnClickListener(this);
    }

    @Override
    public final void onUrlEnabledChanged(int position, boolean isChecked) {
        urlAdapter.urls.get(position).enabled = isChecked;
    }

    @Override
    public final void onUrlCheckedChanged(int position, boolean isChecked) {
        urlAdapter.urls.get(position).isChecked = isChecked;
        // The delete button stays visible while at least one URL is checked
        if (isChecked && !hasChecked) {
            // Checking while the button is already shown needs no change, so only the first check
            // flips it.
            hasChecked = true;
            deleteButton.setVisibility(View.VISIBLE);
        } else if (!isChecked) {
            for (UrlData item : urlAdapter.urls) {
                if (item.isChecked) return;
            }
            hasChecked =false;
            deleteButton.setVisibility(View.GONE);
        }
    }

    @Override
    public final void onUrlClicked(int position) {
        final String url = urlAdapter.urls.get(position).url;
        // The cast requires the page's view to have an Activity as its context, or a
        // ClassCastException is thrown.
        DialogUtils.showUrlInputDialog(
                (Activity) rootView.getContext(),
                url,
                new HistoryMenuHandler(this, position, 3, url)
        );
    }

    @Override
    public final void onClick(View v) {
        int id = v.getId();
        if (id == ViewIds.add) {
            // Adding opens the same dialog with no starting url and position 0.
            DialogUtils.showUrlInputDialog(
                    (Activity) rootView.getContext(),
                    null,
                    new HistoryMenuHandler(this, 0, 3, null)
            );
        } else if (id == ViewIds.delete) {
            // All checked items are removed below, so the button and flag are reset first.
            hasChecked = false;
            deleteButton.setVisibility(View.GONE);

            // Keep only the URLs that are not checked for deletion
            ArrayList<UrlData> filteredList = new ArrayList<>();
            for (UrlData item : urlAdapter.urls) {
                if (!item.isChecked) filteredList.add(item);
            }
            urlAdapter.urls.clear();
            urlAdapter.urls.addAll(filteredList);
            // Checkbox mode is switched off, and the full refresh rebinds every row so their
            // checkboxes are hidden.
            urlAdapter.showCheckboxes = false;
            urlAdapter.notifyDataSetChanged();
        }
    }
}
