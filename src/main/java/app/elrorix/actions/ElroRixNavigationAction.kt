/*
 * Navigation callback for the drawer and the screen tabs, with its behaviour chosen by a kind and
 * a code. Kind 0 holds the main activity and its NavController: it first launches a drawer-close
 * coroutine in the activity's scope, then starts the activity or route selected by code. Kind 1
 * holds a NavController and an int state: code 2 navigates to the settings route, and any other
 * code is written into the state. Any other kind does nothing, and invoke always returns Unit.
 */
package app.elrorix.actions

/* import elrorix.filter.compose.SourceCollectSuspend */
import elrorix.ui.CloseDrawerCoroutine
import android.content.Intent
import androidx.compose.runtime.MutableIntState
import androidx.navigation.NavController
import app.adblock.util.fetchRemoteConfig
/* Used by the left-out kind 2:
import coroutine.state.PageSelectionState
*/
import jp.velberia.adblock.ui.browser.BrowserActivity
import jp.velberia.adblock.ui.youtube.YoutubeTaskActivity
import jp.velberia.adblock.ui_elrorix.debug.ElroRixDebugActivity
import jp.velberia.adblock.ui_elrorix.filter.ElroRixFilterActivity
import jp.velberia.adblock.ui_elrorix.history.ElroRixHistoryActivity
import jp.velberia.adblock.ui_elrorix.main.ElroRixMainActivity
import jp.velberia.adblock.ui_elrorix.serial.ElroRixSerialResetActivity
import jp.velberia.adblock.ui_elrorix.setting.ElroRixBlockSettingActivity
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import kotlin.jvm.functions.Function0

class ElroRixNavigationAction : Function0<Any?> {
    /**
     * kind is not passed in but fixed by the constructor chosen: 0 for the activity overload and 1
     * for the MutableIntState overload. invoke casts argument and target according to kind, so
     * each constructor must keep storing the types its branch expects.
     */
    @JvmField val kind: Int
    @JvmField val code: Int
    @JvmField val argument: Any?
    @JvmField val target: Any?

    constructor(code: Int, target: ElroRixMainActivity, arg: NavController) {
        // In both constructors, argument holds the NavController. target holds the activity here
        // and the int state in the other constructor.
        this.kind = 0
        this.code = code
        this.argument = arg
        this.target = target
    }

    constructor(code: Int, arg: NavController, target: MutableIntState) {
        this.kind = 1
        this.code = code
        this.argument = arg
        this.target = target
    }

    /* Kind 2 scrolled a pager from a lowered twin of a screen that stands as @Composable source; no code
       constructs it, so it is left out of the build.
    constructor(code: Int, arg: PageSelectionState, target: CoroutineScope) {
        // Kind 2: code is passed to SourceCollectSuspend, launched in the given scope.
        this.kind = 2
        this.code = code
        this.argument = arg
        this.target = target
    }

    */

    override fun invoke(): Any? {
        when (kind) {
            0 -> {
                val i = ElroRixMainActivity.DEFAULT_CODE

                val activity = target as ElroRixMainActivity
                val navController = argument as NavController

                // launch returns at once, so the screen change below starts without waiting for
                // the drawer-close coroutine to finish.
                activity.coroutineScope.launch(block = CloseDrawerCoroutine(activity, null))
                // Codes outside 0–9 match no branch, so only the drawer close happens for them.
                when (code) {
                    0 -> {
                        // Passes is_player set to false, the same intent that the main menu builds
                        // for the YouTube task screen.
                        val intent = Intent(activity, YoutubeTaskActivity::class.java)
                        intent.putExtra("is_player", false)
                        activity.startActivity(intent)
                    }
                    1 -> activity.startActivity(Intent(activity, BrowserActivity::class.java))
                    2 -> activity.startActivity(Intent(activity, ElroRixFilterActivity::class.java))
                    3 -> activity.startActivity(Intent(activity, ElroRixHistoryActivity::class.java))
                    4 -> activity.startActivity(
                        Intent(
                            activity,
                            ElroRixBlockSettingActivity::class.java
                        )
                    )
                    // Codes 5 and 6 navigate inside the app to the routes stored at mItems[2] and
                    // mItems[3]. They use NavigateOptionsAction kind 2, which pops to the start
                    // destination, saves and restores state, and reuses a top instance.
                    5 -> navController.navigate(
                        activity.mItems[2].first,
                        NavigateOptionsAction(navController, 2)
                    )
                    6 -> navController.navigate(
                        activity.mItems[3].first,
                        NavigateOptionsAction(navController, 2)
                    )
                    // The serial reset screen is started through permissionLauncher rather than
                    // startActivity, so its result is delivered to that launcher's registered
                    // callback.
                    7 -> (activity.permissionLauncher as androidx.activity.result.ActivityResultLauncher<Intent>).launch(
                        Intent(
                            activity,
                            ElroRixSerialResetActivity::class.java
                        )
                    )
                    // Code 8 asks for the remote config again, passing true as the argument.
                    8 -> activity.fetchRemoteConfig(true)
                    9 -> activity.startActivity(
                        Intent(
                            activity,
                            ElroRixDebugActivity::class.java
                        )
                    )
                }
            }
            // Worked example: code 1 stores 1 into the int state. Code 2 leaves the state
            // unchanged and navigates to setting_screen.
            1 -> if (code == 2) {
                (argument as NavController).navigate("setting_screen")
            } else {
                (target as MutableIntState).intValue = code
            }
            /*
            else -> (target as CoroutineScope).launch(
                block = SourceCollectSuspend(argument as PageSelectionState, code, null)
            )
            */
            else -> {}
        }
        return Unit
    }
}
