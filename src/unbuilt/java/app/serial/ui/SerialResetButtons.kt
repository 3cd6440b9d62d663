/*
 * Supplies the contents of the serial-reset buttons as composable lambdas, choosing one of eight
 * layouts by the kind given at construction. Each call first checks the change flags and may
 * return early, then runs one branch. Kinds 0, 3 and 6 pass only a string resource. Kinds 1, 2, 4
 * and 5 pass an icon painter tinted from the primary color, followed by a string. Any other kind
 * falls back to the platform OK string. The companion holds one shared instance per kind, so
 * callers reuse these objects.
 */
package app.serial.ui

import G.d0_2
import X.x3
import app.shared.o_2
import androidx.compose.foundation.layout.b_2
import app.R
import app.adblock.util.x_2
import p5.v0_2
import theme.AdNonTheme

/**
 * Button content composables for SerialResetActivity.
 */
class SerialResetButtons(private val kind: Int) : (d0_2, o_2, Int) -> Unit {

    /**
     * Receives the composer as c and the change bitmask as changed. What is emitted depends only
     * on kind, the theme colors and resources.
     */
    override fun invoke(scope: d0_2, c: o_2, changed: Int) {
        // Skip when the inputs are unchanged and the composer allows skipping
        if (changed and 17 == 16 && c.x()) {
            // Example: changed = 16 gives 16 and 17 = 16, so the branch returns here when c.x() is
            // true. changed = 17 gives 17 and never skips.
            c.N()
            return
        }
        when (kind) {
            0 -> x3.b(
                W4.b_2.e0(R.string.serial_auth, c), null, AdNonTheme.colors.onPrimary, x_2.j(14), null, null, null,
                0L, null, null, 0L, 0, false, 0, 0, null, null, c, 3072, 0, 131058
            )
            1 -> {
                val painter = U8.f_2.P(R.drawable.icons_mail_outline, c)
                // The tint comes from the primary color through t0.k with the argument 5. The same
                // tint steps repeat in kinds 2, 4 and 5.
                val tint = t0.k(5, AdNonTheme.colors.primary)
                v0_2.c(painter, null, null, null, 0.0f, tint, c, 48, 60)

                x3.b(
                    W4.b_2.e0(R.string.serial_confirm_mail, c), b_2.c(8), AdNonTheme.colors.primary, x_2.j(14),
                    null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, null, c, 3120, 0, 131056
                )
            }
            2 -> {
                val painter = U8.f_2.P(R.drawable.camera_plus_outline, c)
                val tint = t0.k(5, AdNonTheme.colors.primary)
                v0_2.c(painter, null, null, null, 0.0f, tint, c, 48, 60)

                x3.b(
                    W4.b_2.e0(R.string.serial_confirm_screenshot, c), b_2.c(8), AdNonTheme.colors.primary, x_2.j(14),
                    null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, null, c, 3120, 0, 131056
                )
            }
            // Unlike kind 6, kind 3 takes its text color from t0.q_2.c and passes 3456 instead of
            // 3072 as the flag argument.
            3 -> x3.b(
                W4.b_2.e0(R.string.serial_reset, c), null, t0.q_2.c, x_2.j(14), null, null, null, 0L, null, null,
                0L, 0, false, 0, 0, null, null, c, 3456, 0, 131058
            )
            // Kinds 4 and 5 make the same calls, with the same arguments, as kinds 1 and 2.
            4 -> {
                val painter = U8.f_2.P(R.drawable.icons_mail_outline, c)
                val tint = t0.k(5, AdNonTheme.colors.primary)
                v0_2.c(painter, null, null, null, 0.0f, tint, c, 48, 60)

                x3.b(
                    W4.b_2.e0(R.string.serial_confirm_mail, c), b_2.c(8), AdNonTheme.colors.primary, x_2.j(14),
                    null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, null, c, 3120, 0, 131056
                )
            }
            5 -> {
                val painter = U8.f_2.P(R.drawable.camera_plus_outline, c)
                val tint = t0.k(5, AdNonTheme.colors.primary)
                v0_2.c(painter, null, null, null, 0.0f, tint, c, 48, 60)

                x3.b(
                    W4.b_2.e0(R.string.serial_confirm_screenshot, c), b_2.c(8), AdNonTheme.colors.primary, x_2.j(14),
                    null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, null, c, 3120, 0, 131056
                )
            }
            6 -> x3.b(
                W4.b_2.e0(R.string.serial_reset, c), null, AdNonTheme.colors.onPrimary, x_2.j(14), null, null, null,
                0L, null, null, 0L, 0, false, 0, 0, null, null, c, 3072, 0, 131058
            )
            else -> x3.b(
                W4.b_2.e0(android.R.string.ok, c), null, 0L, 0L, null, null, null, 0L, null, null, 0L, 0,
                false, 0, 0, null, null, c, 0, 0, 131070
            )
        }
    }

    /**
     * Eight shared instances, one per kind from 0 to 7. okTextButton uses kind 7, which has no
     * branch of its own and gets the fallback OK text.
     */
    companion object {
        /**
         * JvmField exposes each instance as a static field for Java callers, without a getter.
         */
        @JvmField
        val authButton = SerialResetButtons(0)
        @JvmField
        val mailButton = SerialResetButtons(1)
        @JvmField
        val screenshotButton = SerialResetButtons(2)
        @JvmField
        val resetButton = SerialResetButtons(3)
        @JvmField
        val mailOutlineButton = SerialResetButtons(4)
        @JvmField
        val screenshotOutlineButton = SerialResetButtons(5)
        @JvmField
        val resetFilledButton = SerialResetButtons(6)
        @JvmField
        val okTextButton = SerialResetButtons(7)
    }
}
