/*
 * Lets the user sign in with a Google account that grants the Drive file and appdata scopes,
 * builds a Drive client for that account, draws the backup screen with Compose, and turns the
 * local saved videos, bookmark folders and bookmarks into one JSON string. Several Compose state
 * fields are the shared link between the activity and the UI: when they change, the screen
 * recomposes and shows or hides its dialogs. onCreate runs in a fixed order. It sets the content,
 * builds the sign-in client, reads the last signed-in account, sets the sign-in state, creates the
 * Drive client only when signed in, and then registers the result launcher.
 */
package jp.velberia.adblock.ui_elrorix.setting

import android.content.Intent
import android.os.Bundle
import android.text.TextUtils
import androidx.activity.ComponentActivity
import androidx.activity.compose.setContent
import androidx.activity.result.ActivityResultLauncher
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Button
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.fragment.app.V
import app.adblock.settings.ElroRixBackupContent
import app.adblock.settings.BackupButtonContent
import app.adblock.settings.SignInActions
import app.adblock.settings.SignInResultHandler
import com.google.android.gms.auth.api.signin.GoogleSignIn
import com.google.android.gms.auth.api.signin.GoogleSignInAccount
import com.google.android.gms.auth.api.signin.GoogleSignInClient
import com.google.android.gms.auth.api.signin.GoogleSignInOptions
import com.google.android.gms.common.api.Scope
import com.google.api.client.googleapis.extensions.android.gms.auth.GoogleAccountCredential
import com.google.api.services.drive.Drive
import app.adblock.util.ErrorDialog
import app.adblock.util.showDialogIf as LoadingDialog
import app.adblock.util.showSimpleDialog as MessageDialog
import app.tasks.DriveServiceHelper
import androidx.compose.runtime.currentComposer
import app.shared.ComposerWrapper
import com.google.api.client.http.javanet.NetHttpTransport
import com.google.api.client.json.gson.GsonFactory
import theme.AdNonColors
import jp.velberia.adblock.db.DaoManager
import org.json.JSONArray
import org.json.JSONException
import org.json.JSONObject
import app.resources.StringResourceIds
import app.settings.helper.BlockSettingsHelper
import theme.AdNonTheme

class ElroRixBackupActivity : ComponentActivity() {
    /**
     * Becomes true only when the last signed-in account holds the drive.appdata scope. Content
     * reads it through isSignedIn, so a change triggers recomposition.
     */
    val signedIn = mutableStateOf(false)
    /**
     * Its value is the flag passed to LoadingDialog in Content.
     */
    val hasDrivePermission = mutableStateOf(false)
    /**
     * Any non-empty value shows MessageDialog with this text. An empty string hides the dialog.
     */
    val accountName = mutableStateOf("")
    /**
     * While true, Content composes the ErrorDialog.
     */
    val hasDataError = mutableStateOf(false)
    /**
     * Assigned in onCreate. Reading it before then throws UninitializedPropertyAccessException.
     */
    lateinit var signInClient: GoogleSignInClient
    var lastError: JSONException? = null
    /**
     * Stays null until initDriveService runs, which onCreate does only for a signed-in account.
     */
    var driveService: DriveServiceHelper? = null
    lateinit var signInLauncher: ActivityResultLauncher<Intent>

    override fun onCreate(bundle: Bundle?) {
        super.onCreate(bundle)
        // The content is set before the sign-in state is read. Because the screen reads signedIn
        // as state, it picks up the value assigned below.
        setContent { ElroRixBackupContent(this, 3).invoke(ComposerWrapper.wrap(currentComposer), 0) }
        // The scope strings here must match the ones in initDriveService and in the permission
        // check below.
        val googleSignInOptions = GoogleSignInOptions.Builder(GoogleSignInOptions.DEFAULT_SIGN_IN).requestEmail().requestScopes(Scope("https://www.googleapis.com/auth/drive.file")).requestScopes(Scope("https://www.googleapis.com/auth/drive.appdata")).build()
        signInClient = GoogleSignIn.getClient(this, googleSignInOptions)
        val account = GoogleSignIn.getLastSignedInAccount(this)
        // Only the drive.appdata scope is tested here. The drive.file scope is not checked.
        signedIn.value = GoogleSignIn.hasPermissions(account, Scope("https://www.googleapis.com/auth/drive.appdata"))
        isSignedIn()
        // Both conditions must hold: the permission check passing and the account being non-null.
        if (isSignedIn() && account != null) {
            initDriveService(account)
        }
        // Registering inside onCreate satisfies the rule that result launchers are registered
        // before the activity reaches STARTED.
        signInLauncher = registerForActivityResult(V(2), SignInResultHandler(this))
    }

    fun initDriveService(googleSignInAccount: GoogleSignInAccount) {
        // Uses the same two scopes that sign-in requested. Selecting the account makes requests
        // run as that user.
        val usingOAuth2 = GoogleAccountCredential.usingOAuth2(this, listOf("https://www.googleapis.com/auth/drive.file", "https://www.googleapis.com/auth/drive.appdata"))
        usingOAuth2.setSelectedAccount(googleSignInAccount.account)
        // Each call replaces any earlier helper. The root URL is routed through ServerSetting.url,
        // not used directly.
        this.driveService = DriveServiceHelper(Drive.Builder(NetHttpTransport(), GsonFactory.getDefaultInstance(), usingOAuth2).setApplicationName(getString(StringResourceIds.app_name_elrorix)).setRootUrl(app.filter.ServerSetting.url(Drive.DEFAULT_ROOT_URL)).build())
    }

