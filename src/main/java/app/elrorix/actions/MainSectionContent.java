/*
 * Maps a kind to one section method of the main activity and calls it with the stored change flags
 * and the composer. Kind 0 calls HomeScreen, 1 AlertPrompt, 2 DownloadDialog, 3 SettingsList and 4
 * SupportList. Any other kind, 5 and above or negative, calls TopBar. The second invoke argument
 * is not read.
 */
package app.elrorix.actions;

import jp.velberia.adblock.ui_elrorix.main.ElroRixMainActivity;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

public final class MainSectionContent implements Function2 {
    public final int kind;
    public final ElroRixMainActivity activity;
    public final int changedFlags;

    /**
     * The constructor takes activity, flags, then kind, while the fields are set in kind,
     * activity, flags order.
     */
    public MainSectionContent(ElroRixMainActivity elroRixMainActivity, int i, int i2) {
        this.kind = i2;
        this.activity = elroRixMainActivity;
        this.changedFlags = i;
    }

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object obj, Object obj2) {
        int i = this.kind;
        int i2 = this.changedFlags;
        ElroRixMainActivity elroRixMainActivity = this.activity;
        switch (i) {
            case 0:
                a0.o_2 composer = (a0.o_2) obj;
                // These section methods take the flags before the composer, the reverse of
                // DrawerSheet and MainSurface. Each flag value gets its low bit set first, so 2
                // becomes 3.
                elroRixMainActivity.HomeScreen(a0.b_2.z(i2 | 1), composer);
                break;
            case 1:
                a0.o_2 composer2 = (a0.o_2) obj;
                elroRixMainActivity.AlertPrompt(a0.b_2.z(i2 | 1), composer2);
                break;
            case 2:
                a0.o_2 composer3 = (a0.o_2) obj;
                elroRixMainActivity.DownloadDialog(a0.b_2.z(i2 | 1), composer3);
                break;
            case 3:
                a0.o_2 composer4 = (a0.o_2) obj;
                elroRixMainActivity.SettingsList(a0.b_2.z(i2 | 1), composer4);
                break;
            case 4:
                a0.o_2 composer5 = (a0.o_2) obj;
                elroRixMainActivity.SupportList(a0.b_2.z(i2 | 1), composer5);
                break;
            default:
                a0.o_2 composer6 = (a0.o_2) obj;
                elroRixMainActivity.TopBar(a0.b_2.z(i2 | 1), composer6);
                break;
        }
        return Unit.INSTANCE;
    }
}
