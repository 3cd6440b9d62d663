/*
 * Builds the top-level parts of the whitelist screen as two-argument callbacks taking a composer
 * and change flags, and `kind` chooses which part invoke draws. The parts nest. Any kind other
 * than 0 to 5 wraps kind 5 in Theme.AppTheme. Kind 5 passes kind 4 and
 * WhiteListScopedContent(`$vm`, 1) to q2_2.a. Kind 4 builds a title bar whose navigation icon is
 * kind 3 and whose actions are WhiteListScopedContent(`$vm`, 0). Kinds 0 and 1 are two text
 * buttons, and kind 2 is the detail text with a search field bound to `$vm`.searchQuery.
 */
package elrorix.filter.compose

import X.D3_2
import X.j2_2
import X.q2_2
import X.r3_2
import X.u3_2
import X.x3
import jp.velberia.adblock.ui_elrorix.filter.ElroRixWhiteListActivity
import app.resources.StringResourceIds
import theme.Palette
import theme.Theme

/**
 * Every branch casts composerArg to a0.o_2 and changedArg to Number. It skips drawing when the low
 * two bits of changed equal 2 and composer.x() is true. For example, changed = 2 or 6 may skip,
 * while 0, 1 or 3 always draw.
 */
class WhiteListScreenContent(@JvmField val `$vm`: ElroRixWhiteListActivity, @JvmField val kind: Int) : Function2<Any?, Any?, Any?> {
    override fun invoke(composerArg: Any?, changedArg: Any?): Any? {
      val empty = a0.k.a
      when (kind) {
        0 -> {
          val composer = composerArg as a0.o_2
          if (((changedArg as Number).toInt() and 3) == 2 && composer.x()) {
            composer.N()
          } else {
            composer.T(1628861243)
            // The click callback is cached in a composer slot and built again only when
            // composer.i(`$vm`) is true or the slot is empty. Kinds 0, 1 and 3 differ in the code
            // they pass to WhiteListButtonAction: 3, 4 and 5.
            val activityChanged = composer.i(`$vm`)
            var onClickCache = composer.H()
            if (activityChanged || onClickCache === empty) {
              onClickCache = WhiteListButtonAction(`$vm`, 3)
              composer.e0(onClickCache)
            }
            val onClick = onClickCache as Function0<Unit>
            composer.p(false)
            // The label is WhiteListComposables.primaryButtonText, passed in as an object; nothing
            // in this branch builds text.
            j2_2.h(onClick, null, false, null, null, null, null, null, null, WhiteListComposables.primaryButtonText, composer, 805306368)
          }
        }
        1 -> {
          val composer = composerArg as a0.o_2
          if (((changedArg as Number).toInt() and 3) == 2 && composer.x()) {
            composer.N()
          } else {
            composer.T(1628852789)
            val activityChanged = composer.i(`$vm`)
            var onClickCache = composer.H()
            if (activityChanged || onClickCache === empty) {
              onClickCache = WhiteListButtonAction(`$vm`, 4)
              composer.e0(onClickCache)
            }
            val onClick = onClickCache as Function0<Unit>
            composer.p(false)
            // Same as kind 0 except for code 4 and the secondaryButtonText label.
            j2_2.h(onClick, null, false, null, null, null, null, null, null, WhiteListComposables.secondaryButtonText, composer, 805306368)
          }
        }
        2 -> {
          val composer = composerArg as a0.o_2
          if (((changedArg as Number).toInt() and 3) == 2 && composer.x()) {
            composer.N()
          } else {
            val baseModifier = m0.o_2.a
            val columnFill = androidx.compose.foundation.layout.c_2.c(baseModifier, 1.0f)
            val columnPolicy = G.t_2.a(G.k.c, m0.c_2.v, composer, 0)
            val columnKey = composer.P
            val columnLocals = composer.m()
            val columnModifier = m0.a_2.d(composer, columnFill)
            val constructor = L0.i_2.b
            composer.X()
            if (composer.O) {
              composer.l(constructor)
            } else {
              composer.h0()
            }
            a0.b_2.w(composer, columnPolicy, L0.i_2.e)
            a0.b_2.w(composer, columnLocals, L0.i_2.d)
            val setKeyHash = L0.i_2.f
            if (composer.O || composer.H() != columnKey) {
              n3.i_2.k(columnKey, composer, columnKey, setKeyHash)
            }
            a0.b_2.w(composer, columnModifier, L0.i_2.c)
            // The detail text is looked up from the filter_dialog_detail string resource on every
            // pass that reaches this line.
            x3.b(W4.b_2.e0(StringResourceIds.filter_dialog_detail, composer), null, Theme.colors.text, 0L, null, null, null, 0L,
                    null, null, 0L, 0, false, 0, 0, null, null, composer, 0, 0, 131066)
            // The field's text comes only from `$vm`.searchQuery, so it shows whatever that state
            // holds, and every edit is handed to WhiteListTextChange(`$vm`, 3).
            val searchQuery = `$vm`.searchQuery.getValue() as String
            val inputColor = Palette.inputText
            val containerColor = Theme.colors.background
            // inputColor fills several colour slots and Theme.colors.background fills two, with 0L
            // in the remaining colour slots.
            val fieldColors = r3_2.c(inputColor, inputColor, 0L, 0L, 0L, inputColor, null, containerColor, containerColor, 0L, 0L, 0L, 0L, 0L, 0L, inputColor, inputColor, 0L, 0L,
                    0L, composer, 2122311420)
            val fieldModifier = androidx.compose.foundation.layout.b_2.l(androidx.compose.foundation.layout.c_2.c(baseModifier,
                    1.0f), 0.0f, 16f, 1)
            composer.T(-914036464)
            val activityChanged = composer.i(`$vm`)
            var onValueCache = composer.H()
            if (activityChanged || onValueCache === empty) {
              onValueCache = WhiteListTextChange(`$vm`, 3)
              composer.e0(onValueCache)
            }
            val onValueChange = onValueCache as Function1<String, Unit>
            composer.p(false)
            u3_2.a(searchQuery, onValueChange, fieldModifier, false, false, null, WhiteListComposables.searchLabel, null, null, null, null, null, null,
                    false, null, null, null, true, 1, 0, null, null, fieldColors, composer, 1573248, 113249280, 0,
                    3792824)
            // This p(true) pairs with the column's X, with the detail text and the search field
            // placed between them.
            composer.p(true)
          }
        }
        3 -> {
          val composer = composerArg as a0.o_2
          if (((changedArg as Number).toInt() and 3) == 2 && composer.x()) {
            composer.N()
          } else {
            composer.T(1532920885)
            val activityChanged = composer.i(`$vm`)
            var onClickCache = composer.H()
            if (activityChanged || onClickCache === empty) {
              onClickCache = WhiteListButtonAction(`$vm`, 5)
              composer.e0(onClickCache)
            }
            val onClick = onClickCache as Function0<Unit>
            composer.p(false)
            // The icon content is WhiteListComposables.navigationIcon, and the click goes through
            // WhiteListButtonAction with code 5.
            j2_2.e(onClick, null, false, null, null, WhiteListComposables.navigationIcon, composer, 196608)
          }
        }
        4 -> {
          val composer = composerArg as a0.o_2
          if (((changedArg as Number).toInt() and 3) == 2 && composer.x()) {
            composer.N()
          } else {
            val title = WhiteListComposables.title
            // Both slots are built on every pass that reaches here, from new
            // WhiteListScreenContent and WhiteListScopedContent objects, each given its own fixed
            // key in i0.d_2.e.
            val navigationIcon = i0.d_2.e(-1545450905, WhiteListScreenContent(`$vm`, 3), composer)
            val actions = i0.d_2.e(1946765904, WhiteListScopedContent(`$vm`, 0), composer)
            X.v_2.b(title, null, navigationIcon, actions, 0.0f, null, D3_2.a(Theme.colors.background, composer), composer, 3462, 178)
          }
        }
        5 -> {
          val composer = composerArg as a0.o_2
          if (((changedArg as Number).toInt() and 3) == 2 && composer.x()) {
            composer.N()
          } else {
            // The first slot takes kind 4, the title bar, and the later slot takes
            // WhiteListScopedContent(`$vm`, 1).
            q2_2.a(null, i0.d_2.e(-425904863, WhiteListScreenContent(`$vm`, 4), composer), null, null, null, 0, 0L, 0L, null,
                    i0.d_2.e(-852923274, WhiteListScopedContent(`$vm`, 1), composer), composer, 805306416, 509)
          }
        }
        else -> {
          val composer = composerArg as a0.o_2
          if (((changedArg as Number).toInt() and 3) == 2 && composer.x()) {
            composer.N()
          } else {
            // The outermost layer passes true as the theme's first argument and kind 5 as its
            // content.
            Theme.AppTheme(true, i0.d_2.e(-544487323, WhiteListScreenContent(`$vm`, 5), composer), composer, 54)
          }
        }
      }
      return Unit
    }
}
