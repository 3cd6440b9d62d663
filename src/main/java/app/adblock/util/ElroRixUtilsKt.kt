@file:JvmName("ElroRixUtilsKt")
package app.adblock.util

import android.content.Context
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.drawable.BitmapDrawable
import android.graphics.drawable.Drawable
import android.net.VpnService
import android.os.Build
import android.view.View
import android.view.ViewStructure
import android.view.autofill.AutofillId
import android.view.autofill.AutofillValue

/* Imports of the library copies left out below:
import androidx.compose.ui.graphics.a_2
*/

import com.bumptech.glide.c_2

import com.google.android.gms.tasks.Tasks

import java.io.IOException
import java.io.InputStreamReader
import java.io.StringWriter

import kotlin.jvm.internal.ClassBasedDeclarationContainer
import kotlin.math.roundToInt

import app.adblock.tasks.RemoteConfigFetchListener
/*
import app.callbacks.StructureCallback
import app.platform.RoleClassNames
*/
import app.receiver.VpnManager
import app.resources.StringResourceIds
import appcore.AppRegistry
/* 
import autofill.ContentDataType
import autofill.ContentType
import autofill.ContentTypes
import autofill.ViewStructureCompat
import autofillhost.AutofillHost
import collection.MutableObjectList
import geometry.FloatRect
import geometry.RoundRect
import graphics.ColorSpec
import image.Scale
import image.Size
import imageutil.BitmapUtils
import imageutil.DimensionUtils
*/

import jp.velberia.adblock.ui_elrorix.main.ElroRixMainActivity
import jp.velberia.adblock.vpn.BlockService
/* 
import layout.LayoutNode
import layout.NodeCoordinator
import navigation.NavController
import navigation.NavOptions
import navigation.NavOptionsBuilder
import navigator.ComposableNavigator
import navigator.DialogNavigator
import navigator.GraphNavigator
import reflect.KotlinClass
*/

import remoteconfig.ConfigCallable
import remoteconfig.RemoteConfigRegistry
/* 
import runtime.VectorList
import semantics.Role
import semantics.SemanticsActions
import semantics.SemanticsProperties
import semantics.SemanticsPropertyKey
*/

import settings.FetchSettings
/* 
import state.ToggleableState
import text.AnnotatedString
import ui.Modifier
import unit.IntRect
*/


@JvmField
var enabled = false

/* Copy of library code (Compose ui/navigation, Coil, Kotlin reflect internals) that no app code calls;
   it and the four other commented-out blocks below need those libraries' internals, so they are left out of the build.
/** 角丸矩形を生成（四隅に同じ半径を設定） */
fun newCornerRadii(
    topLeft: Float,
    topRight: Float,
    bottomRight: Float,
    bottomLeft: Float,
    corners: Long
): RoundRect {
    // Unpacking the two 32-bit halves and packing them again gives back the same 64 bits, so all
    // four corners get `corners` unchanged.
    val radius_x = Float.fromBits((corners shr 32).toInt())
    val radius_y = Float.fromBits((corners and 0xFFFFFFFFL).toInt())
    val corners_xy = (radius_x.toRawBits().toLong() shl 32) or (radius_y
        .toRawBits()
        .toLong() and 0xFFFFFFFFL)
    return RoundRect(topLeft, topRight, bottomRight, bottomLeft, corners_xy, corners_xy, corners_xy, corners_xy)
}

*/

/** ### Remote Config 設定 */
fun ElroRixMainActivity.fetchRemoteConfig(firstTime: Boolean) {
    val configInstance =
        (AppRegistry.getInstance().get(RemoteConfigRegistry::class.java) as RemoteConfigRegistry).defaultClient()
    val settingsBuilder = FetchSettings()
    // 最小フェッチ間隔を 1 時間に設定
    settingsBuilder.minimumFetchIntervalSeconds = 3_600L
    val settings = FetchSettings(settingsBuilder)
    // This call goes to the client's executor before fetchAndActivate is requested.
    Tasks.call(configInstance.executor, ConfigCallable(0, configInstance, settings))
    // サーバの設定値を取得して有効化
    configInstance.fetchAndActivate().addOnCompleteListener(this, RemoteConfigFetchListener(configInstance, this, firstTime))
}


