/*
 * Shows the user's watched and liked YouTube videos as two Compose tabs inside a fragment, backed
 * by video records read and written through DaoManager. Loading runs on the application executor:
 * updateData rebuilds historyItems, likeItems and a per-video map of like flags, and the
 * composables observe all three. A broadcast carrying an updated video, a like toggle or a swipe
 * delete each patch the lists in place through updateVideo or deleteVideo instead of reloading.
 * While a like write is in flight, the pending flag makes updateData skip its reload and makes
 * toggleLike ignore further taps. mItems must be set in onCreateView before any composable reads
 * it.
 */
package jp.velberia.adblock.ui_elrorix.youtube

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.os.Build
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.items
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Refresh
import androidx.compose.material3.Button
import androidx.compose.material3.Icon
import androidx.compose.material3.NavigationBar
import androidx.compose.material3.NavigationBarItem
import androidx.compose.material3.Scaffold
import androidx.compose.material3.Snackbar
import androidx.compose.material3.SwipeToDismissBox
import androidx.compose.material3.TextButton
import androidx.compose.material3.rememberSwipeToDismissBoxState
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateListOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.ColorFilter
import androidx.compose.ui.graphics.RectangleShape
import androidx.compose.ui.platform.ComposeView
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.fragment.app.Fragment
import androidx.navigation.NavHostController
import androidx.navigation.compose.NavHost
import androidx.navigation.compose.composable
import androidx.navigation.compose.currentBackStackEntryAsState
import androidx.navigation.compose.rememberNavController
import com.bumptech.glide.c_2
import jp.velberia.adblock.MainApplication
import jp.velberia.adblock.R
import jp.velberia.adblock.ui.youtube.YoutubeTaskActivity
import model.YoutubeVideo
import theme.AppColors
import image.UrlImage as VideoThumbnail
import app.elrorix.actions.ApiCompat
import jp.velberia.adblock.db.DaoManager
import java.util.ArrayList
import java.util.HashMap
import kotlinx.coroutines.launch

/**
 * Hosts a ComposeView and keeps the list state itself, so the composable methods below read and
 * write its fields directly.
 */
class ElroRixYoutubeListFragment : Fragment() {

    /**
     * Raised before each background load and lowered at the end of updateData.
     */
    var needsRefresh by mutableStateOf(false)

    /**
     * Text for the message bar, where an empty string hides it; updateData only writes the no-data
     * text while this is empty, so an earlier message is not overwritten.
     */
    private val title = mutableStateOf("")

    /**
     * Title and icon for each tab, history first and like second; the titles are also the
     * navigation routes. Built in onCreateView because getString needs an attached context.
     */
    private lateinit var mItems: Array<Pair<String, Int>>

    /**
     * Set while a like change is being stored; toggleLike ignores taps and updateData returns
     * early until it is cleared.
     */
    private var pending = false

    /**
     * Observable lists, so Compose redraws the tabs when the executor code adds, removes or
     * replaces entries.
     */
    val historyItems = mutableStateListOf<YoutubeVideo>()

    val likeItems = mutableStateListOf<YoutubeVideo>()

    private val showHistory = true

    /**
     * Scratch buffer for the records of one load, cleared at the start of each updateData.
     */
    val tempList = ArrayList<YoutubeVideo>()

