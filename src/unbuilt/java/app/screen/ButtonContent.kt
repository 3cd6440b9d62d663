/*
 * Composable row content for two buttons, one showing the about string and one showing the version
 * string. Each shared instance in the companion is reused wherever that label is needed. When the
 * change bits allow it and the composer is skipping, the earlier text is kept instead of being
 * emitted again.
 */
package app.screen

import app.functions.TriFunction
import app.layout.RowContentScope
import app.resources.StringResourceIds
import app.shared.ComposerHandle
import app.text.stringResource
import app.ui2.Text

/**
 * Button label content: type 0 shows the about text, any other type the version text.
 */
class ButtonContent(private val type: Int) : TriFunction<RowContentScope, ComposerHandle, Int, Unit> {
    override fun invoke(p1: RowContentScope, p2: ComposerHandle, p3: Int) {
        when (type) {
            // The test passes when bit 4 is set and bit 0 is clear, for example p3 = 16. Any other
            // value, such as 17, always re-emits the text.
            0 -> if ((p3 and 0x11) == 16 && p2.isSkipping()) {
                p2.skipToGroupEnd()
            } else {
                Text(stringResource(StringResourceIds.tv_about_4, p2), null, 0L, 0L, null, null, null, 0L, null, null, 0L, 0,
                    false, 0, 0, null, null, p2, 0, 0, 131070)
            }
            else -> if ((p3 and 0x11) == 16 && p2.isSkipping()) {
                p2.skipToGroupEnd()
            } else {
                Text(stringResource(StringResourceIds.tv_version_7, p2), null, 0L, 0L, null, null, null, 0L, null, null, 0L, 0,
                    false, 0, 0, null, null, p2, 0, 0, 131070)
            }
        }
    }

    companion object {
        /**
         * Code 0 selects the about label. Any other code, such as the 1 here, selects the version
         * label.
         */
        val aboutButton = ButtonContent(0)
        val versionButton = ButtonContent(1)
    }
}