/*
fun Modifier.withGraphicsLayer(
    spec: ColorSpec
): Modifier = a_2.b(this, 0.0f, 0.0f, 0.0f, 0.0f, spec, true, 124927)

fun Modifier.withDefaultGraphicsLayer(): Modifier = a_2.b(this, 0.0f, 0.0f, 0.0f, 0.0f, null, true, 126975)

// -----------------------------------------------------------------------------
// NavController生成
// -----------------------------------------------------------------------------

/** ナビゲーターを登録した NavController を生成 */
fun newNavController(context: Context): NavController {
    // GraphNavigator gets the provider so it can reach the navigators registered after it.
    val navController = NavController(context)
    val impl = navController.impl
    val provider = impl.navigatorProvider
    provider.addNavigator(GraphNavigator(provider))
    impl.navigatorProvider.addNavigator(ComposableNavigator())
    impl.navigatorProvider.addNavigator(DialogNavigator())
    return navController
}

// -----------------------------------------------------------------------------
// Drawable -> Bitmap 変換
// -----------------------------------------------------------------------------

/** 入力のdrawableデータをBitmapに変換 */
fun drawableToBitmap(
    drawable: Drawable,
    config: Bitmap.Config?,
    sizeResolver: Size,
    scale: Scale,
    inexact: Boolean
): Bitmap {
    if (drawable is BitmapDrawable) {
        val bitmap = drawable.bitmap
        // The bitmap is reused only if its config already matches the target: the requested
        // config, or ARGB_8888 when that is null or hardware.
        if (bitmap.config == (if (config != null && !BitmapUtils.isHardware(config)) config else Bitmap.Config.ARGB_8888)) {
            // An inexact request accepts the existing bitmap at any size.
            if (inexact) {
                return bitmap
            }
            // 変換後のサイズが変わらなければそのまま返す
            val width = bitmap.width
            val height = bitmap.height
            // A multiplier of exactly 1.0 means no scaling is needed.
            if (c_2.s(
                    width,
                    height,
                    if (sizeResolver == Size.ORIGINAL) bitmap.width else DimensionUtils.toPx(sizeResolver.width, scale),
                    if (sizeResolver == Size.ORIGINAL) bitmap.height else DimensionUtils.toPx(sizeResolver.height, scale),
                    scale
                ) == 1.0
            ) {
                return bitmap
            }
        }
    }

    // Mutate the drawable so that changing its bounds does not affect shared state.
    val drawableCopy = drawable.mutate()

    // Compute the image's current width and height.
    val srcWidth = ((drawableCopy as? BitmapDrawable)?.bitmap?.width ?: drawableCopy.intrinsicWidth)
        .let { if (it <= 0) 512 else it }
    val srcHeight = ((drawableCopy as? BitmapDrawable)?.bitmap?.height ?: drawableCopy.intrinsicHeight)
        .let { if (it > 0) it else 512 }

    // Compute the image's resulting width and height.
    val dstWidth: Int
    val dstHeight: Int
    dstWidth = if (sizeResolver == Size.ORIGINAL) srcWidth else DimensionUtils.toPx(sizeResolver.width, scale)
    dstHeight = if (sizeResolver == Size.ORIGINAL) srcHeight else DimensionUtils.toPx(sizeResolver.height, scale)
    // Example: with a multiplier of 0.5, a 1000x500 source becomes 500x250.
    val multiplier = c_2.s(srcWidth, srcHeight, dstWidth, dstHeight, scale)
    val dstWidth2 = (srcWidth * multiplier).roundToInt()
    val dstHeight2 = (multiplier * srcHeight).roundToInt()
    // Create a new bitmap and draw the drawable into it.
    val bitmap = Bitmap.createBitmap(
        dstWidth2, dstHeight2,
        if (config == null || BitmapUtils.isHardware(config)) Bitmap.Config.ARGB_8888 else config
    )
    // The bounds are saved and restored so drawing at the target size leaves the drawable's own
    // bounds as they were.
    val srcBounds = drawableCopy.bounds
    val srcLeft = srcBounds.left
    val srcTop = srcBounds.top
    val srcRight = srcBounds.right
    val srcBottom = srcBounds.bottom
    drawableCopy.setBounds(0, 0, dstWidth2, dstHeight2)
    val canvas = Canvas(bitmap)
    drawableCopy.draw(canvas)
    drawableCopy.setBounds(srcLeft, srcTop, srcRight, srcBottom)
    return bitmap
}

