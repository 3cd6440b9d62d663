/*
 * Lists bookmark folders and returns the one the user taps to the activity that started it.
 * onCreate reads folder_id, sets the content, then runs loadFolder on the application executor.
 * loadFolder fills listState with either the top-level folders or the children of folderId, and
 * the LazyColumn recomposes from that list. A tap returns the folder's id in a folder_id extra
 * with RESULT_OK and finishes. An OK result with data that arrives through resultLauncher is
 * passed on unchanged to this activity's caller.
 */
package jp.velberia.adblock.ui_elrorix.browser

import android.content.Intent
import android.os.Bundle
import androidx.activity.ComponentActivity
import androidx.activity.compose.setContent
import androidx.activity.result.contract.ActivityResultContracts
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.items
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.mutableStateListOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import jp.velberia.adblock.MainApplication
import jp.velberia.adblock.R
import jp.velberia.adblock.db.DaoManager
import jp.velberia.adblock.ui.browser.model.BookmarkFolderData
import theme.BrowserColor
import theme.AppTheme as ElroRixBaseTheme
import androidx.compose.material3.Scaffold as ElroRixScaffold

class ElroRixFolderListActivity : ComponentActivity() {

    // Passes a nested folder list's selection back to the caller
    val resultLauncher = registerForActivityResult(ActivityResultContracts.StartActivityForResult()) { result ->
        if (result.resultCode != RESULT_OK) return@registerForActivityResult
        val data = result.data ?: return@registerForActivityResult
        // The intent is forwarded as it is, so the caller reads the same folder_id extra it would
        // get from a direct tap.
        setResult(RESULT_OK, data)
        finish()
    }

    /**
     * Set to true before the background load and back to false at the end of loadFolder.
     */
    val loading = mutableStateOf(false)
    /**
     * Snapshot state list read by the LazyColumn, so each change made by loadFolder redraws the
     * rows.
     */
    val listState = mutableStateListOf<BookmarkFolderData>()

    /**
     * 0 selects the top-level folders; any other value lists the children of that folder.
     */
    var folderId = 0L

    @OptIn(ExperimentalMaterial3Api::class)
    @Composable
    fun Content(paddingValues: PaddingValues) {
        LazyColumn(
            modifier = Modifier
                .padding(paddingValues)
                .fillMaxSize()
                .background(BrowserColor.ElroRixBackgroundColor)
        ) {
            // One clickable row per folder, in the order the DAO returned them.
            items(listState) { item ->
                Row(
                    modifier = Modifier.fillMaxWidth().clickable {
                        // Only the id is returned; ElroRixEditBookmarkActivity fetches the folder
                        // name itself.
                        setResult(RESULT_OK, Intent().putExtra("folder_id", item.id))
                        finish()
                    },
                    verticalAlignment = Alignment.CenterVertically
                ) {
                    Icon(
                        painter = painterResource(R.drawable.icon_folder),
                        contentDescription = null,
                        modifier = Modifier.padding(16.dp),
                        tint = BrowserColor.ElroRixFontDefaultColor
                    )
                    Text(
                        text = item.name,
                        modifier = Modifier.padding(16.dp),
                        fontSize = 16.sp,
                        color = BrowserColor.ElroRixFontDefaultColor
                    )
                }
            }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // With no extra the default is 0, so the top-level list is shown.
        folderId = intent.getLongExtra("folder_id", 0L)
        setContent {
            ElroRixBaseTheme {
                ElroRixScaffold {
                    Content(it)
                }
            }
        }
        // Raised before the load is queued and lowered by loadFolder when it completes.
        loading.value = true
        MainApplication.instance.executor.execute {
            loadFolder()
        }
    }

    private fun loadFolder() {
        // Clearing first means a repeated load replaces the rows instead of appending duplicates.
        listState.clear()

        // For example, folder_id 0 lists the parent folders, while folder_id 5 lists the folders
        // under folder 5.
        if (folderId == 0L) {
            listState.addAll(DaoManager.instance.fetchParentBookmarkFolder())
        } else {
            listState.addAll(DaoManager.instance.fetchChildrenBookmarkFolder(folderId))
        }

        // Reached only after the list has been filled; if a DAO call throws, loading stays true.
        loading.value = false
    }
}
