/*
 * Holds a URL row with its text, enable switch and selection checkbox, and reports each user
 * action on it to a UrlItemListener by adapter position.
 */
package app.filter.ui;

import app.resources.ViewIds;

import android.view.View;
import android.widget.CompoundButton;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatCheckBox;
import androidx.appcompat.widget.SwitchCompat;
import androidx.recyclerview.widget.RecyclerView;

public final class UrlItemHolder extends RecyclerView.ViewHolder implements
        View.OnClickListener, CompoundButton.OnCheckedChangeListener {

    public final TextView urlText;
    public final SwitchCompat urlSwitch;
    public final AppCompatCheckBox checkBox;
    /**
     * Shared by all rows of one list; in this package it is the UrlPageHolder that owns the list.
     */
    public final UrlItemListener listener;

    public UrlItemHolder(@NonNull View itemView, UrlItemListener listener) {
        super(itemView);

        this.listener = listener;

        View urlLayout = itemView.findViewById(ViewIds.url_layout);
        urlLayout.setOnClickListener(this);

        urlText = itemView.findViewById(ViewIds.url_text);

        urlSwitch = itemView.findViewById(ViewIds.url_switch);
        checkBox = itemView.findViewById(ViewIds.checkbox);
        urlSwitch.setOnCheckedChangeListener(this);
        checkBox.setOnCheckedChangeListener(this);
    }

    @Override
    public final void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        // One callback serves both toggles, so the view id decides which listener method runs, and
        // a view with neither id is ignored.
        if (buttonView.getId() == ViewIds.url_switch) {
            // The listener gets only the position and looks up the UrlData item itself.
            listener.onUrlEnabledChanged(getAdapterPosition(), isChecked);
        } else if (buttonView.getId() == ViewIds.checkbox) {
            listener.onUrlCheckedChanged(getAdapterPosition(), isChecked);
        }
    }

    @Override
    public final void onClick(View v) {
        listener.onUrlClicked(getAdapterPosition());
    }
}
