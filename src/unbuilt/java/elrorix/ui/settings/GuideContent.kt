/*
 * Builds the guide screen as composable lambdas that each create the next kind with the same
 * activity, so only the outermost has to be started. The scaffold layer also prepares the detail
 * text. It formats the first guide detail string with the serial_confirm_hint string, then gives
 * that hint's span the theme link colour and a range tagged "URL" that carries a YouTube address.
 * It stores the styled text in activity.detailText before GuideBody(activity, 5) is passed on.
 * Each kind receives the composer and an Int of flags.
 */
package elrorix.ui.settings

import app.elrorix.guide.GuideBackAction
import app.elrorix.guide.GuideBody
import app.elrorix.ui.ElroRixTheme
import app.resources.StringResourceIds
import jp.velberia.adblock.ui_elrorix.youtube.ElroRixYoutubeGuideActivity

/**
 * kind 0 is the back button and 1 is the top bar, which nests kind 0. 2 is the scaffold, which
 * nests kind 1. Any other value wraps kind 2 in ElroRixTheme.
 */
class GuideContent(val kind: Int, val activity: ElroRixYoutubeGuideActivity) : Function2<Any?, Any?, Any?> {
    override fun invoke(p1: Any?, p2: Any?): Any {
        when (kind) {
            0 -> {
                val composer = p1 as a0.o_2
                val flags2 = p2 as Int

                // Infix calls bind left to right, so this is (3 and flags2) xor 2, which is
                // nonzero unless the low two bits of flags2 equal 2. With flags2 of 2 or 6 and
                // composer.x() true, the N branch runs; 0, 1 or 3 always build the content.
                if ((3 and flags2 xor 2) != 0 || !composer.x()) {
                    composer.T(1455235824)
                    val invalid = composer.i(activity)

                    var action = composer.H()
                    // A new GuideBackAction(activity, 3) is made and stored with e0 when
                    // composer.i(activity) returns true or nothing is stored yet; otherwise the
                    // saved action is reused.
                    if (invalid || (action === a0.k.a)) {
                        action = GuideBackAction(activity, 3)
                        composer.e0(action)
                    }

                    composer.p(false)
                    X.j2_2.e(action as Function0<*>, null, false, null, null, GuideComposables.iconComposable, composer, 0x30000)
                } else {
                    composer.N()
                }
            }

            1 -> {
                val composer = p1 as a0.o_2
                val flags2 = p2 as Int

                // Same test as kind 0, with the operands of the and swapped.
                if ((flags2 and 3 xor 2) != 0 || !composer.x()) {
                    X.v_2.b(GuideComposables.supportComposable,
                        null,
                        i0.d_2.e(-120363446, GuideContent(0, activity), composer),
                        null,
                        0f,
                        null,
                        X.D3_2.a(ElroRixTheme.colors.backgroundColor, composer), composer, 390, 186
                    )
                } else {
                    composer.N()
                }
            }

            2 -> {
                val composer = p1 as a0.o_2
                val flags2 = p2 as Int

                if ((3 and flags2 xor 2) != 0 || !composer.x()) {
                    val builder = StringBuilder(16)
                    ArrayList<Any>()
                    val list = ArrayList<Any>()
                    ArrayList<Any>()
                    val args = arrayOfNulls<Any>(1)

                    val hostName = activity.getString(StringResourceIds.serial_confirm_hint)
                    args[0] = hostName

                    val str = activity.getString(StringResourceIds.elrorix_youtube_guide_1_detail, *args)
                    // Only the first occurrence of hostName in the formatted text receives the two
                    // ranges.
                    val index1 = str.indexOf(hostName)
                    builder.append(str)

                    val color = W0.C_2(
                        ElroRixTheme.colors.linkColor, 0L, null,
                        null, null, null, null, 0L, null,
                        null, null, 0L, h1.n_2.c, null, 61438
                    )

                    // Both ranges run from index1 to index1 + hostName.length, so they always
                    // cover exactly the same characters.
                    list.add(W0.c_2(color, index1, index1 + hostName.length, ""))
                    list.add(W0.c_2(W0.F_2("https://m.youtube.com"), index1, index1 + hostName.length, "URL"))

                    val text = builder.toString()

                    // Clip every range to the final text length
                    val ranges = ArrayList<Any>(list.size)
                    val size = list.size
                    for (i in 0 until size) {
                        // builder holds only str, so builder.length equals text.length and the
                        // bound passed to a is the whole text.
                        ranges.add((list[i] as W0.c_2).a(builder.length))
                    }
                    // detailText is set on every pass that builds content, before
                    // GuideBody(activity, 5) is created and handed to q2_2.a.
                    activity.detailText = W0.g_2(text, ranges)

                    X.q2_2.a(null, i0.d_2.e(1568134736, GuideContent(1, activity), composer), null, null, null, 0, 0L, 0L, null, 
                    i0.d_2.e(533964123, GuideBody(activity, 5), composer), composer, 805306416, 509
                    )
                } else {
                    composer.N()
                }
            }

            else -> {
                val composer = p1 as a0.o_2
                val flags2 = p2 as Int

                if ((3 and flags2 xor 2) != 0 || !composer.x()) {
                    ElroRixTheme.themed(
                        true,
                        i0.d_2.e(22924940, GuideContent(2, activity), composer),
                        composer, 54
                    )
                } else {
                    composer.N()
                }
            }
        }
        return Unit
    }
}
