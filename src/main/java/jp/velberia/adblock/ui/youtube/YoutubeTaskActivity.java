/*
 * Hosts the YouTube player and the video list (or history) as two fragments in one container, and
 * opens only for premium users who have YouTube blocking enabled. handleIntent reads is_player,
 * then showPlayerFragment or showListFragment runs. Each adds its fragment the first time it is
 * needed; after that it only hides the other fragment and shows its own, so both fragments keep
 * their state. The fragments array, isPlayerMode and pendingBack are shared by these methods and
 * by onBackPressed, which uses pendingBack to return to the other fragment instead of leaving.
 */
package jp.velberia.adblock.ui.youtube;

import android.content.pm.ActivityInfo;
import app.resources.LayoutIds;
import app.resources.StringResourceIds;
import app.resources.ViewIds;

import app.settings.helper.BlockSettingsHelper;

import app.youtube2.YoutubeFragment;
import app.youtube2.YoutubeListFragment;

import config.AppConfig;

import android.content.Intent;
import android.os.Bundle;
import android.util.Pair;
import android.widget.Toast;

import androidx.fragment.app.FragmentTransaction;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

import jp.velberia.adblock.ui.base.BaseActivity;
import jp.velberia.adblock.ui_elrorix.youtube.ElroRixYoutubeListFragment;

import model.YoutubeVideo;

public class YoutubeTaskActivity extends BaseActivity {
    public Bundle extras;
    /**
     * Index 0 holds the player fragment and index 1 holds the list fragment. getFragmentPair fills
     * each slot once, and the instance is reused afterwards.
     */
    public final Fragment[] fragments = {null, null};
    /**
     * When this is true, back calls showCurrentFragment to switch to the other fragment instead of
     * finishing. The flag is cleared before that switch.
     */
    public boolean pendingBack = false;
    public boolean isPlayerMode = true;
    public boolean showHistory = true;
    public YoutubeVideo video;
    /**
     * Set when a switch is made with pendingBack, or when a new shared link reaches a player that
     * already exists.
     */
    public boolean backStackPending = false;

    /**
     * Switches away from the current fragment. In player mode it shows the list with the stored
     * showHistory; otherwise it shows the player with the stored video. Callers clear pendingBack
     * first, so the switch passes false.
     */
    public final void showCurrentFragment() {
        if (this.isPlayerMode) {
            showListFragment(this.showHistory, this.pendingBack);
        } else {
            showPlayerFragment(this.video, this.pendingBack);
        }
    }

