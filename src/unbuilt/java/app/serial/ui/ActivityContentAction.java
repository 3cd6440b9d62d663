/*
 * Composable content callbacks for several activities, collected in one Function2 whose kind picks
 * which activity method invoke calls. Each branch casts target to the activity type that kind
 * expects. It then forwards the composer together with the stored changedBits, after setting its
 * lowest bit, through a0.b_2.z. The second invoke argument must be an Integer; it is unboxed, but
 * its value is ignored.
 */
package app.serial.ui;

import app.shared.o_2;

import jp.velberia.adblock.ui_elrorix.ElroRixPolicyActivity;
import jp.velberia.adblock.ui_elrorix.browser.ElroRixBookmarkListActivity;
import jp.velberia.adblock.ui_elrorix.browser.ElroRixBrowserHistoryActivity;
import jp.velberia.adblock.ui_elrorix.browser.ElroRixDownloadListActivity;
import jp.velberia.adblock.ui_elrorix.filter.ElroRixBlackListActivity;
import jp.velberia.adblock.ui_elrorix.serial.ElroRixSerialCodeInputActivity;
import jp.velberia.adblock.ui_elrorix.serial.ElroRixSerialResetActivity;
import jp.velberia.adblock.ui_elrorix.setting.ElroRixUpdateSettingActivity;

import content.ActivityContentUtil;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

import activity.ComposeActivity;

public final class ActivityContentAction implements Function2 {
    public final int kind;
    /**
     * Must be the type that the kind's case casts to; a mismatch fails with ClassCastException
     * when invoke runs.
     */
    public final Object target;
    public final int changedBits;

    /**
     * Argument order differs from field order: the first int is changedBits and the second is
     * kind. For example, new ActivityContentAction(4, 1, activity) calls TopBar on a reset
     * activity with a0.b_2.z(4 | 1), that is z(5).
     */
    public ActivityContentAction(int i, int i2, Object obj) {
        this.kind = i2;
        this.target = obj;
        this.changedBits = i;
    }

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object obj, Object obj2) {
        o_2 composer = (o_2) obj;
        ((Integer) obj2).intValue();
        int i = this.kind;
        Object obj3 = this.target;
        // OR-ing with 1 sets the lowest bit whatever changedBits holds, e.g. 0 becomes 1 and 6
        // becomes 7, before a0.b_2.z receives it.
        int i2 = this.changedBits;
        switch (i) {
            // Kinds 0 to 6 call an instance method on the activity with the int first and the
            // composer second; kind 7 goes through a static helper that takes the composer before
            // the int.
            case 0:
                int i3 = ElroRixSerialCodeInputActivity.$r8$clinit;
                ((ElroRixSerialCodeInputActivity) obj3).SerialInputContent(a0.b_2.z(i2 | 1), composer);
                return Unit.INSTANCE;
            case 1:
                int i4 = ElroRixSerialResetActivity.$r8$clinit;
                ((ElroRixSerialResetActivity) obj3).TopBar(a0.b_2.z(i2 | 1), composer);
                return Unit.INSTANCE;
            case 2:
                int i5 = ElroRixUpdateSettingActivity.$r8$clinit;
                ((ElroRixUpdateSettingActivity) obj3).Content(a0.b_2.z(i2 | 1), composer);
                return Unit.INSTANCE;
            case 3:
                int i6 = ElroRixPolicyActivity.$r8$clinit;
                ((ElroRixPolicyActivity) obj3).Content(a0.b_2.z(i2 | 1), composer);
                return Unit.INSTANCE;
            case 4:
                int i7 = ElroRixBookmarkListActivity.$r8$clinit;
                ((ElroRixBookmarkListActivity) obj3).showNewFolderButton(a0.b_2.z(i2 | 1), composer);
                return Unit.INSTANCE;
            case 5:
                int i8 = ElroRixBrowserHistoryActivity.$r8$clinit;
                ((ElroRixBrowserHistoryActivity) obj3).buildHistoryList(a0.b_2.z(i2 | 1), composer);
                return Unit.INSTANCE;
            case 6:
                int i9 = ElroRixDownloadListActivity.$r8$clinit;
                ((ElroRixDownloadListActivity) obj3).DownloadListContent(a0.b_2.z(i2 | 1), composer);
                return Unit.INSTANCE;
            case 7:
                ActivityContentUtil.ActivityContent((ComposeActivity) obj3, composer, a0.b_2.z(i2 | 1));
                return Unit.INSTANCE;
            // Kinds above 7 or below 0 all land here and call TopBar on ElroRixBlackListActivity.
            default:
                int i10 = ElroRixBlackListActivity.$r8$clinit;
                ((ElroRixBlackListActivity) obj3).TopBar(a0.b_2.z(i2 | 1), composer);
                return Unit.INSTANCE;
        }
    }
}
