/*
 * Shows the browser history list and reports the user's choice back to the caller through the
 * activity result. onCreate turns on the loading dialog, then a background executor fetches every
 * history entry from DaoManager into historyItems and turns it off. Tapping a row finishes with
 * RESULT_FOR_OPEN, while the close icon or the long-press delete item finishes with
 * RESULT_FOR_CLOSE, each carrying the entry's url and title. Confirming the delete-all dialog
 * finishes with RESULT_FOR_DELETED and no extras. The activity itself removes nothing and only
 * reports the choice.
 */
package jp.velberia.adblock.ui_elrorix.browser

import android.content.Intent
import android.os.Bundle
import android.text.TextUtils

import androidx.activity.ComponentActivity
import androidx.activity.compose.setContent
import androidx.compose.foundation.ExperimentalFoundationApi
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.combinedClickable
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.items
import androidx.compose.material3.DropdownMenu
import androidx.compose.material3.DropdownMenuItem
import androidx.compose.material3.HorizontalDivider
import androidx.compose.material3.Scaffold
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.mutableStateListOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.ColorFilter
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

import app.adblock.util.ConfirmDialog
import app.adblock.util.showDialogIf as LoadingDialog
import jp.velberia.adblock.db.DaoManager

import image.SvgImage

import java.io.File
import java.util.Locale

import jp.velberia.adblock.MainApplication
import jp.velberia.adblock.R
import jp.velberia.adblock.ui.browser.model.BrowserHistoryData

import theme.AppTheme
import theme.DividerColor

class ElroRixBrowserHistoryActivity: ComponentActivity() {
    /**
     * Drives the loading dialog: set true in onCreate before history loads, then false once
     * loading ends or when the screen finishes with a result.
     */
    private val showSheet = mutableStateOf(false)
    private val showDeleteDialog = mutableStateOf(false)
    /**
     * Read only by onBackPressed: while true, back leaves select mode and empties filteredItems
     * instead of closing the screen.
     */
    private val selectMode = mutableStateOf(false)
    /**
     * Snapshot state lists, so clearing or adding items recomposes whatever reads them;
     * historyItems holds every entry fetched in onCreate.
     */
    private val historyItems: MutableList<BrowserHistoryData> = mutableStateListOf()
    /**
     * Holds the matches built by filterHistory.
     */
    private val filteredItems: MutableList<BrowserHistoryData> = mutableStateListOf()
    companion object {
        const val defaultCode = 0
    }

    @Composable
    fun HistoryList() {
        LazyColumn(modifier = Modifier.fillMaxSize()) {
            // No key is given, so rows are identified by position and each row's remembered menu
            // state follows its slot in the list.
            items(this@ElroRixBrowserHistoryActivity.historyItems) { item ->
                HistoryItem(item)
            }
        }
    }

    @Composable
    fun BuildScreen(padding: PaddingValues) {
        Column(modifier = Modifier
            .padding(padding)
            .fillMaxSize()
            .background(AppTheme.colors.background)
        ){
            // Tapping this header only opens the confirmation dialog; nothing is deleted here.
            Text(stringResource(id = R.string.browser_history_delete_msg),
                color = AppTheme.colors.accent, fontSize = 18.sp, modifier = Modifier.clickable {
                    showDeleteDialog.value = true
                }.padding(16.dp))
            // historyItems stays empty until the background load finishes, so this message also
            // shows while loading.
            if(this@ElroRixBrowserHistoryActivity.historyItems.isEmpty()) {
                Text(stringResource(id = R.string.browser_none_history_msg),
                    color = AppTheme.colors.onBackground, fontSize = 14.sp, modifier = Modifier.padding(
                        horizontal = 16.dp))
            } else {
                HistoryList()
            }
        }
        // Receives showSheet, which is true while the history loads.
        LoadingDialog(this@ElroRixBrowserHistoryActivity.showSheet.value)

        // Confirming hides both dialogs, returns RESULT_FOR_DELETED with an empty Intent and
        // closes the screen. Cancelling only hides the dialog.
        if(this@ElroRixBrowserHistoryActivity.showDeleteDialog.value) {
            ConfirmDialog(
                message = getString(R.string.msg_history_delete),
                confirmText = R.string.btn_delete,
                cancelText = R.string.btn_cancel,
                onConfirm = {
                    this@ElroRixBrowserHistoryActivity.showDeleteDialog.value = false
                    this@ElroRixBrowserHistoryActivity.showSheet.value = false
                    setResult(ResultCode.RESULT_FOR_DELETED, Intent())
                    finish()
                },
                onCancel = {
                    this@ElroRixBrowserHistoryActivity.showDeleteDialog.value = false
                })
        }
    }

