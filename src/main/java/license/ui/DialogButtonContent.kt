/*
 * Draws the label of a dialog button inside a composable lambda. Type 0 shows the platform cancel
 * string, and every other type shows the platform ok string. Both branches pass identical layout
 * and styling arguments and differ only in the string resource. Each branch returns Unit, whether
 * it draws or skips. The companion holds one shared instance per variant.
 */
package license.ui

class DialogButtonContent(private val type: Int) : k8.c_2 {
    override fun i(scope: Any?, composer: Any?, changed: Any?): Any {
        when (this.type) {
            0 -> {
                val buttonComposer = composer as a0.o_2
                // Only bits 0 and 4 are tested. Flags 16 or 48 give 16 and may skip, while 0 or 17
                // always draw the text.
                val flags = (changed as Number).toInt()
                // Nothing changed since the last composition: skip this group
                if ((flags and 17) == 16 && buttonComposer.x()) {
                    buttonComposer.N()
                } else {
                    N2.X0_2.b(
                        W4.b_2.e0(android.R.string.cancel, buttonComposer),
                        androidx.compose.foundation.layout.c_2.c(m0.o_2.a, 1f),
                        0L, 0L, null, null, null, 0L, null,
                        h1.m_2(3),
                        0L, 0, false, 0, 0, null, null,
                        buttonComposer, 48, 0, 130556
                    )
                }
                return Unit
            }

            else -> {
                val buttonComposer = composer as a0.o_2
                val flags = (changed as Number).toInt()
                if ((flags and 17) == 16 && buttonComposer.x()) {
                    buttonComposer.N()
                } else {
                    N2.X0_2.b(
                        W4.b_2.e0(android.R.string.ok, buttonComposer),
                        androidx.compose.foundation.layout.c_2.c(m0.o_2.a, 1f),
                        0L, 0L, null, null, null, 0L, null,
                        h1.m_2(3),
                        0L, 0, false, 0, 0, null, null,
                        buttonComposer, 48, 0, 130556
                    )
                }
                return Unit
            }
        }
    }

    companion object {
        /**
         * Shared by all callers, since an instance holds no state but its type.
         */
        val cancelButton = DialogButtonContent(0)

        val okButton = DialogButtonContent(1)
    }
}
