/*
 * Stores and reads app settings and collects small UI and parsing helpers. Most methods here read
 * or write one key in the "block_sp" SharedPreferences file, opened in mode 0 (private), so each
 * getter's default value is what callers see until something is stored. The other members work
 * independently of one another, and searchIconCache is the only state they share: Compose helpers
 * for night mode, a cached search icon, lifecycle observation and a TV settings layout, plus
 * RecyclerView scrollbar math, edge-effect pulls, a font metadata reader and a RenderScript blur.
 * An instance keeps no state, so the companion members can be called in any order.
 */
package app.settings.helper

import android.app.Activity
import android.content.ClipData
import android.content.Context
import android.content.ContextWrapper
import android.content.res.Configuration
import android.graphics.Bitmap
import android.os.Build
import android.os.Bundle
import android.os.Parcel
import android.renderscript.Allocation
import android.renderscript.Element
import android.renderscript.RenderScript
import android.renderscript.ScriptIntrinsicBlur
import android.text.Annotation
import android.text.SpannableString
import android.text.TextUtils
import android.util.Base64
import android.view.View
import android.view.ViewParent
import android.view.inputmethod.EditorInfo
import android.view.inputmethod.InputConnection
import android.widget.EdgeEffect
import android.widget.TextView
import androidx.activity.BackEventCompat
import androidx.activity.ComponentActivity
import androidx.activity.compose.LocalOnBackPressedDispatcherOwner
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.runtime.rememberUpdatedState
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.focus.onFocusChanged
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.Shadow
import androidx.compose.ui.graphics.SolidColor
import androidx.compose.ui.graphics.drawscope.Fill
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.graphics.vector.path
import androidx.compose.ui.platform.ClipEntry
import androidx.compose.ui.platform.LocalConfiguration
import androidx.compose.ui.platform.LocalLifecycleOwner as PlatformLocalLifecycleOwner
import androidx.compose.ui.text.AnnotatedString
import androidx.compose.ui.text.ParagraphStyle
import androidx.compose.ui.text.SpanStyle
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontFamily
import androidx.compose.ui.text.font.FontStyle
import androidx.compose.ui.text.font.FontSynthesis
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.intl.Locale
import androidx.compose.ui.text.intl.LocaleList
import androidx.compose.ui.text.style.BaselineShift
import androidx.compose.ui.text.style.Hyphens
import androidx.compose.ui.text.style.LineBreak
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextDecoration
import androidx.compose.ui.text.style.TextDirection
import androidx.compose.ui.text.style.TextGeometricTransform
import androidx.compose.ui.text.style.TextIndent
import androidx.compose.ui.text.style.TextMotion
import androidx.compose.ui.unit.LayoutDirection
import androidx.compose.ui.unit.TextUnit
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.isUnspecified
import androidx.compose.ui.unit.sp
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleEventObserver
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.compose.LocalLifecycleOwner
import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.RecyclerView.State as w0_2
import com.bumptech.glide.c_2
import com.google.android.gms.common.internal.Preconditions
import com.google.common.base.Strings.lenientFormat
import androidx.core.widget.EdgeEffectCompat as EdgeEffectApi31
import androidx.core.widget.EdgeEffectCompat as EdgeEffectLegacy
import androidx.emoji2.text.flatbuffer.MetadataList as MetadataTable
import androidx.compose.ui.geometry.Rect as Bounds
import java.io.IOException
import java.nio.ByteBuffer
import java.nio.ByteOrder
import java.nio.MappedByteBuffer
import jp.velberia.adblock.ui.settings.SettingsNormalActivity
import jp.velberia.adblock.ui.youtube.YoutubeTaskActivity
import kotlinx.coroutines.Deferred
import kotlinx.coroutines.flow.Flow
import org.json.JSONObject
import jp.velberia.adblock.R
import androidx.recyclerview.widget.OrientationHelper as AxisHelper
import jp.velberia.adblock.ui_tv.TVMainActivity
import nav.NavigationController
import theme.TvPalette
import tv.TvSetting3Screen
import tvmaterial.TvListItemDefaults
import tvmaterial.TvText
import tvpages.TvSetting6Screen
import tvsettings.SettingClickAction
import tvsettings.SettingFocusListener
import tvwidgets.TvListItem
import common.TvSetting5Screen
import kotlin.math.abs
import kotlin.math.max
import kotlin.math.min

