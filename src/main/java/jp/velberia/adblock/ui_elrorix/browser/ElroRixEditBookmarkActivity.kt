/*
 * Lets the user edit a stored bookmark's name, URL and folder. onCreate loads the bookmark given
 * by the bookmark_id extra and seeds the three state holders, which Content binds to its fields
 * and folder label. Tapping the folder row opens ElroRixFolderListActivity, and resultLauncher
 * writes the returned id into mBookmarkData and refreshes the folder label. Save copies the edited
 * text into mBookmarkData, replaces the stored row on the application executor and finishes with
 * RESULT_OK. Folder names are looked up on that executor, and folderState is written from there.
 */
package jp.velberia.adblock.ui_elrorix.browser

import android.content.Intent
import android.os.Bundle
import androidx.activity.ComponentActivity
import androidx.activity.compose.setContent
import androidx.activity.result.contract.ActivityResultContracts
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Button
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.Text
import androidx.compose.material3.TextField
import androidx.compose.material3.TextFieldDefaults
import androidx.compose.runtime.Composable
import androidx.compose.runtime.mutableStateOf
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.ColorFilter
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import jp.velberia.adblock.MainApplication
import jp.velberia.adblock.R
import jp.velberia.adblock.db.DaoManager
import jp.velberia.adblock.ui.browser.model.BookmarkData
import theme.AdNonBlack
import theme.BrowserColor
import theme.AppTheme as ElroRixBaseTheme
import androidx.compose.material3.Scaffold as ElroRixScaffold

class ElroRixEditBookmarkActivity : ComponentActivity() {

    // Receives the folder picked in ElroRixFolderListActivity
    val resultLauncher = registerForActivityResult(ActivityResultContracts.StartActivityForResult()) { result ->
        if (result.resultCode != RESULT_OK) return@registerForActivityResult
        // A result without an intent carries no folder_id, so the bookmark keeps its current
        // folder.
        val data = result.data ?: return@registerForActivityResult
        // With no bookmark loaded there is nothing to move, and reading the unset lateinit would
        // throw, so the choice is dropped.
        if (!this::mBookmarkData.isInitialized) return@registerForActivityResult
        // A missing extra yields 0, the same value ElroRixFolderListActivity treats as its top
        // level.
        val folderId = data.getLongExtra("folder_id", 0L)
        // Only the in-memory bookmark changes here; nothing reaches the database until Save.
        mBookmarkData.folder = folderId
        // The name lookup goes to the database, so it runs on the application executor; the label
        // updates once the lookup returns.
        MainApplication.instance.executor.execute {
            val folderName = DaoManager.instance.fetchFolderName(folderId)
            folderState.value = folderName
        }
    }

    /**
     * Set in onCreate only when the intent carries a bookmark_id other than -1. Save does nothing
     * when it is not set.
     */
    lateinit var mBookmarkData: BookmarkData

    /**
     * onCreate seeds these and Content reads and writes them, so typing or a new folder name
     * recomposes the screen.
     */
    val nameState = mutableStateOf("")
    val urlState = mutableStateOf("")
    val folderState = mutableStateOf("")

