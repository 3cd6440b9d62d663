/*
 * Shows an allowlist editor in three swipeable tabs: user apps and system apps, each with a switch
 * per app, and URL entries that can be added, edited by a tap, toggled, and deleted together after
 * a long press. onCreate sets the Compose content, raises isLoading and hands a WhiteListLoader
 * built with the activity and 1 to the application executor. onDestroy hands over another one
 * built with 0 and then compares the lists with their initial snapshots. Rows write switch and
 * checkbox changes straight into the AppInfo and UrlData objects, while Compose state flags drive
 * the dialog, the selection mode and the delete button. The pager's current page is copied into
 * selectedTabIndex so the back handler can tell which tab is shown.
 */
package jp.velberia.adblock.ui_elrorix.filter

import elrorix.filter.compose.WhiteListLoader
import android.os.Bundle
import androidx.activity.ComponentActivity
import androidx.activity.compose.setContent
import androidx.compose.foundation.ExperimentalFoundationApi
import androidx.compose.foundation.background
import androidx.compose.foundation.combinedClickable
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.items
import androidx.compose.foundation.pager.HorizontalPager
import androidx.compose.foundation.pager.rememberPagerState
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Add
import androidx.compose.material.icons.filled.Delete
import androidx.compose.material3.AlertDialog
import androidx.compose.material3.Checkbox
import androidx.compose.material3.FloatingActionButton
import androidx.compose.material3.Icon
import androidx.compose.material3.OutlinedTextField
import androidx.compose.material3.Scaffold
import androidx.compose.material3.Switch
import androidx.compose.material3.Tab
import androidx.compose.material3.TabRow
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.runtime.mutableStateListOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import app.adblock.util.showDialogIf as showSimpleDialog
import jp.velberia.adblock.MainApplication
import jp.velberia.adblock.R
import jp.velberia.adblock.vpn.model.AppInfo
import jp.velberia.adblock.vpn.model.UrlData
import kotlinx.coroutines.launch
import theme.AppColors
import dialogs.DialogUtils.showSaveDialog as notifyFilterChanged

/**
 * Keeps the editable lists as snapshot state lists, so adding, replacing or removing entries
 * redraws the lazy columns; the flags for each entry live on the model objects themselves.
 */
class ElroRixWhiteListActivity : ComponentActivity() {

    /**
     * Set true before the loader is queued and passed to showSimpleDialog on each composition of
     * the screen; nothing in this class sets it back to false.
     */
    val isLoading = mutableStateOf(false)
    private val dialogVisible = mutableStateOf(false)
    /**
     * Holds the URL dialog's text. The add button clears it and a row tap fills it with that
     * entry's URL before the dialog opens, so text left by a cancelled dialog is never shown
     * again.
     */
    private val searchQuery = mutableStateOf("")
    val appItems = mutableStateListOf<AppInfo>()
    /**
     * Holds the AppInfo rows of the second tab, while appItems holds those of the first.
     */
    val filteredUrls = mutableStateListOf<AppInfo>()
    val urlItems = mutableStateListOf<UrlData>()
    /**
     * True from a long press on a URL row until a delete or a back press; while it is true, each
     * URL row shows a checkbox.
     */
    private val selectionMode = mutableStateOf(false)
    /**
     * True while at least one URL entry is checked. It is recomputed on each checkbox change and,
     * together with selectionMode, gates the delete button.
     */
    private val canSubmit = mutableStateOf(false)
    /**
     * Mirrors the pager's current page rather than the last tapped tab.
     */
    private val selectedTabIndex = mutableIntStateOf(0)

    /**
     * onDestroy compares appList with initialAppSelections and urlItems with initialUrlItems,
     * index by index; this class never writes to either snapshot.
     */
    val appList = ArrayList<AppInfo>()
    val initialAppSelections = ArrayList<Boolean>()
    /**
     * Null when the dialog was opened by the add button, so confirming appends; otherwise it is
     * the tapped entry, which confirming replaces.
     */
    private var currentUrlData: UrlData? = null
    val initialUrlItems = ArrayList<UrlData>()

    private fun setDialogVisible(value: Boolean) {
        dialogVisible.value = value
    }

