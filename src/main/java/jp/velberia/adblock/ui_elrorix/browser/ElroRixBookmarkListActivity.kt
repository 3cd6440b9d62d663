/*
 * Shows one level of the bookmark tree as a Compose list: a new-folder row, then the folder's
 * sub-folders, then its bookmarks, each with a menu that asks before deleting. onCreate reads the
 * folder id from the intent, loads both lists on the application executor and hands them to two
 * snapshot lists on the UI thread, which recomposes the screen. Tapping a bookmark returns its url
 * to the caller as the result and closes; tapping a folder starts another instance of this
 * activity for that folder. Deletion takes two steps: a menu item stores the row's index in a
 * pending state, and the confirm dialog then removes that entry from its list and from the
 * database.
 */
package jp.velberia.adblock.ui_elrorix.browser

import android.app.Activity
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import androidx.activity.ComponentActivity
import androidx.activity.compose.setContent
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.itemsIndexed
import androidx.compose.material3.DropdownMenu
import androidx.compose.material3.DropdownMenuItem
import androidx.compose.material3.HorizontalDivider
import androidx.compose.material3.Scaffold
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.snapshots.SnapshotStateList
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.ColorFilter
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.fragment.app.V
import app.adblock.util.ConfirmDialog
import app.adblock.util.showDialogIf as LoadingIndicator
import image.UrlImage
import java.net.URI
import jp.velberia.adblock.MainApplication
import jp.velberia.adblock.R
import jp.velberia.adblock.db.DaoManager
import jp.velberia.adblock.ui.browser.model.BookmarkData
import jp.velberia.adblock.ui.browser.model.BookmarkFolderData
import theme.AdNonColors
import theme.DividerColor

class ElroRixBookmarkListActivity : ComponentActivity() {
    /**
     * Written on the executor thread in onCreate with the folder id narrowed to Int.
     */
    var selectedIndex = 0
    /**
     * Bookmarks shown in the list, filled once in onCreate. The delete dialog removes entries from
     * it by position, so the index held in pendingBookmarkDeleteId must match this list's order.
     */
    val deleteBookmarkRequests = SnapshotStateList<BookmarkData>()
    /**
     * Folders shown in the list. Indexes here count from 0 apart from the bookmark list, so a
     * folder and a bookmark can share an index, which is why there are two pending ids.
     */
    val deleteFolderRequests = SnapshotStateList<BookmarkFolderData>()
    /**
     * Set true in onCreate before loading starts and false on the UI thread once both lists have
     * been added.
     */
    val isLoading = mutableStateOf(false)

    // Index of the folder / bookmark waiting for delete confirmation, -1 when none
    val pendingFolderDeleteId = mutableIntStateOf(-1)
    val pendingBookmarkDeleteId = mutableIntStateOf(-1)

    /**
     * Registered as a property initializer, so the registration exists before the activity starts,
     * as the Activity Result API requires. Whatever result comes back, the callback recreates the
     * activity, which runs onCreate again and reloads both lists from DaoManager, so a folder
     * created by the launched screen shows up.
     */
    val addFolderLauncher = registerForActivityResult(
        V(2)
    ) {
        recreate()
    }

    @Composable
    fun showNewFolderButton() {
        Row(
            modifier = Modifier.fillMaxWidth().clickable {
                // The insert intent is limited to this app's own package, so only one of its own
                // activities can handle it.
                addFolderLauncher.launch(Intent(Intent.ACTION_INSERT).setPackage(packageName))
            },
            verticalAlignment = Alignment.CenterVertically
        ) {
            Image(
                painter = painterResource(R.drawable.folder_add),
                contentDescription = null,
                modifier = Modifier.padding(16.dp),
                colorFilter = ColorFilter.tint(AdNonColors.textPrimary)
            )
            Text(
                text = stringResource(R.string.browser_folder_new),
                color = AdNonColors.textPrimary,
                fontSize = 16.sp
            )
        }
    }