*/

fun intsEqual(int: Int, i2: Int) = int == i2

/*
/**
 * This throws ClassCastException if the KotlinClass is not a ClassBasedDeclarationContainer.
 */
@Suppress("UNCHECKED_CAST")
fun <T : Any> KotlinClass<T>.getJavaClass(): Class<T> =
    (this as ClassBasedDeclarationContainer).jClass as Class<T>

/** プリミティブ型の場合は対応するボックス型を返す */
@Suppress("UNCHECKED_CAST", "PLATFORM_CLASS_MAPPED_TO_KOTLIN")
val <T : Any> KotlinClass<T>.javaObjectType: Class<T>
    get() = (this as ClassBasedDeclarationContainer).jClass.let { clazz ->
        if (clazz.isPrimitive) {
            // Each primitive maps to its wrapper by name, and "void" maps to Void. Non-primitive
            // classes are returned as they are.
            when (clazz.name) {
                "double" -> java.lang.Double::class.java
                "int" -> java.lang.Integer::class.java
                "byte" -> java.lang.Byte::class.java
                "char" -> java.lang.Character::class.java
                "long" -> java.lang.Long::class.java
                "void" -> java.lang.Void::class.java
                "boolean" -> java.lang.Boolean::class.java
                "float" -> java.lang.Float::class.java
                "short" -> java.lang.Short::class.java
                else -> clazz
            } as Class<T>
        } else {
            clazz as Class<T>
        }
    }

*/

/** 種別の組み合わせに応じた間隔（0 または 24）を返す */
fun spacingFor(type: Int, otherType: Int): Int {
    // Returns 24 only for (0, 0), (0, 3), or type 4 with otherType not 0 or 3. For example,
    // spacingFor(4, 1) = 24, while spacingFor(2, x) = 0 for any x.
    val noSpacing = if (type != 0) {
        type != 4 || otherType == 0 || otherType == 3
    } else {
        otherType != 0 && otherType != 3
    }
    return if (noSpacing) 0 else 24
}

/** タブ位置に対応するタイトルの文字列リソース */
fun tabTitleRes(index: Int): Int = when (index) {
    // Any index outside 0..3, negatives included, gives the last-month title.
    0 -> StringResourceIds.tab_day
    1 -> StringResourceIds.tab_yesterday
    2 -> StringResourceIds.tab_week
    3 -> StringResourceIds.tab_month
    else -> StringResourceIds.tab_last_month
}

/** VPN の状態を画面に反映 */
fun ElroRixMainActivity.applyVpnStatus(errorCode: Int) {
    val manager = VpnManager.instance
    when (manager.status) {
        // Status 0 clears both flags and ends loading. Unknown statuses leave the screen
        // untouched.
        0 -> {
            setBlockEnabled(false)
            setFishingEnabled(false)
            loading.value = false
        }
        1 -> {
            loading.value = true
        }
        2 -> {
            loading.value = true
            // errorCode is read only in status 2. Codes other than 1 to 3 show no text.
            when (errorCode) {
                1 -> setInputText(getString(StringResourceIds.vpn_error_1))
                2 -> setInputText(getString(StringResourceIds.vpn_error_2))
                3 -> setInputText(getString(StringResourceIds.vpn_error_3))
                else -> {}
            }
        }
        3 -> {
            // Bit 0 holds vpnStartRequested and bit 1 holds startVpn. For example, both set gives
            // 3.
            val flags = (if (manager.useSuffixList) 1 else 0) or (if (manager.useHostMap) 2 else 0)
            val requested = (flags and 1) == 1
            vpnStartRequested = requested
            val start = (flags and 2) == 2
            startVpn = start
            // どちらも無効な場合は両方を有効として扱う
            if (!requested && !start &&
                !(blockEnabled.value as Boolean) && !(fishingEnabled.value as Boolean)
            ) {
                startVpn = true
                vpnStartRequested = true
            }
            setBlockEnabled(vpnStartRequested)
            setFishingEnabled(startVpn)
            loading.value = false
        }
        else -> {}
    }
}

