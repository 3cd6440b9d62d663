/*
 * Supplies the label shown inside a save or cancel text button. Invoke ignores p1, takes the
 * Composer from p2 and the flags from p3, and either skips its group or emits one text. Types 0
 * and 2 show the save string. Every other type, including 1 and 3, shows the platform cancel
 * string, so save with saveAlt and cancel with cancelAlt render identically.
 */
package elrorix.filter.compose

import functions.ComposableSlot
import material.Texts
import app.resources.StringResourceIds
import app.shared.Composer
import strings.StringResolver
import kotlin.Unit

// TextButton 内容（保存/取消按钮）
class TextButtonContent(private val type: Int) : ComposableSlot {

    /**
     * p2 must be a Composer and p3 a Number, or the casts throw.
     */
    override fun invoke(p1: Any?, p2: Any?, p3: Any?): Any {
        val composer = p2 as Composer
        val flags = (p3 as Number).toInt()

        // Both branches test the flags under mask 0x11. For flags 16 the result is 16, so the text
        // is skipped when the composer is skipping. For flags 17 the result is 17, so the text is
        // emitted.
        when (type) {
            0, 2 -> {
                // save
                if (flags and 0x11 == 16 && composer.skipping) {
                    composer.skipToGroupEnd()
                } else {
                    // Save button text
                    Texts.text(
                        StringResolver.resolve(StringResourceIds.save, composer), null, 0L, 0L, null, null, null,
                        0L, null, null, 0L, 0, false, 0, 0, null, null, composer, 0, 0, 131070
                    )
                }
            }
            else -> {
                // cancel
                if (flags and 0x11 == 16 && composer.skipping) {
                    composer.skipToGroupEnd()
                } else {
                    // Cancel button text
                    Texts.text(
                        StringResolver.resolve(android.R.string.cancel, composer), null, 0L, 0L, null, null, null,
                        0L, null, null, 0L, 0, false, 0, 0, null, null, composer, 0, 0, 131070
                    )
                }
            }
        }
        return Unit
    }

    /**
     * Any type other than 0 or 2 falls to the cancel branch.
     */
    companion object {
        @JvmField
        val save = TextButtonContent(0)

        @JvmField
        val cancel = TextButtonContent(1)

        @JvmField
        val saveAlt = TextButtonContent(2)

        @JvmField
        val cancelAlt = TextButtonContent(3)
    }
}
