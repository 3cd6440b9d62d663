/*
 * Runs a three-page first-launch guide in Compose. From its last page the user can sign in to
 * Google with Drive scopes, which restores a backup, or can finish setup. Compose state fields
 * (loading, textState, backupErrorEvent) are written through the activity's public methods and
 * read by pagerNavigation to show dialogs. The activity is passed to the jobs it queues on the
 * application executor. onCreate builds the sign-in client and registers the result launchers
 * before any page can use them. A granted sign-in sets up the Drive helper and queues a restore
 * job, restoreBackup turns backup JSON into settings and DAO rows, and finishSetup ends the flow.
 */
package jp.velberia.adblock.ui_elrorix.guide

import adblock.callbacks.BackgroundTask
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.provider.Settings
import androidx.activity.ComponentActivity
import androidx.activity.compose.setContent
import androidx.activity.result.ActivityResultLauncher
import androidx.compose.foundation.ExperimentalFoundationApi
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.pager.HorizontalPager
import androidx.compose.foundation.pager.rememberPagerState
import androidx.compose.foundation.text.ClickableText
import androidx.compose.material3.Button
import androidx.compose.material3.OutlinedButton
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.ColorFilter
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.AnnotatedString
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.fragment.app.V
import app.tasks.DriveServiceHelper
import adblock.callbacks.ElroRixGuideRunnable
import app.adblock.util.showDialogIf
import app.adblock.util.showSimpleDialog
import app.settings.helper.BlockSettingsHelper
import com.google.api.client.googleapis.extensions.android.gms.auth.GoogleAccountCredential
import com.google.android.gms.auth.api.signin.GoogleSignIn
import com.google.android.gms.auth.api.signin.GoogleSignInAccount
import com.google.android.gms.auth.api.signin.GoogleSignInClient
import com.google.android.gms.auth.api.signin.GoogleSignInOptions
import com.google.android.gms.common.api.Scope
import com.google.api.services.drive.Drive
import com.google.api.client.http.javanet.NetHttpTransport
import jp.velberia.adblock.MainApplication
import jp.velberia.adblock.R
import jp.velberia.adblock.db.DaoManager
import jp.velberia.adblock.ui.browser.model.BookmarkData
import jp.velberia.adblock.ui.browser.model.BookmarkFolderData
import jp.velberia.adblock.ui_elrorix.main.ElroRixMainActivity
import com.google.api.client.json.gson.GsonFactory
import kotlinx.coroutines.launch
import org.json.JSONException
import org.json.JSONObject
import theme.AdNonColors
import jp.velberia.adblock.ui_elrorix.buildAnnotatedString
import model.YoutubeVideo

/**
 * Keeps the sign-in client and Drive helper outside composition so recomposing pages does not
 * rebuild them. The mutableStateOf fields are what the composables observe, while jsonException is
 * a plain field whose message is read only when backupErrorEvent recomposes its dialog.
 */
class ElroRixGuideActivity : ComponentActivity() {
    /**
     * Created in onCreate; the page-three buttons do nothing while it is null.
     */
    private var signInClient: GoogleSignInClient? = null
    /**
     * Null until initDriveService runs after a Drive appdata grant; mDriveServiceHelper unwraps it
     * with !! and throws before then.
     */
    private var driveHelper: DriveServiceHelper? = null

    /**
     * Recomputed in onCreate from the last signed-in account and again after each sign-in result;
     * true only when that account holds the Drive appdata scope.
     */
    private var signedIn = false
    private var jsonException: JSONException? = null
    /**
     * Written here only by setSignedIn.
     */
    private val upgradeNeeded = mutableStateOf(false)
    /**
     * True while the loading dialog drawn in pagerNavigation is shown.
     */
    private val loading = mutableStateOf(false)
    /**
     * Any non-empty text shows a dialog with that text; dismissing it resets the value to the
     * empty string, which hides the dialog.
     */
    private val textState = mutableStateOf("")
    /**
     * lateinit, so reading it before onCreate assigns it throws
     * UninitializedPropertyAccessException.
     */
    lateinit var mAnnotatedLinkString: AnnotatedString

    /**
     * Both launchers are registered in onCreate and stay null until then.
     */
    private var signInLauncher: ActivityResultLauncher<Intent>? = null
    private var accountLauncher: ActivityResultLauncher<Intent>? = null