/** UTC 基準で同じ日かどうか */
fun isSameDay(time1: Long, time2: Long): Boolean = time1 / 86400000L == time2 / 86400000L

/*
/** 四隅が同一で、縦横の半径も等しい角丸か */
fun RoundRect.hasUniformCorners(): Boolean {
    // The high 32 bits are the x radius and the low 32 bits the y radius. The comparison is on raw
    // bits, so 0.0 and -0.0 differ.
    val radius = topLeftRadius
    return (radius ushr 32) == (radius and 0xFFFFFFFFL) &&
            radius == topRightRadius &&
            radius == bottomRightRadius &&
            radius == bottomLeftRadius
}

fun buildNavOptions(optionsBuilder: (NavOptionsBuilder) -> Unit): NavOptions {
    val builder = NavOptionsBuilder()
    // The lambda runs first so the fields read below hold its settings. popUpToSaveState is always
    // false.
    optionsBuilder.invoke(builder)
    val launchSingleTop = builder.launchSingleTop
    val options = builder.options
    options.singleTop = launchSingleTop
    options.restoreState = builder.restoreState
    val popUpToId = builder.popUpToId
    val inclusive = builder.inclusive
    options.popUpToId = popUpToId
    options.popUpToSaveState = false
    options.popUpToInclusive = inclusive
    return NavOptions(
        options.singleTop,
        options.restoreState,
        options.popUpToId,
        options.popUpToSaveState,
        options.popUpToInclusive,
        options.enterAnim,
        options.exitAnim
    )
}

// -----------------------------------------------------------------------------
// オートフィル用 ViewStructure 生成
// -----------------------------------------------------------------------------