    companion object {
        /**
         * Index of the URL page in the pager, the third of the three tabs built in ScreenContent.
         */
        private const val TAB_ALLOWLIST = 2
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContent {
            Scaffold { padding -> ScreenContent(padding) }
        }

        // Raised before the loader is handed to the executor, so it is already true when that task
        // can start.
        isLoading.value = true
        MainApplication.instance.executor.execute(WhiteListLoader(this, 1))
    }

    override fun onDestroy() {
        super.onDestroy()
        // Queued before the change check below runs, with 0 where onCreate passes 1.
        MainApplication.instance.executor.execute(WhiteListLoader(this, 0))

        // Notify only when the URL list or the app selections were changed.
        if (urlItems.size == initialUrlItems.size) {
            for (i in urlItems.indices) {
                if (urlItems[i].url != initialUrlItems[i].url || urlItems[i].enabled != initialUrlItems[i].enabled) {
                    notifyFilterChanged(this)
                    return
                }
            }
            // Reached only when every URL pair matched. If the app counts differ, the check falls
            // through to the notice at the end; if every selection matches, the method returns
            // without one.
            if (appList.size == initialAppSelections.size) {
                for (i in appList.indices) {
                    if (appList[i].isSelected != initialAppSelections[i]) {
                        notifyFilterChanged(this)
                        return
                    }
                }
                return
            }
        }
        notifyFilterChanged(this)
    }

    @Composable
    private fun ScreenContent(padding: PaddingValues) {
        Column(
            modifier = Modifier
                .fillMaxSize()
                .background(AppColors.instance.background)
                .padding(padding)
        ) {
            val tabs = listOf(
                R.string.filter_user_app,
                R.string.filter_system_app,
                R.string.filter_white_list_url
            )
            // The page count comes from tabs, so adding a title adds a page; the when below sends
            // every page past 1 to the URL page.
            val pagerState = rememberPagerState { tabs.size }
            // Written during composition, so it follows swipes as well as tab taps; onBackPressed
            // reads it.
            selectedTabIndex.intValue = pagerState.currentPage
            val scope = rememberCoroutineScope()
            TabRow(
                selectedTabIndex = selectedTabIndex.intValue,
                containerColor = Color.White,
                contentColor = AppColors.instance.primary
            ) {
                // A tap only scrolls the pager; the pager's new page then moves the tab highlight
                // through selectedTabIndex.
                tabs.forEachIndexed { index, title ->
                    Tab(
                        selected = selectedTabIndex.intValue == index,
                        onClick = { scope.launch { pagerState.animateScrollToPage(index) } },
                        text = { Text(stringResource(title)) }
                    )
                }
            }
            HorizontalPager(state = pagerState, modifier = Modifier.fillMaxSize()) { page ->
                when (page) {
                    0 -> UserAppList()
                    1 -> SystemAppList()
                    else -> WhiteListUrlPage()
                }
            }
        }
        // Both dialogs are placed after the Column so they are drawn over the pager; the URL
        // dialog shows only while dialogVisible is true.
        showSimpleDialog(isLoading.value)
        if (dialogVisible.value) UrlDialog()
    }

    @Composable
    private fun UrlDialog() {
        AlertDialog(
            onDismissRequest = { setDialogVisible(false) },
            confirmButton = {
                TextButton(onClick = {
                    val url = searchQuery.value.trim().substringAfter("://")
                    if (url.isNotEmpty()) {
                        // The input is trimmed, its scheme dropped and blank input ignored. A new
                        // entry is added enabled; the tapped entry is replaced at its place.
                        val data = currentUrlData
                        if (data == null) urlItems.add(UrlData(url, true))
                        else urlItems[urlItems.indexOf(data)] = UrlData(url, data.enabled)
                    }
                    searchQuery.value = ""
                    setDialogVisible(false)
                }) {
                    Text(stringResource(android.R.string.ok))
                }
            },
            dismissButton = {
                TextButton(onClick = { setDialogVisible(false) }) {
                    Text(stringResource(android.R.string.cancel))
                }
            },
            title = { Text(stringResource(R.string.filter_white_list_url)) },
            text = {
                OutlinedTextField(
                    value = searchQuery.value,
                    onValueChange = { searchQuery.value = it },
                    singleLine = true
                )
            }
        )
    }

    @Composable
    private fun UserAppList() {
        LazyColumn(modifier = Modifier.fillMaxSize()) {
            items(appItems) { item -> AppRow(item) }
        }
    }

