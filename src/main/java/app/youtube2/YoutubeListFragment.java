/*
 * A screen listing watched and liked videos, with a bottom bar that switches between a
 * swipe-to-delete history list and a like list. The activity's showHistory flag decides which list
 * is visible. Loading, deleting and like toggling do their database work in runnables on the app
 * executor, then finish on the UI thread by calling back into updateListState or updateVideoEntry.
 * A receiver registered in onCreate and removed in onDestroy listens for the list-updated
 * broadcast that the player sends after a like change. Under parent control the bottom bar and
 * title are hidden and no videos are loaded.
 */
package app.youtube2;

import com.yanzhenjie.recyclerview.OnItemMenuClickListener;
import com.yanzhenjie.recyclerview.SwipeMenuBridge;
import com.yanzhenjie.recyclerview.SwipeMenuItem;

import youtube.list.VideoListAdapter;
import dialogs.DialogUtils;
import app.browser.handlers.FinishClickListener;
import model.YoutubeVideo;
import app.receiver.AppBroadcastReceiver;
import app.resources.ColorResIds;
import app.resources.LayoutIds;
import app.resources.StringResourceIds;
import app.resources.ViewIds;
import app.settings.helper.BlockSettingsHelper;

import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.res.ColorStateList;
import android.graphics.Paint;
import android.os.Build;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.bottomnavigation.BottomNavigationView;
import com.google.android.material.navigation.NavigationBarView;
import com.yanzhenjie.recyclerview.SwipeMenuLayout;
import com.yanzhenjie.recyclerview.SwipeRecyclerView;

import java.util.ArrayList;

import jp.velberia.adblock.MainApplication;
import jp.velberia.adblock.ui.youtube.YoutubeGuideActivity;
import jp.velberia.adblock.ui.youtube.YoutubeTaskActivity;