    fun isSignedIn(): Boolean {
        return signedIn.value
    }

    /**
     * Lays out a title, a detail text chosen by the sign-in state and a full-width button. The
     * dialogs are composed after the Column, outside its layout.
     */
    @Composable
    fun Content(paddingValues: PaddingValues) {
        Column(
            modifier = Modifier.padding(paddingValues).fillMaxSize().background(AdNonColors.background)
        ) {
            Text(
                text = stringResource(StringResourceIds.backup_title),
                modifier = Modifier.padding(16.dp),
                color = AdNonColors.text,
                fontSize = 20.sp,
                fontWeight = FontWeight.Bold
            )

            // For example, signedIn true selects backup_detail_sign_in, and false selects
            // backup_detail_not_sign_in.
            val string = stringResource(if (isSignedIn()) StringResourceIds.backup_detail_sign_in else StringResourceIds.backup_detail_not_sign_in)
            Text(
                text = string,
                modifier = Modifier.padding(start = 16.dp, top = 0.dp, end = 16.dp, bottom = 16.dp),
                color = AdNonColors.text,
                fontSize = 16.sp
            )

            // remember keeps the same action object across recompositions.
            Button(
                onClick = remember(this) { SignInActions(this@ElroRixBackupActivity, 0) },
                modifier = Modifier.fillMaxWidth(1.0f).padding(16.dp)
            ) {
                BackupButtonContent(this@ElroRixBackupActivity, 0).invoke(this, currentComposer, 0)
            }
        }

        LoadingDialog(hasDrivePermission.value)
        // For example, an accountName of "" hides the dialog, while any non-empty name shows it
        // with that text.
        MessageDialog(!TextUtils.isEmpty(accountName.value), accountName.value, remember(this) { SignInActions(this, 1) })
        if (hasDataError.value) {
            // getString is resolved again on every recomposition while the error flag stays true.
            val message = getString(StringResourceIds.backup_data_error)
            ErrorDialog(
                message = message,
                confirmTextId = StringResourceIds.support_feedback_button,
                onConfirm = remember(this) { SignInActions(this, 2) },
                onDismiss = remember(this) { SignInActions(this, 3) }
            )
        }
    }

    /** Serializes the saved videos, bookmark folders and bookmarks into the backup JSON. */
    @Throws(JSONException::class)
    fun buildBackupJson(): String {
        // The top-level keys are serial, oem, video_list, bookmark_folder and bookmark.
        val endObject = JSONObject()
        endObject.put("serial", BlockSettingsHelper.getSerialCode(this))
        endObject.put("oem", BlockSettingsHelper.getCurrentOem(this))
        val fetchYoutubeVideoList = DaoManager.instance.fetchYoutubeVideoList()
        val array = JSONArray()

        for (youtubeVideo in fetchYoutubeVideoList) {
            // Each video becomes a six-field object, in the order the DAO returns them.
            array.put(JSONObject().put("youtubeId", youtubeVideo.youtubeId).put("title", youtubeVideo.title).put("author", youtubeVideo.author).put("timestamp", youtubeVideo.timestamp).put("isLike", youtubeVideo.isLike).put("isDeleted", youtubeVideo.isDeleted))
        }

        endObject.put("video_list", array)
        val fetchAllBookmarkFolder = DaoManager.instance.fetchAllBookmarkFolder()
        val fetchAllBookmark = DaoManager.instance.fetchAllBookmark()
        val array2 = JSONArray()

        for (bookmarkFolderData in fetchAllBookmarkFolder) {
            val folderObject = JSONObject().put("id", bookmarkFolderData.id)
            // TextUtils.isEmpty is true for both null and "". Writing "" keeps the key, because
            // org.json's put with a null value removes the mapping.
            folderObject.put("name", if (TextUtils.isEmpty(bookmarkFolderData.name)) "" else bookmarkFolderData.name)
            // A null parent is written as -1, so every folder object carries a parent key.
            folderObject.put("parent", if (bookmarkFolderData.parent == null) -1L else bookmarkFolderData.parent)
            array2.put(folderObject)
        }

        endObject.put("bookmark_folder", array2)
        val array3 = JSONArray()

        for (bookmarkData2 in fetchAllBookmark) {
            val bookmarkObject = JSONObject().put("id", bookmarkData2.id)
            bookmarkObject.put("name", if (TextUtils.isEmpty(bookmarkData2.name)) "" else bookmarkData2.name)
            // A bookmark without a folder is written with folder -1.
            bookmarkObject.put("folder", if (bookmarkData2.folder == null) -1L else bookmarkData2.folder)
            // This value is not normalized. A null url leaves the key out of this bookmark's
            // object.
            bookmarkObject.put("url", bookmarkData2.url)
            array3.put(bookmarkObject)
        }

        endObject.put("bookmark", array3)
        // Produces compact JSON without whitespace. A JSONException raised by any put above
        // reaches the caller.
        return endObject.toString()
    }

    companion object {
        const val REQUEST_SIGN_IN = 0
    }
}
