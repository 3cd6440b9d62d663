/*
 * Shows the device's download-manager records as a Compose list with a total size, and lets the
 * user delete entries. onCreate sets the Compose content, then queries DownloadManager on the app
 * executor, building DownloadData rows and a matching list of byte sizes that are handed to the UI
 * thread in one step. The screen reads Compose state fields (loading flag, search flag, selected
 * row, total text), so changing them redraws the content. Picking Delete in a row's menu stores
 * that row's index in selectedIndex, which opens the confirm dialog; confirming removes the row
 * and its size, updates the total and removes the record in the background. filterDownloads fills
 * filteredList, which DownloadList shows in place of downloadList while isSearching is true.
 */
package jp.velberia.adblock.ui_elrorix.browser

import android.annotation.SuppressLint
import android.app.DownloadManager
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.text.TextUtils
import androidx.activity.ComponentActivity
import androidx.activity.compose.setContent
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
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
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.runtime.snapshots.SnapshotStateList
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.ColorFilter
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import app.adblock.util.DeleteConfirmDialog
import app.adblock.util.showDialogIf as LoadingDialog
import jp.velberia.adblock.MainApplication
import jp.velberia.adblock.R
import jp.velberia.adblock.ui.browser.model.DownloadData
import theme.AdNonColors
import theme.DividerColor
import java.util.Locale

class ElroRixDownloadListActivity : ComponentActivity() {

    /**
     * Set in onCreate before the background query or the delete handler can use it.
     */
    private lateinit var downloadManager: DownloadManager

    private val isLoading = mutableStateOf(false)
    private val isSearching = mutableStateOf(false)
    /**
     * -1 means no row is picked and no dialog is shown; a value from 0 up is read by the delete
     * dialog as a position in downloadList.
     */
    private val selectedIndex = mutableIntStateOf(-1)
    /**
     * Header text, which reads "0.00GB" until the first load finishes.
     */
    private val totalSize = mutableStateOf("0.00GB")

    /**
     * A SnapshotStateList, so adding or removing rows recomposes the list and the empty-state
     * check in Content.
     */
    private val downloadList = SnapshotStateList<DownloadData>()
    private val filteredList = SnapshotStateList<DownloadData>()
    // Kept in the same order as downloadList and changed only on the UI thread.
    private val downloadSizes = ArrayList<Long>()
    /**
     * Byte sum matching downloadSizes; the delete handler subtracts one row's size from it rather
     * than summing the list again.
     */
    private var totalBytesLoaded = 0L

    @SuppressLint("ServiceCast")
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        downloadManager = getSystemService(Context.DOWNLOAD_SERVICE) as DownloadManager
        setContent {
            Scaffold { paddingValues ->
                Content(paddingValues)
            }
        }

