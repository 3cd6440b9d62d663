/*
 * Single-argument callback whose kind picks one of four jobs, each casting the argument and ref to
 * a fixed type, so a wrong type throws ClassCastException. Kind 0 configures a style builder, kind
 * 1 packs two pixel values into a PxValue, and kind 2 scales a size into a mutable state. Any
 * other kind advances a slider animation from a frame time. _scale serves as the level, the
 * height, the scale factor or the time divisor, depending on the kind.
 */
package app.ui2

import app.adblock.util.DialogKt
import app.adblock.util.MathUtils
import app.shared.MutableSizeState
import app.shared.StateHolder
import app.shared.AnimationResult
import app.shared.BooleanState
import browser.connection.SliderState
import data.sparse.SizeValue
import snapshot.SnapshotUtils
import unit.PxValue
import style.StyleBuilder
import style.ColorSpec
import unit.DensityScope
import unit.SizeSpec
import kotlin.math.roundToLong

class ConfigurableLambda(
    val _scale: Float,
    val kind: Int,
    val ref: Any
) : (Any?) -> Any? {
    /**
     * Constructor for the animation kind: the speed becomes the divisor in _scale and the slider
     * state becomes ref.
     */
    constructor(convexShape: SliderState, packedSpeed: Float) :
        this(
            kind = 3,
            _scale = packedSpeed,
            ref = convexShape
        )

    override fun invoke(p1: Any?): Any? {
        when (kind) {
            0 -> {
                val shape = p1 as StyleBuilder
                shape.setLevel(_scale)
                shape.setColorSpec(ref as ColorSpec)
                shape.setEnabled(true)
                shape.setMode(1)
                return Unit
            }
            1 -> {
                val measure = p1 as DensityScope
                val size = ref as StateHolder<*>
                // The size spec's value and _scale are both converted to pixels by the density
                // scope, then packed into one value.
                return PxValue(
                    DialogKt.packInts(
                        measure.toPx((size.getValue() as SizeSpec).value),
                        measure.toPx(_scale)
                    )
                )
            }
            2 -> {
                p1 as SizeValue
                val packed = p1.packed
                // Both dimensions use the same factor, so 100 by 40 with _scale 0.5 becomes 50 by
                // 20.
                val w = SizeValue.getWidth(packed) * _scale
                val h = SizeValue.getHeight(packed) * _scale
                val target = ref as MutableSizeState
                val current = target.getValue() as SizeValue
                val cur = current.packed
                val curW = SizeValue.getWidth(cur)
                val curH = SizeValue.getHeight(cur)
                // Only write back when the scaled size actually changed
                if (curW != w || curH != h) {
                    val value = MathUtils.packFloats(w, h)
                    target.setValue(SizeValue(value))
                }
                return Unit
            }
            else -> {
                // The argument is the frame time as a Long; a stopped slider state ignores the
                // frame.
                val ms = (p1 as Number).toLong()
                val state = ref as SliderState
                if (!state.isStopped()) {
                    val anim = state.startTime
                    val base = (SnapshotUtils.readRecord(anim.record, anim) as AnimationResult).value
                    // First frame: remember when the animation started
                    if (base == Long.MIN_VALUE) {
                        anim.setLongValue(ms)
                        (state.status.started as BooleanState).setValue(java.lang.Boolean.TRUE)
                    }
                    // The start time is read again after the possible first-frame write, so
                    // elapsed is 0 on the first frame.
                    val elapsed = ms - (SnapshotUtils.readRecord(anim.record, anim) as AnimationResult).value
                    val d = _scale
                    var x = elapsed
                    // A nonzero _scale divides the elapsed time with rounding, so 1000 with 2.0
                    // gives 500. Zero leaves the time unscaled and is passed as the flag to
                    // onFrame.
                    if (d != 0.0f) {
                        x = (elapsed.toDouble() / d).roundToLong()
                    }
                    state.setElapsed(x)
                    state.onFrame(x, d == 0.0f)
                }
                return Unit
            }
        }
    }
}
