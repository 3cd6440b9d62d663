/*
 * Builds two settings panes and the link rows they share. Each pane is a 16 dp padded column with
 * a bold 18 sp heading above its TvLink rows. A row's lambda runs only when TvLink's content
 * reports a click. TvSetting6Screen is handed the activity, while TvAbout takes it from
 * LocalContext.
 */
package tvpages

import android.app.Activity
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.buildAnnotatedString
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import app.resources.StringResourceIds
import app.tv.ui.TvMainContent
import app.tv.widgets.Lowered
import com.bumptech.glide.c_2
import jp.velberia.adblock.ui.support.SupportActivity
import jp.velberia.adblock.ui_tv.TVMainActivity
import theme.TvPalette
import tvmaterial.TvText

/** The settings rail's support pane: the FAQ page and the feedback mail, as the classic support screen has them. */
@Composable
fun TvSetting6Screen(activity: TVMainActivity) {
    Column(Modifier.padding(16.dp)) {
        TvText(stringResource(StringResourceIds.tv_support_1), color = TvPalette.current.textPrimary(), fontSize = 18.sp,
            fontWeight = FontWeight.Bold)
        TvLink(stringResource(StringResourceIds.tv_support_2)) { c_2.P(activity, "https://www.vendor.example/app/faq/") }
        TvLink(stringResource(StringResourceIds.tv_support_3)) { SupportActivity.sendDebugLog(activity) }
    }
}

/** The settings rail's about pane: the terms of use and the privacy policy, as the classic app-info screen has them. */
@Composable
fun TvAbout() {
    // The cast throws a ClassCastException when the composition's context is not itself an
    // Activity.
    val activity = LocalContext.current as Activity
    Column(Modifier.padding(16.dp)) {
        TvText(stringResource(StringResourceIds.tv_about_1), color = TvPalette.current.textPrimary(), fontSize = 18.sp,
            fontWeight = FontWeight.Bold)
        TvLink(stringResource(StringResourceIds.tv_about_2)) { c_2.P(activity, "https://www.vendor.example/app/eula/") }
        TvLink(stringResource(StringResourceIds.tv_about_3)) { c_2.P(activity, "https://www.vendor.example/protection/") }
    }
}

/** Linked text (TvMainContent 2): a click on it runs open. */
@Composable
fun TvLink(label: String, open: () -> Unit) {
    // One annotation tagged link covers the whole label, so a lookup by that tag finds it at any
    // offset in the text.
    val text = buildAnnotatedString {
        pushStringAnnotation("link", label)
        append(label)
        pop()
    }
    // The click callback ignores its argument and runs open. TvMainContent receives the text, the
    // tag and 2.
    Lowered(TvMainContent(text, "link", { _: Any? -> open() }, 2))
}
