package app.elrorix.actions

import app.elrorix.ui.CaseDispatcher
import android.content.Intent
import android.webkit.WebSettings
import androidx.compose.runtime.MutableState
import androidx.navigation.NavController
/* Used by the left-out kind 1:
import app.ayp.R
import app.config.ControlsConfig
import app.player.EventHolder
*/
import app.ui.TvMainState
import jp.velberia.adblock.ui.youtube.YoutubeTaskActivity
import jp.velberia.adblock.ui_elrorix.main.ElroRixMainActivity
import jp.velberia.adblock.ui_tv.TVMainActivity
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import license.ui.SerialResetLauncher
/*
import youtube.bridge.PlayerChromeClient
import youtube.bridge.PlayerContainer
import youtube.listener.PlayerEventListener
*/
import java.io.BufferedReader
import java.io.InputStreamReader
import kotlin.jvm.functions.Function0

/**
 * Three untyped arguments whose types depend on kind. Each branch casts them, so a wrong pairing
 * fails with ClassCastException when invoked.
 */
class AsyncLoadAction : Function0<Any?> {
    @JvmField val arg1: Any?
    @JvmField val arg2: Any?
    @JvmField val arg3: Any?
    @JvmField val kind: Int

    constructor(arg1: Any?, arg2: Any?, arg3: Any?, kind: Int) {
        this.kind = kind
        this.arg1 = arg1
        this.arg2 = arg2
        this.arg3 = arg3
    }

    override fun invoke(): Any? {
        when (kind) {
            0 -> {
                val pair = arg1 as Pair<String, Any?>
                // The route of item 1 opens YoutubeTaskActivity instead of a nav destination;
                // every other route goes through the NavController with options kind 0.
                if (pair.first == (arg2 as ElroRixMainActivity).mItems[1].first) {
                    val intent = Intent(arg2 as ElroRixMainActivity, YoutubeTaskActivity::class.java)
                    intent.putExtra("is_player", false)
                    ((arg2 as ElroRixMainActivity).startActivity(intent))
                } else {
                    (arg3 as NavController).navigate(pair.first as String, NavigateOptionsAction(arg3 as NavController, 0))
                }
            }
            /* Kind 1 is the YouTube player library's WebView setup (its internals), which no code
               constructs here; it is left out of the build.
            1 -> {
                val playerContainer = arg1 as PlayerContainer
                val eventSource = playerContainer.eventSource
                eventSource.initListener = CaseDispatcher(arg3 as PlayerEventListener, 3)
                // A null config falls back to ControlsConfig.DEFAULT.
                val options = (arg2 as ControlsConfig?) ?: ControlsConfig.DEFAULT
                
                eventSource.settings.javaScriptEnabled = true
                // Lets playback start without a tap. LOAD_NO_CACHE makes the WebView skip its
                // cache on every load.
                eventSource.settings.mediaPlaybackRequiresUserGesture = false
                eventSource.settings.cacheMode = WebSettings.LOAD_NO_CACHE
                eventSource.settings.domStorageEnabled = true
                
                // EventHolder is exposed to page scripts under the name YouTubePlayerBridge.
                eventSource.addJavascriptInterface(EventHolder(eventSource), "YouTubePlayerBridge")
                
                // Load the bundled player page with the player options injected
                val inputStream = eventSource.getResources().openRawResource(R.raw.ayp_youtube_player)
                // The stream is closed in finally, whether reading succeeds or fails.
                val html = try {
                    val reader = BufferedReader(InputStreamReader(inputStream, "utf-8"))
                    val sb = StringBuilder()
                    var line = reader.readLine()
                    while (line != null) {
                        // Lines are rejoined with "\n", so the text always ends with a newline.
                        sb.append(line).append("\n")
                        line = reader.readLine()
                    }
                    sb.toString()
                } catch (e: Exception) {
                    throw RuntimeException("Can't parse HTML file.")
                } finally {
                    inputStream.close()
                }
                
                // Every occurrence of the placeholder is replaced with options.toString().
                val finalHtml = html.replace("<<injectedPlayerVars>>", options.toString())
                // origin becomes the page's base URL; getString throws if the key is absent.
                val origin = options.json.getString("origin")
                
                eventSource.loadDataWithBaseURL(origin, finalHtml, "text/html", "utf-8", null)
                eventSource.setWebChromeClient(PlayerChromeClient())
            }
            */
            2 -> {
                // The loading flag is set before the launch, so it is already on when
                // SerialResetLauncher runs.
                TvMainState.setLoadingFlag(arg1 as TVMainActivity, true)
                (arg2 as CoroutineScope).launch {
                    SerialResetLauncher(arg1 as TVMainActivity, arg3 as w2.u_2).run()
                }
            }
            else -> {
                // Reads the current text from arg3, passes it to arg1, then calls arg2, in that
                // order.
                @Suppress("UNCHECKED_CAST")
                val value = (arg3 as MutableState<String?>).value
                (arg1 as Function1<String?, Unit>).invoke(value)
                (arg2 as Function0<Unit>).invoke()
            }
        }
        return Unit
    }
}
