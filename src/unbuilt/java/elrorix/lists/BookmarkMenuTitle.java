/*
 * Renders the title of one bookmark context-menu entry. menuKind selects a string id (0 edit, 1
 * move, 2 delete), W4.b_2.e0 resolves it with the composer, and x3.b receives the result. Both
 * kind branches run the same steps, so kind only decides which branch executes.
 */
package elrorix.lists;

import X.x3;

import app.resources.StringResourceIds;

import jp.velberia.adblock.ui_elrorix.browser.ElroRixBookmarkListActivity;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

public final class BookmarkMenuTitle implements Function2 {
    /**
     * Only 0 is told apart; every other value takes the default branch.
     */
    public final int kind;
    public final ElroRixBookmarkListActivity activity;
    /**
     * Expected in the range 0 to 2. A value such as 3 leaves titleId at its initial 0, and that 0
     * is still passed to W4.b_2.e0.
     */
    public final int menuKind;

    public BookmarkMenuTitle(ElroRixBookmarkListActivity activity, int menuKind, int kind) {
        this.kind = kind;
        this.activity = activity;
        this.menuKind = menuKind;
    }

    @Override
    public final Object invoke(Object value, Object flags) {
        // Starts at 0 and is overwritten only when menuKind matches one of the three handled
        // values.
        int titleId = 0;
        int menuKind = this.menuKind;
        ElroRixBookmarkListActivity activity = this.activity;
        switch (kind) {
            case 0:
                {
                    a0.o_2 composer = (a0.o_2) value;
                    // With flags 2 and composer.x() true, only composer.N() runs. With flags 3 the
                    // title is resolved and emitted.
                    if ((((Number) flags).intValue() & 3) == 2 && composer.x()) {
                        composer.N();
                    } else {
                        int noFolder = ElroRixBookmarkListActivity.NO_FOLDER;
                        activity.getClass();
                        if (menuKind != 0) {
                            if (menuKind != 1) {
                                if (menuKind == 2) {
                                    titleId = StringResourceIds.browser_bookmark_delete;
                                }
                            } else {
                                titleId = StringResourceIds.browser_bookmark_move;
                            }
                        } else {
                            titleId = StringResourceIds.browser_bookmark_edit;
                        }
                        // x3.b gets only the resolved string and the composer from this code.
                        // Every other argument is a fixed literal, including the mask 131070.
                        x3.b(W4.b_2.e0(titleId, composer), null, 0L, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null,
                                null, composer, 0, 0, 131070);
                    }
                    return Unit.INSTANCE;
                }
            default:
                {
                    a0.o_2 composer = (a0.o_2) value;
                    if ((((Number) flags).intValue() & 3) == 2 && composer.x()) {
                        composer.N();
                    } else {
                        int noFolder = ElroRixBookmarkListActivity.NO_FOLDER;
                        activity.getClass();
                        if (menuKind != 0) {
                            if (menuKind != 1) {
                                if (menuKind == 2) {
                                    titleId = StringResourceIds.browser_bookmark_delete;
                                }
                            } else {
                                titleId = StringResourceIds.browser_bookmark_move;
                            }
                        } else {
                            titleId = StringResourceIds.browser_bookmark_edit;
                        }
                        x3.b(W4.b_2.e0(titleId, composer), null, 0L, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null,
                                null, composer, 0, 0, 131070);
                    }
                    return Unit.INSTANCE;
                }
        }
    }
}