    /**
     * One observable like flag per youtubeId, shared by history and like rows so a change shows in
     * both tabs. Entries are created in updateData and dropped when an unliked video is deleted.
     */
    val likeStates = HashMap<String, MutableState<Boolean>>()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // On Android 13 and later registration is routed through ApiCompat; older releases call
        // registerReceiver directly. The receiver stays registered until onDestroy.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            ApiCompat.registerFragmentReceiver(requireActivity(), receiver, IntentFilter("jp.velberia.adblock.ui.youtube.list_updated"))
        } else {
            requireActivity().registerReceiver(receiver, IntentFilter("jp.velberia.adblock.ui.youtube.list_updated"))
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {

        mItems = arrayOf(
            Pair(getString(R.string.youtube_history), R.drawable.elrorix_history),
            Pair(getString(R.string.youtube_like), R.drawable.elrorix_like)
        )

        val activity = requireActivity()
        // The NavController is created with rememberNavController, so it survives recompositions
        // of this view.
        val _view = ComposeView(activity).apply {
            setContent {
                Screen(navController = rememberNavController())
            }
        }

        return _view
    }

    override fun onDestroy() {
        super.onDestroy()
        // Unregisters from the same activity the receiver was registered with in onCreate.
        requireActivity().unregisterReceiver(receiver)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        
        // Initialize data load
        needsRefresh = true
        // updateData runs on the executor thread and fills the state lists from there.
        MainApplication.instance.executor.execute { updateData() }
    }

    override fun onHiddenChanged(hidden: Boolean) {
        super.onHiddenChanged(hidden)
        if (!hidden) {
            onStart()
            val mContext = requireActivity() as YoutubeTaskActivity
            // The activity's backStackPending flag requests a reload; it is read once and cleared,
            // so showing the fragment again without a new request does not reload.
            val currentRefreshStatus = mContext.backStackPending
            if (currentRefreshStatus) {
                mContext.backStackPending = false
            }
            if (currentRefreshStatus) {
                needsRefresh = true
                MainApplication.instance.executor.execute { updateData() }
            }
        } else {
            onStop()
        }
    }

    @Composable
    private fun Screen(
        navController: NavHostController
    ) {
        Scaffold(
            containerColor = AppColors.background,
            bottomBar = { NavBar(navController) }
        ) { padding ->
            TabItem(padding = padding, navController = navController)
            // A title (the like limit) shows as a message bar until its button clears it.
            if (title.value.isNotEmpty()) Box(Modifier.padding(padding).fillMaxSize(), contentAlignment = Alignment.BottomCenter) {
                // Tapping OK empties title, which removes the bar on the next recomposition.
                Snackbar(Modifier.padding(8.dp), action = { TextButton(onClick = { title.value = "" }) { Text(stringResource(android.R.string.ok)) } }) { Text(title.value) }
            }
        }
    }

    // The bottom bar switches between the tabs; their titles are the routes.
    @Composable
    fun NavBar(navController: NavHostController) {
        // Observing the back stack as state recomposes the bar when the route changes, so the
        // selected item follows navigation.
        val route = navController.currentBackStackEntryAsState().value?.destination?.route
        NavigationBar(containerColor = AppColors.itemBackground) {
            // launchSingleTop stops repeated taps on the current tab from stacking another copy of
            // its destination.
            for (item in mItems) NavigationBarItem(selected = route == item.first, onClick = { navController.navigate(item.first) { launchSingleTop = true } },
                icon = { Icon(painterResource(item.second), contentDescription = item.first) }, label = { Text(item.first) }, alwaysShowLabel = false)
        }
    }

    @Composable
    fun HistoryList() {
        if (historyItems.isEmpty()) {
            EmptyState(isHistory = true)
        } else {
            LazyColumn(
                modifier = Modifier.fillMaxSize()
            ) {
                items(historyItems) { item ->
                    // A swipe to the start reveals the delete box; a tap there removes the video.
                    val state = rememberSwipeToDismissBoxState()
                    val scope = rememberCoroutineScope()
                    // Start-to-end dismiss is off. The tap also resets the swipe state, so the row
                    // slides back rather than staying open.
                    SwipeToDismissBox(state, enableDismissFromStartToEnd = false, backgroundContent = {
                        Box(Modifier.fillMaxSize().background(AppColors.warning).clickable { deleteVideo(item); scope.launch { state.reset() } }, contentAlignment = Alignment.CenterEnd) {
                            Image(painterResource(R.drawable.elrorix_delete), contentDescription = null, modifier = Modifier.padding(horizontal = 28.dp))
                        }
                    }) { VideoItem(video = item) }
                }
            }
        }
    }

    @Composable
    fun LikeList() {
        if (likeItems.isEmpty()) {
            EmptyState(isHistory = false)
        } else {
            LazyColumn(
                modifier = Modifier.fillMaxSize()
            ) {
                // Rows here have no swipe delete; a video leaves this list only when updateData
                // rebuilds it after its like was cleared.
                items(likeItems) { item ->
                    VideoItem(video = item)
                }
            }
        }
    }

    @Composable
    fun TabItem(
        padding: PaddingValues,
        navController: NavHostController
    ) {
        // showHistory is fixed at true, so the history tab is always the start destination.
        val item = if (showHistory) {
            mItems[0]
        } else {
            mItems[1]
        }
        // The tab titles double as navigation routes
        NavHost(
            navController = navController,
            startDestination = item.first,
            modifier = Modifier.padding(padding)
        ) {
            composable(route = mItems[0].first) {
                HistoryList()
            }

            composable(route = mItems[1].first) {
                LikeList()
            }
        }
    }

    @Composable
    fun VideoItem(video: YoutubeVideo) {
        Row(
            modifier = Modifier
                .fillMaxWidth()
                .background(AppColors.itemBackground, RectangleShape)
                .clickable { (requireActivity() as YoutubeTaskActivity).showPlayerFragment(video, true) },
            verticalAlignment = Alignment.CenterVertically
        ) {
            VideoThumbnail(
                c_2.J(video.youtubeId),
                Modifier.width(96.dp).height(56.dp).padding(8.dp)
            )

            Column(
                modifier = Modifier.weight(1f)
            ) {

                // A null title or author shows as an empty string.
                Text(
                    text = video.title ?: "",
                    modifier = Modifier.padding(vertical = 8.dp),
                    color = AppColors.textPrimary,
                    fontSize = 14.sp,
                    lineHeight = 15.sp,
                    maxLines = 2
                )

                Text(
                    text = stringResource(R.string.youtube_author, video.author ?: ""),
                    modifier = Modifier.padding(start = 0.dp, top = 0.dp, end = 0.dp, bottom = 8.dp),
                    color = AppColors.textSecondary,
                    fontSize = 12.sp,
                    lineHeight = 13.sp
                )
            }

            // Reading the flag's value subscribes this row to it. With no entry yet, as for a
            // video that updateVideo added before any load, the plain icon is shown.
            val currentLikeState = likeStates[video.youtubeId]
            
            val r = if (currentLikeState != null && currentLikeState.value) {
                R.drawable.elrorix_like_on
            } else {
                R.drawable.elrorix_like
            }

            Image(
                painter = painterResource(r),
                contentDescription = null,
                modifier = Modifier
                    .padding(horizontal = 8.dp)
                    .clickable { toggleLike(video) },
                colorFilter = ColorFilter.tint(AppColors.accent)
            )
        }
    }

    @Composable
    fun EmptyState(isHistory: Boolean) {
        Column(
            modifier = Modifier.fillMaxSize().background(AppColors.background, RectangleShape),
            verticalArrangement = Arrangement.Center,
            horizontalAlignment = Alignment.CenterHorizontally
        ) {
            Text(
                text = stringResource(id = if (isHistory) R.string.elrorix_youtube_history_title else R.string.elrorix_youtube_like_title),
                modifier = Modifier.padding(16.dp),
                color = AppColors.textPrimary,
                fontSize = 22.sp,
                fontWeight = FontWeight.Bold
            )

            Text(
                text = stringResource(id = if (isHistory) R.string.elrorix_youtube_history_detail else R.string.elrorix_youtube_like_detail),
                color = AppColors.textSecondary,
                fontSize = 16.sp
            )

            Button(
                onClick = {
                    title.value = ""
                    needsRefresh = true
                    MainApplication.instance.executor.execute { updateData() }
                },
                modifier = Modifier.padding(16.dp)
            ) {
                Icon(imageVector = Icons.Filled.Refresh, contentDescription = null)
            }
        }
    }

    private val receiver = object : BroadcastReceiver() {
        override fun onReceive(context: Context, intent: Intent) {
            // Only the list-updated action is handled, and an intent without a youtube_video extra
            // is ignored. This runs on the main thread, unlike the executor paths.
            if ("jp.velberia.adblock.ui.youtube.list_updated" == intent.action) {
                val video = intent.getParcelableExtra<YoutubeVideo>("youtube_video")
                if (video != null) {
                    updateVideo(video)
                }
            }
        }
    }

    // Flips and stores the like off the main thread; at 100 liked videos the limit message shows.
    private fun toggleLike(video: YoutubeVideo) {
        if (pending) return
        // Example: with exactly 100 liked videos, tapping an unliked one shows the limit message,
        // while tapping a liked one still unlikes it.
        if (!video.isLike && likeItems.size == 100) {
            title.value = getString(R.string.youtube_like_limit)
            return
        }
        pending = true
        MainApplication.instance.executor.execute {
            // The flag is flipped on the object itself, so every list holding this instance sees
            // it. Because the timestamp is unchanged, updateVideo then leaves the history row in
            // place.
            video.isLike = !video.isLike
            likeStates[video.youtubeId]?.value = video.isLike
            DaoManager.instance.storeYoutubeVideo(video)
            updateVideo(video)
            // Cleared only after the store and list update, so a reload started in the meantime is
            // skipped.
            pending = false
        }
    }

    // A liked video stays for the liked list, only hidden from the history; any other is deleted.
    private fun deleteVideo(video: YoutubeVideo) = MainApplication.instance.executor.execute {
        if (video.isLike) {
            video.isDeleted = true
            DaoManager.instance.storeYoutubeVideo(video)
        } else {
            DaoManager.instance.deleteYoutubeVideo(video)
            // An unliked video's like flag goes with its record; a liked one keeps its flag for
            // the like tab.
            likeStates.remove(video.youtubeId)
        }
        // Removed from the history in both cases; likeItems is left as it is.
        historyItems.remove(video)
    }

    // Moves a re-watched video to the top of the history and keeps its like state in sync
    private fun updateVideo(video: YoutubeVideo) {
        historyItems.let {

            var contains = false
            val iterator = it.iterator()
            while (iterator.hasNext()) {
                val item = iterator.next()
                if (item.youtubeId == video.youtubeId) {
                    contains = true
                    // The like flag is copied onto the existing object even when the row stays
                    // put, for example when a broadcast carries the same timestamp.
                    item.isLike = video.isLike
                    val likeState = likeStates[item.youtubeId]
                    likeState?.value = item.isLike
                    // A new timestamp on a known id means a fresh watch: the old row is dropped
                    // and the incoming object is put first. The loop stops right after the removal
                    // so the iterator is not advanced over the changed list.
                    if (item.timestamp != video.timestamp) {
                        it.remove(item)
                        it.add(0, video)
                        break
                    }
                }
            }

            if (!contains) {
                // A video not yet in the history goes to the top.
                it.add(0, video)
            }
        }

        // Only adds: a video that is already present, or unliked, leaves likeItems unchanged, so
        // an unliked entry stays until updateData rebuilds the list.
        val found = likeItems.any { it.youtubeId == video.youtubeId }
        if (!found && video.isLike) {
            likeItems.add(0, video)
        }
    }

    private fun updateData() {

        // Returning here leaves needsRefresh raised.
        if (pending) {
            return
        }

        // This runs through MainApplication's executor, so the context may be null if the fragment
        // is no longer attached by then.
        val context: Context? = this.context

        tempList.clear()

        val historyList = DaoManager.instance.fetchYoutubeVideoList()
        // A null or empty result takes the else branch below.
        if (!historyList.isNullOrEmpty()) {
            tempList.addAll(historyList)
        }
        
        if (tempList.isNotEmpty()) {
            // Any exception in the rebuild is swallowed, and the flags below are still reset.
            try {
                val newHistoryItems = ArrayList<YoutubeVideo>()
                val newLikeItems = ArrayList<YoutubeVideo>()
                
                tempList.forEach {
                    // Existing flags are updated rather than replaced, so rows already reading
                    // them keep the same state object.
                    if (!likeStates.containsKey(it.youtubeId)) {
                        likeStates[it.youtubeId] = mutableStateOf(it.isLike)
                    } else {
                        likeStates[it.youtubeId]?.value = it.isLike
                    }

                    // A video can land in both lists. Liked and not deleted goes to both tabs,
                    // liked and isDeleted to the like tab only, and unliked and not deleted to the
                    // history only.
                    if (it.isLike) {
                        newLikeItems.add(it)
                    }
                    if (!it.isDeleted) newHistoryItems.add(it)
                }
                
                // Both lists are rebuilt in the order ElroRixTaskData returns. A deleted video is in
                // likeItems only.
                historyItems.clear()
                historyItems.addAll(newHistoryItems)
                
                likeItems.clear()
                likeItems.addAll(newLikeItems)
            } catch (_: Exception) {
            }
        } else {
            // With no records both lists are emptied, and the no-data text is shown only if no
            // other message is up.
            historyItems.clear()
            likeItems.clear()
            if (title.value.isEmpty() && context != null) {
                title.value = context.getString(R.string.clean_white_no_data)
            }
        }

        // Both flags are cleared on every path that gets past the pending check.
        pending = false
        needsRefresh = false
    }
}