    @Composable
    fun renderBookmarkItem(
        data: BookmarkData,
        index: Int,
    ) {
        // Whether the item's menu is open
        val menuExpanded = remember { mutableStateOf(false) }
        Column(
            modifier = Modifier.fillMaxWidth(1.0f)
        ) {
            Row(
                modifier = Modifier.fillMaxWidth().clickable {
                    // The caller receives the bookmark's url as the result intent's data, and
                    // finish closes this screen right after.
                    setResult(Activity.RESULT_OK, Intent().setData(Uri.parse(data.url)))
                    finish()
                },
                verticalAlignment = Alignment.CenterVertically
            ) {
                // The host is parsed once per item. A malformed url that URI rejects gives a null
                // host. For a url without an authority, host is null and the concatenation below
                // yields the text "null".
                val host = remember { mutableStateOf(runCatching { URI(data.url).host }.getOrNull()) }
                UrlImage(
                    "http://www.google.com/s2/favicons?sz=32&domain=" + host.value,
                    Modifier.padding(8.dp).width(40.dp).height(40.dp)
                )
                Column(
                    modifier = Modifier.weight(1.0f).padding(vertical = 8.dp)
                ) {
                    Text(
                        text = data.name,
                        color = AdNonColors.textPrimary,
                        fontSize = 16.sp,
                        maxLines = 1
                    )
                    Text(
                        text = data.url,
                        color = AdNonColors.textSecondary,
                        fontSize = 14.sp,
                        maxLines = 1
                    )
                }
                // The Box anchors the DropdownMenu to the settings icon, so the menu opens next to
                // it.
                Box {
                    Image(
                        painter = painterResource(R.mipmap.browser_settings),
                        contentDescription = null,
                        modifier = Modifier
                            .clickable { menuExpanded.value = true }
                            .padding(horizontal = 8.dp)
                            .width(24.dp)
                            .height(24.dp),
                        colorFilter = ColorFilter.tint(AdNonColors.textPrimary)
                    )
                    DropdownMenu(
                        expanded = menuExpanded.value,
                        onDismissRequest = { menuExpanded.value = false }
                    ) {
                        // Choosing delete only closes the menu and records this row's position;
                        // the confirm dialog in showDeleteDialogs does the actual removal.
                        DropdownMenuItem(
                            text = { Text(stringResource(R.string.bookmark_delete_title)) },
                            onClick = {
                                menuExpanded.value = false
                                pendingBookmarkDeleteId.intValue = index
                            }
                        )
                    }
                }
            }
            HorizontalDivider(color = DividerColor)
        }
    }

    @Composable
    fun showDeleteDialogs(v: PaddingValues) {
        // Besides the dialogs, this draws the whole screen: the new-folder row first, then
        // folders, then bookmarks. Each itemsIndexed passes an index that counts within its own
        // list, not the row's position in the column.
        LazyColumn(
            modifier = Modifier.padding(v).fillMaxWidth().background(AdNonColors.background)
        ) {
            item { showNewFolderButton() }
            itemsIndexed(deleteFolderRequests) { index, folder -> renderFolderItem(folder, index) }
            itemsIndexed(deleteBookmarkRequests) { index, bookmark -> renderBookmarkItem(bookmark, index) }
        }
        // Passed the current loading flag, so it is recomposed whenever isLoading changes.
        LoadingIndicator(isLoading.value)
        // Example: folders [A, B, C] and delete chosen on B gives pendingFolderDeleteId 1.
        // Confirming removes B, leaving [A, C], passes B's id to deleteBookmarkFolder, and sets
        // the id back to -1, which hides the dialog on the next recomposition.
        if (pendingFolderDeleteId.intValue != -1) {
            val string = getString(R.string.bookmark_folder_delete_title)
            val string2 = getString(R.string.bookmark_folder_delete_message)
            ConfirmDialog(
                string,
                string2,
                onConfirm = {
                    DaoManager.instance.deleteBookmarkFolder(deleteFolderRequests.removeAt(pendingFolderDeleteId.intValue).id)
                    pendingFolderDeleteId.intValue = -1
                },
                onDismiss = {
                    pendingFolderDeleteId.intValue = -1
                }
            )
        }
        // Same flow as folders, but for bookmarks, using the bookmark list and its own pending
        // index.
        if (pendingBookmarkDeleteId.intValue != -1) {
            val string3 = getString(R.string.bookmark_delete_title)
            val string4 = getString(R.string.bookmark_delete_message)
            ConfirmDialog(
                string3,
                string4,
                onConfirm = {
                    DaoManager.instance.deleteBookmark(deleteBookmarkRequests.removeAt(pendingBookmarkDeleteId.intValue).id)
                    pendingBookmarkDeleteId.intValue = -1
                },
                onDismiss = {
                    pendingBookmarkDeleteId.intValue = -1
                }
            )
        }
    }

