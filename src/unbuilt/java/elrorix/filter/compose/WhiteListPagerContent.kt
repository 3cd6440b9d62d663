/*
 * Draws the pages and list rows of the whitelist pager for the ElroRixWhiteListActivity `$vm`, and
 * `kind` picks which body p builds. Kind 0 reads the index as a page number and sends pages 0 to 2
 * to the activity's ListContent, SecondListContent and ThirdListContent. Kinds 1 and 2, and any
 * other value, each read one element from `$vm`.filteredUrls, `$vm`.urlItems or `$vm`.appItems.
 * That element is drawn as a full-width column holding a vertically centred row, followed by a
 * divider. App rows show an icon, a name and a switch. URL rows add a click action, a check box
 * while `$vm`.selectionMode is true, the URL text and an enabled switch. Row states and callbacks
 * are read back with composer.H() and are built again only when that slot holds `empty` or a
 * captured object has changed.
 */
package elrorix.filter.compose

import G.a0_2
import X.Q_2
import X.j2_2
import X.x3
import app.shared.U0_2
import app.shared.Y_2
import actions.CapturedAction
import android.graphics.Bitmap
import android.graphics.drawable.Drawable
import androidx.compose.foundation.layout.LayoutWeightElement
import callbacks.CheckedCallback
import app.adblock.util.x_2
import jp.velberia.adblock.ui_elrorix.filter.ElroRixWhiteListActivity
import jp.velberia.adblock.vpn.model.AppInfo
import jp.velberia.adblock.vpn.model.UrlData
import p5.v0_2
import theme.Palette
import theme.Theme

/**
 * `kind` is fixed when the object is built. p casts its untyped arguments for each kind: indexArg
 * to Number, composerArg to a0.o_2 and changedArg to Number, while scope is never read. Kind 0
 * does not use changedArg.
 */
