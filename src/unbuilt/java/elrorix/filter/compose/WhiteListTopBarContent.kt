/*
 * Provides two composable slots for the white-list activity, chosen by id. Id 0 builds top bar
 * actions. It remembers a boolean holder for whether a dropdown is open, and shows a menu icon
 * button acting on that holder only when the activity's selectedTabIndex is 2. It always composes
 * a dropdown menu whose visibility comes from the holder and whose content is a FilterTabContent
 * sharing the same holder. Any other id treats p1 as content padding and passes it, with adjusted
 * flags, to activity.screenContent.
 */
package elrorix.filter.compose

import app.elrorix.actions.ToggleStateAction
import functions.ComposableSlot
import jp.velberia.adblock.ui_elrorix.filter.ElroRixWhiteListActivity
import lambdas.ComposableLambdas
import layout.ContentPadding
import material.DropdownMenus
import material.IconButtons
import app.adblock.ui.FilterTabContent
import app.shared.ComposeStates
import app.shared.Composer
import app.shared.ComposerEmpty
import runtime.ValueHolder
import kotlin.Unit

// 白名单页面 TopBar 操作与页面内容
class WhiteListTopBarContent(
    private val activity: ElroRixWhiteListActivity,
    private val id: Int,
) : ComposableSlot {

    /**
     * Each branch does its own casts. Id 0 never reads p1, while the other branch requires p1 to
     * be a ContentPadding.
     */
    override fun invoke(p1: Any?, p2: Any?, p3: Any?): Any {
        when (id) {
            0 -> {
                val composer = p2 as Composer
                val flags = (p3 as Number).toInt()
                if (flags and 0x11 == 16 && composer.skipping) {
                    composer.skipToGroupEnd()
                    return Unit
                }

                // This is the remember pattern. The first composition finds the empty marker,
                // creates a holder set to false and stores it. Later compositions get the stored
                // holder back, so the expanded flag survives recomposition.
                composer.startReplaceGroup(1532929803)
                var rememberedExpanded = composer.rememberedValue()
                val empty = ComposerEmpty.marker
                if (rememberedExpanded === empty) {
                    rememberedExpanded = ComposeStates.stateOf(false)
                    composer.updateRememberedValue(rememberedExpanded)
                }
                val expanded = rememberedExpanded as ValueHolder
                composer.end(false)

                // This group wraps the conditional button. The remembered dismiss action after it
                // then keeps its slot whether or not the button is emitted on a given pass.
                composer.startReplaceGroup(1532932223)
                if (activity.selectedTabIndex.intValue == 2) {
                    composer.startReplaceGroup(1532934497)
                    var rememberedOnClick = composer.rememberedValue()
                    if (rememberedOnClick === empty) {
                        // The click action is created once per composition slot and reused. It
                        // wraps the same expanded holder that the dropdown reads.
                        rememberedOnClick = ToggleStateAction(15, expanded)
                        composer.updateRememberedValue(rememberedOnClick)
                    }
                    val onClick = rememberedOnClick as Function0<*>
                    composer.end(false)

                    // The icon content comes from WhiteListLambdas.menuIcon.
                    IconButtons.iconButton(onClick, null, false, null, null, WhiteListLambdas.menuIcon, composer, 196614)
                }
                composer.end(false)

                // The current open state is read here as a plain Boolean for the dropdown call.
                val expandedState = expanded.value as Boolean
                composer.startReplaceGroup(1532945981)
                var rememberedOnDismiss = composer.rememberedValue()
                if (rememberedOnDismiss === empty) {
                    // The dismiss action is a separate ToggleStateAction with its own argument,
                    // but it acts on the same holder.
                    rememberedOnDismiss = ToggleStateAction(16, expanded)
                    composer.updateRememberedValue(rememberedOnDismiss)
                }
                val onDismissRequest = rememberedOnDismiss as Function0<*>
                composer.end(false)

                // The menu body is remembered under a fixed key. It receives the activity, the
                // shared holder and the value 2.
                DropdownMenus.dropdownMenu(
                    expandedState, onDismissRequest, null, 0L, null, null, null, 0L, 0.0f, 0.0f, null,
                    ComposableLambdas.rememberLambda(-1704896821, FilterTabContent(activity, expanded, 2), composer),
                    composer, 48, 48
                )

                return Unit
            }
            else -> {
                val padding = p1 as ContentPadding
                val composer = p2 as Composer
                var flags = (p3 as Number).toInt()
                // When bits 1 and 2 are both clear, the caller has not said whether padding
                // changed. The composer is then asked: a changed padding adds 4, an unchanged one
                // adds 2.
                if (flags and 6 == 0) {
                    flags = flags or (if (composer.changed(padding)) 4 else 2)
                }
                // Take flags 16 and unchanged padding: flags become 18, and 18 and 0x13 is 18, so
                // this skips while the composer is skipping. With changed padding, flags become
                // 20, and 20 and 0x13 is 16, so the content is composed.
                if (flags and 0x13 == 18 && composer.skipping) {
                    composer.skipToGroupEnd()
                } else {
                    // Only bits 1 to 3 are passed on. For flags 20, screenContent receives 4.
                    activity.screenContent(padding, composer, flags and 0xe)
                }
                return Unit
            }
        }
    }
}
