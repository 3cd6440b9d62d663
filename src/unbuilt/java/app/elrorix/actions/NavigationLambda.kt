/*
 * A single one-argument function whose kind picks one of 29 small bodies, kinds 0 to 27 plus a
 * default. The bodies set flags or fields on builders, add NavigationLambda(18) to a builder, only
 * type-check their argument, unwrap a ContextWrapper, or read a field of a navigation destination
 * or entry. Others build values from extras, produce transitions from the same d_2.q argument, or
 * draw with colors.n using a radius taken from the drawing area.
 */
package app.elrorix.actions

import android.content.Context
import android.content.ContextWrapper
import android.widget.FrameLayout
import androidx.lifecycle.S_2
import kotlin.Unit
import kotlin.jvm.functions.Function1
import w2.C_2
import w2.c_2
import w2.e_2
import w2.i_2
import w2.p_2
import w2.r
import w2.y_2
import y.k
import z.d_2
import theme.AdNonTheme
import V2.h_2
import J0.U

class NavigationLambda(val kind: Int) : Function1<Any?, Any?> {
    override fun invoke(arg: Any?): Any? {
        when (kind) {
        0 -> {
                val builder = arg as C_2
                // Kinds 0, 2, 14 and 25 are identical: each sets a to true on the C_2 builder.
                builder.a = true
                return Unit
            }
        1 -> {
                val scope = arg as v0.d_2
                val color = AdNonTheme.colors.n
                val size = scope.d()
                // Radius is half of the larger side of the drawing area
                v0.d_2.S(scope, color, Math.max(Float.fromBits(((size shr 32) and 0x7fffffffL).toInt()), Float.fromBits((size and 0x7fffffffL).toInt())) / 2, 0L, null, 124)
                return Unit
            }
        2 -> {
                val builder = arg as C_2
                builder.a = true
                return Unit
            }
        3 -> {
                val builder = arg as y_2
                // Kinds 3, 5 and 6 all register NavigationLambda(18) at index 0, and kind 18 only
                // checks that its argument is a C_2.
                builder.a(0, NavigationLambda(18))
                return Unit
            }
        4 -> {
                // Kinds 4, 7, 9, 10, 18 and 20 only cast their argument, throwing on a wrong type,
                // and return Unit.
                arg as Boolean
                return Unit
            }
        5 -> {
                val builder = arg as y_2
                builder.a(0, NavigationLambda(18))
                return Unit
            }
        6 -> {
                val builder = arg as y_2
                builder.a(0, NavigationLambda(18))
                return Unit
            }
        7 -> {
                arg as U
                return Unit
            }
        8 -> {
                val value = arg as h_2
                // Returns its argument unchanged once the h_2 cast succeeds.
                return value
            }
        9 -> {
                arg as Boolean
                return Unit
            }
        10 -> {
                arg as Boolean
                return Unit
            }
        11 -> {
                val context = arg as Context
                // Kinds 11 and 12 return the wrapped base context, or null for a Context that is
                // not a ContextWrapper, so repeated calls walk down a wrapper chain and stop at
                // null.
                return if (context is ContextWrapper) context.baseContext else null
            }
        12 -> {
                val context = arg as Context
                return if (context is ContextWrapper) context.baseContext else null
            }
        13 -> {
                val builder = arg as c_2
                // Resets both fields of the c_2 builder to 0.
                builder.a = 0
                builder.b = 0
                return Unit
            }
        14 -> {
                val builder = arg as C_2
                builder.a = true
                return Unit
            }
        15 -> {
                arg as q2.c_2
                // The extras are cast but not used, and a new i_2 is returned on every call.
                return i_2()
            }
        16 -> {
                val destination = arg as p_2
                return destination.c
            }
        17 -> {
                val destination = arg as p_2
                var result: Any? = null
                if (destination is r) {
                    val nodes: N4.b_2 = destination.f
                    // Any destination that is not an r yields null.
                    result = nodes.a(nodes.a)
                }
                return result
            }
        18 -> {
                arg as C_2
                return Unit
            }
        19 -> {
                val builder = arg as y_2
                // Kinds 19 and 27 set b and c to true, respectively, on the y_2 builder.
                builder.b = true
                return Unit
            }
        20 -> {
                arg as FrameLayout
                return Unit
            }
        21 -> {
                val extras = arg as q2.c_2
                // Kinds 21 and 26 both pass S_2.c(extras) to a constructor, x2.a_2 here and z2.b_2
                // in kind 26.
                return x2.a_2(S_2.c(extras))
            }
        22 -> {
                arg as k
                // Kinds 22 and 23 pass the same d_2.q(700, 0, null, 6) value and second argument
                // 2; they differ only in calling y.y_2.b or y.y_2.c.
                return y.y_2.b(d_2.q(700, 0, null, 6), 2)
            }
        23 -> {
                arg as k
                return y.y_2.c(d_2.q(700, 0, null, 6), 2)
            }
        24 -> {
                val entry = arg as e_2
                return entry.f
            }
        25 -> {
                val builder = arg as C_2
                builder.a = true
                return Unit
            }
        26 -> {
                val extras = arg as q2.c_2
                return z2.b_2(S_2.c(extras))
            }
        27 -> {
                val builder = arg as y_2
                builder.c = true
                return Unit
            }
        else -> {
                val destination = arg as p_2
                val parent: r? = destination.c
                // Returns the parent only when its f.a equals this destination's b.d; a missing
                // parent or a mismatch gives null.
                if (parent != null && parent.f.a == destination.b.d) {
                    return parent
                }
                return null
            }
        }
    }
}
