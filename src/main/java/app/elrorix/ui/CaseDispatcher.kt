package app.elrorix.ui

import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.widget.FrameLayout
import androidx.compose.foundation.lazy.LazyListScope
/* Used by the left-out kinds:
import animation.AnimationScope
import animation.EnterExitTransform
import app.adblock.util.newImageLoader
import app.player.PlayerControl
*/
import app.resources.StringResourceIds
import com.google.android.gms.auth.api.signin.GoogleSignInAccount
/*
import disk.ErrorState
import errors.NavErrors
*/
import java.io.IOException
import jp.velberia.adblock.ui_elrorix.ElroRixPolicyActivity
import jp.velberia.adblock.ui_elrorix.browser.ElroRixAddFolderActivity
import jp.velberia.adblock.ui_elrorix.browser.ElroRixBookmarkListActivity
import jp.velberia.adblock.ui_elrorix.browser.ElroRixBrowserSettingActivity
import jp.velberia.adblock.ui_elrorix.browser.ElroRixFolderListActivity
import jp.velberia.adblock.ui_elrorix.data.ElroRixGraphActivity
import jp.velberia.adblock.ui_elrorix.history.ElroRixHistoryListActivity
import jp.velberia.adblock.ui_elrorix.setting.ElroRixBackupActivity
import jp.velberia.adblock.ui_elrorix.youtube.ElroRixYoutubeGuideActivity
import kotlin.jvm.internal.Ref
/*
import navcompose.ComposeDestination
import navcompose.DialogDestination
import navigation.NavBackStackEntry
import navigation.NavEntryFactory
import navigation.NavigationOptions
import navigation.SavedEntry
import playerlistener.PlayerEventListener
import savedstate.DialogUtils
import util.ListChecks
import webplayer.WebPlayerControl
*/

/**
 * Shared callback whose behaviour is selected by [caseId]; [target] is the object it works on.
 */