fun populateAutofillStructure(
    structure: ViewStructure,
    semanticsNode: LayoutNode,
    autofillId: AutofillId,
    packageName: String,
    autofillTree: AutofillHost
) {
    val ownConfig = semanticsNode.collapsedSemantics()
    // 1 and 2 are View.AUTOFILL_TYPE_TEXT and AUTOFILL_TYPE_TOGGLE.
    var autofillType: Int? = 1
    var isEditText = false
    var isPassword = false
    var contentDataType: ContentDataType? = null
    var contentType: ContentType? = null
    var isSelected: Boolean? = null
    var maxTextLength: Int? = null
    var toggleableState: ToggleableState? = null
    var role: Role? = null
    var editableText: AnnotatedString? = null

    // ハッシュマップのメタデータを 8 スロット単位で走査し、使用中のスロットのみ処理する
    val ownProps = ownConfig?.props
    if (ownProps != null) {
        val keys = ownProps.keys
        val values = ownProps.values
        val metadata = ownProps.metadata
        // The final metadata word is not scanned as a group.
        val lastGroup = metadata.size - 2
        if (lastGroup >= 0) {
            var group = 0
            while (true) {
                var slots = metadata[group]
                // The group is skipped when all 8 control bytes are empty or deleted. A byte below
                // 128 marks an occupied slot.
                if (((slots.inv() shl 7) and slots and -0x7f7f7f7f7f7f7f80L) != -0x7f7f7f7f7f7f7f80L) {
                    // Every group before the last scans 8 slots and the last scans 7. The break
                    // below therefore fires only after the last group.
                    val slotCount = 8 - ((group - lastGroup).inv() ushr 31)
                    for (slot in 0 until slotCount) {
                        if ((slots and 0xffL) < 128L) {
                            // Example: group 2, slot 3 gives index 19.
                            val index = (group shl 3) + slot
                            val key = keys[index] as SemanticsPropertyKey
                            val value = values[index]
                            when (key) {
                                SemanticsProperties.ContentDataType -> contentDataType = value as ContentDataType
                                SemanticsProperties.ContentDescription -> {
                                    // Only the first description is used.
                                    val description = (value as List<*>).firstOrNull() as String?
                                    if (description != null) {
                                        structure.setContentDescription(description)
                                    }
                                }
                                SemanticsProperties.ContentType -> contentType = value as ContentType
                                SemanticsProperties.EditableText -> editableText = value as AnnotatedString
                                SemanticsProperties.Focused -> structure.setFocused(value as Boolean)
                                SemanticsProperties.MaxTextLength -> maxTextLength = value as Int
                                // The mere presence of the Password key marks the node, whatever
                                // its value.
                                SemanticsProperties.Password -> isPassword = true
                                SemanticsProperties.Role -> role = value as Role
                                SemanticsProperties.Selected -> isSelected = value as Boolean
                                SemanticsProperties.ToggleableState -> toggleableState = value as ToggleableState
                                SemanticsActions.OnClick -> structure.setClickable(true)
                                SemanticsActions.OnLongClick -> structure.setLongClickable(true)
                                SemanticsActions.RequestFocus -> structure.setFocusable(true)
                                SemanticsActions.SetText -> isEditText = true
                            }
                        }
                        // The control bytes are read from the low byte upward.
                        slots = slots shr 8
                    }
                    if (slotCount != 8) {
                        break
                    }
                }
                if (group == lastGroup) {
                    break
                }
                group++
            }
        }
    }

    // 子孫のセマンティクスを統合した設定を作成
    var mergedConfig = semanticsNode.collapsedSemantics()
    // Descendants are walked with a stack, last child first. A child that merges its own
    // descendants is skipped together with its subtree. A clearing child contributes its own
    // config but not its descendants.
    if (mergedConfig != null && mergedConfig.isMergingSemanticsOfDescendants && !mergedConfig.isClearingSemantics) {
        mergedConfig = mergedConfig.copy()
        val pending = MutableObjectList((semanticsNode.children() as VectorList).vector.size)
        pending.addAll(semanticsNode.children())
        while (pending.isNotEmpty()) {
            val child = pending.removeAt(pending.size - 1) as LayoutNode
            val childConfig = child.collapsedSemantics()
            if (childConfig != null && !childConfig.isMergingSemanticsOfDescendants) {
                mergedConfig.mergeChild(childConfig)
                if (!childConfig.isClearingSemantics) {
                    pending.addAll(child.children())
                }
            }
        }
    }

    var textList: List<*>? = null
    // Only Disabled and Text are taken from the merged config, so text or a disabled state from
    // descendants reaches this node. All other keys come from the node's own config.
    val mergedProps = mergedConfig?.props
    if (mergedProps != null) {
        val keys = mergedProps.keys
        val values = mergedProps.values
        val metadata = mergedProps.metadata
        val lastGroup = metadata.size - 2
        if (lastGroup >= 0) {
            var group = 0
            while (true) {
                var slots = metadata[group]
                if (((slots.inv() shl 7) and slots and -0x7f7f7f7f7f7f7f80L) != -0x7f7f7f7f7f7f7f80L) {
                    val slotCount = 8 - ((group - lastGroup).inv() ushr 31)
                    for (slot in 0 until slotCount) {
                        if ((slots and 0xffL) < 128L) {
                            val index = (group shl 3) + slot
                            val key = keys[index] as SemanticsPropertyKey
                            val value = values[index]
                            when (key) {
                                SemanticsProperties.Disabled -> structure.setEnabled(false)
                                SemanticsProperties.Text -> textList = value as List<*>
                            }
                        }
                        slots = slots shr 8
                    }
                    if (slotCount != 8) {
                        break
                    }
                }
                if (group == lastGroup) {
                    break
                }
                group++
            }
        }
    }

    // 親を持たないノードは仮想 ID -1 とする
    var semanticsId: Int? = semanticsNode.semanticsId
    if (semanticsNode.parent() == null) {
        semanticsId = null
    }
    val virtualId = semanticsId ?: -1

    structure.setAutofillId(autofillId, virtualId)
    structure.setId(
        virtualId,
        packageName,
        null,
        null
    )

    // Text type stays only with a content data type or a SetText action. A toggleable node becomes
    // toggle, and anything else sets no autofill type.
    if (contentDataType == null && !isEditText) {
        autofillType = if (toggleableState != null) 2 else null
    }
    if (autofillType != null) {
        structure.setAutofillType(autofillType)
    }

    if (contentType != null) {
        val hints = ContentTypeHints.hintsOf(contentType)
        if (hints != null) {
            structure.setAutofillHints(hints)
        }
    }

    autofillTree.rects.withRect(semanticsNode.semanticsId, StructureCallback(structure, 2))

    if (isSelected != null) {
        structure.setSelected(isSelected)
    }

    // The toggleable state takes priority over selection. Only On counts as checked, so
    // Indeterminate is reported unchecked.
    if (toggleableState != null) {
        structure.setCheckable(true)
        structure.setChecked(toggleableState == ToggleableState.On)
    } else if (isSelected != null && (role == null || !Role.valueEquals(role.value, 4))) {
        // ロール 4 以外では選択状態をチェック状態として扱う
        structure.setCheckable(true)
        structure.setChecked(isSelected)
    }

    // This throws if the Password content type has no hints.
    val passwordHint = ContentTypeHints.hintsOf(ContentTypes.Password)!!.first()
    val isPasswordType =
        contentType != null && ContentTypeHints.hintsOf(contentType)?.contains(passwordHint) == true
    // A node is sensitive either through the Password property or through content-type hints that
    // include the password hint.
    val isSensitive = isPassword || isPasswordType
    if (isSensitive) {
        ViewStructureCompat.markSensitive(structure)
    }

    // A transparent outer coordinator is reported as INVISIBLE.
    structure.setVisibility(
        if (!(semanticsNode.nodes.outerCoordinator as NodeCoordinator).isTransparent()) View.VISIBLE else View.INVISIBLE
    )

    // Each item is followed by '\n'. For example, ["a", "b"] gives "a\nb\n". The class name set
    // here can be overridden below, and the last call wins.
    if (textList != null) {
        val size = textList.size
        var text = ""
        for (index in 0 until size) {
            val item = textList[index] as AnnotatedString
            text = text + item.text + '\n'
        }
        structure.setText(text)
        structure.setClassName("android.widget.TextView")
    }

    // The role class name applies only to leaf nodes.
    if ((semanticsNode.children() as VectorList).isEmpty() && role != null) {
        val className = RoleClassNames.legacyClassName(role.value)
        if (className != null) {
            structure.setClassName(className)
        }
    }

    if (isEditText) {
        structure.setClassName("android.widget.EditText")
        // ViewStructure.setMaxTextLength exists from API 28 onward.
        if (Build.VERSION.SDK_INT >= 28 && maxTextLength != null) {
            structure.setMaxTextLength(maxTextLength)
        }
        if (editableText != null) {
            structure.setAutofillValue(AutofillValue.forText(editableText.text))
        }
        if (isSensitive) {
            ViewStructureCompat.markSensitiveEditText(structure)
        }
    }
}