/**
 * The primary constructor's parameters are not declared as properties, so an instance holds no
 * data; creating one matters only for the check the secondary constructor runs.
 */
class BlockSettingsHelper(id: String, type: String, candidateQueryData: Bundle) {

    /**
     * Fixes the type to the public-key credential type string, then validates requestJson after
     * the primary constructor has run. An empty string skips parsing, and any exception from
     * JSONObject (for example, for "[1]" or "{") is swallowed, so both cases end in the same
     * IllegalArgumentException.
     */
    constructor(candidateQueryData: Bundle, id: String, requestJson: String) :
        this(id, "androidx.credentials.TYPE_PUBLIC_KEY_CREDENTIAL", candidateQueryData) {
        var validJson = false
        if (requestJson.length != 0) {
            try {
                JSONObject(requestJson)
                validJson = true
            } catch (e: Exception) {
            }
        }
        if (!validJson) {
            throw IllegalArgumentException("requestJson must not be empty, and must be a valid JSON")
        }
    }

    companion object {

        /**
         * Filled lazily by searchIcon and public and mutable: setting it to null forces a rebuild
         * on the next read, and assigning another vector changes what every later read returns.
         */
        var searchIconCache: ImageVector? = null

        /**
         * Reads the configuration from the composition, so a composable that calls this recomposes
         * when uiMode changes; the mask keeps only the night bits, so other bits in uiMode do not
         * affect the comparison.
         */
        @Composable
        fun isNightMode(): Boolean {
            val configuration = LocalConfiguration.current
            val currentNightMode = configuration.uiMode and Configuration.UI_MODE_NIGHT_MASK
            return currentNightMode == Configuration.UI_MODE_NIGHT_YES
        }

        /**
         * Builds the 24 by 24 dp vector on the first read and returns the same instance
         * afterwards; the path coordinates are in a 24-unit viewport, so the drawing scales with
         * the dp size.
         */
        val searchIcon: ImageVector
            get() {
                // Reads the field once, so the null check and the return use the same value.
                val cached = searchIconCache
                if (cached != null) {
                    return cached
                }
                val builder = ImageVector.Builder(
                    name = "Filled.Search",
                    defaultWidth = 24.0.dp,
                    defaultHeight = 24.0.dp,
                    viewportWidth = 24.0f,
                    viewportHeight = 24.0f,
                    autoMirror = false
                )
                // Two closed subpaths: the outer outline with its handle, then the inner circle
                // that starts at (9.5, 14).
                builder.path(fill = SolidColor(Color.Black)) {
                    moveTo(15.5f, 14.0f)
                    horizontalLineToRelative(-0.79f)
                    lineToRelative(-0.28f, -0.27f)
                    curveTo(15.41f, 12.59f, 16.0f, 11.11f, 16.0f, 9.5f)
                    curveTo(16.0f, 5.91f, 13.09f, 3.0f, 9.5f, 3.0f)
                    reflectiveCurveTo(3.0f, 5.91f, 3.0f, 9.5f)
                    reflectiveCurveTo(5.91f, 16.0f, 9.5f, 16.0f)
                    curveToRelative(1.61f, 0.0f, 3.09f, -0.59f, 4.23f, -1.57f)
                    lineToRelative(0.27f, 0.28f)
                    verticalLineToRelative(0.79f)
                    lineToRelative(5.0f, 4.99f)
                    lineTo(20.49f, 19.0f)
                    lineToRelative(-4.99f, -5.0f)
                    close()
                    moveTo(9.5f, 14.0f)
                    curveTo(7.01f, 14.0f, 5.0f, 11.99f, 5.0f, 9.5f)
                    reflectiveCurveTo(7.01f, 5.0f, 9.5f, 5.0f)
                    reflectiveCurveTo(14.0f, 7.01f, 14.0f, 9.5f)
                    reflectiveCurveTo(11.99f, 14.0f, 9.5f, 14.0f)
                    close()
                }
                val icon = builder.build()
                // Stored only after build succeeds, so later reads skip the path work entirely.
                searchIconCache = icon
                return icon
            }

        /**
         * spKey = "period_update"
         */
        @JvmStatic
        fun getPeriodUpdate(context: Context): Int {
            // An unset key reads as 0.
            return context.getSharedPreferences("block_sp", 0).getInt("period_update", 0)
        }

        /**
         * spKey = "serial_code"
         */
        @JvmStatic
        fun getSerialCode(context: Context): String {
            // orEmpty guarantees a non-null String; a missing key yields the empty default.
            return context.getSharedPreferences("block_sp", 0).getString("serial_code", "").orEmpty()
        }

        /**
         * Resets the serial keys, the premium flag, the OEM value, the parental-control password
         * and flag, and the fishing server error flag through one editor, so one apply writes them
         * together; serial_expiration is set to -1 while the other numbers go to 0.
         */
        @JvmStatic
        fun clearSerialData(context: Context) {
            val editor = context.getSharedPreferences("block_sp", 0).edit()
            editor.putString("serial_code", "")
            editor.putLong("serial_timestamp", 0L)
            editor.putInt("serial_used", 0)
            editor.putInt("serial_limit", 0)
            editor.putBoolean("is_premium", false)
            editor.putInt("current_oem", 0)
            editor.putLong("serial_expiration", -1L)
            editor.putString("parent_control_password", "")
            editor.putBoolean("parent_control", false)
            editor.putBoolean("fishing_server_error", false)
            // apply updates the in-memory preferences at once and writes to disk in the
            // background, so reads in this process see the cleared values immediately, but a
            // failed disk write is not reported.
            editor.apply()
        }

        /**
         * spKey = "show_fishing_toast"
         */
        @JvmStatic
        fun isShowFishingToast(context: Context): Boolean {
            // Defaults to true, so the toast is shown until false is stored.
            return context.getSharedPreferences("block_sp", 0).getBoolean("show_fishing_toast", true)
        }

        /**
         * 主题
         * spKey = "theme"
         * @return 1 while the system is in night mode, otherwise the stored value
         */
        @JvmStatic
        fun getTheme(context: Context): Int {
            // The night-mode check runs first, so while it matches, the stored value is ignored;
            // for example, a stored 0 still returns 1. Otherwise the stored value is returned, or
            // 0 if none was ever set.
            val uiMode = context.getResources().getConfiguration().uiMode
            if ((uiMode and 0x30) == 0x20) {
                return 1
            }
            return context.getSharedPreferences("block_sp", 0).getInt("theme", 0)
        }

        /**
         * spKey = "debug_log"
         */
        @JvmStatic
        fun isDebugLog(context: Context) : Boolean {
            return context.getSharedPreferences("block_sp", 0).getBoolean("debug_log", false)
        }

        /**
         * spKey = "allow_policy"
         */
        @JvmStatic
        fun isAllowPolicy(context: Context) : Boolean {
            return context.getSharedPreferences("block_sp", 0).getBoolean("allow_policy", false);
        }

        /**
         * spKey = "lang"
         */
        @JvmStatic
        fun getLang(context: ContextWrapper) : Int {
            // Takes a ContextWrapper, so callers pass an Activity, Application or Service rather
            // than a bare Context.
            return context.getSharedPreferences("block_sp", 0).getInt("lang", 0);
        }

        /**
         * spKey = "kms_ad_enable"
         */
        @JvmStatic
        fun isKmsAdEnabled(context: ContextWrapper) : Boolean {
            // Defaults to true, so the feature counts as enabled until false is stored.
            return context.getSharedPreferences("block_sp", 0).getBoolean("kms_ad_enable", true);
        }

        /**
         * spKey = "youtube_block"
         */
        @JvmStatic
        fun isYoutubeBlock(activity: ComponentActivity): Boolean {
            // Defaults to true, so blocking is on until a false value is stored.
            return activity.getSharedPreferences("block_sp", 0).getBoolean("youtube_block", true)
        }

        /**
         * spKey = "bell_new"
         */
        @JvmStatic
        fun setBellNew(context: Context, z: Boolean) {
            context.getSharedPreferences("block_sp", 0).edit().putBoolean("bell_new", z).apply()
        }

        /**
         * spKey = "serial_error"
         */
        @JvmStatic
        fun getSerialError(activity: Activity): Int {
            // Defaults to 1, not 0, so an unset key reads as a nonzero code.
            return activity.getSharedPreferences("block_sp", 0).getInt("serial_error", 1)
        }

        /**
         * spKey = "is_premium"
         */
        @JvmStatic
        fun isPremium(context: Context): Boolean {
            return context.getSharedPreferences("block_sp", 0).getBoolean("is_premium", false)
        }

        /**
         * spKey = "show_notification"
         */
        @JvmStatic
        fun isShowNotification(context: Context): Boolean {
            return context.getSharedPreferences("block_sp", 0).getBoolean("show_notification", true)
        }

        /**
         * spKey = "menu_type"
         */
        @JvmStatic
        fun getMenuType(context: Context): Int {
            return context.getSharedPreferences("block_sp", 0).getInt("menu_type", 0)
        }

        /**
         * spKey = "parent_control"
         */
        @JvmStatic
        fun isParentControl(context: Context): Boolean {
            return context.getSharedPreferences("block_sp", 0).getBoolean("parent_control", false)
        }

        /**
         * 当前oem设备
         * spKey = "current_oem"
         */
        @JvmStatic
        fun getCurrentOem(context: Context): Int {
            return context.getSharedPreferences("block_sp", 0).getInt("current_oem", 0)
        }

        /**
         * spKey = "serial_timestamp"
         */
        @JvmStatic
        fun setSerialTimestamp(context: Context, value: Long) {
            context.getSharedPreferences("block_sp", 0).edit().putLong("serial_timestamp", value).apply()
        }

        /**
         * spKey = "fishing_server_error"
         */
        @JvmStatic
        fun setFishingServerError(context: ContextWrapper, z: Boolean) {
            context.getSharedPreferences("block_sp", 0).edit().putBoolean("fishing_server_error", z).apply()
        }

        /**
         * Accepts only SettingsNormalActivity, although it writes the same menu_type key that
         * getMenuType reads from any Context.
         */
        @JvmStatic

        fun setMenuType(activity: SettingsNormalActivity, i: Int) {
            activity.getSharedPreferences("block_sp", 0).edit().putInt("menu_type", i).apply()
        }

        /**
         * spKey = "background_play"
         */
        fun isBackgroundPlay(activity: FragmentActivity): Boolean {
            // Not @JvmStatic, so Java callers reach it through the Companion instance; the same
            // applies to the other companion members without the annotation.
            return activity.getSharedPreferences("block_sp", 0).getBoolean("background_play", false)
        }

        /**
         * Alias of isBackgroundPlay; both read background_play with default false.
         */
        fun isBackgroundPlayEnabled(activity: FragmentActivity): Boolean = isBackgroundPlay(activity)

        /**
         * The list opens a video in the app's own player only inside YoutubeTaskActivity.
         */
        @JvmStatic
        fun useInAppPlayer(activity: Activity): Boolean = activity is YoutubeTaskActivity

        /**
         * spKey = "debug_tcp"
         */
        @JvmStatic
        fun isDebugTcp(context: ContextWrapper) : Boolean {
            return context.getSharedPreferences("block_sp", 0).getBoolean("debug_tcp", false);
        }

        fun formatTime(duration: Float): String {
            // Truncates toward zero. For example, 125.7 gives 2 minutes and 5 seconds (125.7 % 60
            // = 5.7), printed as "2:05". A negative value gives negative parts, so -5 prints
            // "0:-5".
            val minutes = (duration / 60).toInt()

            val seconds = (duration % 60).toInt()

            // "minutes:seconds"
            return String.format("%d:%02d", minutes, seconds)
        }

        fun putStringList(bundle: Bundle, key: String, value: List<String>) {
            // Passes the list itself when it already is an ArrayList and builds a new ArrayList
            // otherwise, because putStringArrayList accepts only that type.
            bundle.putStringArrayList(key, value as? ArrayList<String> ?: ArrayList(value))
        }

        fun putBundle(bundle: Bundle, key: String, value: Bundle) {
            bundle.putBundle(key, value)
        }

        /**
         * 当前oem设备
         * spKey = "current_oem"
         */
        @JvmStatic
        fun setCurrentOem(context: Context, z: Int) {
            context.getSharedPreferences("block_sp", 0).edit().putInt("current_oem", z).apply()
        }

        /**
         * spKey = "serial_error"
         */
        fun setSerialError(context: Context, z: Int) {
            // Not @JvmStatic, unlike getSerialError, which reads the same key with default 1.
            context.getSharedPreferences("block_sp", 0).edit().putInt("serial_error", z).apply()
        }

        /**
         * spKey = "is_premium"
         */
        @JvmStatic
        fun setPremium(context: Context, z: Boolean) {
            context.getSharedPreferences("block_sp", 0).edit().putBoolean("is_premium", z).apply()
        }

        /**
         * spKey = "show_notification"
         */
        @JvmStatic
        fun setShowNotification(context: Context, z: Boolean) {
            context.getSharedPreferences("block_sp", 0).edit().putBoolean("show_notification", z).apply()
        }

        /**
         * spKey = "parent_control"
         */
        @JvmStatic
        fun setParentControl(context: Context, z: Boolean) {
            context.getSharedPreferences("block_sp", 0).edit().putBoolean("parent_control", z).apply()

        }

        @JvmStatic

        fun setSerialCode(context: Context, serialCode: String) {
            context.getSharedPreferences("block_sp", 0).edit().putString("serial_code", serialCode).apply()
        }

        /**
         * Murmur3-style mixing of a single int.
         */
        fun mixHash(value: Int): Int {
            // Int multiplication wraps on overflow in Kotlin, and the mixing depends on that wrap;
            // an input of 0 stays 0 through both steps.
            var value = value
            value *= -862048943
            value = Integer.rotateLeft(value, 15) * 461845907
            return value
        }

        /**
         * Scans the table for value - 1 == index, so indexes 0 to 5 map to index + 1. Any other
         * index, negative or above 5, falls back to 1, so indexToValue(0) and indexToValue(9) both
         * return 1.
         */
        fun indexToValue(index: Int): Int {
            val values = intArrayOf(1, 2, 3, 4, 5, 6)

            for (value in values) {
                if (value - 1 == index) {
                    return value
                }
            }

            return 1
        }

        fun traverseParents(inputConnection: InputConnection?, editorInfo: EditorInfo, textView: TextView) {
            // The walk runs only when a connection exists and the editor has no hint; it ends at
            // the first parent that is not a View, which is where a view tree's root hands off.
            if (inputConnection != null && editorInfo.hintText == null) {
                // walks up the view hierarchy without acting on it
                var viewParent: ViewParent? = textView.parent
                while (viewParent is View) {
                    viewParent = viewParent.parent
                }
            }
        }

        /**
         * The message is formatted only when the check fails, so a passing check costs only
         * building the vararg array.
         */
        fun checkArgument(expression: Boolean, errorMessage: String?, vararg errorMessageArgs: Any?) {
            if (!expression) {
                throw IllegalArgumentException(lenientFormat(errorMessage, *errorMessageArgs))
            }
        }

        fun areIntsEqual(a: Int, b: Int): Boolean {
            return a == b
        }

        /**
         * == checks for null before calling equals, so two nulls are equal and null never equals a
         * non-null value.
         */
        fun objectsEqual(a: Any?, b: Any?): Boolean {
            return a == b
        }

        /**
         * On API 31 and up, the call returns the distance the effect actually consumed, which can
         * be less than f. The older onPull returns nothing, so the full f is reported as consumed.
         */
        fun pullEdgeEffect(edgeEffect: EdgeEffect, f: Float, f2: Float): Float {
            if (Build.VERSION.SDK_INT >= 31) {
                return EdgeEffectApi31.onPullDistance(edgeEffect, f, f2)
            }
            EdgeEffectLegacy.onPull(edgeEffect, f, f2)
            return f
        }

        /**
         * Before API 31 there is no stretch distance to read, so 0 is reported as no held pull.
         */
        fun getEdgeEffectDistance(edgeEffect: EdgeEffect): Float {
            return if (Build.VERSION.SDK_INT >= 31) {
                EdgeEffectApi31.getDistance(edgeEffect)
            } else {
                0.0f
            }
        }

        /**
         * Walks an OpenType table directory to find the meta table, then walks that table's data
         * map for an emoji entry, and wraps the entry's flatbuffer root in a MetadataTable. All
         * reads go through a duplicate, so the caller's buffer keeps its position and byte order.
         * Every lookup miss ends in the same IOException.
         */
        @Throws(IOException::class)
       fun readFontMetadata(buffer: MappedByteBuffer): MetadataTable {
            // The duplicate shares content with buffer but has its own position and byte order;
            // the directory is read big-endian here, and the flatbuffer is switched to
            // little-endian later.
            val duplicate = buffer.duplicate()
            duplicate.order(ByteOrder.BIG_ENDIAN)

            // Skips 4 bytes to reach the 16-bit table count, which is masked to unsigned so counts
            // above 32767 do not turn negative.
            duplicate.position(duplicate.position() + 4)

            val unsignedShort = duplicate.getShort().toInt() and 0xffff

            if (unsignedShort > 100) { // too many tables
                throw IOException("Cannot read metadata.")
            }

            // Skips 6 more bytes so the first 16-byte directory record comes next.
            duplicate.position(duplicate.position() + 6)

            var metaTableOffset = -1L
            // Each record is read as a tag, 4 skipped bytes, a 32-bit offset read as unsigned, and
            // 4 more skipped bytes. The loop stops at the first matching tag, so a later record
            // with the same tag is ignored.
            for (i in 0 until unsignedShort) {
                val tag = duplicate.getInt()
                duplicate.position(duplicate.position() + 4)
                val offset = duplicate.getInt().toLong() and 0xffffffffL
                duplicate.position(duplicate.position() + 4)
                if (1835365473 == tag) { // meta tag
                    metaTableOffset = offset
                    break
                }
            }

            // -1 cannot come from an unsigned 32-bit offset, so it means no record matched; this
            // includes a count of 0.
            if (metaTableOffset == -1L) {
                throw IOException("Cannot read metadata.")
            }

            // The relative move nets out to an absolute seek to metaTableOffset.
            duplicate.position(duplicate.position() + (metaTableOffset - duplicate.position()).toInt())

            // Skips 12 bytes of the meta header to reach the data-map count, read as unsigned.
            duplicate.position(duplicate.position() + 12)

            val numberOfTags = duplicate.getInt().toLong() and 0xffffffffL

            // Each 12-byte entry holds a tag, a data offset relative to the start of the meta
            // table, and a third int that is read only to advance. The first entry with either tag
            // wins; for example, a data offset of 0x40 in a meta table at 0x1000 positions the
            // buffer at 0x1040.
            for (i in 0 until numberOfTags) {
                val tag = duplicate.getInt()
                val dataOffset = duplicate.getInt().toLong() and 0xffffffffL
                duplicate.getInt()

                if (1164798569 == tag || 1701669481 == tag) { // Emji or emji tag
                    duplicate.position((dataOffset + metaTableOffset).toInt())
                    val metadata = MetadataTable()
                    // Flatbuffer data is little-endian. The absolute getInt reads the root offset
                    // without moving the position, and the root lies that many bytes further on;
                    // for example, position 0x1040 holding 8 puts the root at 0x1048.
                    duplicate.order(ByteOrder.LITTLE_ENDIAN)
                    val rootOffset = duplicate.getInt(duplicate.position())
                    val rootPosition = duplicate.position() + rootOffset
                    metadata.__init(rootPosition, duplicate)
                    val vtableStart = rootPosition - duplicate.getInt(rootPosition)
                    return metadata
                }
            }

            // Reached when no data-map entry carries either tag, including when the count is 0.
            throw IOException("Cannot read metadata.")
        }

        /**
         * Adds one observer per lifecycleOwner. When the owner changes or the composable leaves
         * the composition, onDispose removes that observer before any new one is added. The
         * observer keeps the onEvent from the composition that created it, so a different lambda
         * passed later is used only after the owner changes.
         */
        @Composable
        fun ObserveLifecycleEvents(
            lifecycleOwner: LifecycleOwner = LocalLifecycleOwner.current,
            onEvent: (LifecycleOwner, Lifecycle.Event) -> Unit
        ) {
            DisposableEffect(lifecycleOwner) {
                val observer = LifecycleEventObserver { owner, event -> onEvent(owner, event) }
                lifecycleOwner.lifecycle.addObserver(observer)
                onDispose {
                    lifecycleOwner.lifecycle.removeObserver(observer)
                }
            }
        }

        /**
         * Lays out a menu column 25% wide and, beside it, content chosen by selectedIndex, which
         * starts at 1. Of the eight titles, entry 0 is drawn as bold header text and entries 1 to
         * 7 as list items. Only indexes 1, 2, 4 and 5 have a branch below, so any other selection
         * leaves the right side empty.
         */
        @Composable
        fun TVMainActivity.TvSettingsScreen(navController: NavigationController) {
            val selectedIndex = remember { mutableIntStateOf(1) }
            // remember without keys reads the strings once and keeps them for as long as this
            // composable stays in the composition.
            val titles = remember {
                listOf(
                    getString(R.string.tv_setting_1),
                    getString(R.string.tv_setting_2),
                    getString(R.string.tv_setting_3),
                    getString(R.string.tv_setting_4),
                    getString(R.string.tv_setting_5),
                    getString(R.string.tv_setting_6),
                    getString(R.string.tv_setting_7),
                    getString(R.string.tv_setting_8)
                )
            }
            Row(modifier = Modifier.fillMaxSize().background(TvPalette.current.background())) {
                Column(modifier = Modifier.fillMaxHeight().fillMaxWidth(0.25f)) {
                    titles.forEachIndexed { index, title ->
                        if (index == 0) {
                            // header
                            TvText(
                                text = title,
                                modifier = Modifier.padding(16.dp),
                                color = TvPalette.current.textPrimary(),
                                fontSize = 18.sp,
                                fontWeight = FontWeight.Bold
                            )
                        } else {
                            // the last entry is pushed to the bottom of the column
                            if (index == 7) {
                                // The weighted Spacer takes all leftover height in the Column,
                                // which pushes the item after it to the bottom edge.
                                Spacer(modifier = Modifier.weight(1f))
                            }
                            // Each item keeps its own focus flag. Because remember inside
                            // forEachIndexed is keyed by call position, the order of titles has to
                            // stay fixed for the flags to stay with their items.
                            val focused = remember { mutableStateOf(false) }
                            // Recomputed on every recomposition from selectedIndex, the same state
                            // that SettingClickAction receives and the when block below reads.
                            val selected = selectedIndex.intValue == index
                            val scale = TvListItemDefaults.scale(focusedScale = 1.0f)
                            // The keys make sure a new listener or click action is built if index,
                            // navController or the activity changes; otherwise the same instance
                            // is reused on each recomposition.
                            val focusListener = remember(index) { SettingFocusListener(index, focused) }
                            val onClick = remember(index, navController, this@TvSettingsScreen) {
                                SettingClickAction(index, navController, this@TvSettingsScreen, selectedIndex)
                            }
                            TvListItem(
                                selected = selected,
                                onClick = onClick,
                                headlineContent = { TvText(text = title) },
                                modifier = Modifier.fillMaxWidth(1.0f).onFocusChanged(focusListener),
                                scale = scale
                            )
                        }
                    }
                }
                // Reading intValue here subscribes this content to selectedIndex, so a change
                // swaps the right-hand side; values 3, 6 and 7 fall through to else and show
                // nothing.
                when (selectedIndex.intValue) {
                    1 -> c_2.d()
                    2 -> TvSetting3Screen(this@TvSettingsScreen)
                    4 -> TvSetting5Screen(this@TvSettingsScreen)
                    5 -> TvSetting6Screen(this@TvSettingsScreen)
                    else -> {}
                }
            }
        }

        /**
         * Blurs bitmap in place with radius 25. The pixels are copied into an input allocation,
         * blurred into a second allocation of the same type, and then copied back over the
         * original bitmap.
         */
        fun blurBitmap(context: Context, bitmap: Bitmap) {
            // Declared as nullable locals outside try so finally can release whatever was created
            // before a failure; pieces that were never created stay null and are skipped.
            var script: RenderScript? = null
            var input: Allocation? = null
            var output: Allocation? = null
            var blur: ScriptIntrinsicBlur? = null
            try {
                val renderScript = RenderScript.create(context)
                script = renderScript
                renderScript.setMessageHandler(RenderScript.RSMessageHandler())
                val inputAllocation = Allocation.createFromBitmap(renderScript, bitmap, Allocation.MipmapControl.MIPMAP_NONE, Allocation.USAGE_SCRIPT)
                input = inputAllocation
                val outputAllocation = Allocation.createTyped(renderScript, inputAllocation.type)
                output = outputAllocation
                val blurScript = ScriptIntrinsicBlur.create(renderScript, Element.U8_4(renderScript))
                blur = blurScript
                blurScript.setInput(inputAllocation)
                blurScript.setRadius(25f)
                blurScript.forEach(outputAllocation)
                outputAllocation.copyTo(bitmap)
            } finally {
                if (script != null) {
                    RenderScript.releaseAllContexts()
                }
                input?.destroy()
                output?.destroy()
                blur?.destroy()
            }
        }

        /**
         * Returns the size of the scrollbar thumb, or 0 when there are no children, no items or
         * either edge child is missing. Without smooth scrolling, the result is the number of
         * visible adapter positions; for example, children at positions 10 and 14 give 5. With
         * smooth scrolling, it is the pixel span from the first child's decorated start to the
         * last child's decorated end, capped at the axis's total space.
         */
        fun computeScrollExtent(
            state: w0_2,
            helper: AxisHelper,
            startChild: View?,
            endChild: View?,
            layoutManager: RecyclerView.LayoutManager,
            smoothScrollbarEnabled: Boolean
        ): Int {
            if (layoutManager.childCount != 0 && state.b() != 0 && startChild != null && endChild != null) {
                if (!smoothScrollbarEnabled) {
                    return abs(layoutManager.getPosition(startChild) - layoutManager.getPosition(endChild)) + 1
                }
                val extent = helper.decoratedEnd(endChild) - helper.decoratedStart(startChild)
                return min(helper.totalSpace(), extent)
            }
            return 0
        }

        /**
         * Returns the offset of the scrollbar thumb. itemsBefore counts the items ahead of the
         * visible range: normally the lower visible position, and in reverse layout the items
         * after the higher one. For example, 100 items with positions 20 to 29 visible give 20
         * normally and 70 reversed.
         */
        fun computeScrollOffset(
            state: w0_2,
            helper: AxisHelper,
            startChild: View?,
            endChild: View?,
            layoutManager: RecyclerView.LayoutManager,
            smoothScrollbarEnabled: Boolean,
            reverseLayout: Boolean
        ): Int {
            if (layoutManager.childCount != 0 && state.b() != 0 && startChild != null && endChild != null) {
                val minPosition = min(layoutManager.getPosition(startChild), layoutManager.getPosition(endChild))
                val maxPosition = max(layoutManager.getPosition(startChild), layoutManager.getPosition(endChild))
                val itemsBefore = if (reverseLayout) {
                    max(0, state.b() - maxPosition - 1)
                } else {
                    max(0, minPosition)
                }
                if (!smoothScrollbarEnabled) {
                    return itemsBefore
                }
                // Smooth mode converts itemsBefore to pixels using the average child size, then
                // adds how far the first child has scrolled past the padding. For example, 10
                // children spanning 500 px give 50 px each, so itemsBefore 20 gives 1000, and a
                // first child starting 15 px above startAfterPadding adds 15, for 1015.
                val laidOutArea = abs(helper.decoratedEnd(endChild) - helper.decoratedStart(startChild)).toFloat()
                val itemRange = abs(layoutManager.getPosition(startChild) - layoutManager.getPosition(endChild)) + 1
                return Math.round(itemsBefore * (laidOutArea / itemRange) + (helper.startAfterPadding() - helper.decoratedStart(startChild)))
            }
            return 0
        }

        /**
         * Returns the total scrollbar range in the same units as extent and offset, so the thumb
         * stays proportional. Without smooth scrolling it is the item count; with it, the average
         * child size times the item count. For example, 500 px over 10 children with 100 items
         * gives 5000, and any fraction is truncated.
         */
        fun computeScrollRange(
            state: w0_2,
            helper: AxisHelper,
            startChild: View?,
            endChild: View?,
            layoutManager: RecyclerView.LayoutManager,
            smoothScrollbarEnabled: Boolean
        ): Int {
            if (layoutManager.childCount != 0 && state.b() != 0 && startChild != null && endChild != null) {
                if (!smoothScrollbarEnabled) {
                    return state.b()
                }
                val laidOutArea = (helper.decoratedEnd(endChild) - helper.decoratedStart(startChild)).toFloat()
                val itemRange = abs(layoutManager.getPosition(startChild) - layoutManager.getPosition(endChild)) + 1
                return (laidOutArea / itemRange * state.b()).toInt()
            }
            return 0
        }

        /**
         * All four edges are inclusive, so a point exactly on right or bottom counts as inside; a
         * rect whose left exceeds its right contains no point.
         */
        fun containsPoint(bounds: Bounds, x: Float, y: Float): Boolean {
            val left = bounds.left
            return x <= bounds.right && left <= x && y <= bounds.bottom && bounds.top <= y
        }
    }
}

// RecyclerView's State and OrientationHelper members under the names the scroll functions use.
private fun w0_2.b(): Int = itemCount
/**
 * The decorated start and end include item decorations and margins, so spans measured with them
 * cover all the space a child takes up, not only its view bounds.
 */
private fun AxisHelper.decoratedStart(view: View): Int = getDecoratedStart(view)
private fun AxisHelper.decoratedEnd(view: View): Int = getDecoratedEnd(view)
private fun AxisHelper.startAfterPadding(): Int = getStartAfterPadding()
private fun AxisHelper.totalSpace(): Int = getTotalSpace()
