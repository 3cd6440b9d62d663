/*
 * Opens the bookmark editor for one bookmark when a view is clicked. The listener keeps the
 * browser activity and bookmark id given at construction, and each click starts
 * BookmarkEditActivity with that id stored as a long under the "bookmark_id" extra.
 */
package app.browser.handlers;

import android.content.Context;
import android.content.Intent;
import android.view.View;

import jp.velberia.adblock.ui.browser.BookmarkEditActivity;
import jp.velberia.adblock.ui.browser.BrowserActivity;

public final class BookmarkEditListener implements View.OnClickListener {
    public final BrowserActivity activity;
    public final long bookmarkId;

    public BookmarkEditListener(BrowserActivity activity, long bookmarkId) {
        this.activity = activity;
        this.bookmarkId = bookmarkId;
    }

    @Override
    public final void onClick(android.view.View v) {
        BrowserActivity me = activity;
        android.content.Intent intent = new android.content.Intent((Context) me, BookmarkEditActivity.class);
        intent.putExtra("bookmark_id", bookmarkId);
        me.startActivity(intent);
    }
}