    @OptIn(ExperimentalFoundationApi::class)
    @Composable
    fun pagerNavigation() {
        // The page count is fixed at 3 and has to match the when branches below and the last-page
        // index 2 used to hide the arrows.
        val pagerState = rememberPagerState(pageCount = { 3 })
        val coroutineScope = rememberCoroutineScope()

        Box(
            modifier = Modifier.fillMaxSize().background(AdNonColors.background),
            contentAlignment = Alignment.Center
        ) {
            // Each page index maps to one guide composable; an index outside 0..2 would render an
            // empty page.
            HorizontalPager(state = pagerState,
                modifier = Modifier.fillMaxSize()
            ) { page ->
               when (page) {
                    0 -> guideOne()
                    1 -> guideTwo()
                    2 -> guideThree()
                }
            }

            // arrows are hidden on the last page
            if (pagerState.currentPage != 2) {
                Row(modifier = Modifier
                    .fillMaxWidth()
                ) {
                    Image(
                        painter = painterResource(R.drawable.elrorix_arrow_left_on),
                        contentDescription = null,
                        modifier = Modifier.clickable {
                            // On page 0 the left arrow is drawn at half alpha and this guard makes
                            // the click a no-op, so scrollToPage is never asked for page -1.
                            if (pagerState.currentPage > 0) {
                                coroutineScope.launch {
                                    pagerState.scrollToPage(pagerState.currentPage - 1)
                                }
                            }
                        },
                        alpha = if (pagerState.currentPage == 0) 0.5f else 1.0f,
                        colorFilter = ColorFilter.tint(AdNonColors.onBackground)
                    )

                    Spacer(modifier = Modifier.weight(1f))

                    Image(
                        painter = painterResource(R.drawable.elrorix_arrow_right_on),
                        contentDescription = null,
                        modifier = Modifier.clickable {
                            // There is no upper guard because the row is hidden on page 2: from
                            // page 1 the target is 1 + 1 = 2, the last page. scrollToPage jumps
                            // without animation.
                            coroutineScope.launch {
                                pagerState.scrollToPage(pagerState.currentPage + 1)
                            }
                        },
                        colorFilter = ColorFilter.tint(AdNonColors.onBackground)
                    )
                }
            }
            // These calls read state values, so changing loading, textState or backupErrorEvent
            // through the activity's methods recomposes this box and shows or hides the matching
            // dialog.
            showDialogIf(loading.value)
            showSimpleDialog(textState.value.isNotEmpty(), textState.value) { textState.value = "" }
            // jsonException is not Compose state. Its message is picked up only when
            // backupErrorEvent becomes true, so backupError must be set before the event is
            // raised.
            showSimpleDialog(backupErrorEvent.value, jsonException?.message) { backupErrorEvent.value = false }
        }
    }

    @Composable
    fun guideOne() {
        Column(
            modifier = Modifier.fillMaxSize(),
            verticalArrangement = Arrangement.Center,
            horizontalAlignment = Alignment.CenterHorizontally
        ) {
            Text(
                text = stringResource(R.string.guide_1_title),
                modifier = Modifier.fillMaxWidth().padding(horizontal = 16.dp),
                color = AdNonColors.onBackground,
                fontSize = 22.sp,
                textAlign = TextAlign.Center
            )
            // The padding order is start, top, end, bottom, which puts 16 dp above the image and
            // 32 dp below it.
            Image(
                painter = painterResource(R.drawable.elrorix_guide_1),
                contentDescription = null,
                modifier = Modifier.padding(0.dp, 16.dp, 0.dp, 32.dp)
            )

            // loop detail
            for (i in 0 until 3) {
                Row(
                    modifier = Modifier
                        .fillMaxWidth()
                        .padding(horizontal = 16.dp),
                    verticalAlignment = Alignment.CenterVertically
                ) {
                    Image(
                        painter = painterResource(R.drawable.elrorix_guide_check),
                        contentDescription = null,
                        colorFilter = ColorFilter.tint(AdNonColors.primary)
                    )
                    // The else branch cannot be reached for i in 0 until 3; it exists only so the
                    // when can be used as an Int expression.
                    val detailText = when (i) {
                        0 -> R.string.guide_1_detail_1
                        1 -> R.string.guide_1_detail_2
                        2 -> R.string.guide_1_detail_3
                        else -> 0
                    }
                    Text(
                        text = stringResource(detailText),
                        modifier = Modifier.padding(8.dp, 0.dp, 0.dp, 0.dp),
                        color = AdNonColors.onBackground,
                        fontSize = 12.sp
                    )
                }
            }
        }
    }

