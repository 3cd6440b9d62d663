/*
 * Lists blocked packets one per row, each showing its domain and the hour and minute of its
 * timestamp, in a lazily built column. onCreate sets up the UI, marks loading as true and queues
 * loadHistory on the application executor. The column renders whatever historyList holds at the
 * moment, so rows appear as soon as items are added to it.
 */
package jp.velberia.adblock.ui_elrorix.history

import android.os.Bundle
import androidx.activity.ComponentActivity
import androidx.activity.compose.setContent
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.material3.Scaffold
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.snapshots.SnapshotStateList
import androidx.compose.ui.Modifier
import java.text.SimpleDateFormat
import java.util.Locale
import jp.velberia.adblock.MainApplication
import theme.AppColors

class ElroRixHistoryListActivity : ComponentActivity() {
    val loading = mutableStateOf(false)
    /**
     * Blocked packets (ElroRixPacket), each shown as its domain and time. Changes to this snapshot
     * list cause recomposition.
     */
    val historyList = SnapshotStateList<Any>()

    @Composable
    fun Content(paddingValues: PaddingValues) {
        // User scrolling is turned on, so items beyond the visible area can be reached by
        // dragging.
        LazyColumn(
            modifier = Modifier
                .padding(paddingValues)
                .fillMaxSize()
                .background(AppColors.Default.background),
            userScrollEnabled = true
        ) {
            // Each element is cast to ElroRixPacket, so historyList must hold only that type. For
            // example, a packet for ads.test stamped at 14:05 local time shows as "ads.test
            // 14:05".
            items(historyList.size) { index ->
                val packet = historyList[index] as jp.velberia.adblock.vpn.model.ElroRixPacket
                Text(packet.domain + "  " + timeFormat.format(packet.timestamp))
            }
        }
    }

    /**
     * Uses the 24-hour HH:mm pattern in the device's default locale. It is created once per
     * activity and shared by every row.
     */
    val timeFormat = SimpleDateFormat("HH:mm", Locale.getDefault())

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContent {
            Scaffold { paddingValues -> Content(paddingValues) }
        }

        loading.value = true

        val executor = MainApplication.instance.executor
        executor.execute { loadHistory() }
    }

    /** Loads the blocked-packet list (on the executor). */
    fun loadHistory() = app.dispatch.CallbackRunnable(this, 3).run()

    companion object {
        const val defaultSort = 0
    }
}