public class YoutubeListFragment extends Fragment
        implements NavigationBarView.OnItemSelectedListener, View.OnClickListener, OnItemMenuClickListener {

    /**
     * The placeholder shown instead of a list that has no rows. titleView and detailView hold its
     * texts.
     */
    public LinearLayout emptyLayout;
    public SwipeRecyclerView historyList;
    public RecyclerView likeList;
    public TextView titleView, detailView;
    public BottomNavigationView bottomNav;
    /**
     * Both adapters are created in onViewCreated and filled from videoList. historyAdapter maps
     * displayed rows to item indices through rows.
     */
    public VideoListAdapter historyAdapter, likeAdapter;
    /**
     * This field is volatile because ToggleVideoRunnable clears it from an executor thread.
     */
    public volatile boolean refreshing = false;
    /**
     * LoadVideosRunnable clears this buffer and refills it in place rather than replacing it.
     */
    public final ArrayList<YoutubeVideo> videoList = new ArrayList<>();

    /**
     * Built with this fragment and mode 8, and registered for the list-updated action in onCreate.
     */
    public final AppBroadcastReceiver updateReceiver = new AppBroadcastReceiver(this, 8);

    /**
     * The swipe menu has a single delete item, so any menu click deletes the row at position. The
     * menu is closed first, then the database work goes to the executor.
     */
    @Override
    public final void onItemClick(final SwipeMenuBridge holder, final int position) {
        holder.closeMenu();
        MainApplication.instance.executor.execute(
                new SaveOrDeleteVideoRunnable(this, position, 0));
    }

    /**
     * Shows one list and hides the other according to showHistory. A list with zero rows is
     * replaced by the placeholder with texts for that tab. refresh is true after a reload, so the
     * adapter redraws. Tab switches pass false because the data has not changed.
     */
    public final void updateListState(final boolean refresh) {
        if (((YoutubeTaskActivity) requireActivity()).showHistory) {
            likeList.setVisibility(View.GONE);
            if (historyAdapter.rows.size() == 0) {
                emptyLayout.setVisibility(View.VISIBLE);
                historyList.setVisibility(View.GONE);
                titleView.setText(StringResourceIds.youtube_history_null_title);
                detailView.setText(StringResourceIds.youtube_history_null_detail);
            } else {
                emptyLayout.setVisibility(View.GONE);
                historyList.setVisibility(View.VISIBLE);
                if (refresh) {
                    historyAdapter.notifyDataSetChanged();
                }
            }
        } else {
            historyList.setVisibility(View.GONE);
            if (likeAdapter.rows.size() == 0) {
                emptyLayout.setVisibility(View.VISIBLE);
                likeList.setVisibility(View.GONE);
                titleView.setText(StringResourceIds.youtube_like_null_title);
                detailView.setText(StringResourceIds.youtube_like_null_detail);
            } else {
                emptyLayout.setVisibility(View.GONE);
                likeList.setVisibility(View.VISIBLE);
                if (refresh) {
                    likeAdapter.notifyDataSetChanged();
                }
            }
        }
    }

    /**
     * Merges one changed video into both adapters, matching entries by youtubeId. In the history
     * adapter, a missing video is added, and a known one takes the new like flag and has its row
     * redrawn. If the known entry's timestamp differs, its row is also removed and the video added
     * again. In the like adapter, a known entry takes the new flag, and a missing one is added
     * only if it is liked.
     */
    public final void updateVideoEntry(final YoutubeVideo video) {
        var i = 0;
        do {
            if (i == historyAdapter.items.size()) {
                // If the history list was empty while shown, the placeholder is swapped for the
                // list before the first entry is added.
                if (historyAdapter.items.isEmpty() &&
                        ((YoutubeTaskActivity) requireActivity()).showHistory) {
                    emptyLayout.setVisibility(View.GONE);
                    historyList.setVisibility(View.VISIBLE);
                }
                historyAdapter.addVideo(video);
                break;
            } else {
                final var vi = historyAdapter.items.get(i);
                if (vi.youtubeId.equals(video.youtubeId)) {
                    // The stored entry keeps its own fields apart from the like flag, unless the
                    // timestamp branch below replaces it.
                    vi.isLike = video.isLike;
                    var row = 0;
                    // This is a linear search for the display row that points at item i, and it
                    // falls back to row 0 when no row does. For example, with rows = [2, 0, 1] and
                    // i = 1, the result is row 2.
                    do {
                        if (row == historyAdapter.rows.size()) {
                            row = 0;
                            break;
                        }
                        if (i == historyAdapter.rows.get(row)) {
                            break;
                        }
                        ++row;
                    } while (true);
                    historyAdapter.notifyItemChanged(row);
                    // A changed timestamp moves the entry. The same search runs again to find the
                    // row to remove, then the incoming video is added in its place.
                    if (vi.timestamp != video.timestamp) {
                        row = 0;
                        do {
                            if (row == historyAdapter.rows.size()) {
                                row = 0;
                                break;
                            }
                            if (i == historyAdapter.rows.get(row)) {
                                break;
                            }
                            ++row;
                        } while (true);
                        historyAdapter.removeVideo(row, true);
                        historyAdapter.addVideo(video);
                    }
                    break;
                }
            }
            ++i;
        } while (true);
        var i2 = 0;
        while (true) {
            // Reaching the end of the list means no liked entry matched.
            if (i2 == likeAdapter.items.size()) {
                if (video.isLike) {
                    if (likeAdapter.items.isEmpty() &&
                            !((YoutubeTaskActivity) requireActivity()).showHistory) {
                        emptyLayout.setVisibility(View.GONE);
                        likeList.setVisibility(View.VISIBLE);
                    }
                    likeAdapter.addVideo(video);
                }
                return;
            } else {
                final var w = likeAdapter.items.get(i2);
                // An entry that is no longer liked stays in the like list with its flag cleared.
                // Only its row is redrawn.
                if (w.youtubeId.equals(video.youtubeId)) {
                    w.isLike = video.isLike;
                    likeAdapter.notifyItemChanged(i2);
                    return;
                }
            }
            i2++;
        }
    }

    @Override
    public final void onClick(final View view) {
        // Only the underlined link under the placeholder reacts, and it opens the guide screen.
        if (view.getId() == ViewIds.link) {
            startActivity(new Intent(requireActivity(), YoutubeGuideActivity.class));
        }
    }

    /**
     * The receiver is registered here and unregistered in onDestroy, so it stays registered across
     * the fragment's whole life, including while its view is hidden.
     */
    @Override
    public final void onCreate(final Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // From API 33 a receiver registered at runtime needs an explicit export flag.
        // RECEIVER_EXPORTED also admits broadcasts sent by other apps.
        if (Build.VERSION.SDK_INT >= 33) {
            requireActivity().registerReceiver(updateReceiver,
                    new IntentFilter("jp.velberia.adblock.ui.youtube.list_updated"), Context.RECEIVER_EXPORTED);
        } else {
            requireActivity().registerReceiver(updateReceiver,
                    new IntentFilter("jp.velberia.adblock.ui.youtube.list_updated"));
        }
    }

    @Override
    public final View onCreateView(final LayoutInflater inflater, final ViewGroup container,
            final Bundle savedInstanceState) {
        return inflater.inflate(LayoutIds.fragment_youtube_list, container, false);
    }

    @Override
    public final void onDestroy() {
        super.onDestroy();
        // Unregistering must pair with the registration in onCreate, because the platform throws
        // for a receiver that is not registered.
        requireActivity().unregisterReceiver(updateReceiver);
    }

    /**
     * Hiding or showing a fragment through a transaction does not stop or start it. Calling onStop
     * and onStart here re-runs the parent-control setup each time the list reappears.
     */
    @Override
    public final void onHiddenChanged(final boolean hidden) {
        super.onHiddenChanged(hidden);
        if (hidden) {
            this.onStop();
        } else {
            this.onStart();
            final var activity = (YoutubeTaskActivity) requireActivity();
            // Reload once when the activity has flagged the list as stale
            final boolean pending = activity.backStackPending;
            // The flag is consumed even under parent control, where no reload runs.
            if (pending) {
                activity.backStackPending = false;
            }
            if (pending &&
                    !BlockSettingsHelper.isParentControl(requireActivity())) {
                final var dialog = DialogUtils.showProgressDialog(requireActivity());
                MainApplication.instance.executor.execute(
                        new LoadVideosRunnable(this, dialog, 0));
            }
        }
    }

    /**
     * Stores the chosen tab in the activity so onViewCreated can restore it, then switches
     * visibility without refreshing the adapter. Returning true lets the bar mark the item as
     * selected.
     */
    @Override
    public final boolean onNavigationItemSelected(final MenuItem item) {
        if (item.getItemId() == ViewIds.history) {
            ((YoutubeTaskActivity) requireActivity()).showHistory = true;
            updateListState(false);
        } else if (item.getItemId() == ViewIds.like) {
            ((YoutubeTaskActivity) requireActivity()).showHistory = false;
            updateListState(false);
        }
        return true;
    }

    /**
     * Under parent control, the tabs and title are hidden and only the parent message is shown.
     * Otherwise the detail text matches the current tab.
     */
    @Override
    public final void onStart() {
        super.onStart();
        if (BlockSettingsHelper.isParentControl(requireActivity())) {
            bottomNav.setVisibility(View.GONE);
            titleView.setVisibility(View.GONE);
            detailView.setText(StringResourceIds.youtube_parent_null_detail);
        } else {
            bottomNav.setVisibility(View.VISIBLE);
            titleView.setVisibility(View.VISIBLE);
            detailView.setText(
                    ((YoutubeTaskActivity) requireActivity()).showHistory ? StringResourceIds.youtube_history_null_detail :
                            StringResourceIds.youtube_like_null_detail);
        }
    }

    @Override
    public final void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        final var toolbar = (Toolbar) view.findViewById(ViewIds.toolbar);
        ((YoutubeTaskActivity) requireActivity()).setSupportActionBar(toolbar);
        final var ab = ((YoutubeTaskActivity) requireActivity()).getSupportActionBar();
        if (ab != null) {
            ab.setTitle(StringResourceIds.option_player);
            ab.show();
            ab.setDisplayHomeAsUpEnabled(true);
            toolbar.setNavigationOnClickListener(
                    new FinishClickListener(this, 28));
        }

        emptyLayout = view.findViewById(ViewIds.null_layout);
        historyList = view.findViewById(ViewIds.history_list);
        likeList = view.findViewById(ViewIds.like_list);
        titleView = view.findViewById(ViewIds.title);
        detailView = view.findViewById(ViewIds.detail);
        final var link = (TextView) view.findViewById(ViewIds.link);
        // setFlags replaces all of the paint's flags with the underline flag alone.
        link.getPaint().setFlags(Paint.UNDERLINE_TEXT_FLAG);
        link.setOnClickListener(this);

        historyList.setLayoutManager(new LinearLayoutManager(requireActivity()));
        // One delete item on the right of each history row.
        historyList.setSwipeMenuCreator((leftMenu, rightMenu, position) -> rightMenu.addMenuItem(new SwipeMenuItem(requireActivity())
                .setBackgroundColor(requireActivity().getColor(ColorResIds.red)).setText(StringResourceIds.btn_delete)
                .setTextColor(requireActivity().getColor(ColorResIds.white)).setWidth(200).setHeight(ViewGroup.LayoutParams.MATCH_PARENT)));
        // The fragment's onItemClick handles the delete item in the swipe menu.
        historyList.setOnItemMenuClickListener(this);
        // The adapters exist only from this point on, so updateListState and updateVideoEntry must
        // not run before the view is created.
        historyList.setAdapter(historyAdapter = new VideoListAdapter(true, this));

        likeList.setLayoutManager(new LinearLayoutManager(requireActivity()));
        likeList.setAdapter(likeAdapter = new VideoListAdapter(false, this));

        bottomNav = view.findViewById(ViewIds.navi);
        bottomNav.setOnItemSelectedListener(this);
        // The bar opens on the tab stored in showHistory.
        bottomNav.setSelectedItemId(((YoutubeTaskActivity) requireActivity()).showHistory ?
                ViewIds.history :
                ViewIds.like);

        // ColorStateList uses the first matching state, so unchecked items get black_1 and the
        // checked item gets primary.
        final var colorStates = new int[][]{
                {-android.R.attr.state_checked},
                {android.R.attr.state_checked}
        };
        final var colors = new int[]{
                requireActivity().getColor(ColorResIds.black_1),
                requireActivity().getColor(ColorResIds.primary)
        };
        final var colorList = new ColorStateList(colorStates, colors);
        bottomNav.setItemIconTintList(colorList);
        bottomNav.setItemTextColor(colorList);

        // Under parent control no load runs and no progress dialog appears. The dialog is
        // dismissed by the LoadVideosRunnable follow-up step.
        if (!BlockSettingsHelper.isParentControl(requireActivity())) {
            final var dialog = DialogUtils.showProgressDialog(requireActivity());
            MainApplication.instance.executor.execute(
                    new LoadVideosRunnable(this, dialog, 0));
        }
    }
}