    @OptIn(ExperimentalFoundationApi::class)
    @Composable
    fun HistoryItem(item: BrowserHistoryData) {
        // Remembered per row, so opening one row's menu leaves every other row's menu closed.
        val menuExpanded = remember { mutableStateOf(false) }
        Row(modifier = Modifier
            .fillMaxWidth()
            .combinedClickable(onLongClick = {
                menuExpanded.value = true
            },
                onClick = {
                    setResultForOpen(item)
                }),
            verticalAlignment = Alignment.CenterVertically) {
            // The icon file is resolved under the app's files directory, e.g. icon "a1.svg" reads
            // filesDir/images/a1.svg.
            SvgImage(file = File("${filesDir}/images/${item.icon}"), modifier = Modifier.padding(8.dp).width(24.dp).height(24.dp))
            Column(modifier = Modifier.weight(1f).padding(vertical = 8.dp)) {
                Text(item.title, color = AppTheme.colors.onBackground, fontSize = 14.sp, maxLines = 1)
                Text(item.url, color = AppTheme.colors.subText, fontSize = 12.sp, maxLines = 1)
            }
            // The close icon reports the row through setResultForClose, the same as the menu's
            // delete item.
            Image(painter = painterResource(R.drawable.tab_close), contentDescription = null,
                colorFilter = ColorFilter.tint(AppTheme.colors.onBackground),
                modifier = Modifier
                    .clickable { setResultForClose(item) }
                    .padding(horizontal = 8.dp)
                    .width(24.dp)
                    .height(24.dp))
        }
        HorizontalDivider(color = DividerColor)
        DropdownMenu(expanded = menuExpanded.value, onDismissRequest = {
            menuExpanded.value = false
        }) {
            DropdownMenuItem(text = { Text(stringResource(R.string.btn_delete)) }, onClick = {
                menuExpanded.value = false
                setResultForClose(item)
            })
        }
    }

    /**
     * Rebuilds filteredItems from scratch, and empty text leaves it empty. The url and title are
     * lowercased with the default locale but text is not, so "news" matches a title "News Today"
     * while "News" does not.
     */
    private fun filterHistory(text: String) {
        filteredItems.clear()
        if (!TextUtils.isEmpty(text)) {
            for (item in historyItems) {
                val itemUrl = item.url.lowercase(Locale.getDefault())
                val itemTitle = item.title.lowercase(Locale.getDefault())
                if (itemUrl.contains(text) || itemTitle.contains(text)) {
                    filteredItems.add(item)
                }
            }
        }
    }

    /**
     * Returns the tapped entry as history_url and history_title extras under RESULT_FOR_OPEN,
     * hides the loading dialog and finishes.
     */
    private fun setResultForOpen(item: BrowserHistoryData) {
        val intent = Intent()
        intent.putExtra("history_url", item.url)
        intent.putExtra("history_title", item.title)
        setResult(ResultCode.RESULT_FOR_OPEN, intent)
        this.showSheet.value = false
        finish()
    }

    /**
     * Sends the same two extras as setResultForOpen but under RESULT_FOR_CLOSE, so only the result
     * code separates the two actions.
     */
    private fun setResultForClose(item: BrowserHistoryData) {
        val intent = Intent()
        intent.putExtra("history_url", item.url)
        intent.putExtra("history_title", item.title)
        setResult(ResultCode.RESULT_FOR_CLOSE, intent)
        this.showSheet.value = false
        finish()
    }

    override fun onBackPressed() {
        if(this.selectMode.value) {
            this.selectMode.value = false
            this.filteredItems.clear()
        } else {
            super.onBackPressed()
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContent {
            Scaffold { padding ->
                BuildScreen(padding)
            }
        }
        // Set before the load starts so the loading dialog is up from the first frames.
        this.showSheet.value = true
        // The fetch runs on the application's executor, off the main thread. The list is cleared
        // before adding, so it ends up holding exactly the fetched items, and showSheet drops only
        // after they are in.
        MainApplication.instance.executor.execute {
            val historyHelper = DaoManager.instance
            val items = historyHelper.fetchAllBrowserHistoryData()
            this.historyItems.clear()
            this.historyItems.addAll(items)
            this.showSheet.value = false
        }
    }
}
