/*
 * Edits a bookmark folder, or creates a new one, by changing its name and choosing its parent
 * folder. onCreate loads the folder whose id comes in the "folder_id" extra, or starts from an
 * empty BookmarkFolderData when that id is 0. It fills two Compose state holders that the form
 * shows. Tapping the parent row opens ElroRixFolderListActivity. Its OK result, carrying
 * "folder_name" and "folder_id", updates both the shown state and mData. The add button passes
 * mData to CPropertyUtils.commitBookmarkFolderFromView, and the cancel text just finishes.
 */
package jp.velberia.adblock.ui_elrorix.browser

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import androidx.activity.ComponentActivity
import androidx.activity.compose.setContent
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Button
import androidx.compose.material3.OutlinedTextField
import androidx.compose.material3.OutlinedTextFieldDefaults
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.mutableStateOf
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.ColorFilter
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import jp.velberia.adblock.R
import jp.velberia.adblock.db.DaoManager
import jp.velberia.adblock.ui.browser.model.BookmarkFolderData
import theme.FDColor
import theme.FieldTextColor
import theme.AppTheme
import theme.FDText
import androidx.compose.material3.Scaffold as FDScaffold

/**
 * ブックマークフォルダ追加
 */
class ElroRixAddFolderActivity : ComponentActivity() {

    companion object {
        const val defaultCode = 0
    }

    /**
     * The folder being edited or created. It is set in onCreate before setContent, so every
     * composable and result callback sees it initialized.
     */
    lateinit var mData: BookmarkFolderData
    /**
     * Backs the name text field. Typing updates only this state, while a returned name also
     * updates mData.name.
     */
    val folderName = mutableStateOf("")
    val parentFolderName = mutableStateOf("")
    /**
     * Registered as a field initializer, which runs during construction and so well before
     * STARTED, as the Activity Result API requires. Results other than RESULT_OK, such as the user
     * backing out, leave the form unchanged.
     */
    val resultLauncher: ActivityResultLauncher<Intent> = registerForActivityResult(
        ActivityResultContracts.StartActivityForResult()) {

        if (it.resultCode == Activity.RESULT_OK) {
            val data = it.data
            val folderName = data?.getStringExtra("folder_name")
            // A missing or empty returned name keeps the current name instead of clearing it.
            if (!folderName.isNullOrEmpty()) {
                this.folderName.value = folderName
                mData.name = folderName
            }
            // Zero means no folder was chosen. For example, a missing extra defaults to 0, becomes
            // null here and skips the parent update, while a returned 5 loads folder 5.
            val folderId: Long? = data?.getLongExtra("folder_id", 0)?.takeIf { it != 0L }
            if (folderId != null) {
                val folderData = DaoManager.instance.fetchBookmarkFolderData(folderId)
                // The parent is stored by the id read from the fetched record, and the label shows
                // that record's name.
                mData.setParent(folderData.getId())
                this.parentFolderName.value = folderData.getName()
            }
        }
    }

    @Composable
    fun Content(padding: PaddingValues) {
        Column(
            modifier = Modifier
                .padding(padding)
                .fillMaxSize()
                .background(FDColor.Transparent),
            horizontalAlignment = Alignment.CenterHorizontally
        ) {

            OutlinedTextField(
                value = folderName.value,
                onValueChange = { folderName.value = it },
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(16.dp),
                label = { Text(text = stringResource(id = R.string.browser_bookmark_folder_name)) },
                singleLine = true,
                maxLines = 1,
                colors = OutlinedTextFieldDefaults.colors(
                    focusedTextColor = FieldTextColor,
                    unfocusedTextColor = FieldTextColor,
                    cursorColor = FieldTextColor,
                    focusedBorderColor = FDColor.Accent,
                    unfocusedBorderColor = FDColor.Accent,
                    focusedLabelColor = FieldTextColor,
                    unfocusedLabelColor = FieldTextColor
                )
            )

            Text(
                text = stringResource(id = R.string.browser_bookmark_parent_folder),
                modifier = Modifier.fillMaxWidth().padding(horizontal = 16.dp),
                color = FDColor.Text,
                fontSize = 14.sp)
            Row(
                modifier = Modifier.clickable {
                    // Passes this folder's own id to the folder list. For a new folder, this is
                    // whatever id a fresh BookmarkFolderData holds.
                    resultLauncher.launch(Intent(this@ElroRixAddFolderActivity, ElroRixFolderListActivity::class.java).apply {
                        putExtra("folder_id", mData.id)
                    })
                }.fillMaxWidth(),
                verticalAlignment = Alignment.CenterVertically
            ) {
                Image(
                    painter = painterResource(id = R.drawable.icon_folder),
                    contentDescription = null,
                    modifier = Modifier.padding(horizontal = 16.dp),
                    colorFilter = ColorFilter.tint(FDColor.Text)
                )
                Text(text = parentFolderName.value, color = FDColor.Text, fontSize = 16.sp, maxLines = 1)
            }
            // Saves mData as it stands when the button is tapped. The parent must already be
            // applied through the result callback.
            Button(onClick = { CPropertyUtils.commitBookmarkFolderFromView(this@ElroRixAddFolderActivity, mData) },
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(16.dp)) {
                FDText(
                    text = stringResource(id = R.string.menu_bookmark_add),
                    fontSize = 16,
                    color = FDColor.White)
            }
            Text(
                text = stringResource(id = R.string.browser_setting_cancel),
                modifier = Modifier
                    .clickable {
                        // Closes without setting a result and without committing mData.
                        finish()
                    },
                color = FDColor.Accent,
                fontSize = 14.sp)
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // A missing extra defaults to 0, which selects the new-folder branch, so id 0 can never be
        // loaded as an existing folder.
        val folderId: Long = this.intent.getLongExtra("folder_id", 0)
        if (folderId != 0L) {
            this.mData = DaoManager.instance.fetchBookmarkFolderData(folderId)
            this.folderName.value = this.mData.getName()
        } else {
            this.mData = BookmarkFolderData()
        }

        // Defaults to the default-folder label. This stays when mData has no parent or when the
        // fetch for that parent yields null.
        this.parentFolderName.value = getString(R.string.bookmark_folder_default)
        val parentFolderId = this.mData.getParent()
        if (parentFolderId != null) {
            val parentFolder = DaoManager.instance.fetchBookmarkFolderData(parentFolderId.toLong())
            parentFolder?.let {
                this.parentFolderName.value = it.getName()
            }
        }

        setContent {
            // The theme mode is read once when the content is set, so a later change to the
            // dark-mode setting does not restyle this screen while it is open.
            AppTheme(useDarkTheme = CPropertyUtils.isEnabledDarkMode(this)) {
                FDScaffold(modifier = Modifier.fillMaxSize()) { paddingValue ->
                    Content(padding = paddingValue)
                }
            }
        }
    }
}