    @Composable
    fun guideTwo() {
        Column(
            modifier = Modifier.fillMaxSize(),
            verticalArrangement = Arrangement.Center,
            horizontalAlignment = Alignment.CenterHorizontally
        ) {
            Text(
                text = stringResource(R.string.guide_2_title),
                modifier = Modifier.fillMaxWidth().padding(horizontal = 16.dp),
                color = AdNonColors.onBackground,
                fontSize = 22.sp,
                textAlign = TextAlign.Center
            )

            Image(
                painter = painterResource(R.drawable.elrorix_guide_2),
                contentDescription = null,
                modifier = Modifier.padding(0.dp, 16.dp, 0.dp, 32.dp)
            )

            // loop detail
            for (i in 0 until 2) {
                Row(
                    modifier = Modifier
                        .fillMaxWidth()
                        .padding(horizontal = 16.dp),
                    verticalAlignment = Alignment.CenterVertically
                ) {
                    Image(
                        painter = painterResource(R.drawable.elrorix_guide_check),
                        contentDescription = null,
                        colorFilter = ColorFilter.tint(AdNonColors.primary)
                    )
                    // As on the first page, the else branch is unreachable for i in 0 until 2 and
                    // only completes the when expression.
                    val detailText = when (i) {
                        0 -> R.string.guide_2_detail_1
                        1 -> R.string.guide_2_detail_2
                        else -> 0
                    }
                    Text(
                        text = stringResource(detailText),
                        modifier = Modifier.padding(8.dp, 0.dp, 0.dp, 0.dp),
                        color = AdNonColors.onBackground,
                        fontSize = 12.sp
                    )
                }
            }
        }
    }

    @Composable
    fun guideThree() {
        Column(
            modifier = Modifier.fillMaxSize(),
            verticalArrangement = Arrangement.Center,
            horizontalAlignment = Alignment.CenterHorizontally
        ) {
            Image(
                painter = painterResource(R.drawable.logo_rectangle),
                contentDescription = null,
                modifier = Modifier.padding(16.dp)
            )
            // title
            Text(
                text = stringResource(R.string.serial_title_1),
                color = AdNonColors.onBackground,
                fontSize = 14.sp
            )

            // Premium users see only the sign-in button. Everyone else also gets the detail texts,
            // the link text and the finish button.
            if (BlockSettingsHelper.isPremium(this@ElroRixGuideActivity)) {
                // Launches Google sign-in through signInLauncher, whose callback starts the
                // restore when Drive appdata access is granted. Nothing happens if the client or
                // the launcher is still null.
                Button(
                    onClick = { signInClient?.let { signInLauncher?.launch(it.signInIntent) } },
                    modifier = Modifier.padding(16.dp).fillMaxWidth()
                ) {
                    Text("")
                }
            } else {
                Text(
                    text = stringResource(R.string.guide_3_detail_1),
                    modifier = Modifier.padding(16.dp, 32.dp, 16.dp, 0.dp).fillMaxWidth(),
                    color = AdNonColors.highlight,
                    fontSize = 14.sp
                )

                Button(
                    onClick = { signInClient?.let { signInLauncher?.launch(it.signInIntent) } },
                    modifier = Modifier.padding(16.dp).fillMaxWidth()
                ) {
                    Text("")
                }

                Text(
                    text = stringResource(R.string.guide_3_detail_2_elrorix),
                    modifier = Modifier.padding(horizontal = 16.dp, vertical = 0.dp).fillMaxWidth(),
                    color = AdNonColors.onBackground,
                    fontSize = 12.sp
                )

                // A tap looks up string annotations covering the tapped character offset and opens
                // the first one's item as a URI with ACTION_VIEW. A tap outside any annotated
                // range does nothing.
                ClickableText(
                    text = mAnnotatedLinkString,
                    modifier = Modifier.padding(16.dp, 32.dp, 16.dp, 0.dp).fillMaxWidth(),
                    onClick = { offset ->
                        mAnnotatedLinkString.getStringAnnotations(offset, offset).firstOrNull()?.let {
                            startActivity(Intent(Intent.ACTION_VIEW, Uri.parse(it.item)))
                        }
                    }
                )

                // button
                OutlinedButton(
                    onClick = { this@ElroRixGuideActivity.finishSetup() },
                    modifier = Modifier.padding(16.dp).fillMaxWidth()
                ) {
                    Text("")
                }
            }

        }
    }

