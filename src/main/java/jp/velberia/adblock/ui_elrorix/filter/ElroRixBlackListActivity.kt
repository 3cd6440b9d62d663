/*
 * Edits a list of URL entries held in urlList, a Compose state list that drives the LazyColumn.
 * onCreate raises loading and submits BlackListTask(this, 0) to the application executor. onStop
 * submits BlackListTask(this, 1) and shows the save dialog when urlList differs from savedUrls.
 * Tapping a row or the add button fills searchText and selectedUrl and opens the dialog drawn by
 * TopBar, where OK either adds an entry or replaces one. The overflow menu turns on edit mode, in
 * which check boxes mark entries and a delete button removes them; Back leaves edit mode before it
 * closes the screen.
 */
package jp.velberia.adblock.ui_elrorix.filter

import android.os.Bundle
import androidx.activity.ComponentActivity
import androidx.activity.compose.setContent
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.items
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Add
import androidx.compose.material.icons.filled.Delete
import androidx.compose.material.icons.filled.MoreVert
import androidx.compose.material3.AlertDialog
import androidx.compose.material3.Checkbox
import androidx.compose.material3.DropdownMenu
import androidx.compose.material3.DropdownMenuItem
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.FloatingActionButton
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.OutlinedTextField
import androidx.compose.material3.Scaffold
import androidx.compose.material3.Switch
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.material3.TopAppBar
import androidx.compose.runtime.Composable
import androidx.compose.runtime.mutableStateListOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import blacklist.BlackListTask
import jp.velberia.adblock.MainApplication
import jp.velberia.adblock.R
import jp.velberia.adblock.vpn.model.UrlData
import theme.adNonColors
import app.adblock.util.showDialogIf as LoadingIndicator
import dialogs.DialogUtils

/**
 * ブラックリスト画面 — URL 一覧、編集モードでの選択削除、入力ダイアログ
 */
class ElroRixBlackListActivity : ComponentActivity() {

    /**
     * When null, OK in the dialog appends a new entry; otherwise OK replaces this entry. A row tap
     * sets it and the add button clears it.
     */
    var selectedUrl: UrlData? = null
    /**
     * Drives LoadingIndicator. onCreate sets it to true before it submits the first task.
     */
    val loading = mutableStateOf(false)
    val sheetVisible = mutableStateOf(false)
    /**
     * Holds the dialog's text. It is seeded with the tapped entry's url, or with an empty string
     * for a new entry.
     */
    val searchText = mutableStateOf("")
    val urlList = mutableStateListOf<UrlData>()
    val editMode = mutableStateOf(false)
    /**
     * Tells whether any entry is checked. The delete button appears only when this is true and
     * edit mode is on.
     */
    val selectionMade = mutableStateOf(false)
    /**
     * onStop compares this against urlList. It is a plain list, so changing it does not cause a
     * recomposition.
     */
    val savedUrls = ArrayList<UrlData>()

    @Composable
    fun BlackListContent(padding: PaddingValues) {
        Box(
            modifier = Modifier.padding(padding).fillMaxSize().background(adNonColors.background),
            contentAlignment = Alignment.BottomCenter
        ) {
            // URLリスト
            LazyColumn(modifier = Modifier.fillMaxSize()) {
                // Each row reads editMode and item fields, so leaving edit mode hides the check
                // boxes on the next recomposition.
                items(urlList) { item ->
                    // A tap edits the entry; edit mode adds a check box, and the switch sets enabled.
                    Row(modifier = Modifier.fillMaxWidth().clickable {
                        selectedUrl = item; searchText.value = item.url; setSheetVisible(true)
                    }, verticalAlignment = Alignment.CenterVertically) {
                        if (editMode.value) {
                            // Keying remember on item makes a row that now shows a different entry
                            // read that entry's isChecked again. The box redraws from this local
                            // state, and the write to item lets removeAll and onBackPressed see
                            // the mark.
                            val checked = remember(item) { mutableStateOf(item.isChecked) }
                            // selectionMade is recomputed over the whole list on every tick. For
                            // example, unchecking the only checked entry sets it to false and
                            // hides the delete button.
                            Checkbox(checked = checked.value, onCheckedChange = {
                                checked.value = it; item.isChecked = it; selectionMade.value = urlList.any { u -> u.isChecked }
                            }, modifier = Modifier.padding(start = 16.dp))
                        }
                        Text(
                            text = item.url,
                            modifier = Modifier.padding(16.dp).weight(1f),
                            color = adNonColors.text
                        )
                        // Follows the same pattern as the check box. Toggling writes item.enabled,
                        // which the onStop comparison reads.
                        val enabled = remember(item) { mutableStateOf(item.enabled) }
                        Switch(checked = enabled.value, onCheckedChange = { enabled.value = it; item.enabled = it })
                    }
                }
            }

            Row(
                modifier = Modifier.fillMaxWidth(),
                verticalAlignment = Alignment.CenterVertically
            ) {
                // 編集モード削除ボタン
                if (editMode.value && selectionMade.value) {
                    // Removes every checked entry. selectionMade is reset because no checked
                    // entries remain, but edit mode stays on.
                    FloatingActionButton(
                        onClick = {
                            urlList.removeAll { it.isChecked }
                            selectionMade.value = false
                        },
                        modifier = Modifier.padding(16.dp),
                        containerColor = adNonColors.accent
                    ) {
                        Icon(Icons.Default.Delete, contentDescription = null)
                    }
                }
                Spacer(modifier = Modifier.weight(1f))
                // Clearing selectedUrl makes OK append a new enabled entry rather than replace
                // one.
                FloatingActionButton(
                    onClick = { selectedUrl = null; searchText.value = ""; setSheetVisible(true) },
                    modifier = Modifier.padding(16.dp),
                    containerColor = adNonColors.accent
                ) {
                    Icon(Icons.Default.Add, contentDescription = null)
                }
            }
        }

        // Drawn after the Box, with loading.value as its condition.
        LoadingIndicator(loading.value)

        // 入力ダイアログ
        if (sheetVisible.value) {
            // TopBar draws the input AlertDialog. It stays composed only while sheetVisible is
            // true.
            TopBar()
        }
    }

