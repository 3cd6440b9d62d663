/*
 * Draws one guide page selected by tabIndex: an image, then that page's guide text in the theme's
 * text colour at font size 14. Page 0 shows the youtube drawable with a click handler kept in the
 * composer between passes. Pages 1 to 3 show guide images 2 to 4 with no handler. The three
 * arguments are a receiver, the composer and an Int of flags.
 */
package elrorix.ui.settings

import L0.B_2
import X.x3
import app.shared.k0_2
import androidx.compose.foundation.layout.FillElement
import app.elrorix.actions.ComposeLambda
import app.elrorix.ui.ElroRixTheme
import app.resources.DrawableResIds
import app.resources.StringResourceIds
import app.adblock.util.x_2
import jp.velberia.adblock.ui_elrorix.youtube.ElroRixYoutubeGuideActivity
import p5.v0_2

class GuideCardContent(val tabIndex: Int, val activity: ElroRixYoutubeGuideActivity) : k8.c_2<Any?, Any?, Any?, Any> {
    override fun i(p1: Any?, p2: Any?, p3: Any?): Any {
        p1 as G.w_2
        val composer = p2 as a0.o_2
        val flags2 = (p3 as Number).toInt()

        // The N branch is taken only when flags2 has bit 4 set, bit 0 clear and composer.x()
        // returns true; for example 16 can qualify, while 17 and 0 always build the page.
        if ((flags2 and 0x11) == 16 && composer.x()) {
            composer.N()
        } else {
            val arrangement = G.k.e
            val verticalAlignment = m0.c_2.w
            val modifier = m0.o_2.a

            val insets: FillElement = androidx.compose.foundation.layout.c_2.c

            val measurePolicy = G.t_2.a(arrangement, verticalAlignment, composer, 54)
            val x2 = composer.P
            val compositionLocalMap: k0_2 = composer.m()
            val modifier2 = m0.a_2.d(composer, insets)
            val factory2: B_2 = L0.i_2.b

            composer.X()
            if (composer.O)
                composer.l(factory2)
            else
                composer.h0()

            a0.b_2.w(composer, measurePolicy, L0.i_2.e)
            a0.b_2.w(composer, compositionLocalMap, L0.i_2.d)
            val setter = L0.i_2.f
            // The setter is invoked when composer.O is true or when the value H() returns differs
            // from x2, which was read from composer.P before X was called.
            if (composer.O || composer.H() != x2) {
                n3.i_2.k(x2, composer, x2, setter)
            }
            a0.b_2.w(composer, modifier2, L0.i_2.c)
            // Each branch matches its T calls with p(false) calls: page 0 makes two of each, and
            // the other pages make one.
            if (tabIndex == 0) {
                composer.T(-544630198)
                val painter: y0.b_2 = U8.f_2.P(DrawableResIds.youtube, composer)

                val var2 = 80f
                val size = androidx.compose.foundation.layout.c_2.d(androidx.compose.foundation.layout.c_2.n(modifier, var2), var2)

                composer.T(120988671)
                // H() returns the stored slot; only when it is the same object as a0.k.a is a
                // ComposeLambda(1) created and saved with e0, so later passes reuse that one
                // instance.
                var var13 = composer.H()
                if (var13 === a0.k.a) {
                    var13 = ComposeLambda(1)
                    composer.e0(var13)
                }
                @Suppress("UNCHECKED_CAST")
                val onClick = var13 as Function1<Any?, Any?>
                composer.p(false)

                v0_2.c(painter, androidx.compose.ui.draw.a_2.a(size, onClick), null, null, 0f, null, composer, 48, 120)
                composer.p(false)
            } else {
                composer.T(-544059054)
                val painter: y0.b_2 = U8.f_2.P(
                    when (tabIndex) {
                        1 -> DrawableResIds.elrorix_youtube_guide_2
                        2 -> DrawableResIds.elrorix_youtube_guide_3
                        3 -> DrawableResIds.elrorix_youtube_guide_4
                        else -> 0
                    }, composer
                )

                v0_2.c(painter, null, null, null, 0f, null, composer, 48, 124)
                composer.p(false)
            }

            val text = W4.b_2.e0(
                when (tabIndex) {
                    0 -> StringResourceIds.elrorix_youtube_guide_1
                    1 -> StringResourceIds.elrorix_youtube_guide_2
                    2 -> StringResourceIds.elrorix_youtube_guide_3
                    3 -> StringResourceIds.elrorix_youtube_guide_4
                    else -> 0
                }, composer
            )

            val color = ElroRixTheme.colors.textColor
            val fontSize = x_2.j(14)
            x3.b(
                text,
                androidx.compose.foundation.layout.b_2.j(modifier, 16f),
                color, fontSize, null, null,
                null, 0L, null, h1.m_2(3), 0L, 0, false, 0,
                0, null, null, composer, 3120, 0, 130544
            )
            // Comes after both the image and the text, pairing with the X call made before them.
            composer.p(true)
        }
        return Unit
    }
}
