/*
 * Callback that stores every argument of a SliderContent call and repeats that call with the
 * composer it is given, so the content can be run again with the same inputs. Its own integer
 * argument p2 is ignored.
 */
package app.ui2

import app.shared.Composer
import app.shared.ComposeStates
import interaction.CacheConfig
import modifier.Modifier
import runtime.ComposableLambda
import style.ColorSpec

class ContentInvoker(
    val modifier: Modifier,
    val enabled: Boolean,
    val readOnly: Boolean,
    val colors: ColorSpec,
    val startOffset: Long,
    val endOffset: Long,
    val height: Float,
    val interactionSource: InteractionSource,
    val onValueChange: ValueChangeHandler,
    val fraction: Float,
    val thumbStyle: CacheConfig,
    val tickStyle: ComposableLambda,
    val flags: Int,
    val changedFlags: Int,
    val extraFlags: Int
) : Function2<Composer, Int, Unit> {
    override fun invoke(p1: Composer, p2: Int) {
        val composer = p1
        // The lowest bit of the first flag word is set before both words pass through
        // ComposeStates.updateChangedFlags. The extra flags are forwarded unchanged.
        val updatedChanged = ComposeStates.updateChangedFlags(flags or 1)
        val updatedChangedFlags = ComposeStates.updateChangedFlags(changedFlags)
        SliderContent(
            modifier,
            enabled,
            readOnly,
            colors,
            startOffset,
            endOffset,
            height,
            interactionSource,
            onValueChange,
            fraction,
            thumbStyle,
            tickStyle,
            composer,
            updatedChanged,
            updatedChangedFlags,
            extraFlags
        )
    }
}
