/*
 * Bridges a slot lambda to the composable ScopedContentBody. i hands M.call the BODY handle, the
 * activity, kind, the composer taken from its second argument through ComposerWrapper.unwrap, and
 * 0 as the changed bits. The body reads the activity's bellNew, pageIndex, statusText and
 * pagerData during composition. A change to any of them therefore redraws the slot.
 */
package adnonmain

import android.content.Intent
import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.IconButton
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.ColorFilter
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import app.adblock.util.tabTitleRes
import app.resources.DrawableResIds
import app.resources.StringResourceIds
import app.settings.helper.BlockSettingsHelper
import app.shared.ComposerWrapper
import app.shared.M
import jp.velberia.adblock.ui.notification.NotificationActivity
import jp.velberia.adblock.ui_elrorix.main.ElroRixMainActivity
import theme.AdNonColors

/**
 * Slot content of the main screen: 0 the top bar's notice bell, 1 the period button of the history
 * row, 2 the body of the history card (the counters of the chosen period).
 */
class ScopedContent(@JvmField val activity: ElroRixMainActivity, @JvmField val kind: Int) : k8.c_2 {
    override fun i(a: Any?, b: Any?, c: Any?): Any? {
        // Only the second argument, the composer, is used; the first and third are ignored.
        M.call(BODY, activity, kind, ComposerWrapper.unwrap(b), 0)
        return Unit
    }

    companion object {
        /**
         * The listed parameter types, activity, int kind, Composer and int, must stay in step with
         * ScopedContentBody's parameters.
         */
        private val BODY = M.h(Class.forName("adnonmain.ScopedContentKt"), "ScopedContentBody", Void.TYPE,
            ElroRixMainActivity::class.java, Int::class.javaPrimitiveType, Composer::class.java, Int::class.javaPrimitiveType)
    }
}

@Composable
fun ScopedContentBody(activity: ElroRixMainActivity, kind: Int) {
    when (kind) {
        0 -> IconButton(onClick = {
            // As on the classic main screen: the bell opens the notices and loses its "new" mark.
            activity.startActivity(Intent(activity, NotificationActivity::class.java))
            BlockSettingsHelper.setBellNew(activity, false)
            activity.bellNew.value = false
        }) {
            // The value is cast to Boolean; reading it during composition makes the icon switch
            // once the bell is cleared.
            Image(painterResource(if (activity.bellNew.value as Boolean) DrawableResIds.elrorix_notification_on
                else DrawableResIds.elrorix_notification_off), null)
        }
        1 -> Row {
            // The title comes from tabTitleRes of the same pageIndex value the card below uses, so
            // the button and card name the same period.
            Text(stringResource(tabTitleRes(activity.pageIndex.h())), color = AdNonColors.text, fontSize = 14.sp)
            Image(painterResource(DrawableResIds.arrow_down), null, colorFilter = ColorFilter.tint(AdNonColors.text))
        }
        else -> Column(Modifier.padding(16.dp)) {
            // statusText is rewritten when the counters are loaded, so reading it recomposes this card.
            activity.statusText.value
            // getOrNull gives null for a missing array or an index out of range, and then only the
            // title is drawn.
            val data = activity.pagerData?.getOrNull(activity.pageIndex.h())
            Text(stringResource(tabTitleRes(activity.pageIndex.h())), color = Color(AdNonColors.text.value), fontSize = 16.sp)
            if (data != null) {
                // unit_count_extend is formatted with the count string as its argument.
                Text(stringResource(StringResourceIds.unit_count_extend, data.countString), color = AdNonColors.text)
                Text(stringResource(StringResourceIds.saved_traffic) + " " + data.getSavedTrafficString(activity),
                    color = AdNonColors.text)
                Text(stringResource(StringResourceIds.saved_time) + " " + data.getSavedTimeString(activity),
                    color = AdNonColors.text)
            }
        }
    }
}
