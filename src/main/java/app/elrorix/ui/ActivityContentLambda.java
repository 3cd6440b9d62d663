package app.elrorix.ui;

import G.V;

import app.shared.o_2;

/* import app.channel.ChannelHolder; */
import model.YoutubeVideo;

/* import androidx.lifecycle.x_2; */

import java.util.List;

import jp.velberia.adblock.ui.browser.model.BrowserHistoryData;
import jp.velberia.adblock.ui_elrorix.browser.ElroRixAddFolderActivity;
import jp.velberia.adblock.ui_elrorix.browser.ElroRixBookmarkListActivity;
import jp.velberia.adblock.ui_elrorix.browser.ElroRixBrowserHistoryActivity;
import jp.velberia.adblock.ui_elrorix.browser.ElroRixBrowserSettingActivity;
import jp.velberia.adblock.ui_elrorix.browser.ElroRixDownloadListActivity;
import jp.velberia.adblock.ui_elrorix.browser.ElroRixEditBookmarkActivity;
import jp.velberia.adblock.ui_elrorix.browser.ElroRixFolderListActivity;
import jp.velberia.adblock.ui_elrorix.data.ElroRixGraphActivity;
import jp.velberia.adblock.ui_elrorix.debug.ElroRixDebugActivity;
import jp.velberia.adblock.ui_elrorix.filter.ElroRixBlackListActivity;
import jp.velberia.adblock.ui_elrorix.filter.ElroRixFilterActivity;
import jp.velberia.adblock.ui_elrorix.filter.ElroRixWhiteListActivity;
import jp.velberia.adblock.ui_elrorix.history.ElroRixHistoryActivity;
import jp.velberia.adblock.ui_elrorix.history.ElroRixHistoryListActivity;
import jp.velberia.adblock.ui_elrorix.main.ElroRixAppInfoActivity;
import jp.velberia.adblock.ui_elrorix.serial.ElroRixSerialResetActivity;
import jp.velberia.adblock.ui_elrorix.setting.ElroRixBackupActivity;
import jp.velberia.adblock.ui_elrorix.setting.ElroRixBlockSettingActivity;
import jp.velberia.adblock.ui_elrorix.setting.ElroRixUpdateSettingActivity;
import jp.velberia.adblock.ui_elrorix.youtube.ElroRixYoutubeGuideActivity;
import jp.velberia.adblock.ui_elrorix.youtube.ElroRixYoutubeListFragment;

/* import k0.p_2; */

import w2.u_2;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

/**
 * Two-argument callback that picks one content call by kind, with owner as the receiver and
 * captured as the first argument. Both are cast for each kind, so pairing a kind with an owner or
 * captured value of another type throws ClassCastException only when the callback is invoked.
 */
public final class ActivityContentLambda implements Function2 {
    public final int kind;
    public final Object owner;
    public final Object captured;
    public final int changedFlags;