        // Set before the task starts so the loading dialog shows until the UI-thread block clears
        // it.
        isLoading.value = true
        // Loads the download records off the main thread
        MainApplication.instance.executor.execute {
            val items = ArrayList<DownloadData>()
            val sizes = ArrayList<Long>()
            var totalBytes = 0L
            // A null cursor skips the loop, so the screen ends with an empty list, a "0.00GB"
            // total and loading cleared; use closes the cursor even if a column read throws.
            downloadManager.query(DownloadManager.Query())?.use { cursor ->
                while (cursor.moveToNext()) {
                    val data = DownloadData()
                    data.name = cursor.getString(cursor.getColumnIndexOrThrow(DownloadManager.COLUMN_TITLE))
                    data.url = cursor.getString(cursor.getColumnIndexOrThrow(DownloadManager.COLUMN_URI))
                    // Only STATUS_SUCCESSFUL maps to 1; pending, running, paused and failed
                    // downloads all become 0, which DownloadItem draws with the progress icon.
                    data.status = if (cursor.getInt(cursor.getColumnIndexOrThrow(DownloadManager.COLUMN_STATUS)) ==
                        DownloadManager.STATUS_SUCCESSFUL
                    ) 1 else 0
                    val size = cursor.getLong(cursor.getColumnIndexOrThrow(DownloadManager.COLUMN_TOTAL_SIZE_BYTES))
                    totalBytes += size
                    sizes.add(size)
                    data.downloadId = cursor.getLong(cursor.getColumnIndexOrThrow(DownloadManager.COLUMN_ID))
                    items.add(data)
                }
            }
            // Both lists and the byte total are replaced together in one UI-thread block, so rows
            // and sizes stay aligned by index.
            runOnUiThread {
                downloadList.clear()
                downloadList.addAll(items)
                downloadSizes.clear()
                downloadSizes.addAll(sizes)
                totalBytesLoaded = totalBytes
                // Bytes are divided by 1024³; for example 1,610,612,736 bytes gives 1.5 and shows
                // as "1.50GB", with the device locale's decimal mark.
                totalSize.value = String.format(Locale.getDefault(), "%.2fGB", totalBytes / (1024.0 * 1024 * 1024))
                isLoading.value = false
            }
        }
    }

    /**
     * Back first leaves search mode and empties the filter results, bringing back the full list;
     * only a later back press closes the activity.
     */
    override fun onBackPressed() {
        if (isSearching.value) {
            isSearching.value = false
            filteredList.clear()
        } else {
            super.onBackPressed()
        }
    }


    @Composable
    private fun Content(paddingValues: PaddingValues) {
        Column(
            modifier = Modifier
                .padding(paddingValues)
                .fillMaxSize()
                .background(AdNonColors.background)
        ) {
            Text(
                text = totalSize.value,
                modifier = Modifier.padding(16.dp),
                color = AdNonColors.textPrimary,
                fontSize = 18.sp
            )
            // The empty message depends on downloadList alone, so a search that matches nothing
            // does not show it.
            if (downloadList.isEmpty()) {
                Text(
                    text = stringResource(R.string.browser_none_file),
                    modifier = Modifier.padding(horizontal = 16.dp),
                    color = AdNonColors.textPrimary,
                    fontSize = 14.sp
                )
            } else {
                DownloadList()
            }
        }
        // Drawn after the column so the loading dialog sits on top while the first query runs.
        LoadingDialog(isLoading.value)
        // A non-negative selectedIndex opens the confirm dialog. Cancel sets it back to -1 and
        // confirm removes that row from downloadList and its record from the download manager.
        if (selectedIndex.intValue >= 0) {
            DeleteConfirmDialog(
                downloadList[selectedIndex.intValue].name,
                { selectedIndex.intValue = -1 },
                { _ ->
                    val index = selectedIndex.intValue
                    // The row is removed first and the same index is then used for downloadSizes,
                    // keeping both lists aligned.
                    val id = downloadList.removeAt(index).downloadId
                    // The record is removed on the executor to keep that work off the UI thread;
                    // the row has already left the list by then.
                    MainApplication.instance.executor.execute { downloadManager.remove(id) }
                    // Example: with 2 GB loaded and a 512 MB row deleted, the total becomes 1.5 GB
                    // and the header shows "1.50GB".
                    totalBytesLoaded -= downloadSizes.removeAt(index)
                    totalSize.value = String.format(Locale.getDefault(), "%.2fGB", totalBytesLoaded / (1024.0 * 1024 * 1024))
                    selectedIndex.intValue = -1
                }
            )
        }
    }

    @Composable
    private fun DownloadList() {
        LazyColumn(modifier = Modifier.fillMaxSize()) {
            // Each row passes its position in whichever list is shown to DownloadItem as
            // offsetEdit.
            itemsIndexed(if (isSearching.value) filteredList else downloadList) { index, item ->
                DownloadItem(item, index)
            }
        }
    }

    /**
     * Composable function for displaying a single download item.
     * 显示单个下载项
     *
     * @param item The download data to be displayed.
     */
    @SuppressLint("RestrictedApi")
    @Composable
    private fun DownloadItem(item: DownloadData, offsetEdit: Int) {
        // remember keeps this row's menu state across recompositions; it starts closed.
        var showMenu by remember { mutableStateOf(false) }
        Row(
            modifier = Modifier
                .fillMaxWidth()
                .clickable { startActivity(Intent(DownloadManager.ACTION_VIEW_DOWNLOADS)) },
            verticalAlignment = Alignment.CenterVertically
        ) {
            Image(
                painter = painterResource(if (item.status == 1) R.drawable.downloaded else R.drawable.progress),
                contentDescription = null,
                modifier = Modifier
                    .padding(8.dp)
                    .width(24.dp)
                    .height(24.dp),
                colorFilter = ColorFilter.tint(AdNonColors.textPrimary)
            )
            Column(
                modifier = Modifier
                    .weight(1f)
                    .padding(vertical = 8.dp)
            ) {
                Text(
                    text = item.name,
                    color = AdNonColors.textPrimary,
                    fontSize = 14.sp,
                    maxLines = 1
                )
                Text(
                    text = item.url,
                    color = AdNonColors.textSecondary,
                    fontSize = 12.sp,
                    maxLines = 1
                )
            }
            // The Box anchors the dropdown menu to the settings icon.
            Box {
                Image(
                    painter = painterResource(R.drawable.browser_settings),
                    contentDescription = null,
                    modifier = Modifier
                        .clickable { showMenu = true }
                        .padding(horizontal = 8.dp)
                        .width(24.dp)
                        .height(24.dp),
                    colorFilter = ColorFilter.tint(AdNonColors.textPrimary)
                )
                DropdownMenu(
                    expanded = showMenu,
                    onDismissRequest = { showMenu = false }
                ) {
                    DropdownMenuItem(
                        text = { Text(stringResource(R.string.delete)) },
                        onClick = {
                            showMenu = false
                            selectedIndex.intValue = offsetEdit
                        }
                    )
                }
            }
        }
        // A divider is drawn below every row, including the last.
        HorizontalDivider(color = DividerColor)
    }

    companion object {
        /** Read by the handlers before they act; it carries no value of its own. */
        const val DEFAULT_INDEX = 0

        /**
         * Filters the download list based on the search query.
         *
         * @param query The search term for filtering.
         */
        fun ElroRixDownloadListActivity.filterDownloads(query: String?) {
            // Results are rebuilt from scratch on each call; a null or empty query leaves
            // filteredList empty.
            filteredList.clear()
            if (!TextUtils.isEmpty(query)) {
                downloadList.forEach {
                    // Name and URL are lowercased with the default locale before matching, so the
                    // query "pdf" matches a file named "Report.PDF".
                    if (it.url.lowercase(Locale.getDefault()).contains(query!!) || it.name.lowercase(
                            Locale.getDefault()).contains(query)
                    ) {
                        // Each download is added at most once, even when both its name and URL
                        // match.
                        filteredList.add(it)
                    }
                }
            }
        }
    }
}