class WhiteListPagerContent(@JvmField val `$vm`: ElroRixWhiteListActivity, @JvmField val kind: Int) : k8.d_2<Any?, Any?, Any?, Any?, Any?> {
    override fun p(scope: Any?, indexArg: Any?, composerArg: Any?, changedArg: Any?): Any? {
      // `empty` is the marker each cached slot read is compared against by identity; a match means
      // nothing has been stored in that slot yet.
      val empty = a0.k.a
      val baseModifier = m0.o_2.a
      when (kind) {
        0 -> {
          val page = (indexArg as Number).toInt()
          val composer = composerArg as a0.o_2
          // Only pages 0, 1 and 2 have content. Any other page still calls T and p(false) with
          // nothing between them, so every branch makes the same pair of calls on composer.
          when (page) {
            0 -> {
              composer.T(1961842362)
              `$vm`.ListContent(0, composer)
              composer.p(false)
            }
            1 -> {
              composer.T(1961843612)
              `$vm`.SecondListContent(0, composer)
              composer.p(false)
            }
            2 -> {
              composer.T(1961844918)
              `$vm`.ThirdListContent(0, composer)
              composer.p(false)
            }
            else -> {
              composer.T(687676821)
              composer.p(false)
            }
          }
        }
        // Row for the entry at `index` in `$vm`.filteredUrls. The entry is cast to AppInfo, so an
        // entry of any other type throws ClassCastException, and an index outside the list makes
        // get throw.
        1 -> {
          val index = (indexArg as Number).toInt()
          val composer = composerArg as a0.o_2
          val changed = (changedArg as Number).toInt()
          // skip when nothing this item depends on has changed
          val dirty = if ((changed and 0x30) == 0) changed or (if (composer.e(index)) 32 else 16) else changed
          // Skipping needs bits 0x80 and 0x10 set and bit 0x01 clear (dirty and 0x91 equals 0x90,
          // which is 144), and composer.x() must be true. So 0x90 from the case above may skip,
          // while changed = 0 gives dirty = 16 and always draws.
          if ((dirty and 0x91) == 144 && composer.x()) {
            composer.N()
          } else {
            val app = `$vm`.filteredUrls.get(index) as AppInfo
            val columnFill = androidx.compose.foundation.layout.c_2.c(baseModifier, 1.0f)
            val columnPolicy = G.t_2.a(G.k.c, m0.c_2.v, composer, 0)
            val columnKey = composer.P
            val columnLocals = composer.m()
            val columnModifier = m0.a_2.d(composer, columnFill)
            val constructor = L0.i_2.b
            // The column here and the row below go through the same steps. First X is called, then
            // l(constructor) when composer.O is true or h0() otherwise. After that the policy,
            // locals, key and modifier setters run in that order.
            composer.X()
            if (composer.O) {
              composer.l(constructor)
            } else {
              composer.h0()
            }
            val setPolicy = L0.i_2.e
            a0.b_2.w(composer, columnPolicy, setPolicy)
            val setLocals = L0.i_2.d
            a0.b_2.w(composer, columnLocals, setLocals)
            val setKeyHash = L0.i_2.f
            // The key setter runs only when composer.O is true or the value read back differs from
            // columnKey, so a key that has not changed is not written again.
            if (composer.O || composer.H() != columnKey) {
              n3.i_2.k(columnKey, composer, columnKey, setKeyHash)
            }
            val setModifier = L0.i_2.c
            a0.b_2.w(composer, columnModifier, setModifier)
            // The row also fills the full width (fraction 1.0) and gets the vertically centred
            // alignment m0.c_2.t.
            val rowFill = androidx.compose.foundation.layout.c_2.c(baseModifier, 1.0f)
            val centerVertically = m0.c_2.t
            val rowPolicy = a0_2.a(G.k.a, centerVertically, composer, 48)
            val rowKey = composer.P
            val rowLocals = composer.m()
            val rowModifier = m0.a_2.d(composer, rowFill)
            composer.X()
            if (composer.O) {
              composer.l(constructor)
            } else {
              composer.h0()
            }
            a0.b_2.w(composer, rowPolicy, setPolicy)
            a0.b_2.w(composer, rowLocals, setLocals)
            if (composer.O || composer.H() != rowKey) {
              n3.i_2.k(rowKey, composer, rowKey, setKeyHash)
            }
            a0.b_2.w(composer, rowModifier, setModifier)
            val appIcon: Drawable = app.appIcon
            // The Drawable goes through U8.f_2.d0 to a Bitmap on every pass that reaches this
            // line, and is then wrapped for v0_2.d.
            val bitmap: Bitmap = U8.f_2.d0(appIcon)
            val painter = t0.e_2(bitmap)
            val padding = 8f
            // The icon modifier starts from 8 of padding, and the value 40 is then passed to both
            // c_2.n and c_2.d.
            val iconPadding = androidx.compose.foundation.layout.b_2.j(baseModifier, padding)
            val iconSize = 40f
            v0_2.d(painter,
                    androidx.compose.foundation.layout.c_2.d(androidx.compose.foundation.layout.c_2.n(iconPadding,
                    iconSize), iconSize), composer)
            val appName: String = app.appName
            val fontSize = x_2.j(14)
            val textColor = Theme.colors.text
            if (!(1.0f > 0.0)) {
              H.a_2.a("invalid weight; must be greater than zero")
            }
            // LayoutWeightElement with weight 1.0 and fill true gives the name all the row width
            // that the icon and the switch leave, which pushes the switch to the row's end.
            x3.b(appName, LayoutWeightElement(p8.k.b(1.0f, Float.MAX_VALUE), true), textColor, fontSize, null, null,
                    null, 0L, null, null, 0L, 0, false, 0, 0, null, null, composer, 3072, 0, 131056)
            composer.T(-666938897)
            // The switch state is made from app.isSelected only while the slot is still `empty`.
            // After that the stored Y_2 is reused, so a later change to app.isSelected alone does
            // not reach this value.
            var selectedCache = composer.H()
            if (selectedCache === empty) {
              selectedCache = a0.b_2.s(app.isSelected)
              composer.e0(selectedCache)
            }
            val selected = selectedCache as Y_2
            composer.p(false)
            val switchPadding = androidx.compose.foundation.layout.b_2.j(baseModifier, padding)
            val switchColors = j2_2.k(Theme.colors.accent, composer)
            val isSelected = selected.getValue() as Boolean
            composer.T(-666927979)
            // The callback is built again when composer.i(app) is true or its slot is empty. It
            // captures app and the same `selected` object the switch reads, and passes 0 where the
            // appItems row passes 1.
            val appChanged = composer.i(app)
            var onSelectCache = composer.H()
            if (appChanged || onSelectCache === empty) {
              onSelectCache = AppSelectionChange(app, selected, 0)
              composer.e0(onSelectCache)
            }
            val onSelectedChange = onSelectCache as Function1<Boolean, Unit>
            composer.p(false)
            // The switch shows isSelected and reports each toggle to onSelectedChange. One p(true)
            // follows the switch and one follows the divider, one for each of the two X calls
            // above.
            androidx.compose.material3.a_2.a(isSelected, onSelectedChange, switchPadding, null, false, switchColors, null, composer, 384,
                    88)
            composer.p(true)
            j2_2.d(null, 0.0f, Palette.divider, composer, 384, 3)
            composer.p(true)
          }
        }
        // Row for the UrlData at `index` in `$vm`.urlItems. The cast, the index bounds and the
        // skip test are the same as in the app row, but here the row modifier also carries a click
        // action.
        2 -> {
          val index = (indexArg as Number).toInt()
          val composer = composerArg as a0.o_2
          val changed = (changedArg as Number).toInt()
          // skip when nothing this item depends on has changed
          val dirty = if ((changed and 0x30) == 0) changed or (if (composer.e(index)) 32 else 16) else changed
          if ((dirty and 0x91) == 144 && composer.x()) {
            composer.N()
          } else {
            val urlData = `$vm`.urlItems.get(index) as UrlData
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
            val setPolicy = L0.i_2.e
            a0.b_2.w(composer, columnPolicy, setPolicy)
            val setLocals = L0.i_2.d
            a0.b_2.w(composer, columnLocals, setLocals)
            val setKeyHash = L0.i_2.f
            if (composer.O || composer.H() != columnKey) {
              n3.i_2.k(columnKey, composer, columnKey, setKeyHash)
            }
            val setModifier = L0.i_2.c
            a0.b_2.w(composer, columnModifier, setModifier)
            val rowFill = androidx.compose.foundation.layout.c_2.c(baseModifier, 1.0f)
            composer.T(-1794311378)
            // The click callback is built again when composer.i reports true for `$vm` or for
            // urlData. `or` does not short-circuit, so both i calls run on every pass.
            val clickChanged = composer.i(`$vm`) or composer.i(urlData)
            var onClickCache = composer.H()
            if (clickChanged || onClickCache === empty) {
              // CapturedAction gets the fixed code 13 together with the activity and this row's
              // urlData.
              onClickCache = CapturedAction(13, `$vm`, urlData)
              composer.e0(onClickCache)
            }
            val onRowClick = onClickCache as Function0<Unit>
            composer.p(false)
            // a_2.d receives rowFill and onRowClick, and its result becomes the row's modifier in
            // place of rowFill.
            val clickableRow = androidx.compose.foundation.a_2.d(rowFill, false, null, onRowClick, 7)
            val centerVertically = m0.c_2.t
            val rowPolicy = a0_2.a(G.k.a, centerVertically, composer, 48)
            val rowKey = composer.P
            val rowLocals = composer.m()
            val rowModifier = m0.a_2.d(composer, clickableRow)
            composer.X()
            if (composer.O) {
              composer.l(constructor)
            } else {
              composer.h0()
            }
            a0.b_2.w(composer, rowPolicy, setPolicy)
            a0.b_2.w(composer, rowLocals, setLocals)
            if (composer.O || composer.H() != rowKey) {
              n3.i_2.k(rowKey, composer, rowKey, setKeyHash)
            }
            a0.b_2.w(composer, rowModifier, setModifier)
            // This T and the p(false) after the if enclose the check box whether or not it
            // appears. The calls made outside the if therefore stay the same whatever
            // selectionMode holds.
            composer.T(-1856776682)
            // the check box is only shown while selecting
            if (`$vm`.selectionMode.getValue() as Boolean) {
              composer.T(-1856775030)
              // `checked` is made from urlData.isChecked only when the slot is empty, and the
              // stored Y_2 is reused after that.
              var checkedCache = composer.H()
              if (checkedCache === empty) {
                checkedCache = a0.b_2.s(urlData.isChecked)
                composer.e0(checkedCache)
              }
              val checked: U0_2 = checkedCache as Y_2
              composer.p(false)
              val zero = 0f
              // The check box modifier gets 16 as the first of four padding values and zero for
              // the other three.
              val checkboxPadding = androidx.compose.foundation.layout.b_2.m(baseModifier, 16f, zero, zero, zero)
              val isChecked = checked.getValue() as Boolean
              composer.T(-1856765553)
              // CheckedCallback captures urlData, the activity and the same `checked` object the
              // box reads, with 4 as its last argument. It is built again when composer.i reports
              // true for either captured object.
              val checkChanged = composer.i(urlData) or composer.i(`$vm`)
              var onCheckCache = composer.H()
              if (checkChanged || onCheckCache === empty) {
                onCheckCache = CheckedCallback(urlData, `$vm`, checked, 4)
                composer.e0(onCheckCache)
              }
              val onCheckedChange = onCheckCache as Function1<Boolean, Unit>
              composer.p(false)
              Q_2.a(isChecked, onCheckedChange, checkboxPadding, false, null, null, composer, 384, 56)
            }
            composer.p(false)
            val url: String = urlData.url
            val fontSize = x_2.j(14)
            val textColor = Theme.colors.text
            if (!(1.0f > 0.0)) {
              H.a_2.a("invalid weight; must be greater than zero")
            }
            val element = LayoutWeightElement(p8.k.b(1.0f, Float.MAX_VALUE), true)
            val horizontal = 16f
            val vertical = 8f
            // The URL text takes the leftover width through the same weight 1.0 element, and b_2.k
            // gives it horizontal 16 and vertical 8.
            x3.b(url, androidx.compose.foundation.layout.b_2.k(element, horizontal, vertical), textColor, fontSize, null, null, null,
                    0L, null, null, 0L, 0, false, 0, 0, null, null, composer, 3072, 0, 131056)
            composer.T(-1856743160)
            var onCache = composer.H()
            // `on` copies urlData.enabled only on the first pass for this slot, and the switch and
            // StateCheckedChange then share that object.
            if (onCache === empty) {
              onCache = a0.b_2.s(urlData.enabled)
              composer.e0(onCache)
            }
            val on = onCache as Y_2
            composer.p(false)
            // The switch padding reuses the text's constants, passing 0, 8, 16 and 8 to b_2.m.
            val switchPadding = androidx.compose.foundation.layout.b_2.m(baseModifier, 0f, vertical, horizontal, vertical)
            val switchColors = j2_2.k(Theme.colors.accent, composer)
            val isOn = on.getValue() as Boolean
            composer.T(-1856731078)
            // Only urlData is checked here, not `$vm`, because StateCheckedChange does not capture
            // the activity.
            val dataChanged = composer.i(urlData)
            var onToggleCache = composer.H()
            if (dataChanged || onToggleCache === empty) {
              onToggleCache = StateCheckedChange(urlData, on, 1)
              composer.e0(onToggleCache)
            }
            val onEnabledChange = onToggleCache as Function1<Boolean, Unit>
            composer.p(false)
            androidx.compose.material3.a_2.a(isOn, onEnabledChange, switchPadding, null, false, switchColors, null, composer, 384,
                    88)
            composer.p(true)
            j2_2.d(null, 0.0f, Palette.divider, composer, 384, 3)
            composer.p(true)
          }
        }
        else -> {
          // Any kind other than 0, 1 or 2 draws from `$vm`.appItems. The body repeats kind 1 apart
          // from the source list, the T constants and the 1 passed to AppSelectionChange.
          val index = (indexArg as Number).toInt()
          val composer = composerArg as a0.o_2
          val changed = (changedArg as Number).toInt()
          // skip when nothing this item depends on has changed
          val dirty = if ((changed and 0x30) == 0) changed or (if (composer.e(index)) 32 else 16) else changed
          if ((dirty and 0x91) == 144 && composer.x()) {
            composer.N()
          } else {
            val app = `$vm`.appItems.get(index) as AppInfo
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
            val setPolicy = L0.i_2.e
            a0.b_2.w(composer, columnPolicy, setPolicy)
            val setLocals = L0.i_2.d
            a0.b_2.w(composer, columnLocals, setLocals)
            val setKeyHash = L0.i_2.f
            if (composer.O || composer.H() != columnKey) {
              n3.i_2.k(columnKey, composer, columnKey, setKeyHash)
            }
            val setModifier = L0.i_2.c
            a0.b_2.w(composer, columnModifier, setModifier)
            val rowFill = androidx.compose.foundation.layout.c_2.c(baseModifier, 1.0f)
            val centerVertically = m0.c_2.t
            val rowPolicy = a0_2.a(G.k.a, centerVertically, composer, 48)
            val rowKey = composer.P
            val rowLocals = composer.m()
            val rowModifier = m0.a_2.d(composer, rowFill)
            composer.X()
            if (composer.O) {
              composer.l(constructor)
            } else {
              composer.h0()
            }
            a0.b_2.w(composer, rowPolicy, setPolicy)
            a0.b_2.w(composer, rowLocals, setLocals)
            if (composer.O || composer.H() != rowKey) {
              n3.i_2.k(rowKey, composer, rowKey, setKeyHash)
            }
            a0.b_2.w(composer, rowModifier, setModifier)
            val appIcon: Drawable = app.appIcon
            val bitmap: Bitmap = U8.f_2.d0(appIcon)
            val painter = t0.e_2(bitmap)
            val padding = 8f
            val iconPadding = androidx.compose.foundation.layout.b_2.j(baseModifier, padding)
            val iconSize = 40f
            v0_2.d(painter,
                    androidx.compose.foundation.layout.c_2.d(androidx.compose.foundation.layout.c_2.n(iconPadding,
                    iconSize), iconSize), composer)
            val appName: String = app.appName
            val fontSize = x_2.j(14)
            val textColor = Theme.colors.text
            if (!(1.0f > 0.0)) {
              H.a_2.a("invalid weight; must be greater than zero")
            }
            x3.b(appName, LayoutWeightElement(p8.k.b(1.0f, Float.MAX_VALUE), true), textColor, fontSize, null, null,
                    null, 0L, null, null, 0L, 0, false, 0, 0, null, null, composer, 3072, 0, 131056)
            composer.T(-543350541)
            var selectedCache = composer.H()
            if (selectedCache === empty) {
              selectedCache = a0.b_2.s(app.isSelected)
              composer.e0(selectedCache)
            }
            val selected = selectedCache as Y_2
            composer.p(false)
            val switchPadding = androidx.compose.foundation.layout.b_2.j(baseModifier, padding)
            val switchColors = j2_2.k(Theme.colors.accent, composer)
            val isSelected = selected.getValue() as Boolean
            composer.T(-543339623)
            val appChanged = composer.i(app)
            var onSelectCache = composer.H()
            if (appChanged || onSelectCache === empty) {
              onSelectCache = AppSelectionChange(app, selected, 1)
              composer.e0(onSelectCache)
            }
            val onSelectedChange = onSelectCache as Function1<Boolean, Unit>
            composer.p(false)
            androidx.compose.material3.a_2.a(isSelected, onSelectedChange, switchPadding, null, false, switchColors, null, composer, 384,
                    88)
            composer.p(true)
            j2_2.d(null, 0.0f, Palette.divider, composer, 384, 3)
            composer.p(true)
          }
        }
      }
      // The return value is always Unit; everything drawn here goes through the composer calls
      // above.
      return Unit
    }
}
