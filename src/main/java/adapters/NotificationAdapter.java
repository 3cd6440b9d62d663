package adapters;

import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.Locale;

import app.resources.LayoutIds;
import app.resources.ViewIds;
import jp.velberia.adblock.ui.notification.NotificationActivity;
import jp.velberia.adblock.ui.notification.NotificationDetailActivity;
import notification.NotificationData;

/**
 * The notices, newest first: message, date (timestamps are seconds) and the new mark while a
 * notice is unread. A tap opens the notice.
 */
public final class NotificationAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    public final NotificationActivity activity;
    public final ArrayList<NotificationData> items = new ArrayList<>();

    public NotificationAdapter(NotificationActivity activity) {
        this.activity = activity;
    }

    public void refresh() {
        notifyDataSetChanged();
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new RecyclerView.ViewHolder(LayoutInflater.from(parent.getContext())
                .inflate(LayoutIds.item_notification_data, parent, false)) {
        };
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        NotificationData data = items.get(position);
        View view = holder.itemView;
        ((TextView) view.findViewById(ViewIds.detail)).setText(data.detail);
        ((TextView) view.findViewById(ViewIds.date)).setText(
                new SimpleDateFormat("yyyy/MM/dd", Locale.getDefault()).format(new Date(data.timestamp * 1000L)));
        view.findViewById(ViewIds.image_new).setVisibility(data.isNew ? View.VISIBLE : View.GONE);
        view.setOnClickListener(v -> activity.startActivity(
                new Intent(activity, NotificationDetailActivity.class).putExtra("notification", data)));
    }
}