    /**
     * In player mode, a landscape or full-screen player uses up the back press first. Shorts leave
     * full screen through applyFullscreen, and other videos reset the requested orientation to
     * unspecified. Orientation 1 is Configuration.ORIENTATION_PORTRAIT. Only after that does
     * pendingBack choose between switching fragments and the normal finish.
     */
    @Override // android.app.Activity
    public final void onBackPressed() {
        if (this.isPlayerMode) {
            YoutubeFragment youtubeFragment = (YoutubeFragment) getFragmentPair(true).second;
            if (getResources().getConfiguration().orientation != 1 || youtubeFragment.fullScreenMode) {
                if (youtubeFragment.isShort) {
                    youtubeFragment.fullScreenMode = false;
                    youtubeFragment.applyFullscreen();
                    return;
                } else {
                    youtubeFragment.requireActivity().setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_UNSPECIFIED);
                    return;
                }
            }
            if (this.pendingBack) {
                this.pendingBack = false;
                showCurrentFragment();
                return;
            } else {
                super.onBackPressed();
                return;
            }
        }
        if (this.pendingBack) {
            this.pendingBack = false;
            showCurrentFragment();
        } else {
            super.onBackPressed();
        }
    }

    /**
     * Users without premium get a silent finish. Premium users with YouTube blocking off get a
     * toast first (duration 1 is Toast.LENGTH_LONG). Otherwise the layout is set before
     * handleIntent, so fragment_container exists for the first transaction.
     */
    @Override // android.app.Activity
    public final void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        if (!BlockSettingsHelper.isPremium(this)) {
            finish();
            return;
        }
        if (!BlockSettingsHelper.isYoutubeBlock(this)) {
            Toast.makeText(this, StringResourceIds.youtube_off_hint, 1).show();
            finish();
        } else {
            setContentView(LayoutIds.activity_youtube_task);
            handleIntent(getIntent());
        }
    }

    /**
     * Applies the same checks as onCreate to intents delivered to a running instance. The layout
     * is already set, so only the intent needs handling.
     */
    @Override // android.app.Activity
    public final void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        if (!BlockSettingsHelper.isPremium(this)) {
            finish();
            return;
        }
        if (!BlockSettingsHelper.isYoutubeBlock(this)) {
            Toast.makeText(this, StringResourceIds.youtube_off_hint, 1).show();
            finish();
        } else {
            handleIntent(intent);
        }
    }

    /**
     * is_player and is_history both default to true, so an intent with neither extra opens the
     * player. The youtube_video parcelable may be missing, and then a null video is stored. Both
     * paths pass pendingBack as false, so back on a screen opened by an intent finishes the
     * activity.
     */
    public final void handleIntent(Intent intent) {
        this.extras = intent.getExtras();
        boolean booleanExtra = intent.getBooleanExtra("is_player", true);
        this.isPlayerMode = booleanExtra;
        if (booleanExtra) {
            // A link shared while the player is open replaces its video: through onHiddenChanged
            // when the player is hidden, by calling it when shown. The notification's intent has no link.
            boolean newLink = this.fragments[0] != null && intent.hasExtra(Intent.EXTRA_TEXT);
            this.backStackPending |= newLink;
            showPlayerFragment((YoutubeVideo) intent.getParcelableExtra("youtube_video"), false);
            if (newLink && !this.fragments[0].isHidden()) this.fragments[0].onHiddenChanged(false);
        } else {
            showListFragment(intent.getBooleanExtra("is_history", true), false);
        }
    }

    // Returns whether the fragment was newly created, and the fragment itself
    public final Pair<Boolean, Fragment> getFragmentPair(boolean player) {
        // For example, getFragmentPair(false) on a fresh activity returns (true, a new list
        // fragment) and stores it in slot 1. A second call returns (false, that same instance).
        Fragment fragment;
        int index = !player ? 1 : 0;
        Fragment[] fragmentArr = this.fragments;
        Fragment existing = fragmentArr[index];
        boolean created = true;
        if (existing == null) {
            if (player) {
                fragment = new YoutubeFragment();
                fragmentArr[0] = fragment;
                return new Pair<>(Boolean.valueOf(created), fragment);
            }
            if (1 == index) {
                // Flavor 3 uses the ElroRix list fragment. The tag in showListFragment follows the
                // same rule.
                if (AppConfig.flavor == 3) {
                    fragment = new ElroRixYoutubeListFragment();
                } else {
                    fragment = new YoutubeListFragment();
                }
                fragmentArr[1] = fragment;
                return new Pair<>(Boolean.valueOf(created), fragment);
            }
        }
        created = false;
        fragment = existing;
        return new Pair<>(Boolean.valueOf(created), fragment);
    }

    /**
     * The video is stored on the activity rather than given to the fragment here. The first call
     * adds the player under the tag "YoutubeFragment"; later calls only hide the list and show the
     * player.
     */
    public final void showPlayerFragment(YoutubeVideo youtubeVideo, boolean pendingBack) {
        this.isPlayerMode = true;
        this.pendingBack = pendingBack;
        this.video = youtubeVideo;
        Pair<Boolean, Fragment> fragmentPair = getFragmentPair(true);
        if (((Boolean) fragmentPair.first).booleanValue()) {
            FragmentManager supportFragmentManager = getSupportFragmentManager();
            FragmentTransaction transaction = supportFragmentManager.beginTransaction();
            transaction.add(ViewIds.fragment_container, (Fragment) fragmentPair.second, "YoutubeFragment");
            if (this.fragments[1] != null) transaction.hide(this.fragments[1]);
            transaction.commit();
            return;
        }
        // Only the reuse path sets backStackPending. The first add leaves it unchanged.
        if (this.pendingBack) {
            this.backStackPending = true;
        }
        FragmentManager supportFragmentManager2 = getSupportFragmentManager();
        FragmentTransaction transaction2 = supportFragmentManager2.beginTransaction();
        if (this.fragments[1] != null) transaction2.hide(this.fragments[1]);
        transaction2.show((Fragment) fragmentPair.second);
        transaction2.commit();
    }

    /**
     * Works like showPlayerFragment but for slot 1: it records the history flag and hides the
     * player instead of the list.
     */
    public final void showListFragment(boolean showHistory, boolean pendingBack) {
        this.isPlayerMode = false;
        this.pendingBack = pendingBack;
        this.showHistory = showHistory;
        Pair<Boolean, Fragment> fragmentPair = getFragmentPair(false);
        String tag = 3 == AppConfig.flavor ? "ElroRixYoutubeListFragment" : "YoutubeListFragment";
        if (((Boolean) fragmentPair.first).booleanValue()) {
            FragmentManager supportFragmentManager = getSupportFragmentManager();
            FragmentTransaction transaction = supportFragmentManager.beginTransaction();
            transaction.add(ViewIds.fragment_container, (Fragment) fragmentPair.second, tag);
            if (this.fragments[0] != null) transaction.hide(this.fragments[0]);
            transaction.commit();
            return;
        }
        if (this.pendingBack) {
            this.backStackPending = true;
        }
        FragmentManager supportFragmentManager2 = getSupportFragmentManager();
        FragmentTransaction transaction2 = supportFragmentManager2.beginTransaction();
        if (this.fragments[0] != null) transaction2.hide(this.fragments[0]);
        transaction2.show((Fragment) fragmentPair.second);
        transaction2.commit();
    }
}
