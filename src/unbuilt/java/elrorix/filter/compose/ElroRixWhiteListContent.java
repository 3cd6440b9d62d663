/*
 * Adapts an ElroRixWhiteListActivity composable member to Function2. kind picks the member: TopBar
 * for 0, ListContent for 1, BottomBar for 2 and SearchField for anything else. Each call gets the
 * composer and b_2.z of the stored flags with bit 0 set.
 */
package elrorix.filter.compose;

import app.shared.b_2;
import app.shared.o_2;

import jp.velberia.adblock.ui_elrorix.filter.ElroRixWhiteListActivity;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

public final class ElroRixWhiteListContent implements Function2 {
    public final int kind;
    /**
     * invoke ignores its own second argument and always uses these flags. For example, stored
     * flags 4 become 4 | 1 = 5 before b_2.z.
     */
    public final int changed;
    public final ElroRixWhiteListActivity activity;

    /**
     * The arguments go activity, flags, kind, so the second int becomes changed and the third
     * becomes kind.
     */
    public ElroRixWhiteListContent(ElroRixWhiteListActivity elroRixWhiteListActivity, int i, int i2) {
        this.kind = i2;
        this.activity = elroRixWhiteListActivity;
        this.changed = i;
    }

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object obj, Object obj2) {
        Unit unit = Unit.INSTANCE;
        int i = this.kind;
        int changedFlags = this.changed;
        ElroRixWhiteListActivity elroRixWhiteListActivity = this.activity;
        switch (i) {
            case 0: {
                int requestCode = ElroRixWhiteListActivity.REQUEST_CODE;
                elroRixWhiteListActivity.TopBar((o_2) obj, b_2.z(changedFlags | 1));
                return unit;
            }
            case 1: {
                int requestCode = ElroRixWhiteListActivity.REQUEST_CODE;
                elroRixWhiteListActivity.ListContent((o_2) obj, b_2.z(changedFlags | 1));
                return unit;
            }
            case 2: {
                int requestCode = ElroRixWhiteListActivity.REQUEST_CODE;
                elroRixWhiteListActivity.BottomBar((o_2) obj, b_2.z(changedFlags | 1));
                return unit;
            }
            default: {
                int requestCode = ElroRixWhiteListActivity.REQUEST_CODE;
                elroRixWhiteListActivity.SearchField((o_2) obj, b_2.z(changedFlags | 1));
                return unit;
            }
        }
    }
}
