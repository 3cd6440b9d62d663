/*
 * Supplies a fixed three-page guide to a RecyclerView. Each position is its own view type, so
 * onCreateViewHolder inflates a separate layout for each page. Only the third page gets click
 * handlers in onBindViewHolder. Its buttons hand off to the activity's launchers, signInClient and
 * driveHelper, and the activity owns all of these.
 */
package pager;

import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import app.guide.BackupTask;
import app.resources.LayoutIds;
import app.resources.ViewIds;
import dialogs.DialogUtils;
import jp.velberia.adblock.MainApplication;
import jp.velberia.adblock.ui.guide.GuideActivity;
import jp.velberia.adblock.ui.serial.SerialCodeInputActivity;

/**
 * The three guide pages. The last one enters a serial code (not offered when the guide flag is
 * set) or restores the backup from Drive: at once when Drive is already signed in
 * (driveSignedIn[0]), else after signing in.
 */
public final class GuidePagerAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    public final GuideActivity activity;
    public final boolean guideFlag;
    /**
     * A one-element array lets the flag change after construction while the field stays final. The
     * Drive click reads it at click time.
     */
    public final boolean[] driveSignedIn;

    public GuidePagerAdapter(GuideActivity activity, boolean guideFlag, boolean signedIn) {
        this.activity = activity;
        this.guideFlag = guideFlag;
        this.driveSignedIn = new boolean[]{signedIn};
    }

    @Override
    public int getItemCount() {
        return 3;
    }

    @Override
    public int getItemViewType(int position) {
        return position;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // 0 and 1 pick the first two layouts, and every other type, in practice 2, gets the third.
        int layout = viewType == 0 ? LayoutIds.item_guide_1 : viewType == 1 ? LayoutIds.item_guide_2 : LayoutIds.item_guide_3;
        // ViewHolder is abstract, hence the empty anonymous subclass.
        return new RecyclerView.ViewHolder(LayoutInflater.from(parent.getContext()).inflate(layout, parent, false)) {
        };
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // Pages 0 and 1 have no controls to wire.
        if (position != 2) return;
        View serial = holder.itemView.findViewById(ViewIds.input_serial);
        serial.setVisibility(guideFlag ? View.GONE : View.VISIBLE);
        serial.setOnClickListener(v -> activity.signInLauncher.launch(new Intent(activity, SerialCodeInputActivity.class)));
        holder.itemView.findViewById(ViewIds.drive).setOnClickListener(v -> {
            // Starting at once needs both the flag and a driveHelper. Otherwise the account
            // sign-in intent is launched instead.
            if (driveSignedIn[0] && activity.driveHelper != null) {
                // Runs on the application executor while a progress dialog is shown.
                MainApplication.instance.executor.execute(new BackupTask(activity, DialogUtils.showProgressDialog(activity), 0));
            } else {
                activity.accountLauncher.launch(activity.signInClient.getSignInIntent());
            }
        });
    }
}