    @OptIn(ExperimentalMaterial3Api::class)
    @Composable
    fun Content(paddingValues: PaddingValues) {
        // Lays out, from top to bottom: the name and URL fields, the folder heading and row, Save,
        // and Cancel.
        Column(
            modifier = Modifier
                .padding(paddingValues)
                .fillMaxSize()
                .background(BrowserColor.ElroRixBackgroundColor),
            horizontalAlignment = Alignment.CenterHorizontally,
            verticalArrangement = Arrangement.Top
        ) {
            // Edits stay in nameState and urlState and are copied into mBookmarkData only when
            // Save is pressed.
            TextField(
                value = nameState.value,
                onValueChange = { nameState.value = it },
                modifier = Modifier.fillMaxWidth().padding(16.dp),
                label = { Text(text = "Name") },
                singleLine = true,
                maxLines = 1,
                colors = TextFieldDefaults.colors(
                    focusedTextColor = AdNonBlack,
                    unfocusedTextColor = AdNonBlack,
                    cursorColor = AdNonBlack,
                    focusedIndicatorColor = BrowserColor.ElroRixPrimaryContainer,
                    unfocusedIndicatorColor = BrowserColor.ElroRixPrimaryContainer,
                    focusedLabelColor = AdNonBlack,
                    unfocusedLabelColor = AdNonBlack
                )
            )
            TextField(
                value = urlState.value,
                onValueChange = { urlState.value = it },
                modifier = Modifier.fillMaxWidth().padding(horizontal = 16.dp),
                label = { Text(text = "URL") },
                singleLine = true,
                maxLines = 1,
                colors = TextFieldDefaults.colors(
                    focusedTextColor = AdNonBlack,
                    unfocusedTextColor = AdNonBlack,
                    cursorColor = AdNonBlack,
                    focusedIndicatorColor = BrowserColor.ElroRixPrimaryContainer,
                    unfocusedIndicatorColor = BrowserColor.ElroRixPrimaryContainer,
                    focusedLabelColor = AdNonBlack,
                    unfocusedLabelColor = AdNonBlack
                )
            )
            // Heading text for the folder row below it.
            Text(
                text = stringResource(R.string.bookmark_folder),
                modifier = Modifier.fillMaxWidth().padding(start = 16.dp, top = 16.dp, end = 16.dp),
                color = BrowserColor.ElroRixFontDefaultColor,
                fontSize = 14.sp
            )
            // A tap anywhere on the row starts the folder picker, and its reply arrives in
            // resultLauncher.
            Row(
                modifier = Modifier.clickable {
                    val intent = Intent(this@ElroRixEditBookmarkActivity, ElroRixFolderListActivity::class.java)
                    resultLauncher.launch(intent)
                }.fillMaxWidth(),
                verticalAlignment = Alignment.CenterVertically
            ) {
                Image(
                    painter = painterResource(R.drawable.icon_folder),
                    contentDescription = null,
                    modifier = Modifier.padding(horizontal = 16.dp),
                    colorFilter = ColorFilter.tint(BrowserColor.ElroRixFontDefaultColor)
                )
                // Stays empty until the background folder-name lookup fills folderState.
                Text(
                    text = folderState.value,
                    color = BrowserColor.ElroRixFontDefaultColor,
                    fontSize = 16.sp,
                    maxLines = 1
                )
            }
            // If no bookmark was loaded, Save does nothing and the screen stays open.
            Button(
                onClick = {
                    if (!this@ElroRixEditBookmarkActivity::mBookmarkData.isInitialized) return@Button
                    val bookmarkData = mBookmarkData
                    bookmarkData.name = nameState.value
                    bookmarkData.url = urlState.value
                    MainApplication.instance.executor.execute {
                        // Runs in one executor task, so the old row, found by id, is deleted
                        // before the edited object is stored again.
                        DaoManager.instance.deleteBookmark(bookmarkData.id)
                        DaoManager.instance.storeBookmark(bookmarkData)
                    }
                    setResult(RESULT_OK)
                    finish()
                },
                modifier = Modifier.fillMaxWidth().padding(16.dp)
            ) { Text(text = "Save") }
            // Finishes without calling setResult, so the caller gets the default RESULT_CANCELED.
            Text(
                text = stringResource(R.string.browser_setting_cancel),
                fontSize = 14.sp,
                color = BrowserColor.ElroRixPrimaryContainer,
                modifier = Modifier.clickable { finish() }
            )
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // -1 means no bookmark was passed; in that case mBookmarkData stays unset and every field
        // starts empty.
        val bookmarkId = intent.getLongExtra("bookmark_id", -1L)
        if (bookmarkId != -1L) {
            // This lookup runs on the calling thread before setContent, so the fields show the
            // stored values from the first frame.
            mBookmarkData = DaoManager.instance.fetchBookmarkData(bookmarkId)
            nameState.value = mBookmarkData.name
            urlState.value = mBookmarkData.url
            // The folder id is read into a local before the hand-off, so the background task uses
            // the value present at this point.
            val folder = mBookmarkData.folder
            MainApplication.instance.executor.execute {
                val folderName = DaoManager.instance.fetchFolderName(folder)
                folderState.value = folderName
            }
        }
        // Content receives the Scaffold's padding so the column is laid out inside it.
        setContent {
            ElroRixBaseTheme {
                ElroRixScaffold {
                    Content(it)
                }
            }
        }
    }
}
