/*
 * Shows a four-page swipeable guide: a pager of image cards with left and right arrow images laid
 * over it, and a caption below that depends on the current page. onCreate builds
 * mAnnotatedLinkString inside setContent before composing the Scaffold, and GuideBody reads it
 * only on page 0. On that page, a tap on the annotated span opens the span's address with an
 * ACTION_VIEW intent. Pages 1 to 3 show plain string-resource captions instead. The pager state
 * lives in GuideBody, so the arrows, their dimming and the caption all follow it.
 */
package jp.velberia.adblock.ui_elrorix.youtube

import android.content.Intent
import android.net.Uri
import android.os.Bundle
import androidx.activity.ComponentActivity
import androidx.activity.compose.setContent
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.pager.HorizontalPager
import androidx.compose.foundation.pager.rememberPagerState
import androidx.compose.foundation.text.ClickableText
import androidx.compose.material3.Card
import androidx.compose.material3.CardDefaults
import androidx.compose.material3.Scaffold
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.ColorFilter
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.AnnotatedString
import androidx.compose.ui.text.SpanStyle
import androidx.compose.ui.text.style.TextDecoration
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.buildAnnotatedString
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import jp.velberia.adblock.R
import kotlinx.coroutines.launch
import theme.AdNonColors

class ElroRixYoutubeGuideActivity : ComponentActivity() {
    /**
     * lateinit. It is assigned on each run of the content lambda in onCreate, before Scaffold
     * composes GuideBody, whose ClickableText is its only reader.
     */
    lateinit var mAnnotatedLinkString: AnnotatedString

    /**
     * Maps pager index 0..3 to an image, and any other index gets the fourth image; for example,
     * page 2 shows elrorix_youtube_guide_3. The 40.dp horizontal padding keeps the card clear of
     * the arrow images laid over each edge.
     */
    @Composable
    fun GuidePage(page: Int) {
        Card(
            modifier = Modifier
                .padding(horizontal = 40.dp)
                .fillMaxSize(),
            colors = CardDefaults.cardColors(containerColor = AdNonColors.Default.accent)
        ) {
            val imageId = when (page) {
                0 -> R.drawable.elrorix_youtube_guide_1
                1 -> R.drawable.elrorix_youtube_guide_2
                2 -> R.drawable.elrorix_youtube_guide_3
                else -> R.drawable.elrorix_youtube_guide_4
            }
            Image(
                painter = painterResource(imageId),
                contentDescription = null,
                modifier = Modifier.fillMaxSize()
            )
        }
    }