    @Composable
    fun renderFolderItem(
        data: BookmarkFolderData,
        i: Int,
    ) {
        // Open state for this folder row's menu, kept across recompositions of the row.
        val folderOpen = remember { mutableStateOf(false) }
        Row(
            modifier = Modifier.fillMaxWidth().clickable {
                // Uses a plain startActivity rather than the launcher, so each folder level is its
                // own activity on the back stack and reads the id back from the "folder_id" extra
                // in its onCreate.
                startActivity(
                    Intent(this, ElroRixBookmarkListActivity::class.java)
                        .putExtra("folder_id", data.id)
                )
            },
            verticalAlignment = Alignment.CenterVertically
        ) {
            Image(
                painter = painterResource(R.drawable.icon_folder),
                contentDescription = null,
                modifier = Modifier.padding(16.dp),
                colorFilter = ColorFilter.tint(AdNonColors.textPrimary)
            )
            Text(
                text = data.name,
                modifier = Modifier.weight(1.0f),
                color = AdNonColors.textPrimary,
                fontSize = 16.sp,
                maxLines = 1
            )
            // Folders with id -1 get no menu
            if (data.id != -1L) {
                Box {
                    Image(
                        painter = painterResource(R.mipmap.browser_settings),
                        contentDescription = null,
                        modifier = Modifier
                            .clickable { folderOpen.value = true }
                            .padding(horizontal = 8.dp)
                            .width(24.dp)
                            .height(24.dp),
                        colorFilter = ColorFilter.tint(AdNonColors.textPrimary)
                    )
                    DropdownMenu(
                        expanded = folderOpen.value,
                        onDismissRequest = { folderOpen.value = false }
                    ) {
                        DropdownMenuItem(
                            text = { Text(stringResource(R.string.bookmark_folder_delete_title)) },
                            onClick = {
                                folderOpen.value = false
                                pendingFolderDeleteId.intValue = i
                            }
                        )
                    }
                }
            }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Content is set before any data exists; at first only the new-folder row shows, and the
        // lists fill in when the snapshot lists change.
        setContent {
            Scaffold { innerPadding ->
                showDeleteDialogs(innerPadding)
            }
        }
        isLoading.value = true
        // A missing extra yields 0, which the loader below treats as the root level.
        val longExtra = intent.getLongExtra("folder_id", 0L)
        // Database reads run off the UI thread on the application's executor.
        MainApplication.instance.executor.execute {
            selectedIndex = longExtra.toInt()
            // The folder's sub-folders and bookmarks (the root's when none is given), as the classic list loads them.
            val folders = if (longExtra == 0L) DaoManager.instance.fetchParentBookmarkFolder() else DaoManager.instance.fetchChildrenBookmarkFolder(longExtra)
            // At the root this loads bookmarks that have no folder id; otherwise it loads those of
            // the given folder.
            val bookmarks = if (longExtra == 0L) DaoManager.instance.fetchBookmarksWithoutFolderId() else DaoManager.instance.fetchBookmarksByFolderId(longExtra)
            // Snapshot lists and isLoading are changed only here on the UI thread, and the two
            // addAll calls run before loading ends.
            runOnUiThread {
                deleteFolderRequests.addAll(folders)
                deleteBookmarkRequests.addAll(bookmarks)
                isLoading.value = false
            }
        }
    }

    companion object {
        /**
         * Same value, 0, that onCreate treats as having no folder, meaning the root level is
         * shown.
         */
        const val NO_FOLDER = 0
    }
}
