/*
 * Single-argument callback built through one of two constructors, which set the kind and decide
 * how the stored object and function are read. Kind 0 fills a semantics scope with a state flag, a
 * primary action, a secondary action and, when needed, a disabled marker. Kind 1 builds a
 * LayoutResult from the layout scope together with the stored density, function and both flags.
 */
package app.ui2

import layout.LayoutResult
import layout.LayoutScope
import semantics.SemanticsAction
import semantics.SemanticsKey
import semantics.SemanticsProperty
import semantics.SemanticsScope
import semantics.SemanticsUtils
import unit.DensityScope

class ModifierLambda private constructor(
    val kind: Int,
    val flag1: Boolean,
    val flag2: Boolean,
    val obj: Any?,
    val function: Function<*>?
) : Function1<Any?, Any?> {
    constructor(
        flag1: Boolean,
        density: DensityScope,
        pointerCount: Function1<*, *>,
        flag2: Boolean
    ) : this(
        kind = 1,
        flag1 = flag1,
        flag2 = flag2,
        obj = density,
        function = pointerCount
    )

    constructor(
        flag1: Boolean,
        flag2: Boolean,
        action: Function0<*>,
        secondaryAction: Function0<*>?
    ) : this(
        kind = 0,
        flag1 = flag1,
        flag2 = flag2,
        obj = action,
        function = secondaryAction
    )

    override fun invoke(p1: Any?): Any? {
        when (kind) {
            0 -> {
                val s = p1 as SemanticsScope
                SemanticsUtils.setState(s, flag1)
                // The primary action uses BooleanActionLambda kind 2, which throws when the action
                // is null. The secondary uses kind 3, which returns false when secondaryAction is
                // null.
                SemanticsUtils.setAction(s, BooleanActionLambda(obj as Function0<*>?, 2))
                s.put(SemanticsKey.SECONDARY_ACTION, SemanticsAction(null, BooleanActionLambda(function as Function0<*>?, 3)))
                // flag2 works as the enabled flag: false adds the DISABLED property.
                if (!flag2) {
                    s.put(SemanticsProperty.DISABLED, Unit)
                }
                return Unit
            }
            else -> {
                val m = p1 as LayoutScope
                return LayoutResult(
                    flag1,
                    obj as DensityScope,
                    m,
                    function as Function1<Any?, Unit>,
                    flag2
                )
            }
        }
    }
}