    @Composable
    fun TopBar() {
        // OK adds the URL without its scheme, or edits the tapped entry. OK and outside dismissal
        // leave the typed text in searchText; only Cancel clears it.
        AlertDialog(
            onDismissRequest = { setSheetVisible(false) },
            confirmButton = {
                TextButton(onClick = {
                    val url = searchText.value.substringAfter("://")
                    val data = selectedUrl
                    if (url.isNotEmpty()) {
                        if (data == null) urlList.add(UrlData(url, true))
                        else urlList[urlList.indexOf(data)] = UrlData(url, data.enabled)
                    }
                    setSheetVisible(false)
                }) {
                    Text(text = stringResource(android.R.string.ok))
                }
            },
            dismissButton = {
                TextButton(onClick = {
                    searchText.value = ""
                    setSheetVisible(false)
                }) {
                    Text(text = stringResource(android.R.string.cancel))
                }
            },
            title = { Text(text = stringResource(R.string.filter_black_list)) },
            text = {
                OutlinedTextField(
                    value = searchText.value,
                    onValueChange = { searchText.value = it },
                    singleLine = true
                )
            }
        )
    }

    /**
     * The only writer of sheetVisible in this class.
     */
    fun setSheetVisible(visible: Boolean) { sheetVisible.value = visible }

    /** The title and the overflow menu, whose one item turns on edit mode. */
    @OptIn(ExperimentalMaterial3Api::class)
    @Composable
    fun MenuBar() {
        // Local to the menu. The icon toggles it, and both dismissing the menu and choosing the
        // item close it.
        val expanded = remember { mutableStateOf(false) }
        TopAppBar(title = { Text(stringResource(R.string.filter_black_list_title)) }, actions = {
            IconButton(onClick = { expanded.value = !expanded.value }) { Icon(Icons.Default.MoreVert, contentDescription = null) }
            DropdownMenu(expanded = expanded.value, onDismissRequest = { expanded.value = false }) {
                // Only sets editMode. The check boxes appear on the next recomposition, with no
                // entry selected until one is ticked.
                DropdownMenuItem(text = { Text(stringResource(R.string.filter_menu_select)) }, onClick = {
                    editMode.value = true; expanded.value = false
                })
            }
        })
    }

    override fun onBackPressed() {
        // While in edit mode, Back leaves edit mode and clears every mark. Only a Back press
        // outside edit mode falls through to the default behaviour.
        if (editMode.value) {
            editMode.value = false
            urlList.forEach { it.isChecked = false }
        } else {
            super.onBackPressed()
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContent {
            Scaffold(topBar = { MenuBar() }) { padding -> BlackListContent(padding) }
        }
        // The loading flag is raised before the task is submitted.
        loading.value = true
        // The task receives this activity and runs on the application's executor, not inline here.
        MainApplication.instance.executor.execute(BlackListTask(this, 0))
    }

    override fun onStop() {
        super.onStop()
        // The task is only submitted, not awaited. The change check below runs at once on the
        // current thread.
        MainApplication.instance.executor.execute(BlackListTask(this, 1))
        // 一覧に変更があった場合のみ通知
        val changed = if (urlList.size != savedUrls.size) true
        else urlList.zip(savedUrls).any { (a, b) -> a.url != b.url || a.enabled != b.enabled }
        // Different sizes count as a change. Otherwise entries are compared by position on url and
        // enabled, so the same entries in a new order also count as a change; isChecked is
        // ignored.
        if (changed) DialogUtils.showSaveDialog(this)
    }
}
