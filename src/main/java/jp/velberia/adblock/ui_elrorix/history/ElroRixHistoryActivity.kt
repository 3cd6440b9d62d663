/*
 * Shows a history screen with a five-tab period selector and three counter cards that read the
 * searchText, errorText and subtitleText states. Selecting a tab stores its index in pagerState
 * and queues loadHistory on the application executor. onStart queues the same call, so the
 * counters reload each time the screen becomes visible again. Tapping a card opens
 * ElroRixGraphActivity with that card's type (0, 1 or 2) and the selected period, and the "latest"
 * row opens ElroRixHistoryListActivity. Because the cards read Compose mutable states, writing new
 * values to those states redraws the cards.
 */
package jp.velberia.adblock.ui_elrorix.history

import android.content.Intent
import android.os.Bundle
import androidx.activity.ComponentActivity
import androidx.activity.compose.setContent
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.IntrinsicSize
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.Card
import androidx.compose.material3.CardDefaults
import androidx.compose.material3.HorizontalDivider
import androidx.compose.material3.Scaffold
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.ColorFilter
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import jp.velberia.adblock.MainApplication
import jp.velberia.adblock.R
import jp.velberia.adblock.ui_elrorix.data.ElroRixGraphActivity
import jp.velberia.adblock.vpn.model.PagerData
import theme.AppColors
import theme.DividerColor
import androidx.compose.ui.unit.Dp
import app.adblock.util.spacingFor
import app.adblock.util.tabTitleRes as tabLabel
import app.dispatch.CallbackRunnable

class ElroRixHistoryActivity : ComponentActivity() {

    /**
     * Builds the whole screen inside the Scaffold's padding. The column scrolls vertically so the
     * cards stay reachable on short screens.
     */
    @Composable
    fun Content(paddingValues: PaddingValues) {
        Column(
            modifier = Modifier
                .padding(paddingValues)
                .background(AppColors.Default.background)
                .fillMaxSize()
                .verticalScroll(rememberScrollState())
        ) {
            // Period selector: five tabs separated by vertical lines
            Row(
                modifier = Modifier
                    .fillMaxWidth()
                    .height(IntrinsicSize.Max)
                    .padding(16.dp)
                    .border(1.dp, AppColors.Default.foreground, RoundedCornerShape(24.dp))
            ) {
                // The index i is used both to look up the label and as the value stored in
                // pagerState, so indices 0 to 4 are also the periods later passed to openGraph.
                for (i in 0 until 5) {
                    // The same rounded shape is given to clip and to background, so the click
                    // ripple and the selected tab's highlight both follow the rounded outer
                    // corners. Tapping updates the selection at once on the main thread, while the
                    // reload runs off it on the executor.
                    Text(
                        text = stringResource(tabLabel(i)),
                        modifier = Modifier
                            .weight(1f)
                            .clip(
                                RoundedCornerShape(
                                    tabCorner(i, 0),
                                    tabCorner(i, 1),
                                    tabCorner(i, 2),
                                    tabCorner(i, 3)
                                )
                            )
                            .clickable { pagerState.intValue = i; MainApplication.instance.executor.execute { loadHistory() } }
                            .background(
                                if (pagerState.intValue == i) AppColors.Default.highlight else Color.Transparent,
                                RoundedCornerShape(
                                    tabCorner(i, 0),
                                    tabCorner(i, 1),
                                    tabCorner(i, 2),
                                    tabCorner(i, 3)
                                )
                            )
                            .padding(6.dp),
                        color = AppColors.Default.foreground,
                        fontSize = 13.sp,
                        textAlign = TextAlign.Center
                    )
                    // Separators go only between tabs, so five tabs get four lines. The row's
                    // IntrinsicSize.Max height lets each fillMaxHeight separator match the tallest
                    // label.
                    if (i != 4) {
                        Spacer(
                            Modifier
                                .fillMaxHeight()
                                .width(1.dp)
                                .background(AppColors.Default.foreground)
                        )
                    }
                }
            }

            // The first card shows searchText; tapping it opens the graph with type 0 for the
            // currently selected period.
            Card(
                colors = CardDefaults.cardColors(containerColor = AppColors.Default.highlight),
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(16.dp)
                    .clip(CardDefaults.shape)
                    .clickable { openGraph(0, pagerState.intValue) }
            ) {
                Text(searchText.value)
            }

            // The whole row opens the blocked-packet list screen. Because clickable comes before
            // padding, the touch area includes the 16dp padding.
            Row(
                modifier = Modifier
                    .clickable {
                        startActivity(Intent(this@ElroRixHistoryActivity, ElroRixHistoryListActivity::class.java))
                    }
                    .fillMaxWidth()
                    .padding(16.dp),
                verticalAlignment = Alignment.CenterVertically
            ) {
                Text(
                    text = stringResource(R.string.tab_latest),
                    modifier = Modifier.weight(1f),
                    color = AppColors.Default.foreground,
                    fontSize = 16.sp
                )
                Image(
                    painter = painterResource(R.drawable.elrorix_arrow),
                    contentDescription = null,
                    colorFilter = ColorFilter.tint(AppColors.Default.foreground)
                )
            }

            // Only the bottom gets padding (16dp), which separates the divider from the pair of
            // cards below it.
            HorizontalDivider(
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(0.dp, 0.dp, 0.dp, 16.dp),
                color = DividerColor
            )

            Row(
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(horizontal = 16.dp)
            ) {
                // The two cards split the row equally through weight(1f), and their 8dp inner
                // paddings leave a 16dp gap between them. This card shows errorText and opens
                // graph type 1.
                Card(
                    colors = CardDefaults.cardColors(containerColor = AppColors.Default.highlight),
                    modifier = Modifier
                        .fillMaxWidth()
                        .weight(1f)
                        .padding(0.dp, 0.dp, 8.dp, 0.dp)
                        .clip(CardDefaults.shape)
                        .clickable { openGraph(1, pagerState.intValue) }
                ) {
                    Text(errorText.value)
                }
                // Shows subtitleText and opens graph type 2 for the selected period.
                Card(
                    colors = CardDefaults.cardColors(containerColor = AppColors.Default.highlight),
                    modifier = Modifier
                        .fillMaxWidth()
                        .weight(1f)
                        .padding(8.dp, 0.dp, 0.dp, 0.dp)
                        .clip(CardDefaults.shape)
                        .clickable { openGraph(2, pagerState.intValue) }
                ) {
                    Text(subtitleText.value)
                }
            }
        }
    }

