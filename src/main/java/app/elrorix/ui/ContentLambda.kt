package app.elrorix.ui

import G.V
import W4.b_2
import app.shared.k
import app.shared.o_2
/* Used by the left-out kinds:
import elrorix.filter.compose.ElroRixFilterCallback
import elrorix.lists.ActivityCallback
*/
import android.text.TextUtils
import androidx.activity.ComponentActivity
import app.adblock.settings.ElroRixBlockSettingsAction
import app.adblock.util.showConfirmDialog
import app.adblock.util.showCounterDialog
import app.adblock.util.showDialogIf
import app.adblock.util.showOptionalDialog
import app.adblock.util.showSimpleDialog
/* import app.elrorix.actions.EntryCallback */
import app.compose.ComposableSlot
import app.resources.StringResourceIds
/* import app.serial.ui.ActivityClickHandler */
import app.adblock.util.DialogKt
import jp.velberia.adblock.ui_elrorix.browser.ElroRixAddFolderActivity
import jp.velberia.adblock.ui_elrorix.browser.ElroRixBookmarkListActivity
import jp.velberia.adblock.ui_elrorix.browser.ElroRixBrowserSettingActivity
import jp.velberia.adblock.ui_elrorix.browser.ElroRixEditBookmarkActivity
import jp.velberia.adblock.ui_elrorix.browser.ElroRixFolderListActivity
import jp.velberia.adblock.ui_elrorix.debug.ElroRixDebugActivity
import jp.velberia.adblock.ui_elrorix.filter.ElroRixFilterActivity
import jp.velberia.adblock.ui_elrorix.history.ElroRixHistoryListActivity
import jp.velberia.adblock.ui_elrorix.main.ElroRixAppInfoActivity
import jp.velberia.adblock.ui_elrorix.serial.ElroRixSerialResetActivity
import jp.velberia.adblock.ui_elrorix.setting.ElroRixBlockSettingActivity
import jp.velberia.adblock.ui_elrorix.setting.ElroRixUpdateSettingActivity
import jp.velberia.adblock.ui_elrorix.youtube.ElroRixYoutubeGuideActivity

