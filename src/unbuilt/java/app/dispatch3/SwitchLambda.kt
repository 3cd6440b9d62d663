/*
 * Implements a one-argument function whose body is picked by an integer fixed at construction,
 * with two captured values available to every branch. Each call casts the argument and both
 * captured values to the types its branch expects, performs one action and returns that action's
 * result, usually Unit. The branches range over layout placement, drawing with saved and restored
 * context state, lock-guarded removals from shared collections, font loading and caching, and text
 * rendering of edit commands. Selector 10 builds a new instance with selector 9 and hands it on,
 * so the two branches run as a pair.
 */
package app.dispatch3

import C.S0_2

import N2.E0_2

import X.P2_2
import X.S1_2
import X.T1_2
import X.h2_2
import X.q1_2
import X.q3_2
import X.v1_2

import app.shared.U0_2

import android.graphics.Typeface

import java.util.ArrayList
import java.util.concurrent.CancellationException

/**
 * Single-argument lambda whose body is chosen by [selector]; [first] and [second]
 * hold the values it captured.
 */
@Suppress("UNCHECKED_CAST")
class SwitchLambda(
    @JvmField val selector: Int,
    @JvmField val first: Any?,
    @JvmField val second: Any?,
) : (Any?) -> Any? {
    /**
     * The selector and captured values must match the branch's expected types; a mismatch fails
     * with a ClassCastException. Any selector outside 0 to 28, including negatives, falls to the
     * final else branch.
     */
    override fun invoke(arg: Any?): Any? {
        return when (selector) {
            0 -> {
                val value = arg as W0.g_2
                // Starts work on the captured t8.G_2 with UNDISPATCHED start, passing a y_2 built
                // from the second captured value and the argument.
                t8.J_2.y(first as t8.G_2, null, t8.H_2.UNDISPATCHED, y_2(second as M0.v0_2, value, null), 1)
                Unit
            }
            1 -> {
                val item = arg as s_2
                val manager = first as b0_2
                val onItemClick = second as (s_2) -> Unit
                // m runs before the callback, so onItemClick sees whatever m changed on the
                // manager.
                manager.m(item)
                onItemClick(item)
                Unit
            }
            2 -> {
                val builder = arg as B.k
                val manager = second as b0_2
                val state = first as B.p_2
                // The Copy entry is added only when h() is true and SelectAll only when f() is
                // false, so the builder gets both, one or neither; the trailing 0 or 1 given to
                // e0_2 tells the two entries apart.
                if (manager.h()) {
                    B.k.b(builder, S0_2(O.t0_2.Copy, 6), e0_2(state, manager, 0))
                }
                if (!manager.f()) {
                    B.k.b(builder, S0_2(O.t0_2.SelectAll, 6), e0_2(state, manager, 1))
                }
                // The result of this call is discarded.
                kotlin.collections.B_2.h(arrayOf(Unit, Unit))
                Unit
            }
            // Returns whatever T.s_2 returns rather than Unit.
            3 -> T.s_2(arg, first as z.l_2, second as (Any?) -> Unit)
            4 -> {
                val state = arg as z.c_2
                val previous = second as kotlin.jvm.internal.w_2
                // Reports only the change since the last call, then stores the new value; e.g.
                // stored 10 and current 13.5 gives a(3.5) and leaves 13.5 stored for the next
                // call.
                val delta = (state.d() as Number).toFloat() - previous.a
                (first as C.o_2).a(delta)
                previous.a = (state.d() as Number).toFloat()
                Unit
            }
            5 -> {
                val layer = arg as t0.H_2
                val extra = (first as P2_2).c.j.h()
                val height = s0.e_2.b(layer.A)
                // Skipped when either value is NaN or the height is zero, since the height is the
                // divisor below; e.g. extra 20 and height 80 pass (20 + 80) / 80 = 1.25.
                if (!extra.isNaN() && !height.isNaN() && height != 0f) {
                    val progress = ((second as z.c_2).d() as Number).toFloat()
                    layer.h(q1_2.d(layer, progress))
                    layer.j(q1_2.e(layer, progress))
                    layer.r(t0.G_2.h(0.5f, (extra + height) / height))
                }
                Unit
            }
            6 -> {
                val scope = arg as L0.K_2
                val size = ((first as M0.t_2).get() as s0.e_2).a
                val width = s0.e_2.d(size)
                // With no positive width the branch only runs scope.a(), without the
                // clipping-style setup below.
                if (width > 0f) {
                    val padding = scope.v(T1_2.a)
                    val start = scope.v((second as G.V).b(scope.layoutDirection)) - padding
                    // Example: padding 4, width 100, start 10 gives right = 8 + 110 = 118.
                    var right = padding * 2 + (width + start)
                    val layoutDirection = scope.layoutDirection
                    val switchMap = S1_2.`$SwitchMap$i1$n_2`
                    val drawScope = scope.a
                    // When the mapped layout direction is 1, both edges are mirrored against the
                    // draw scope's total width; otherwise left comes from start and right keeps
                    // the value computed above.
                    val left = when (switchMap[layoutDirection.ordinal]) {
                        1 -> s0.e_2.d(drawScope.d()) - right
                        else -> p8.k.a(start, 0f)
                    }
                    when (switchMap[scope.layoutDirection.ordinal]) {
                        1 -> right = s0.e_2.d(drawScope.d()) - p8.k.a(start, 0f)
                    }
                    val height = s0.e_2.b(size)
                    val top = -height / 2
                    val bottom = height / 2
                    val drawContext = drawScope.b
                    // The size is saved so the finally block can restore it even when scope.a()
                    // throws.
                    val previousSize = drawContext.m()
                    drawContext.h().l()
                    try {
                        ((drawContext.b as u5.a_2).b as r1.c_2).h().e(left, top, right, bottom, 0)
                        scope.a()
                    } finally {
                        B2.a_2.n(drawContext, previousSize)
                    }
                } else {
                    scope.a()
                }
                Unit
            }
            7 -> {
                val drawScope = arg as v0.d_2
                val strokeWidth = drawScope.v(h2_2.c)
                val colorState = first as U0_2<*>
                val color = (colorState.value as t0.q_2).a
                val offset = drawScope.v(Z.w_2.a / 2)
                val halfStroke = strokeWidth / 2
                // The first stroke is always drawn; subtracting half the stroke width from the
                // offset places the stroke against that offset rather than centred on it.
                v0.d_2.S(drawScope, color, offset - halfStroke, 0L, v0.h_2(strokeWidth, 0f, 0, 0, 30), 108)
                val widthState = second as U0_2<*>
                // The second stroke depends on the width state's value and reuses the same colour
                // and half-stroke adjustment.
                if ((widthState.value as i1.f_2).a.compareTo(0f) > 0) {
                    v0.d_2.S(
                        drawScope,
                        (colorState.value as t0.q_2).a,
                        drawScope.v((widthState.value as i1.f_2).a) - halfStroke,
                        0L,
                        v0.g_2.a,
                        108
                    )
                }
                Unit
            }
            8 -> {
                // The argument is only type-checked; the callback receives the captured string
                // instead.
                arg as O.d0_2?
                (first as (String?) -> Unit)(second as String?)
                Unit
            }
            9 -> {
                val drawScope = arg as v0.d_2
                val color = (second as q3_2).a()
                t0.G_2.m(drawScope, first as t0.G_2, color)
                Unit
            }
            10 -> {
                val cache = arg as q0.c_2
                val size = cache.a.d()
                val layoutDirection = cache.a.layoutDirection
                val shape = (first as t0.J_2).a(size, layoutDirection, cache)
                // The shape is recomputed from the current size and layout direction on every
                // call, then captured with the colour source in a selector-9 instance; the branch
                // returns whatever cache.a returns.
                cache.a(v1_2(SwitchLambda(9, shape, second as q3_2), 12))
            }
            11 -> {
                val cause = arg as Throwable?
                (first as v1_2).invoke(cause)
                val holder = second as J.V
                (holder.d as v8.c_2).i(cause, false)
                // Hand every element still queued over together with the cause.
                do {
                    var element = (holder.d as v8.c_2).d()
                    // A v8.i_2 result counts as the end of the queue, exactly like null, so the
                    // loop stops without passing it on.
                    if (element is v8.i_2) element = null
                    if (element != null) {
                        Y1.J_2.a.invoke(element, cause)
                    }
                } while (element != null)
                Unit
            }
            12 -> {
                arg as Throwable?
                val owner = first as a0.e_2
                val lock = owner.b
                val entry = second as a0.d_2
                // Removal and the emptiness check happen under one lock, so f is reset to 0 only
                // when the collection really ends up empty.
                synchronized(lock) {
                    owner.d.remove(entry)
                    if (owner.d.isEmpty()) owner.f.set(0)
                }
                Unit
            }
            13 -> {
                arg as Throwable?
                val owner = first as A3.r
                val lock = owner.b
                val continuation = second as t8.m_2
                synchronized(lock) {
                    (owner.c as ArrayList<Any?>).remove(continuation)
                }
                Unit
            }
            14 -> {
                val cause = arg as Throwable?
                val owner = first as a0.w0_2
                val lock = owner.b
                val closeCause = second as Throwable?
                synchronized(lock) {
                    // The two causes are combined only when both exist and the incoming cause is
                    // not a cancellation.
                    if (closeCause != null && cause != null && cause !is CancellationException) {
                        Y7.c_2.a(closeCause, cause)
                    }
                    // The stored cause is overwritten even when it is null, and the state always
                    // moves to ShutDown.
                    owner.d = closeCause
                    owner.t.i(null, a0.q0_2.ShutDown)
                }
                Unit
            }
            15 -> {
                (first as a0.u_2).z(arg)
                // The second captured value may be null, in which case only z(arg) runs.
                val set = second as w.K_2?
                set?.a(arg)
                Unit
            }
            16 -> {
                arg as Function1<*, *>?
                val resolver = first as a1.e_2
                val request = second as a1.s_2
                val fontFamily = request.a
                // A null family or an a1.b_2 uses the loader's default lookup, an a1.m_2 uses the
                // family-specific lookup, and any other family type reaches the throw below.
                val useDefault = fontFamily == null || fontFamily is a1.b_2
                val typefaceLoader = resolver.e.b as a1.q_2
                val style = request.c
                val weight = request.b
                val result: a1.t_2?
                if (useDefault) {
                    val typeface: Typeface = typefaceLoader.b(weight, style)
                    result = a1.t_2(typeface, true)
                } else if (fontFamily is a1.m_2) {
                    val typeface: Typeface = typefaceLoader.j(fontFamily, weight, style)
                    result = a1.t_2(typeface, true)
                } else {
                    result = null
                }
                result ?: throw IllegalStateException("Could not load font")
            }
            17 -> {
                val loaded = arg as a1.t_2
                val cache = first as Y.r
                val lock = cache.b as com.google.android.material.transition.c_2
                val request = second as a1.s_2
                synchronized(lock) {
                    // A result whose b flag is set is cached under its request; otherwise any
                    // earlier entry for that request is dropped.
                    if (loaded.b) {
                        (cache.c as w.t_2).put(request, loaded)
                    } else {
                        (cache.c as w.t_2).remove(request)
                    }
                }
                Unit
            }
            18 -> {
                val command = arg as b1.g_2
                val current = first as b1.g_2?
                val sb = StringBuilder(if (current === command) " > " else "   ")
                sb.append(
                    when (command) {
                        is b1.a_2 -> "CommitTextCommand(text.length=${command.a.b.length}, newCursorPosition=${command.b})"
                        is b1.u_2 -> "SetComposingTextCommand(text.length=${command.a.b.length}, newCursorPosition=${command.b})"
                        is b1.t_2 -> command.toString()
                        is b1.e_2 -> command.toString()
                        is b1.f_2 -> command.toString()
                        is b1.v_2 -> command.toString()
                        is b1.h_2 -> "FinishComposingTextCommand()"
                        is b1.d_2 -> "DeleteAllCommand()"
                        else -> "Unknown EditCommand: " + (command::class.simpleName ?: "{anonymous EditCommand}")
                    }
                ).toString()
            }
            19 -> {
                // The argument is combined with the captured value via g before being passed on.
                val combined = (arg as m0.r).g(second as m0.r)
                (first as L0.I_2).c0(combined)
                Unit
            }
            20 -> {
                val scope = arg as J0.U
                val zIndex = (second as m0.y_2).x
                // Places the captured item at the origin using the captured z-index.
                scope.d(first as J0.V, 0, 0, zIndex)
                Unit
            }
            21 -> {
                arg as app.shared.G_2?
                val popup = first as m1.s_2
                popup.setPositionProvider(second as m1.v_2)
                popup.n()
                m1.f_2()
            }
            22 -> {
                val scope = arg as J0.U
                val layerBlock = (second as t0.l_2).x
                // Places at the origin with the captured layer block; branch 23 does the same with
                // a different source type.
                J0.U.i(scope, first as J0.V, 0, 0, layerBlock, 4)
                Unit
            }
            23 -> {
                val scope = arg as J0.U
                val layerBlock = (second as t0.K_2).N
                J0.U.i(scope, first as J0.V, 0, 0, layerBlock, 4)
                Unit
            }
            24 -> {
                arg as Throwable?
                (first as u8.d_2).c.removeCallbacks(second as V4.a_2)
                Unit
            }
            25 -> {
                val scope = arg as J0.U
                val zIndex = (second as y.t_2).c.h()
                scope.d(first as J0.V, 0, 0, zIndex)
                Unit
            }
            26 -> {
                arg as app.shared.G_2?
                val state = first as z.I_2
                val items = state.a
                val item = second as z.F_2
                // The item is added and the flag set before G.l0_2 is called, and the branch
                // returns that call's result.
                items.b(item)
                state.b.value = true
                G.l0_2(9, state, item)
            }
            27 -> {
                arg as app.shared.G_2?
                t8.J_2.y(first as t8.G_2, null, t8.H_2.UNDISPATCHED, z.u0_2(second as z.v0_2, null), 1)
                // Returns a fresh E0_2(1) after starting the work.
                E0_2(1)
            }
            28 -> {
                arg as app.shared.G_2?
                val parent = first as z.v0_2
                val children = parent.j
                val child = second as z.v0_2
                // The child is added to the parent's list before G.l0_2 is called with both.
                children.add(child)
                G.l0_2(10, parent, child)
            }
            else -> {
                // Reached by every selector not listed above; returns what G.l0_2 returns.
                arg as app.shared.G_2?
                G.l0_2(11, first as z.v0_2, second as z.q0_2)
            }
        }
    }
}
