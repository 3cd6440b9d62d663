/*
 * Captures the arguments of one composable call so it can be run again with a new composer. Each
 * public constructor sets mode 0 or 1 and maps its own parameters into shared fields; invoke casts
 * them back and calls W4.b_2.i for mode 0 or I2_2.b for mode 1.
 */
package app.compose

import C6.c_2
import G.k0_2
import T.s_2
import X.I2_2
import X.s2_2
import app.shared.o_2
import k8.e_2
import m0.r
import t0.J_2

/**
 * Re-invokes one of two composables with the captured arguments; mode 0 and mode 1 pick which one.
 */
class ComposeContentLambda private constructor(
    private val mode: Int,
    private val content: i0.c_2,
    private val handler: Any?,
    private val modifier: r,
    private val style: Any?,
    private val colors: Any?,
    private val primarySize: Float,
    private val secondarySize: Float,
    private val spacing: Any?,
    private val innerContent: Function2<*, *, *>,
    private val changedFlags: Int,
) : Function2<o_2, Int, Unit> {
    /**
     * The changed argument is ignored; changedFlags with bit 1 set goes through a0.b_2.z instead,
     * so 6 becomes 7.
     */
    override fun invoke(composer: o_2, changed: Int) {
        when (mode) {
            0 -> {
                // Here style holds the c_2 config, colors the leading e_2 and spacing the trailing
                // e_2, as the first secondary constructor stored them.
                W4.b_2.i(
                    modifier,
                    handler as s_2,
                    style as c_2,
                    primarySize,
                    colors as e_2,
                    secondarySize,
                    spacing as e_2,
                    innerContent,
                    content,
                    composer,
                    a0.b_2.z(changedFlags or 1),
                )
            }

            else -> {
                // The casts hold because the second constructor stored a J_2 in style, an s2_2 in
                // colors and a k0_2 in spacing; a mismatch would throw ClassCastException here,
                // not at construction.
                I2_2.b(
                    content,
                    handler as Function1<*, *>,
                    modifier,
                    style as J_2,
                    colors as s2_2,
                    primarySize,
                    secondarySize,
                    spacing as k0_2,
                    innerContent as i0.c_2,
                    composer,
                    a0.b_2.z(changedFlags or 1),
                )
            }
        }
    }

    constructor(
        modifier: r,
        state: s_2,
        config: c_2,
        primarySize: Float,
        leading: e_2,
        secondarySize: Float,
        trailing: e_2,
        innerContent: Function2<*, *, *>,
        content: i0.c_2,
        changed: Int,
    ) : this(0, content, state, modifier, config, leading, primarySize, secondarySize, trailing, innerContent, changed)

    constructor(
        content: i0.c_2,
        onValueChange: Function1<*, *>,
        modifier: r,
        shape: J_2,
        colors: s2_2,
        primarySize: Float,
        secondarySize: Float,
        spacing: k0_2,
        innerContent: i0.c_2,
        changed: Int,
    ) : this(1, content, onValueChange, modifier, shape, colors, primarySize, secondarySize, spacing, innerContent, changed)
}