    @Composable
    fun GuideBody(paddingValues: PaddingValues) {
        Column(
            modifier = Modifier
                .padding(paddingValues)
                .fillMaxSize()
                .background(AdNonColors.Default.background),
            horizontalAlignment = Alignment.CenterHorizontally
        ) {
            Text(
                text = stringResource(R.string.youtube_guide_title),
                modifier = Modifier.padding(vertical = 16.dp),
                color = AdNonColors.Default.textPrimary,
                fontSize = 18.sp,
                fontWeight = FontWeight.Bold
            )
            Text(
                text = stringResource(R.string.youtube_guide_detail_1),
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(horizontal = 16.dp),
                color = AdNonColors.Default.textPrimary,
                fontSize = 14.sp
            )
            // pageCount is a lambda returning 4. The checks below for 0 and 3 (arrow alpha,
            // caption choice and font size) are tied to that count.
            val pagerState = rememberPagerState(pageCount = { 4 })
            // Scope tied to this composition so the arrow taps can run the suspending
            // animateScrollToPage. Its coroutines are cancelled when GuideBody leaves composition.
            val coroutineScope = rememberCoroutineScope()
            // Fixed 304.dp height. The Row is declared after the pager inside this Box, so it is
            // drawn on top of the pager at the Box's top edge.
            Box(
                modifier = Modifier
                    .fillMaxWidth()
                    .height(304.dp)
            ) {
                HorizontalPager(
                    state = pagerState,
                    modifier = Modifier.fillMaxSize()
                ) { page ->
                    GuidePage(page)
                }
                // Arrows are dimmed on the first and last page
                Row(modifier = Modifier.fillMaxWidth()) {
                    Image(
                        painter = painterResource(R.drawable.elrorix_arrow_left_on),
                        contentDescription = null,
                        modifier = Modifier.clickable {
                            coroutineScope.launch {
                                // currentPage is read when the tap runs, not when the image was
                                // composed, so each tap steps from whatever page the pager reports
                                // at that moment.
                                pagerState.animateScrollToPage(pagerState.currentPage - 1)
                            }
                        },
                        alpha = if (pagerState.currentPage == 0) 0.5f else 1.0f,
                        colorFilter = ColorFilter.tint(AdNonColors.Default.textPrimary)
                    )
                    Spacer(modifier = Modifier.weight(1f))
                    Image(
                        painter = painterResource(R.drawable.elrorix_arrow_right_on),
                        contentDescription = null,
                        modifier = Modifier.clickable {
                            coroutineScope.launch {
                                pagerState.animateScrollToPage(pagerState.currentPage + 1)
                            }
                        },
                        alpha = if (pagerState.currentPage == 3) 0.5f else 1.0f,
                        colorFilter = ColorFilter.tint(AdNonColors.Default.textPrimary)
                    )
                }
            }
            // Recomposes whenever currentPage changes during a swipe, so the caption switches
            // along with the pager.
            if (pagerState.currentPage == 0) {
                // getStringAnnotations(offset, offset) returns the annotations that cover the
                // tapped character. Taps outside the linked span find none and do nothing.
                ClickableText(
                    text = mAnnotatedLinkString,
                    modifier = Modifier.padding(16.dp),
                    style = TextStyle(color = AdNonColors.Default.textPrimary),
                    onClick = { offset ->
                        mAnnotatedLinkString.getStringAnnotations(offset, offset).firstOrNull()?.let { annotation ->
                            startActivity(Intent(Intent.ACTION_VIEW, Uri.parse(annotation.item)))
                        }
                    }
                )
            } else {
                // Pages 1 to 3 each map to their own caption resource. Page 3 is drawn at 12.sp
                // and the others at 14.sp.
                val page = pagerState.currentPage
                Text(
                    text = stringResource(
                        when (page) {
                            1 -> R.string.elrorix_youtube_guide_2_detail
                            2 -> R.string.elrorix_youtube_guide_3_detail
                            3 -> R.string.elrorix_youtube_guide_4_detail
                            else -> 0
                        }
                    ),
                    modifier = Modifier.padding(16.dp),
                    color = AdNonColors.Default.textPrimary,
                    fontSize = if (pagerState.currentPage == 3) 12.sp else 14.sp
                )
            }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContent {
            // Rebuilt each time this content lambda recomposes, so it follows the current string
            // resources.
            // The FAQ word in the text links to m.youtube.com, which the tap handler opens.
            val link = stringResource(R.string.serial_confirm_hint)
            // link is passed as the format argument, so text contains it, and indexOf(link) finds
            // where the style and the annotation begin. For example, a 3-character link at
            // position 10 gives both the range 10 until 13.
            val text = stringResource(R.string.elrorix_youtube_guide_1_detail, link)
            mAnnotatedLinkString = buildAnnotatedString {
                append(text)
                addStyle(SpanStyle(color = AdNonColors.Default.link, textDecoration = TextDecoration.Underline), text.indexOf(link), text.indexOf(link) + link.length)
                // The tag URL and this address are what the ClickableText handler in GuideBody
                // reads back through annotation.item.
                addStringAnnotation("URL", "https://m.youtube.com", text.indexOf(link), text.indexOf(link) + link.length)
            }
            Scaffold { paddingValues ->
                GuideBody(paddingValues)
            }
        }
    }
}