// Screen content of the activities, chosen by kind.
class ContentLambda(val activity: ComponentActivity, val kind: Int) : ComposableSlot {
    override fun invoke(p1: Any?, p2: Any?, p3: Any?): Any {
        val empty = k.a
        // p3 must be a Number, p1 a V and p2 an o_2, or a ClassCastException is thrown before
        // anything is drawn. p3p is a local copy, so flags added below never reach the caller.
        var p3p = (p3 as Number).toInt()
        // Each branch casts activity to its own class and throws ClassCastException if kind and
        // activity disagree. Every kind outside 0 to 11, negatives included, falls to the filter
        // screen.
        when (kind) {
            /* The other kinds are lowered twins of screens that stand as @Composable source (each screen draws
               itself), which no code builds here; they are left out of the build.
            0 -> {
                val modifier = p1 as V
                val composer = p2 as o_2
                // changed flags: 4 when the parameter changed, 2 when not
                if (p3p and 6 == 0) p3p = p3p or if (composer.g(modifier)) 4 else 2
                // Skipping needs mask 19 to equal 18, meaning bits 2 and 16 are set and bit 1 is
                // clear, and composer.x() must also be true. For example, p3p 16 with an unchanged
                // modifier becomes 16 or 2 = 18, so the body is skipped. A changed modifier gives
                // 20, and 20 and 19 = 16, so the content is drawn.
                if (p3p and 19 == 18 && composer.x()) { composer.N() } else {
                    // Only bits 2, 4 and 8 of p3p (mask 14) are passed on to the screen content.
                    // Bit 16 and any higher bits stay here.
                    @Suppress("UNUSED_VARIABLE")
                    val ignore = ElroRixHistoryListActivity.NeedSearch; (activity as ElroRixHistoryListActivity).Content(modifier, composer, p3p and 14)
                }
                // Every kind returns Unit, and nothing else reaches the caller.
                return Unit
            }

            1 -> {
                val modifier = p1 as V
                val composer = p2 as o_2
                if (p3p and 6 == 0) p3p = p3p or if (composer.g(modifier)) 4 else 2
                if (p3p and 19 == 18 && composer.x()) { composer.N() } else {
                    @Suppress("UNUSED_VARIABLE")
                    val ignore = ElroRixAppInfoActivity.USER_GUIDE_SITE; (activity as ElroRixAppInfoActivity).AppInfoContent(modifier, composer, p3p and 14)
                }
                return Unit
            }

            2 -> {
                val modifier = p1 as V
                val composer = p2 as o_2
                if (p3p and 6 == 0) p3p = p3p or if (composer.g(modifier)) 4 else 2
                if (p3p and 19 == 18 && composer.x()) { composer.N() } else {
                    @Suppress("UNUSED_VARIABLE")
                    val screens = ElroRixSerialResetActivity.LICENSE_MAX_SDK_VERSION; val actRef = activity as ElroRixSerialResetActivity
                    actRef.ConfirmScreen(modifier, composer, p3p and 14)
                    // isSaving, isLoading, showRationale and isDialogShown must hold Boolean
                    // values, or the cast throws. Each block is checked on its own, so more than
                    // one can be active in the same pass.
                    showDialogIf(actRef.isSaving.value as Boolean, composer, 0)
                    val serialNumber = actRef.serialNumber
                    // serialNumber.value must be a non-null String, because the cast fails on null
                    // before TextUtils.isEmpty sees it. hasSerials is false only for a zero-length
                    // value.
                    val hasSerials = !TextUtils.isEmpty(serialNumber.value as String)
                    val serialValue = serialNumber.value as String
                    // Every composer.T(number) here is closed by a composer.p(false) before the
                    // next T opens. The T placed before each if block has its p(false) after the
                    // block. Keep each pair together when moving, adding or removing a block.
                    composer.T(142417318); val tappedSerials = composer.i(actRef)
                    // cb comes from composer.H() and is rebuilt only when composer.i(actRef) is
                    // true or the stored value is the marker k.a. The new handler is then handed
                    // to composer.e0. Otherwise the earlier handler object is reused, and the same
                    // pattern repeats for every callback below.
                    var cb = composer.H(); if (tappedSerials || cb === empty) { cb = ActivityClickHandler(actRef, 4); composer.e0(cb) }
                    composer.p(false)
                    showOptionalDialog(hasSerials, serialValue, cb as () -> Unit, composer, 0)
                    composer.T(142419657)
                    if (actRef.isLoading.value as Boolean) {
                        val title = b_2.e0(StringResourceIds.serial_reset_title, composer)
                        composer.T(142423567); val isTapped = composer.i(actRef)
                        var cb_ = composer.H(); if (isTapped || cb_ === empty) { cb_ = ActivityClickHandler(actRef, 5); composer.e0(cb_) }
                        composer.p(false)
                        composer.T(142424657); val isTapped_ = composer.i(actRef)
                        var cb__ = composer.H(); if (isTapped_ || cb__ === empty) { cb__ = ActivityClickHandler(actRef, 6); composer.e0(cb__) }
                        composer.p(false)
                        showConfirmDialog(null, title, 0, 0, cb_ as () -> Unit, cb__ as () -> Unit, composer, 0, 13)
                    }
                    composer.p(false)
                    composer.T(142430552)
                    if (actRef.showRationale.value as Boolean) {
                        val msg = b_2.e0(StringResourceIds.serial_permission_hint, composer)
                        composer.T(142436109); val isTapped = composer.i(actRef)
                        var cb = composer.H(); if (isTapped || cb === empty) { cb = ActivityClickHandler(actRef, 7); composer.e0(cb) }
                        composer.p(false)
                        composer.T(142437319); val isTapped_ = composer.i(actRef)
                        var cb__ = composer.H(); if (isTapped_ || cb__ === empty) { cb__ = ActivityClickHandler(actRef, 8); composer.e0(cb__) }
                        composer.p(false)
                        showConfirmDialog(null, msg, 0, 0, cb as () -> Unit, cb__ as () -> Unit, composer, 0, 13)
                    }
                    composer.p(false)
                    // TopBar is called last, after all the dialog calls, and only while
                    // isDialogShown is true.
                    if (actRef.isDialogShown.value as Boolean) { actRef.TopBar(0, composer) }
                }
                return Unit
            }

            */
            3 -> {
                val modifier = p1 as V
                val composer = p2 as o_2
                if (p3p and 6 == 0) p3p = p3p or if (composer.g(modifier)) 4 else 2
                if (p3p and 19 == 18 && composer.x()) { composer.N() } else {
                    @Suppress("UNUSED_VARIABLE")
                    val ignore = ElroRixBlockSettingActivity.DUMMY_VARIANT; val actRef = activity as ElroRixBlockSettingActivity
                    actRef.Content(modifier, composer, p3p and 14)
                    DialogKt.showDialogIf(actRef.statusState.value as Boolean, composer, 0)
                    val errorMessage = actRef.errorMessage
                    // errorMessage.value likewise must be a non-null String. Here hasSerials is
                    // true for any error text with at least one character.
                    val hasSerials = !TextUtils.isEmpty(errorMessage.value as String)
                    val errorValue = errorMessage.value as String
                    composer.T(1630404067); val tappedSerials = composer.i(actRef)
                    var cb = composer.H(); if (tappedSerials || cb === empty) { cb = ElroRixBlockSettingsAction(actRef, 2); composer.e0(cb) }
                    composer.p(false)
                    DialogKt.showSimpleDialog(hasSerials, errorValue, cb as () -> Unit, composer, 0)
                    // The support button text is passed as a resource id, while the message is
                    // resolved first through b_2.e0.
                    if (actRef.serverError.value as Boolean) {
                        val a = b_2.e0(StringResourceIds.fishing_server_error_dialog, composer)
                        val b = StringResourceIds.support_feedback_button
                        composer.T(1630414119); val isTapped = composer.i(actRef)
                        var cb_ = composer.H(); if (isTapped || cb_ === empty) { cb_ = ElroRixBlockSettingsAction(actRef, 3); composer.e0(cb_) }
                        composer.p(false)
                        composer.T(1630417945); val isTapped_ = composer.i(actRef)
                        var cb__ = composer.H(); if (isTapped_ || cb__ === empty) { cb__ = ElroRixBlockSettingsAction(actRef, 4); composer.e0(cb__) }
                        composer.p(false)
                        DialogKt.showConfirmDialog(null, a, b, 0, cb_ as () -> Unit, cb__ as () -> Unit, composer, 0, 9)
                    }
                }
                return Unit
            }

            /* The other kinds are lowered twins of screens that stand as @Composable source (each screen draws
               itself), which no code builds here; they are left out of the build.
            4 -> {
                val modifier = p1 as V
                val composer = p2 as o_2
                if (p3p and 6 == 0) p3p = p3p or if (composer.g(modifier)) 4 else 2
                if (p3p and 19 == 18 && composer.x()) { composer.N() } else {
                    @Suppress("UNUSED_VARIABLE")
                    val dbReady = ElroRixUpdateSettingActivity.DB_DIR_NAME; val actRef = activity as ElroRixUpdateSettingActivity
                    actRef.UpdateSettings(modifier, composer, p3p and 14)
                    // Content is added after UpdateSettings only while switchState is true.
                    if (actRef.switchState.value as Boolean) { actRef.Content(0, composer) }
                }
                return Unit
            }

            5 -> {
                val modifier = p1 as V
                val composer = p2 as o_2
                if (p3p and 6 == 0) p3p = p3p or if (composer.g(modifier)) 4 else 2
                if (p3p and 19 == 18 && composer.x()) { composer.N() } else {
                    @Suppress("UNUSED_VARIABLE")
                    val ignore = ElroRixYoutubeGuideActivity.LINK_COLOR; (activity as ElroRixYoutubeGuideActivity).GuideBody(modifier, composer, p3p and 14)
                }
                return Unit
            }

            6 -> {
                val modifier = p1 as V
                val composer = p2 as o_2
                if (p3p and 6 == 0) p3p = p3p or if (composer.g(modifier)) 4 else 2
                if (p3p and 19 == 18 && composer.x()) { composer.N() } else {
                    @Suppress("UNUSED_VARIABLE")
                    val ignore = ElroRixAddFolderActivity.DEFAULT_FOLDER_NAME; (activity as ElroRixAddFolderActivity).Content(modifier, composer, p3p and 14)
                }
                return Unit
            }

            7 -> {
                val modifier = p1 as V
                val composer = p2 as o_2
                if (p3p and 6 == 0) p3p = p3p or if (composer.g(modifier)) 4 else 2
                if (p3p and 19 == 18 && composer.x()) { composer.N() } else {
                    @Suppress("UNUSED_VARIABLE")
                    val ignore = ElroRixBookmarkListActivity.ROOT_FOLDER_ID; (activity as ElroRixBookmarkListActivity).showDeleteDialogs(modifier, composer, p3p and 14)
                }
                return Unit
            }

            8 -> {
                val modifier = p1 as V
                val composer = p2 as o_2
                if (p3p and 6 == 0) p3p = p3p or if (composer.g(modifier)) 4 else 2
                if (p3p and 19 == 18 && composer.x()) { composer.N() } else {
                    @Suppress("UNUSED_VARIABLE")
                    val ignore = ElroRixBrowserSettingActivity.REQUEST_CODE_HOMEPAGE_SELECT; val actRef = activity as ElroRixBrowserSettingActivity
                    actRef.buildScreen(modifier, composer, p3p and 14)
                    // savedUrl.value must be a non-null String, and showFlag is true only when it
                    // has at least one character. Title and message are read with getString on
                    // every pass instead of through b_2.e0.
                    val showFlag = !TextUtils.isEmpty(actRef.savedUrl.value as String)
                    val t = actRef.getString(StringResourceIds.browser_homepage_dialog_title)
                    val m = actRef.getString(StringResourceIds.browser_homepage_dialog_message)
                    composer.T(202350200); val tappedShow = composer.g(actRef)
                    var cb = composer.H(); if (tappedShow || cb === empty) { cb = ActivityCallback(actRef, 2); composer.e0(cb) }
                    composer.p(false)
                    showSimpleDialog(showFlag, t, m, cb as () -> Unit, composer, 0)
                }
                return Unit
            }

            9 -> {
                val modifier = p1 as V
                val composer = p2 as o_2
                if (p3p and 6 == 0) p3p = p3p or if (composer.g(modifier)) 4 else 2
                if (p3p and 19 == 18 && composer.x()) { composer.N() } else {
                    @Suppress("UNUSED_VARIABLE")
                    val ignore = ElroRixEditBookmarkActivity.COL_BOOKMARK_ID; (activity as ElroRixEditBookmarkActivity).Content(modifier, composer, p3p and 14)
                }
                return Unit
            }

            10 -> {
                val modifier = p1 as V
                val composer = p2 as o_2
                if (p3p and 6 == 0) p3p = p3p or if (composer.g(modifier)) 4 else 2
                if (p3p and 19 == 18 && composer.x()) { composer.N() } else {
                    @Suppress("UNUSED_VARIABLE")
                    val ignore = ElroRixFolderListActivity.REQUEST_CODE_MOVE_FOLDER; val actRef = activity as ElroRixFolderListActivity
                    actRef.Content(modifier, composer, p3p and 14)
                    // loading must hold a Boolean, and it is checked after Content on every pass.
                    showDialogIf(actRef.loading.value as Boolean, composer, 0)
                }
                return Unit
            }

            11 -> {
                val modifier = p1 as V
                val composer = p2 as o_2
                if (p3p and 6 == 0) p3p = p3p or if (composer.g(modifier)) 4 else 2
                if (p3p and 19 == 18 && composer.x()) { composer.N() } else {
                    @Suppress("UNUSED_VARIABLE")
                    val ignore = ElroRixDebugActivity.INPUT_PRIORITY_MAX; (activity as ElroRixDebugActivity).DebugContent(modifier, composer, p3p and 14)
                }
                return Unit
            }

            else -> {
                val modifier = p1 as V
                val composer = p2 as o_2
                if (p3p and 6 == 0) p3p = p3p or if (composer.g(modifier)) 4 else 2
                if (p3p and 19 == 18 && composer.x()) { composer.N() } else {
                    @Suppress("UNUSED_VARIABLE")
                    val ignore = ElroRixFilterActivity.OTHER; val actRef = activity as ElroRixFilterActivity
                    actRef.FilterContent(modifier, composer, p3p and 14)
                    // Both callbacks are built only while whiteSwitch is true. cb is cast to a
                    // function without arguments, while cb_ is cast to a two-argument function.
                    if (actRef.whiteSwitch.value as Boolean) {
                        composer.T(1885969374); val tappedAdd = composer.g(actRef)
                        var cb = composer.H(); if (tappedAdd || cb === empty) { cb = ElroRixFilterCallback(actRef, 1); composer.e0(cb) }
                        composer.p(false)
                        composer.T(1885970670); val tappedDel = composer.g(actRef)
                        var cb_ = composer.H(); if (tappedDel || cb_ === empty) { cb_ = EntryCallback(actRef, 1); composer.e0(cb_) }
                        composer.p(false)
                        showCounterDialog(3, cb as () -> Unit, cb_ as (Any, Any) -> Unit, composer, 6, 0)
                    }
                }
                return Unit
            }
            */
            else -> return Unit
        }
    }
}