    /**
     * Passes the card type and the period as int extras, which the receiving activity looks up by
     * these exact keys. For example, the errorText card tapped while the third tab is selected
     * sends type 1 and period 2.
     */
    fun openGraph(type: Int, period: Int) {
        val intent = Intent(this, ElroRixGraphActivity::class.java)
        intent.putExtra("type", type)
        intent.putExtra("period", period)
        startActivity(intent)
    }

    lateinit var pagerData: Array<PagerData>
    /**
     * Holds the selected tab index, starting at defaultTab (0). Because it is Compose state, the
     * tab highlight redraws whenever it changes.
     */
    val pagerState = mutableIntStateOf(defaultTab)


    /**
     * These are the counter texts shown on the three cards. Each starts as an empty string until
     * it is written, and each write recomposes the card that reads it.
     */
    val searchText = mutableStateOf("")
    val subtitleText = mutableStateOf("")
    val errorText = mutableStateOf("")

    /**
     * Only sets up the UI; the first load is left to onStart, which the Android lifecycle always
     * runs after onCreate.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContent {
            Scaffold { paddingValues -> Content(paddingValues) }
        }
    }

    /**
     * Runs on every start, including returning from the graph or list screens, so the counters are
     * reloaded each time. The work is posted to the shared executor instead of running on the main
     * thread.
     */
    override fun onStart() {
        super.onStart()

        val executor = MainApplication.instance.executor
        executor.execute { loadHistory() }
    }

    /** Loads the counters of the five periods (on the executor). */
    fun loadHistory() = CallbackRunnable(this, 2).run()

    /** Corner [corner] (0 top start, then clockwise) of tab [i]: only the outer corners are round. */
    fun tabCorner(i: Int, corner: Int): Dp = spacingFor(i, corner).dp

    companion object {
        /**
         * Initial value of pagerState, so the first tab is selected when the screen opens.
         */
        const val defaultTab = 0
    }
}