    /**
     * Reads the device's android_id setting, which can be null. It then queues a BackgroundTask on
     * the application executor with that id, the serial key, this activity and task id 0, and
     * returns at once without waiting for the task.
     */
    fun saveSerial(serialKey: String) {
        val deviceId = Settings.System.getString(contentResolver, "android_id")
        MainApplication.instance.executor.execute(BackgroundTask(first = deviceId, second = serialKey, third = this, taskId = 0))
    }

    /**
     * When the policy has been accepted, it opens the main screen, first making the notification
     * call if notifications are enabled. Otherwise it only sets RESULT_OK for the caller. In both
     * cases the activity finishes.
     */
    fun finishSetup() {
        if (BlockSettingsHelper.isAllowPolicy(this)) {
            if (BlockSettingsHelper.isShowNotification(this)) {
                com.bumptech.glide.c_2.b0(this, true)
            }
            startActivity(Intent(this, ElroRixMainActivity::class.java))
        } else {
            setResult(RESULT_OK)
        }
        finish()
    }

    /**
     * Builds an OAuth2 credential for the two Drive scopes, bound to the account's name. It then
     * builds a Drive client over NetHttpTransport with Gson parsing, the app name, and a root URL
     * from ServerSetting.url applied to Drive's default, and wraps it in a new helper that
     * replaces any earlier one.
     */
    fun initDriveService(account: GoogleSignInAccount) {
        val credential = GoogleAccountCredential.usingOAuth2(
            this,
            listOf("https://www.googleapis.com/auth/drive.file", "https://www.googleapis.com/auth/drive.appdata"))
        // account.account can be null, in which case no account name is selected.
        credential.selectedAccountName = account.account?.name
        driveHelper = DriveServiceHelper(
            Drive.Builder(
            NetHttpTransport(),
            GsonFactory.getDefaultInstance(),
            credential)
            .setApplicationName(getString(R.string.app_name)).setRootUrl(app.filter.ServerSetting.url(Drive.DEFAULT_ROOT_URL))
            .build())
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The last page's link text, read there as mAnnotatedLinkString.
        mAnnotatedLinkString = getString(R.string.guide_3_detail_4).buildAnnotatedString()

        setContent {
            pagerNavigation()
        }

        // Requests email plus both Drive scopes so that a later sign-in can grant the appdata
        // access the checks below look for.
        val signInOptions = GoogleSignInOptions.Builder(GoogleSignInOptions.DEFAULT_SIGN_IN)
            .requestEmail()
            .requestScopes(Scope("https://www.googleapis.com/auth/drive.file"))
            .requestScopes(Scope("https://www.googleapis.com/auth/drive.appdata"))
            .build()

        signInClient = GoogleSignIn.getClient(this, signInOptions)
        // Null when no one has signed in, and hasPermissions then returns false.
        val account = GoogleSignIn.getLastSignedInAccount(this)
        signedIn = GoogleSignIn.hasPermissions(
            account,
            Scope("https://www.googleapis.com/auth/drive.appdata"))

        if (signedIn) {
            // signedIn can only be true here for a non-null account, so the !! holds.
            initDriveService(account!!)
        }

        // Initialize launchers
        signInLauncher = registerForActivityResult(V(2)) { result ->
            // a sign-in that grants Drive access sets up the Drive service
            if (result.resultCode == RESULT_OK) {
                // Both launchers are registered in onCreate because ActivityResult launchers must
                // be registered before the activity is started. If the result is not RESULT_OK, or
                // reading the account fails, no listener runs and the page stays as it is.
                GoogleSignIn.getSignedInAccountFromIntent(result.data).addOnSuccessListener { signedInAccount ->
                    signedIn = GoogleSignIn.hasPermissions(
                        signedInAccount,
                        Scope("https://www.googleapis.com/auth/drive.appdata"))
                    if (signedIn) {
                        initDriveService(signedInAccount)
                        setSignedIn(true)
                        // The backup is then downloaded and restored in the background.
                        showLoading(true)
                        // showLoading(true) comes first so the dialog is already up before the
                        // queued ElroRixGuideRunnable, given this activity and code 1, can run.
                        MainApplication.instance.executor.execute(ElroRixGuideRunnable(this, 1))
                    }
                }
            }
        }
        // Makes the same account check as signInLauncher but starts no restore. When Drive appdata
        // access is missing, it returns RESULT_OK to the caller and closes the guide.
        accountLauncher = registerForActivityResult(V(2)) { result ->
            if (result.resultCode == RESULT_OK) {
                GoogleSignIn.getSignedInAccountFromIntent(result.data).addOnSuccessListener { signedInAccount ->
                    signedIn = GoogleSignIn.hasPermissions(
                        signedInAccount,
                        Scope("https://www.googleapis.com/auth/drive.appdata"))
                    if (signedIn) {
                        initDriveService(signedInAccount)
                        setSignedIn(true)
                    } else {
                        setResult(RESULT_OK)
                        finish()
                    }
                }
            }
        }
    }

