/*
 * Supplies three composable bodies chosen by type, and each body takes the composer and a
 * changed-flags value. Type 0 draws the TV main screen: the route graph for the navigation
 * controller, a busy indicator, a message dialog, an update download dialog while an update
 * message exists, and the main TV content while tvFlag is set. Type 1 draws a button whose click
 * runs an ActionCallback, and any other type draws a text field wired to a TextChangeCallback. In
 * every body, each callback is taken from composer.H() and is only rebuilt and passed to e0 when
 * an input changed or H returns the empty marker.
 */
package app.tv.ui

import app.shared.Y_2
import app.shared.o_2
import android.text.TextUtils
import app.common.ActionCallback
import app.compose.ComposableLambdas
import app.resources.StringResourceIds
import app.tv.dialogs.TvDialogs
import app.tv.input.TextChangeCallback
import app.tv.nav.RouteGraphBuilder
import app.ui.TvMainState
import jp.velberia.adblock.ui_tv.TVMainActivity
import w2.u_2

class TvMainContent(val data: Any?, val extra: Any?, val ctx: Any?, val type: Int) : (Any?, Any?) -> Any {
    override fun invoke(p1: Any?, p2: Any?): Any {
        // When composer.H() returns this marker, the callback below is built and passed to e0 even
        // if no input changed.
        val empty = a0.k.a
        when (type) {
            0 -> {
                val composer = p1 as o_2
                // When the low two bits of p2 equal 2 and composer.x() is true, the body calls
                // composer.N() and draws nothing.
                if ((((p2 as Number).toInt()) and 3) == 2 && composer.x()) {
                    composer.N()
                } else {
                    composer.T(-2007615838)
                    val activity = ctx as TVMainActivity
                    val activityChanged = composer.i(activity)
                    val controller = data as u_2
                    // The route builder depends on both the activity and the controller, so a
                    // change in either one rebuilds it.
                    val changed = activityChanged or composer.i(controller)
                    var remembered = composer.H()
                    if (changed || remembered === empty) {
                        remembered = RouteGraphBuilder(2, activity, controller)
                        composer.e0(remembered)
                    }
                    val builder = remembered as Function1<*, *>
                    composer.p(false)
                    val title = extra as String
                    h1.p_2.a(controller, title, null, null, null, null, null, null, null, null, builder, composer, 0, 0, 1020)
                    // The busy indicator shows while isPremium is true or the version code is 1 or
                    // 2. Any other code, such as the 0 and 3 that TvActionHandler type 6 acts on,
                    // leaves it hidden unless isPremium is true.
                    TvDialogs.busyIndicator(
                        TvMainState.isPremium.value as Boolean ||
                                TvMainState.getVersionCode(activity) == 1 ||
                                TvMainState.getVersionCode(activity) == 2,
                        composer,
                        0
                    )
                    // A null or empty downloadMessage hides the dialog. Its dismiss action is
                    // TvActionHandler type 3, which sets the message to an empty string, so one
                    // dismissal closes it.
                    val messageShown = !TextUtils.isEmpty(TvMainState.downloadMessage.value as String?)
                    val message = TvMainState.downloadMessage.value as String?
                    composer.T(-2007592309)
                    val dismissChanged = composer.i(activity)
                    var dismiss = composer.H()
                    if (dismissChanged || dismiss === empty) {
                        dismiss = TvActionHandler(activity, 3)
                        composer.e0(dismiss)
                    }
                    val onDismiss = dismiss as Function0<*>
                    composer.p(false)
                    TvDialogs.messageDialog(messageShown, null, message, 0, onDismiss, composer, 0)
                    composer.T(-2007589437)
                    // The update dialog only exists while updateMessage is non-empty. Its cancel
                    // and download actions are TvActionHandler types 4 and 5, and the text shows a
                    // fixed version string in place of the placeholder.
                    if (!TextUtils.isEmpty(TvMainState.updateMessage.value as String?)) {
                        // The update text carries a "%s" placeholder for the version
                        val updateText = kotlin.text.s_2.i(TvMainState.updateMessage.value as String?, "%s", "1.11.12")
                        composer.T(-2007581342)
                        val cancelChanged = composer.i(activity)
                        var cancel = composer.H()
                        if (cancelChanged || cancel === empty) {
                            cancel = TvActionHandler(activity, 4)
                            composer.e0(cancel)
                        }
                        val onCancel = cancel as Function0<*>
                        composer.p(false)
                        composer.T(-2007577985)
                        val downloadChanged = composer.i(activity)
                        var download = composer.H()
                        if (downloadChanged || download === empty) {
                            download = TvActionHandler(activity, 5)
                            composer.e0(download)
                        }
                        val onDownload = download as Function0<*>
                        composer.p(false)
                        TvDialogs.downloadDialog(null, updateText, StringResourceIds.button_download, onCancel, onDownload,
                            composer, 0)
                    }
                    composer.p(false)
                    // tvFlag is set true by TvActionHandler type 5 and by types above 7, and set
                    // false by type 1; it decides whether drawTvMain runs.
                    if (TvMainState.tvFlag.value as Boolean) {
                        activity.drawTvMain(0, composer)
                    }
                }
            }
            // Type 1 reads data as the select lambda, extra as the dismiss lambda and ctx as a
            // Y_2. The ActionCallback of kind 3 is rebuilt when either lambda changes, but not
            // when ctx changes, because only the two lambdas go through composer.g.
            1 -> {
                val composer = p1 as o_2
                if ((((p2 as Number).toInt()) and 3) == 2 && composer.x()) {
                    composer.N()
                } else {
                    composer.T(995668964)
                    val onSelect = data as Function1<*, *>
                    val selectChanged = composer.g(onSelect)
                    val onDismiss = extra as Function0<*>
                    val changed = selectChanged or composer.g(onDismiss)
                    var remembered = composer.H()
                    if (changed || remembered === empty) {
                        remembered = ActionCallback(onSelect, onDismiss, ctx as Y_2<*>, 3)
                        composer.e0(remembered)
                    }
                    val onClick = remembered as Function0<*>
                    composer.p(false)
                    X.j2_2.h(onClick, null, false, null, null, null, null, null, null, ComposableLambdas.buttonContent,
                        composer, 805306368)
                }
            }
            else -> {
                // Any other type reads data as the W0.g_2 field value, extra as a String and ctx
                // as the change lambda. All three go through composer.g and feed
                // TextChangeCallback kind 2, so a change in any of them rebuilds the callback.
                val composer = p1 as o_2
                if ((3 and (p2 as Number).toInt()) == 2 && composer.x()) {
                    composer.N()
                } else {
                    composer.T(308083293)
                    val value = data as W0.g_2
                    val valueChanged = composer.g(value)
                    val text = extra as String
                    val textChanged = valueChanged or composer.g(text)
                    val onChange = ctx as Function1<*, *>
                    val changed = textChanged or composer.g(onChange)
                    var remembered = composer.H()
                    if (changed || remembered === empty) {
                        remembered = TextChangeCallback(value, text, onChange, 2)
                        composer.e0(remembered)
                    }
                    val onValueChange = remembered as Function1<*, *>
                    composer.p(false)
                    O.c0_2.d(value, null, null, false, 0, 0, null, onValueChange, composer, 0, 126)
                }
            }
        }
        return Unit
    }
}