    /**
     * obj is cast to o_2 and passed on. obj2 must be a Number. Its value is unboxed but never
     * used, so a null obj2 throws NullPointerException and a non-Number throws ClassCastException.
     */
    @Override
    public final Object invoke(Object obj, Object obj2) {
        int dropStaticState;
        int dropStaticState2;
        int dropStaticState3;
        int dropStaticState4;
        int dropStaticState5;
        int dropStaticState6;
        int dropStaticState7;
        int dropStaticState8;
        int dropStaticState9;
        int dropStaticState10;
        int dropStaticState11;
        Object obj3 = this.captured;
        Object obj4 = this.owner;
        // Every branch passes a0.b_2.z(changedFlags | 1), so bit 0 is always set in the value
        // given to z. For example, 4 becomes 5 and 5 stays 5.
        int i = this.changedFlags;
        // Kinds 0 to 25 each select one target. Any other value, negative included, falls to the
        // white-list ScreenContent call.
        switch (this.kind) {
            /* The other kinds re-enter screens that stand as @Composable source, or navigation/lifecycle-compose
               internals; no code constructs them, so they are left out of the build.
            case 0:
                o_2 composer = (o_2) obj;
                ((Number) obj2).intValue();
                int i2 = ElroRixHistoryActivity.defaultTab;
                dropStaticState = a0.b_2.z(i | 1);
                ((ElroRixHistoryActivity) obj4).Content((V) obj3, composer, dropStaticState);
                return Unit.INSTANCE;
            case 1:
                o_2 composer2 = (o_2) obj;
                ((Number) obj2).intValue();
                int i3 = ElroRixHistoryListActivity.defaultSort;
                dropStaticState2 = a0.b_2.z(i | 1);
                ((ElroRixHistoryListActivity) obj4).Content((V) obj3, composer2, dropStaticState2);
                return Unit.INSTANCE;
            case 2:
                o_2 composer3 = (o_2) obj;
                ((Number) obj2).intValue();
                int i4 = ElroRixAppInfoActivity.DEFAULT_VALUE;
                dropStaticState3 = a0.b_2.z(i | 1);
                ((ElroRixAppInfoActivity) obj4).AppInfoContent((V) obj3, composer3, dropStaticState3);
                return Unit.INSTANCE;
            case 3:
                o_2 composer4 = (o_2) obj;
                ((Number) obj2).intValue();
                int i5 = ElroRixSerialResetActivity.DEFAULT_VALUE;
                dropStaticState4 = a0.b_2.z(i | 1);
                ((ElroRixSerialResetActivity) obj4).ConfirmContent((ChannelHolder) obj3, composer4, dropStaticState4);
                return Unit.INSTANCE;
            case 4:
                o_2 composer5 = (o_2) obj;
                ((Number) obj2).intValue();
                int i6 = ElroRixSerialResetActivity.DEFAULT_VALUE;
                dropStaticState5 = a0.b_2.z(i | 1);
                ((ElroRixSerialResetActivity) obj4).ConfirmScreen((V) obj3, composer5, dropStaticState5);
                return Unit.INSTANCE;
            case 5:
                o_2 composer6 = (o_2) obj;
                ((Number) obj2).intValue();
                int i7 = ElroRixBackupActivity.REQUEST_SIGN_IN;
                dropStaticState6 = a0.b_2.z(i | 1);
                ((ElroRixBackupActivity) obj4).Content((V) obj3, composer6, dropStaticState6);
                return Unit.INSTANCE;
            */
            case 6:
                o_2 composer7 = (o_2) obj;
                ((Number) obj2).intValue();
                int i8 = ElroRixBlockSettingActivity.defaultCode;
                dropStaticState7 = a0.b_2.z(i | 1);
                ((ElroRixBlockSettingActivity) obj4).Content((V) obj3, composer7, dropStaticState7);
                return Unit.INSTANCE;
            /*
            case 7:
                o_2 composer8 = (o_2) obj;
                ((Number) obj2).intValue();
                int i9 = ElroRixUpdateSettingActivity.defaultValue;
                dropStaticState8 = a0.b_2.z(i | 1);
                ((ElroRixUpdateSettingActivity) obj4).UpdateSettings((V) obj3, composer8, dropStaticState8);
                return Unit.INSTANCE;
            case 8:
                o_2 composer9 = (o_2) obj;
                ((Number) obj2).intValue();
                int i10 = ElroRixYoutubeGuideActivity.defaultFlags;
                dropStaticState9 = a0.b_2.z(i | 1);
                ((ElroRixYoutubeGuideActivity) obj4).GuideBody((V) obj3, composer9, dropStaticState9);
                return Unit.INSTANCE;
            case 9:
                o_2 composer10 = (o_2) obj;
                ((Number) obj2).intValue();
                dropStaticState10 = a0.b_2.z(i | 1);
                ((ElroRixYoutubeListFragment) obj4).VideoItem((YoutubeVideo) obj3, composer10, dropStaticState10);
                return Unit.INSTANCE;
            case 10:
                o_2 composer11 = (o_2) obj;
                ((Number) obj2).intValue();
                dropStaticState11 = a0.b_2.z(i | 1);
                ((ElroRixYoutubeListFragment) obj4).Screen((u_2) obj3, composer11, dropStaticState11);
                return Unit.INSTANCE;
            case 11:
                ((Number) obj2).intValue();
                // Kinds 11, 21 and 22 call a static function rather than a method of owner. Owner
                // is passed as the first argument and captured as the second; here captured must
                // be a Function2.
                S1.a_2.a((x_2) obj4, (Function2) obj3, (o_2) obj, a0.b_2.z(i | 1));
                return Unit.INSTANCE;
            case 12:
                o_2 composer12 = (o_2) obj;
                ((Number) obj2).intValue();
                int i12 = ElroRixAddFolderActivity.defaultCode;
                dropStaticState11 = a0.b_2.z(i | 1);
                ((ElroRixAddFolderActivity) obj4).Content((V) obj3, composer12, dropStaticState11);
                return Unit.INSTANCE;
            case 13:
                o_2 composer13 = (o_2) obj;
                ((Number) obj2).intValue();
                int i13 = ElroRixBookmarkListActivity.NO_FOLDER;
                dropStaticState11 = a0.b_2.z(i | 1);
                ((ElroRixBookmarkListActivity) obj4).showDeleteDialogs((V) obj3, composer13, dropStaticState11);
                return Unit.INSTANCE;
            case 14:
                o_2 composer14 = (o_2) obj;
                ((Number) obj2).intValue();
                int i14 = ElroRixBrowserHistoryActivity.defaultCode;
                dropStaticState11 = a0.b_2.z(i | 1);
                ((ElroRixBrowserHistoryActivity) obj4).buildHistoryItem((BrowserHistoryData) obj3, composer14, dropStaticState11);
                return Unit.INSTANCE;
            case 15:
                o_2 composer15 = (o_2) obj;
                ((Number) obj2).intValue();
                int i15 = ElroRixBrowserHistoryActivity.defaultCode;
                dropStaticState11 = a0.b_2.z(i | 1);
                ((ElroRixBrowserHistoryActivity) obj4).buildScreen((V) obj3, composer15, dropStaticState11);
                return Unit.INSTANCE;
            case 16:
                o_2 composer16 = (o_2) obj;
                ((Number) obj2).intValue();
                int i16 = ElroRixBrowserSettingActivity.defaultCode;
                dropStaticState11 = a0.b_2.z(i | 1);
                ((ElroRixBrowserSettingActivity) obj4).buildScreen((V) obj3, composer16, dropStaticState11);
                return Unit.INSTANCE;
            case 17:
                o_2 composer17 = (o_2) obj;
                ((Number) obj2).intValue();
                int i17 = ElroRixDownloadListActivity.DEFAULT_INDEX;
                dropStaticState11 = a0.b_2.z(i | 1);
                ((ElroRixDownloadListActivity) obj4).Content((V) obj3, composer17, dropStaticState11);
                return Unit.INSTANCE;
            case 18:
                o_2 composer18 = (o_2) obj;
                ((Number) obj2).intValue();
                int i18 = ElroRixEditBookmarkActivity.defaultCode;
                dropStaticState11 = a0.b_2.z(i | 1);
                ((ElroRixEditBookmarkActivity) obj4).Content((V) obj3, composer18, dropStaticState11);
                return Unit.INSTANCE;
            case 19:
                o_2 composer19 = (o_2) obj;
                ((Number) obj2).intValue();
                int i19 = ElroRixFolderListActivity.defaultCode;
                dropStaticState11 = a0.b_2.z(i | 1);
                ((ElroRixFolderListActivity) obj4).Content((V) obj3, composer19, dropStaticState11);
                return Unit.INSTANCE;
            */
            case 20:
                o_2 composer20 = (o_2) obj;
                ((Number) obj2).intValue();
                int i20 = ElroRixGraphActivity.DEFAULT_INDEX;
                dropStaticState11 = a0.b_2.z(i | 1);
                ((ElroRixGraphActivity) obj4).Content((V) obj3, composer20, dropStaticState11);
                return Unit.INSTANCE;
            /*
            case 21:
                ((Number) obj2).intValue();
                // Owner must be a p_2 and captured a List.
                h3.a_2.d((p_2) obj4, (List) obj3, (o_2) obj, a0.b_2.z(i | 1));
                return Unit.INSTANCE;
            case 22:
                ((Number) obj2).intValue();
                // Owner must be a j0.g_2 and captured an i0.c_2.
                g6.d_2.d((j0.g_2) obj4, (i0.c_2) obj3, (o_2) obj, a0.b_2.z(i | 1));
                return Unit.INSTANCE;
            case 23:
                o_2 composer21 = (o_2) obj;
                ((Number) obj2).intValue();
                int i24 = ElroRixDebugActivity.defaultCode;
                dropStaticState11 = a0.b_2.z(i | 1);
                ((ElroRixDebugActivity) obj4).DebugContent((V) obj3, composer21, dropStaticState11);
                return Unit.INSTANCE;
            case 24:
                o_2 composer22 = (o_2) obj;
                ((Number) obj2).intValue();
                int i21 = ElroRixBlackListActivity.serialVersion;
                dropStaticState11 = a0.b_2.z(i | 1);
                ((ElroRixBlackListActivity) obj4).BlackListContent((V) obj3, composer22, dropStaticState11);
                return Unit.INSTANCE;
            case 25:
                o_2 composer23 = (o_2) obj;
                ((Number) obj2).intValue();
                int i22 = ElroRixFilterActivity.tabCount;
                dropStaticState11 = a0.b_2.z(i | 1);
                ((ElroRixFilterActivity) obj4).FilterContent((V) obj3, composer23, dropStaticState11);
                return Unit.INSTANCE;
            default:
                o_2 composer24 = (o_2) obj;
                ((Number) obj2).intValue();
                int i23 = ElroRixWhiteListActivity.defaultCode;
                dropStaticState11 = a0.b_2.z(i | 1);
                ((ElroRixWhiteListActivity) obj4).ScreenContent((V) obj3, composer24, dropStaticState11);
                return Unit.INSTANCE;
            */
            default:
                return Unit.INSTANCE;
        }
    }

    /**
     * Constructor order differs from field order: (owner, changedFlags, kind, captured). For
     * example, new ActivityContentLambda(activity, 0, 5, v) builds kind 5, the backup content,
     * with flags 0.
     */
    public ActivityContentLambda(Object obj, int i, int i2, Object obj2) {
        this.kind = i2;
        this.owner = obj;
        this.captured = obj2;
        this.changedFlags = i;
    }
}
