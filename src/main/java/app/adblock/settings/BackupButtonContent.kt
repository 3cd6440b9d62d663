/*
 * Supplies the composable body of two backup-screen lambdas, chosen by kind. Kind 0 draws the
 * sign-in button's icon and label, each picked by the activity's isSignedIn(). Any other kind
 * passes its argument on to the activity's Content(padding) through the CONTENT handle. Both
 * branches read Compose changed flags from o3, and skip the group with composer.N() when those
 * flags and composer.x() allow it.
 */
package app.adblock.settings

import G.V
import G.d0_2
import X.x3
import app.resources.DrawableIds
import app.resources.StringResourceIds
import jp.velberia.adblock.ui_elrorix.setting.ElroRixBackupActivity
import p5.v0_2
import theme.AdNonTheme

class BackupButtonContent(private val activity: ElroRixBackupActivity, private val kind: Int) :
    k8.c_2 {

    companion object {
        /** The activity's @Composable Content(padding), called from this lowered lambda. */
        private val CONTENT = app.shared.M.v(ElroRixBackupActivity::class.java, "Content", Void.TYPE,
            androidx.compose.foundation.layout.PaddingValues::class.java, androidx.compose.runtime.Composer::class.java,
            Int::class.javaPrimitiveType)
    }

    override fun i(o1: Any?, o2: Any?, o3: Any?): Any {
        val b = activity
        when (kind) {
            0 -> {
                val d: d0_2 = o1 as d0_2
                val composer = o2 as a0.o_2
                val changed = (o3 as Number).toInt()
                // nothing changed and skipping allowed: skip the group
                if ((changed and 0x11) == 16 && composer.x()) {
                    composer.N()
                } else {
                    val s = ElroRixBackupActivity.REQUEST_SIGN_IN
                    val img = if (b.isSignedIn()) DrawableIds.drive_icon else DrawableIds.google
                    val id = U8.f_2.P(img, composer)
                    v0_2.c(id, null, null, null, 0.0f, null, composer, 48, 124)
                    val strRes = if (b.isSignedIn()) StringResourceIds.backup_drive
                    else StringResourceIds.backup_login
                    val label = W4.b_2.e0(strRes, composer)
                    val toColor = AdNonTheme.colors
                    val color = toColor.buttonText

                    val modifier = m0.o_2.a
                    val mod = androidx.compose.foundation.layout.b_2.m(modifier, 8f, 0f, 0f, 0f)

                    x3.b(
                        label, mod, color, 0L, null, null, null, 0L,
                        null, null, 0L, 0, false, 0, 0, null, null, composer, 48, 0, 131064
                    )
                }
                return Unit
            }
            else -> {
                val v = o1 as V
                val composer = o2 as a0.o_2
                var changed = (o3 as Number).toInt()
                // When the caller left v's flag bits (mask 6) unset, they are filled from
                // composer.g(v): 4 when it returns true, else 2. With o3 = 16 and g false, changed
                // becomes 18, which matches the skip check below.
                if ((changed and 6) == 0) {
                    changed = changed or (if (composer.g(v)) 4 else 2)
                }
                // nothing changed and skipping allowed: skip the group
                if ((changed and 0x13) == 18 && composer.x()) {
                    composer.N()
                } else {
                    // Only the bits under mask 0xe go on to Content, so 18 is passed as 2.
                    val i = changed and 0xe
                    val s = ElroRixBackupActivity.REQUEST_SIGN_IN
                    app.shared.M.call(CONTENT, b, v, app.shared.ComposerWrapper.unwrap(composer), i)
                }
                return Unit
            }
        }
    }
}