*/

/**
 * Reading continues until read() returns -1, and zero-length reads simply loop again. The reader
 * stays open for the caller to close.
 */
@Throws(IOException::class)
fun InputStreamReader.readText(): String {
    val buffer = StringWriter()
    val charBuffer = CharArray(DEFAULT_BUFFER_SIZE)

    var n: Int = read(charBuffer)
    while (n >= 0) {
        buffer.write(charBuffer, 0, n)
        n = read(charBuffer)
    }

    val string = buffer.toString()

    return string
}

/*
/**
 * Math.round rounds halves up, so 1.5 becomes 2 and -1.5 becomes -1.
 */
fun FloatRect.roundToIntRect(): IntRect = IntRect(
    Math.round(left),
    Math.round(top),
    Math.round(right),
    Math.round(bottom)
)

*/

fun ElroRixMainActivity.startVpnIfPermitted() {
    // This acts only in status 0.
    when (VpnManager.instance.status) {
        0 -> {
            // VpnService.prepare returns null once the user has already granted VPN consent.
            val prepareIntent = VpnService.prepare(this)

            when {
                prepareIntent == null -> {
                    if (!c_2.M()) {
                        setInputText(getString(StringResourceIds.network_error))
                    } else {
                        BlockService.start2(this, vpnStartRequested, startVpn)
                    }
                }
                else -> {
                    // The consent result comes back to onActivityResult with request code 1000.
                    startActivityForResult(prepareIntent, 1000)
                }
            }
        }
        else -> {}
    }
}
