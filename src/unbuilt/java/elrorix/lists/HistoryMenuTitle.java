/*
 * Resolves the title of one context-menu entry from menuKind and emits it through x3.b, with kind
 * picking the mapping. For kind 0, menuKind values 0, 1 and 2 give the new-tab, new-private-tab
 * and copy strings. For other kinds they give bookmark edit, menu share and bookmark delete.
 * W4.b_2.e0 turns the chosen id into the value passed to x3.b.
 */
package elrorix.lists;

import X.x3;

import androidx.activity.ComponentActivity;

import app.resources.StringResourceIds;

import jp.velberia.adblock.ui_elrorix.browser.ElroRixBrowserHistoryActivity;
import jp.velberia.adblock.ui_elrorix.browser.ElroRixDownloadListActivity;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

/**
 * Shows the title text for a context menu entry. Kind 0 serves the history screen and needs an
 * ElroRixBrowserHistoryActivity. Any other kind serves the download list and needs an
 * ElroRixDownloadListActivity, or the cast throws ClassCastException.
 */
public final class HistoryMenuTitle implements Function2 {
    /**
     * Compared only with 0, so 1, 2 or any other value takes the download-list branch.
     */
    public final int kind;
    /**
     * Typed as ComponentActivity so one class can serve both screens, and each branch casts it to
     * the screen type it expects.
     */
    public final ComponentActivity activity;
    /**
     * Values outside 0 to 2, such as -1, leave titleId at 0, and that 0 is still resolved and
     * shown.
     */
    public final int menuKind;

    public HistoryMenuTitle(ComponentActivity activity, int menuKind, int kind) {
        this.kind = kind;
        this.activity = activity;
        this.menuKind = menuKind;
    }

    @Override
    public final Object invoke(Object value, Object flags) {
        int titleId = 0;
        int menuKind = this.menuKind;
        ComponentActivity activity = this.activity;
        switch (kind) {
            case 0:
                {
                    a0.o_2 composer = (a0.o_2) value;
                    // Flags 6 give 6 & 3 = 2, so with composer.x() true only composer.N() runs.
                    // Flags 4 give 0, and the title is emitted.
                    if ((((Number) flags).intValue() & 3) == 2 && composer.x()) {
                        composer.N();
                    } else {
                        int defaultCode = ElroRixBrowserHistoryActivity.defaultCode;
                        ((ElroRixBrowserHistoryActivity) activity).getClass();
                        if (menuKind != 0) {
                            if (menuKind != 1) {
                                if (menuKind == 2) {
                                    titleId = StringResourceIds.browser_history_menu_copy;
                                }
                            } else {
                                titleId = StringResourceIds.browser_history_menu_new_private_tab;
                            }
                        } else {
                            titleId = StringResourceIds.browser_history_menu_new_tab;
                        }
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
                        int defaultIndex = ElroRixDownloadListActivity.DEFAULT_INDEX;
                        ((ElroRixDownloadListActivity) activity).getClass();
                        if (menuKind != 0) {
                            if (menuKind != 1) {
                                if (menuKind == 2) {
                                    titleId = StringResourceIds.browser_bookmark_delete;
                                }
                            } else {
                                // Here menuKind 1 maps to browser_menu_share, unlike the history
                                // branch, where 1 is the private-tab entry.
                                titleId = StringResourceIds.browser_menu_share;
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
