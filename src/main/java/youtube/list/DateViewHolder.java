/*
 * Holds the date-header row's text view, found once by id so binding only has to set the header's
 * date text.
 */
package youtube.list;

import app.resources.ViewIds;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

public final class DateViewHolder extends RecyclerView.ViewHolder {
    public final TextView dateView;

    public DateViewHolder(View view) {
        super(view);
        this.dateView = (TextView) view.findViewById(ViewIds.date);
    }
}