    @Composable
    private fun WhiteListUrlPage() {
        Box(modifier = Modifier.fillMaxSize(), contentAlignment = Alignment.BottomCenter) {
            LazyColumn(modifier = Modifier.fillMaxSize()) {
                // Every URL row is built selectable here, so each one takes the long-press and tap
                // handlers.
                items(urlItems) { item -> UrlRow(item, true) }
            }
            Row(modifier = Modifier.fillMaxWidth(), verticalAlignment = Alignment.CenterVertically) {
                // Removing the checked entries leaves none checked, so both flags are reset
                // together and the button disappears.
                if (selectionMode.value && canSubmit.value) {
                    FloatingActionButton(
                        onClick = {
                            urlItems.removeAll { it.isChecked }
                            selectionMode.value = false
                            canSubmit.value = false
                        },
                        modifier = Modifier.padding(16.dp),
                        containerColor = AppColors.instance.accent
                    ) {
                        Icon(Icons.Default.Delete, contentDescription = null)
                    }
                }
                // The spacer pushes the add button to the right end of the row, leaving the delete
                // button, when shown, at the left.
                Spacer(modifier = Modifier.weight(1f))
                // Clearing currentUrlData makes a later confirm append rather than replace.
                FloatingActionButton(
                    onClick = { currentUrlData = null; searchQuery.value = ""; setDialogVisible(true) },
                    modifier = Modifier.padding(16.dp),
                    containerColor = AppColors.instance.accent
                ) {
                    Icon(Icons.Default.Add, contentDescription = null)
                }
            }
        }
    }

    @Composable
    private fun SystemAppList() {
        LazyColumn(modifier = Modifier.fillMaxSize()) {
            items(filteredUrls) { item -> AppRow(item) }
        }
    }

    /** An app's switch sets its AppInfo.isSelected, which the save reads. */
    @Composable
    private fun AppRow(app: AppInfo) {
        // The local state is seeded from isSelected once per app object and updated alongside it,
        // so the switch redraws on a toggle while the model keeps the value.
        val selected = remember(app) { mutableStateOf(app.isSelected) }
        Row(modifier = Modifier.fillMaxWidth().padding(horizontal = 16.dp), verticalAlignment = Alignment.CenterVertically) {
            Text(text = app.appName.orEmpty(), modifier = Modifier.weight(1f))
            Switch(checked = selected.value, onCheckedChange = { selected.value = it; app.isSelected = it })
        }
    }

    @OptIn(ExperimentalFoundationApi::class)
    @Composable
    private fun UrlRow(item: UrlData, selectable: Boolean) {
        // With selectable false, the row gets no click handling at all.
        val modifier = if (selectable) {
            // A long press starts the selection mode for deleting entries; a tap edits the entry.
            Modifier.combinedClickable(onLongClick = { selectionMode.value = true }, onClick = {
                currentUrlData = item; searchQuery.value = item.url.orEmpty(); setDialogVisible(true)
            })
        } else {
            Modifier
        }
        Row(
            modifier = modifier
                .fillMaxWidth()
                .padding(horizontal = 16.dp),
            verticalAlignment = Alignment.CenterVertically
        ) {
            // The checkbox exists only in selection mode, so its remembered state is dropped when
            // the mode ends and is read again from isChecked on the next long press.
            if (selectable && selectionMode.value) {
                val checkedState = remember(item) { mutableStateOf(item.isChecked) }
                // canSubmit is recomputed across all entries, so unchecking the last checked one
                // hides the delete button.
                Checkbox(checked = checkedState.value, onCheckedChange = { checked ->
                    checkedState.value = checked
                    item.isChecked = checked
                    canSubmit.value = urlItems.any { it.isChecked }
                })
            }
            Text(text = item.url.orEmpty(), modifier = Modifier.weight(1f))
            // The enabled switch works in any mode and writes straight into the entry, which
            // onDestroy compares with initialUrlItems.
            val enabled = remember(item) { mutableStateOf(item.enabled) }
            Switch(checked = enabled.value, onCheckedChange = { enabled.value = it; item.enabled = it })
        }
    }

    override fun onBackPressed() {
        // A back press on the URL tab first leaves selection mode and unchecks every entry; only
        // otherwise does it fall through to the default back handling.
        if (selectionMode.value && selectedTabIndex.intValue == TAB_ALLOWLIST) {
            selectionMode.value = false
            for (item in urlItems) {
                item.isChecked = false
            }
        } else {
            super.onBackPressed()
        }
    }
}
