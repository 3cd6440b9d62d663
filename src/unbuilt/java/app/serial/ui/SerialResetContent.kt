/*
 * Builds the serial-reset content as composable lambdas, chosen by an integer kind and bound to
 * one activity. The kinds nest: any kind outside 0–5 wraps kind 5 in the app theme. Kind 5 builds
 * an annotated text on the activity and composes kind 4 and SerialResetBody(activity, 2) into
 * slots. Kind 4 places kind 3, the back-icon button, in one of its slots. Kinds 2 and 3 keep their
 * click handler in the composer's storage and rebuild it only when the activity changes. Kinds 0
 * and 1 both read the stored serial code and show it in the primary color.
 */
package app.serial.ui

import W0.C_2
import W0.F_2
import X.D3_2
import X.j2_2
import X.q2_2
import X.v_2
import X.x3
import app.shared.o_2
import androidx.compose.foundation.layout.b_2
import app.R
import app.adblock.util.x_2
import jp.velberia.adblock.ui_elrorix.serial.ElroRixSerialResetActivity
import screens.SerialResetBody
import app.settings.helper.BlockSettingsHelper
import theme.AdNonTheme

/**
 * Content composables for SerialResetActivity.
 */
class SerialResetContent(
    private val activity: ElroRixSerialResetActivity,
    private val kind: Int
) : (o_2, Int) -> Unit {

    /**
     * Example: changed = 2 gives 2 and 3 = 2, so the call is skipped when c.x() is true. changed =
     * 3 or changed = 0 never skips.
     */
    override fun invoke(c: o_2, changed: Int) {
        // Skip when the inputs are unchanged and the composer allows skipping
        if (changed and 3 == 2 && c.x()) {
            c.N()
            return
        }
        when (kind) {
            0 -> {
                // Reads the serial code from settings on every call that is not skipped. Kind 1
                // repeats this exactly.
                val serial = BlockSettingsHelper.getSerialCode(activity)
                x3.b(
                    serial, b_2.c(16), AdNonTheme.colors.primary, x_2.j(18), null, a1.k.e, null, 0L, null, null, 0L,
                    0, false, 0, 0, null, null, c, 199728, 0, 131024
                )
            }
            1 -> {
                val serial = BlockSettingsHelper.getSerialCode(activity)
                x3.b(
                    serial, b_2.c(16), AdNonTheme.colors.primary, x_2.j(18), null, a1.k.e, null, 0L, null, null, 0L,
                    0, false, 0, 0, null, null, c, 199728, 0, 131024
                )
            }
            2 -> {
                // Reuse the remembered click handler unless the activity changed
                c.T(57215038)
                val activityChanged = c.i(activity)
                var onClick = c.H()
                // A new handler is built when c.i reports a different activity or the stored value
                // is the a0.k.a marker. Otherwise the stored handler is reused, so the click
                // target follows the current activity.
                if (activityChanged || onClick === a0.k.a) {
                    // This is the kind 2 handler; the kind 3 branch creates the same handler class
                    // with 3.
                    onClick = ActivityClickHandler(activity, 2)
                    c.e0(onClick)
                }
                c.p(false)
                @Suppress("UNCHECKED_CAST")
                j2_2.h(
                    onClick as () -> Unit, null, false, null, null, null, null, null, null,
                    SerialResetSingletons.buttonContent, c, 805306368
                )
            }
            3 -> {
                // Reuse the remembered click handler unless the activity changed
                c.T(-537561443)
                val activityChanged = c.i(activity)
                var onClick = c.H()
                if (activityChanged || onClick === a0.k.a) {
                    // The back action is ActivityClickHandler kind 3, stored and reused under the
                    // same rules as in kind 2.
                    onClick = ActivityClickHandler(activity, 3)
                    c.e0(onClick)
                }
                c.p(false)
                @Suppress("UNCHECKED_CAST")
                j2_2.e(
                    onClick as () -> Unit, null, false, null, null,
                    SerialResetSingletons.backIconContent, c, 196608
                )
            }
            // The third slot is kind 3 of this class, so this bar holds the back-icon button built
            // above. Its colors come from the primary theme color.
            4 -> v_2.b(
                SerialResetSingletons.titleContent,
                null,
                i0.d_2.e(-1865669437, SerialResetContent(activity, 3), c),
                null,
                0.0f,
                null,
                D3_2.a(AdNonTheme.colors.primary, c),
                c, 390, 186
            )
            5 -> {
                val builder = StringBuilder(16)
                val annotations = mutableListOf<W0.c_2>()
                // The detail string is formatted with the hint string as its argument, so the
                // linked tail is whatever the formatted text ends with.
                val detail = activity.getString(
                    R.string.serial_confirm_detail,
                    activity.getString(R.string.serial_confirm_hint)
                )
                builder.append(detail)
                // Underline the last three characters and link them to the help page
                annotations.add(
                    W0.c_2(
                        C_2(
                            AdNonTheme.colors.primary, 0L, null, null, null, null, null, 0L, null, null, null, 0L,
                            h1.n_2.c, null, 61438
                        ),
                        detail.length - 3,
                        detail.length, ""
                    )
                )
                // The link annotation covers exactly the same range as the style and carries the
                // tag URL.
                annotations.add(
                    W0.c_2(
                        F_2("https://support.example/serial-reset"),
                        detail.length - 3,
                        detail.length, "URL"
                    )
                )

                // The annotated text is stored on the activity as a side effect of composition,
                // before the slots below are composed. Each range is mapped with the final builder
                // length.
                activity.bitmapText = W0.g_2(
                    builder.toString(),
                    annotations.map { it.a(builder.length) }
                )

                // The slots get kind 4 and SerialResetBody with kind 2, both bound to the same
                // activity.
                q2_2.a(
                    null,
                    i0.d_2.e(-767614339, SerialResetContent(activity, 4), c),
                    null, null, null, 0, 0L, 0L, null,
                    i0.d_2.e(-1635408046, SerialResetBody(activity, 2), c),
                    c, 805306416, 509
                )
            }
            else -> AdNonTheme.Theme(
                true,
                i0.d_2.e(-1083542591, SerialResetContent(activity, 5), c),
                c,
                54
            )
        }
    }
}
