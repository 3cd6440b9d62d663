/*
 * Emits the label for a YouTube-block button: the string elrorix_youtube_block, drawn by x3.b at
 * size 14 in color F7.c_2.c.b. When the changed flags masked with 0x11 equal 16 and composer.x()
 * is true, only composer.N() is called instead.
 */
package elrorix.ui.settings

import G.d0_2

import X.x3

import app.adblock.util.x_2

object YoutubeBlockButtonContent : k8.c_2 {
    override fun i(scope: Any?, composerValue: Any?, changedValue: Any?): Any? {
        // The receiver is the button's row scope
        scope as d0_2
        val composer = composerValue as a0.o_2
        val changed = (changedValue as Number).toInt()
        // For example, changed = 16 or 48 masks to 16, so x() decides, while changed = 17 masks to
        // 17 and the text is always emitted.
        if ((changed and 0x11) == 16 && composer.x()) {
            composer.N()
        } else {
            val label = W4.b_2.e0(S6.n_2.elrorix_youtube_block, composer)
            val fontSize = x_2.j(14)
            x3.b(label, null, F7.c_2.c.b, fontSize, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, null, composer, 3072, 0,
                131058)
        }
        return Unit
    }
}