    /**
     * Applies the backup JSON in order: the serial code and OEM go straight to settings, then
     * videos, bookmark folders and bookmarks are collected and handed to DaoManager.restoreData in
     * one call. getString, getInt, getLong, getBoolean and getJSONArray throw JSONException on a
     * missing or mistyped key. A bad entry therefore stops the method after the settings writes
     * but before any rows reach the DAO.
     */
    fun restoreBackup(data: String) {
        val root = JSONObject(data)

        val serialCode = root.getString("serial")
        BlockSettingsHelper.setSerialCode(this, serialCode)
        val oem = root.getInt("oem")
        BlockSettingsHelper.setCurrentOem(this, oem)

        // Restore video list
        val videoListArray = root.getJSONArray("video_list")
        val videoList = ArrayList<YoutubeVideo>()
        for (i in 0 until videoListArray.length()) {
            val videoObj = videoListArray.getJSONObject(i)
            val video = YoutubeVideo()
            video.youtubeId = videoObj.getString("youtubeId")
            // title and author use optString, so a missing one becomes an empty string instead of
            // raising an error.
            video.title = videoObj.optString("title")
            video.author = videoObj.optString("author")
            video.timestamp = videoObj.getLong("timestamp")
            video.isLike = videoObj.getBoolean("isLike")
            video.isDeleted = videoObj.getBoolean("isDeleted")
            videoList.add(video)
        }

        // Restore bookmark folders
        val folderArray = root.getJSONArray("bookmark_folder")
        val folders = ArrayList<BookmarkFolderData>()
        for (i in 0 until folderArray.length()) {
            val folderObj = folderArray.getJSONObject(i)
            val folder = BookmarkFolderData()
            folder.setId(folderObj.getLong("id"))
            folder.setName(folderObj.getString("name"))
            val parent = folderObj.getLong("parent")
            // A parent of -1 marks a top-level folder and is stored as null; for example, id 3,
            // name News, parent -1 gives folder 3 with no parent.
            folder.setParent(if (parent == -1L) null else parent)
            folders.add(folder)
        }

        // Restore bookmarks
        val bookmarkArray = root.getJSONArray("bookmark")
        val bookmarks = ArrayList<BookmarkData>()
        for (i in 0 until bookmarkArray.length()) {
            val bookmarkObj = bookmarkArray.getJSONObject(i)
            val bookmark = BookmarkData()
            bookmark.setId(bookmarkObj.getLong("id"))
            bookmark.setName(bookmarkObj.getString("name"))
            val folderId = bookmarkObj.getLong("folder")
            // A folder value of -1 likewise means the bookmark is in no folder and is stored as
            // null; any other value is kept as the folder id.
            bookmark.setFolder(if (folderId == -1L) null else folderId)
            bookmark.setUrl(bookmarkObj.getString("url"))
            bookmarks.add(bookmark)
        }

        // The three lists reach the DAO together, and only after every entry has parsed.
        DaoManager.instance.restoreData(videoList, folders, bookmarks)
    }

    /** Shown while the serial is activated or the backup restored. */
    fun showLoading(show: Boolean) {
        loading.value = show
    }

    /** The message shown after a failed activation or restore. */
    val errorMessage get() = textState

    /**
     * Throws if no Drive helper exists yet, that is, until initDriveService has run after an
     * appdata grant.
     */
    val mDriveServiceHelper get() = driveHelper!!

    /**
     * The setter only stores the exception; raising backupErrorEvent afterwards is what shows its
     * message.
     */
    var backupError: JSONException?
        get() = jsonException
        set(value) { jsonException = value }

    /** Raised when a restored backup cannot be read. */
    val backupErrorEvent = mutableStateOf(false)

    /** Activates the serial restored from a backup. */
    fun checkSerialCode(code: String) = saveSerial(code)

    /** The serial is activated: the guide is done. */
    fun onSerialActivated() {
        // Loading is hidden before finishSetup, which finishes the activity.
        showLoading(false)
        finishSetup()
    }

    /**
     * Stores the flag in upgradeNeeded, not in signedIn; both sign-in callbacks call it with true
     * after setting up Drive.
     */
    fun setSignedIn(b: Boolean) {
        upgradeNeeded.value = b
    }
}