class CaseDispatcher(
    @JvmField val target: Any?,
    @JvmField val caseId: Int,
) : (Any?) -> Any? {
/* Navigation internals (the left-out kind 11):
    /**
     * The options are not used. This form always dispatches to case 11 with the navigator as
     * target.
     */
    constructor(navigator: NavEntryFactory, options: NavigationOptions) : this(navigator, 11)

*/
    /**
     * Every case casts value and target to fixed types. A value of the wrong type for the case
     * throws ClassCastException. Any case id not listed compares value and target as nullable
     * strings, so two nulls match.
     */
    override fun invoke(value: Any?): Any? =
        when (caseId) {
/* The other kinds are lowered twins' parts of screens that stand as @Composable source, or
   YouTube player, image loader and navigation internals; no code constructs them, so they are
   left out of the build.
            0 ->
                run {
                    // One row per history entry, with positions 0 until listState.size.
                    val activity = target as ElroRixHistoryListActivity
                    (value as LazyListScope).items(count = activity.listState.size) { position ->
                        activity.HistoryItem(position = position)
                    }
                }
*/
            1 ->
                run {
                    (value as GoogleSignInAccount).let {
                        val activity = target as ElroRixBackupActivity
                        // The signed-in flag is set before the drive service is built, so it is
                        // already true while initDriveService runs.
                        activity.signedIn.value = true
                        activity.initDriveService(it)
                    }
                    Unit
                }
/*
            2 ->
                run {
                    val activity = target as ElroRixYoutubeGuideActivity
                    (value as Int).let {
                        // Start and end are both the tapped offset, so only annotations covering
                        // that character match, and only the first one is opened.
                        activity.mAnnotatedLinkString
                            .getStringAnnotations(
                                "URL",
                                it,
                                it,
                            ).firstOrNull()
                            ?.let { stringAnnotation ->
                                val uri = Uri.parse(stringAnnotation.item)
                                activity.startActivity(Intent(Intent.ACTION_VIEW, uri))
                            }
                    }
                    Unit
                }
            3 ->
                run {
                    ((value as PlayerControl) as WebPlayerControl).addListener(target as PlayerEventListener)
                    Unit
                }
            // The cast only checks the type. Any failure other than an IOException throws
            // ClassCastException instead of marking the state failed.
            4 ->
                run {
                    (value as IOException).let {
                        (target as ErrorState).failed = true
                    }
                    Unit
                }
            5 ->
                run {
                    val activity = target as ElroRixPolicyActivity
                    (value as Int).let {
                        // Each policy text is used as its own annotation tag. If both have an
                        // annotation at the tapped offset, two activities are started.
                        val content1 = activity.getString(StringResourceIds.policy_text_1)
                        val content2 = activity.getString(StringResourceIds.policy_text_2)
                        // The policy texts themselves serve as the annotation tags.
                        activity.mAnnotatedLinkString
                            .getStringAnnotations(content1, it, it)
                            .firstOrNull()
                            ?.let { annotation ->
                                val uri = Uri.parse(annotation.item)
                                activity.startActivity(Intent(Intent.ACTION_VIEW, uri))
                            }

                        activity.mAnnotatedLinkString
                            .getStringAnnotations(content2, it, it)
                            .firstOrNull()
                            ?.let { annotation ->
                                val uri = Uri.parse(annotation.item)
                                activity.startActivity(Intent(Intent.ACTION_VIEW, uri))
                            }
                    }
                    Unit
                }
            6 ->
                run {
                    (value as String).let {
                        (target as ElroRixAddFolderActivity).folderName.value = it
                    }
                    Unit
                }
            7 ->
                run {
                    // The count is one extra row plus both request lists. For example, 2 folder
                    // and 3 bookmark requests give 6 rows.
                    val activity = target as ElroRixBookmarkListActivity
                    (value as LazyListScope).items(
                        count =
                            1 +
                                activity.deleteFolderRequests.size +
                                activity.deleteBookmarkRequests.size,
                    ) {
                        activity.BookmarkListItem(position = it)
                    }
                }
            8 ->
                run {
                    (value as String).let {
                        (target as ElroRixBrowserSettingActivity).homepageUrl.value = it
                    }
                    Unit
                }
            9 ->
                run {
                    // The count is one row before the folders and one after. For example, 4
                    // folders give 6 rows at positions 0 to 5.
                    val activity = target as ElroRixFolderListActivity
                    (value as LazyListScope).items(
                        count = 1 + activity.listState.size + 1,
                    ) { position ->
                        activity.FolderListItem(position)
                    }
                }
            10 ->
                run {
                    // True when the key is absent from the captured bundle (or no bundle was captured).
                    val key = value as String
                    // The element is read at call time, so a bundle assigned to the ref after this
                    // dispatcher was built is still seen.
                    val source = (target as Ref.ObjectRef<*>).element
                    if (source != null) {
                        !DialogUtils.hasKey(source as Bundle, key)
                    } else {
                        true
                    }
                }
            11 ->
                run {
                    val entry = value as NavBackStackEntry
                    val navigator = target as NavEntryFactory
                    var resultEntry: NavBackStackEntry? = null
                    entry.destination?.let { initialDestination ->
                        val savedStateRegistry = entry.savedStateRegistry
                        savedStateRegistry.saveState()
                        // No matching destination, or no destination on the entry, leaves the
                        // result null.
                        navigator.findDestination(initialDestination)?.let { destination ->
                            resultEntry =
                                when (destination) {
                                    // If the lookup returns the entry's own destination, the
                                    // existing entry is reused. Otherwise a new entry is built
                                    // from the freshly saved state.
                                    initialDestination -> entry
                                    else -> {
                                        navigator
                                            .builder()
                                            .createEntry(
                                                destination,
                                                destination.addInArgs(savedStateRegistry.saveState()),
                                            )
                                    }
                                }
                        }
                    }

                    resultEntry
                }
*/
            12 ->
                run {
                    (value as Context).let {
                        val activity = target as ElroRixGraphActivity
                        // The layout is built on the supplied context and assigned before
                        // populate() runs, so populate() can use it.
                        val layout = FrameLayout(it)
                        activity.container = layout
                        activity.refreshChart()
                        layout
                    }
                }
/*
            13 ->
                run {
                    // Rebuilds a controller and restores its navigation state from the saved bundle.
                    (value as Bundle?).let { bundle ->
                        val controller = (target as Context).newImageLoader()
                        // The class loader is set before any parcelable is read, so that stored
                        // Parcelable classes can be unmarshalled.
                        bundle?.classLoader = controller.context.classLoader
                        val stateHolder = controller.stateHolder
                        bundle?.apply {
                            stateHolder.navigatorState =
                                if (containsKey(KEY_NAVIGATOR_STATE)) {
                                    DialogUtils.getParcelable(this, KEY_NAVIGATOR_STATE)
                                } else {
                                    null
                                }
                            stateHolder.backStackBundles =
                                if (containsKey(KEY_BACK_STACK)) {
                                    DialogUtils.getParcelableArrayList<Bundle>(this, KEY_BACK_STACK)
                                        .toTypedArray()
                                } else {
                                    null
                                }
                            // Saved states are cleared first so that stale ones never survive a
                            // restore. backStackIds is not cleared here.
                            stateHolder.backStackStates.clear()
                            // Both keys must be present. If either is missing, backStackIds is
                            // left as it was and nothing is added.
                            if (containsKey(KEY_BACK_STACK_DESTINATION_IDS)) {
                                if (containsKey(KEY_BACK_STACK_IDS)) {
                                    val backStackDestinationIds = getIntArray(
                                        KEY_BACK_STACK_DESTINATION_IDS,
                                    ) ?: NavErrors.keyNotFound(KEY_BACK_STACK_DESTINATION_IDS)
                                    val backStackIds =
                                        getStringArrayList(
                                            KEY_BACK_STACK_IDS,
                                        ) ?: NavErrors.keyNotFound(KEY_BACK_STACK_IDS)
                                    // The two arrays are read as parallel lists by index. A
                                    // destination-id array longer than the id list throws
                                    // IndexOutOfBoundsException.
                                    for ((i, destId) in backStackDestinationIds.withIndex()) {
                                        val storedId =
                                            if (backStackIds[i] == "") {
                                                null
                                            } else {
                                                backStackIds[i]
                                            }

                                        stateHolder.backStackIds[destId] = storedId
                                    }
                                }
                            }

                            if (containsKey(KEY_BACK_STACK_STATES)) {
                                val backStackStates: List<String> =
                                    getStringArrayList(
                                        KEY_BACK_STACK_STATES,
                                    ) ?: NavErrors.keyNotFound(KEY_BACK_STACK_STATES)

                                for (entryId in backStackStates) {
                                    // Ids listed without their own "backStackStates:<id>" list are
                                    // skipped rather than stored empty.
                                    if (DialogUtils.hasKey(
                                            this,
                                            "$KEY_BACK_STACK_STATES:$entryId",
                                        )
                                    ) {
                                        val savedState =
                                            DialogUtils.getParcelableArrayList<Bundle>(
                                                this,
                                                "$KEY_BACK_STACK_STATES:$entryId",
                                            )
                                        // Bundles keep their saved order, one SavedEntry each.
                                        stateHolder.backStackStates[entryId] =
                                            ArrayDeque<SavedEntry>(savedState.size).apply {
                                                for (bundle in savedState) {
                                                    add(SavedEntry(bundle))
                                                }
                                            }
                                    }
                                }
                            }
                        }

                        bundle?.apply {
                            val handled = getBoolean(KEY_DEEP_LINK_HANDLED, false)
                            val storedHandled =
                                if (!handled && getBoolean(KEY_DEEP_LINK_HANDLED, true)) {
                                    null
                                } else {
                                    handled
                                }
                            controller.deepLinkHandled = storedHandled ?: false
                        }

                        controller
                    }
                }
            14 ->
                run {
                    // First transition declared along the destination hierarchy, else the fallback.
                    val animationScope = value as AnimationScope
                    val destination =
                        (animationScope.targetState as NavBackStackEntry).destination as ComposeDestination
                    var transition: EnterExitTransform? = null
                    // Destinations are tried in hierarchy order and the first non-null transition
                    // wins. Dialog destinations never supply one.
                    for (candidate in ListChecks.hierarchy(destination)) {
                        transition =
                            when (candidate) {
                                is ComposeDestination ->
                                    candidate.transitionSpec?.invoke(animationScope) as EnterExitTransform?
                                is DialogDestination -> null
                                else -> null
                            }
                        if (transition != null) break
                    }
                    // The fallback is used only when no destination in the hierarchy declared a
                    // transition. A null target then yields null.
                    transition
                        ?: (target as ((AnimationScope) -> Any?)?)?.invoke(animationScope) as EnterExitTransform?
                }
*/
            else -> (value as String?) == (target as String?)
        }

/* Keys of the left-out navigation state restore (kind 13):
    private companion object {
        /**
         * These keys must match the ones the state was saved under, or the entries are treated as
         * absent.
         */
        const val KEY_NAVIGATOR_STATE = "android-support-nav:controller:navigatorState"
        const val KEY_BACK_STACK = "android-support-nav:controller:backStack"
        const val KEY_BACK_STACK_DESTINATION_IDS = "android-support-nav:controller:backStackDestIds"
        const val KEY_BACK_STACK_IDS = "android-support-nav:controller:backStackIds"
        const val KEY_BACK_STACK_STATES = "android-support-nav:controller:backStackStates"
        const val KEY_DEEP_LINK_HANDLED = "android-support-nav:controller:deepLinkHandled"
    }*/

}
