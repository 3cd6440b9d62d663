/*
 * Packs many small zero-argument actions into one function object: the constructor stores a target
 * and an index i, and each invoke casts the target to the type its branch expects and runs that
 * branch. Most branches take one step, such as finishing an activity, setting a flag or reading a
 * lazy value. Branch 6 decodes a bitmap from the target's source, then sizes and orients it.
 * Branch 9 gets a saved-state handle from a navigation entry's view model. If the target's runtime
 * type doesn't match the branch picked by i, the cast throws ClassCastException.
 */
package app.elrorix.ui

import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.Canvas
import android.graphics.Matrix
import android.graphics.RectF
import android.graphics.drawable.BitmapDrawable
import android.os.Build
import androidx.lifecycle.S_2
import androidx.lifecycle.Z_2
import androidx.lifecycle.d0_2
import androidx.lifecycle.p_2
import youtube.bridge.LoadOrCueVideoRunnable
import youtube.bridge.PlayerContainer
import cleanup.CloseHelper
import app.elrorix.actions.ApiCompat
import decode.BitmapSourceDecoder
import decode.DecodeDefaults
import decode.DecodedImage
import decode.DensityMetadata
import decode.ExifMimeTypes
import decode.FailureTrackingSource
import decode.OrientationInfo
import errors.UnexpectedBranchException
import exif.ExifReader
import io.PeekingSource
import io.SourceInputStream
import io.Sources
import jp.velberia.adblock.ui_elrorix.browser.ElroRixFolderListActivity
import jp.velberia.adblock.ui_elrorix.data.ElroRixGraphActivity
import jp.velberia.adblock.ui_elrorix.debug.ElroRixDebugActivity
import jp.velberia.adblock.ui_elrorix.filter.ElroRixWhiteListActivity
import jp.velberia.adblock.ui_elrorix.history.ElroRixHistoryListActivity
import jp.velberia.adblock.ui_elrorix.serial.ElroRixSerialCodeInputActivity
import jp.velberia.adblock.ui_elrorix.youtube.ElroRixYoutubeGuideActivity
import loader.LoaderComponents
import mathutil.MathHelpers
import media.SourceMetadata
import nav.BackStackEntry
import nav.DeepLinkPattern
import nav.NavCallback
import navstate.HandleHolderViewModel
import player.PlayerType
import popup.PopupMenuWrapper
import providers.ProviderBuilders
import registry.RecreateObserver
import registry.StateOwner
import request.RequestComponent
import size.TargetSize
import streams.ExifStreamAdapter
import util.CommonUtils
import util.SizeUtils

/**
 * The pair (target, i) is fixed at construction, and i alone picks the branch, so every call on
 * one instance repeats the same action on the same target.
 */
class ActionFunction(@JvmField val target: Any?, @JvmField val i: Int) : () -> Any? {

    /**
     * Returns the branch's value: Unit for side-effect branches; a component, handle, pattern or
     * decoded image for others; and, for any i outside 0 to 13, the size of target read as a List.
     */
    override fun invoke(): Any? {
        return when (i) {
            0 -> (target as ElroRixHistoryListActivity).finish()
            // Writes false into the activity's isButtonEnabled holder; the value is set, not
            // toggled.
            1 -> (target as ElroRixSerialCodeInputActivity).run { isButtonEnabled.value = false }
            2 -> {
                val owner = target as StateOwner
                // A new RecreateObserver wrapping the same owner is added on each call, so
                // invoking this branch twice registers two observers.
                owner.lifecycle.addObserver(RecreateObserver(owner))
                Unit
            }
            3 -> (target as ElroRixYoutubeGuideActivity).finish()
            4 -> {
                val playerContainer = target as PlayerContainer
                // Before the container is ready this branch only runs onReady; the replay logic
                // below runs only on a later call, once ready is true.
                if (!playerContainer.ready) {
                    playerContainer.onReady()
                } else {
                    val playerStateTracker = playerContainer.tracker
                    val eventSource = playerContainer.eventSource
                    val videoId = playerStateTracker.videoId
                    if (videoId != null) {
                        // A video is replayed only when the tracker's error field holds
                        // HTML_5_PLAYER. If it was playing, loadOrCueVideo runs at once with the
                        // ready flag and current second; if paused, a LoadOrCueVideoRunnable is
                        // posted to the WebView's queue instead.
                        if (playerStateTracker.isPlaying && playerStateTracker.error === PlayerType.HTML_5_PLAYER) {
                            SourceMetadata.loadOrCueVideo(eventSource, playerStateTracker.isReady, videoId, playerStateTracker.currentSecond)
                        } else if (!playerStateTracker.isPlaying && playerStateTracker.error === PlayerType.HTML_5_PLAYER) {
                            eventSource.webView.post(LoadOrCueVideoRunnable(eventSource, videoId, playerStateTracker.currentSecond, 1))
                        }
                    }
                    // Cleared whether or not a video was replayed, so the same condition is not
                    // acted on twice.
                    playerStateTracker.error = null
                }
                Unit
            }
            // Reading value creates the lazy component on first access; later calls reuse the same
            // component.
            5 -> (target as LoaderComponents).componentLazy.value as RequestComponent
            6 -> {
                val options = BitmapFactory.Options()
                val decoder = target as BitmapSourceDecoder
                val imageSource = decoder.source
                val source = imageSource.openSource()
                // The wrapper records read failures. It is checked after each decode pass below,
                // and any recorded exception is rethrown in place of that pass's result.
                val safeSource = FailureTrackingSource(source)
                val bufferedSource = Sources.buffer(safeSource)
                // Read only the bounds first, from a peeked copy so the real stream stays unread.
                options.inJustDecodeBounds = true
                val boundsSource = Sources.buffer(PeekingSource(bufferedSource))
                BitmapFactory.decodeStream(SourceInputStream(boundsSource, 1), null, options)
                val boundsFailure = safeSource.exception
                if (boundsFailure != null) {
                    throw boundsFailure
                }
                // Bounds decoding has filled in outWidth, outHeight and outMimeType; the flag is
                // reset so the same options object can drive the full decode.
                options.inJustDecodeBounds = false
                val outMimeType = options.outMimeType
                val policy = decoder.orientationPolicy.ordinal
                val orientation: OrientationInfo
                // Policy ordinal 0 ignores EXIF. Ordinal 1 reads it only for MIME types in
                // ExifMimeTypes.supported, and skips it when the MIME type is null. Ordinal 2
                // reads it for every image.
                when (policy) {
                    0 -> {
                        orientation = OrientationInfo.NONE
                    }
                    1, 2 -> {
                        if (policy == 1 && (outMimeType == null || !ExifMimeTypes.supported.contains(outMimeType))) {
                            orientation = OrientationInfo.NONE
                        } else {
                            // A second peek, so the EXIF reader consumes a copy and the full
                            // decode still starts at the first byte.
                            val exifSource = Sources.buffer(PeekingSource(bufferedSource))
                            val exif = ExifReader(ExifStreamAdapter(SourceInputStream(exifSource, 1)))
                            val exifOrientation = exif.orientation()
                            // EXIF orientations 2, 4, 5 and 7 are mirrored.
                            val flipped = exifOrientation == 2 || exifOrientation == 7 || exifOrientation == 4 || exifOrientation == 5
                            // Maps the EXIF value to the rotation applied later: 6 gives 90
                            // degrees unflipped, 7 gives 90 degrees flipped, and 1 or an unknown
                            // value gives 0.
                            val degrees = when (exif.orientation()) {
                                3, 4 -> 180
                                5, 8 -> 270
                                6, 7 -> 90
                                else -> 0
                            }
                            orientation = OrientationInfo(flipped, degrees)
                        }
                    }
                    else -> {
                        throw UnexpectedBranchException(0)
                    }
                }
                val orientationFailure = safeSource.exception
                if (orientationFailure != null) {
                    throw orientationFailure
                }
                options.inMutable = false
                val sdkInt = Build.VERSION.SDK_INT
                val decodeOptions = decoder.options
                if (sdkInt >= 26) {
                    val colorSpace = decodeOptions.colorSpace
                    if (colorSpace != null) {
                        ApiCompat.setPreferredColorSpace(options, colorSpace)
                    }
                }
                options.inPremultiplied = decodeOptions.premultiplied
                val rotationDegrees = orientation.rotationDegrees
                var config = decodeOptions.config
                val isFlipped = orientation.isFlipped
                // A flipped or rotated image is redrawn through a Canvas below, so a missing or
                // hardware config is replaced by ARGB_8888, a bitmap that can be drawn from in
                // software.
                if ((isFlipped || rotationDegrees > 0) && (config == null || CommonUtils.isHardware(config))) {
                    config = Bitmap.Config.ARGB_8888
                }
                // JPEG carries no alpha, so when allowRgb565 is set an ARGB_8888 request drops to
                // RGB_565, which halves memory per pixel.
                if (decodeOptions.allowRgb565 && config == Bitmap.Config.ARGB_8888 && options.outMimeType == "image/jpeg") {
                    config = Bitmap.Config.RGB_565
                }
                // A source that reports RGBA_F16 keeps that precision, overriding the choices
                // above, unless a hardware config was requested.
                if (sdkInt >= 26 && options.outConfig === Bitmap.Config.RGBA_F16 && config !== Bitmap.Config.HARDWARE) {
                    config = Bitmap.Config.RGBA_F16
                }
                options.inPreferredConfig = config
                val metadata = imageSource.metadata()
                val context = decodeOptions.context
                val targetSize = decodeOptions.size
                // With a known source density and original size, BitmapFactory scales from that
                // density to the screen's densityDpi, with no subsampling.
                if (metadata is DensityMetadata && targetSize == TargetSize.ORIGINAL) {
                    options.inSampleSize = 1
                    options.inScaled = true
                    options.inDensity = metadata.density
                    options.inTargetDensity = context.resources.displayMetrics.densityDpi
                } else {
                    val outWidth = options.outWidth
                    // If bounds decoding reported no usable size, the image is decoded at full
                    // size and unscaled.
                    if (outWidth <= 0 || options.outHeight <= 0) {
                        options.inSampleSize = 1
                        options.inScaled = false
                    } else {
                        val outHeight = options.outHeight
                        // For 90 or 270 degrees the dimensions are swapped, so they are compared
                        // with the target as they will look after rotation.
                        val srcWidth = if (rotationDegrees == 90 || rotationDegrees == 270) outHeight else outWidth
                        val srcHeight = if (rotationDegrees == 90 || rotationDegrees == 270) outWidth else outHeight
                        val scale = decodeOptions.scale
                        val width: Int
                        val height: Int
                        if (targetSize == TargetSize.ORIGINAL) {
                            width = srcWidth
                            height = srcHeight
                        } else {
                            width = SizeUtils.toPixels(targetSize.width, scale)
                            height = SizeUtils.toPixels(targetSize.height, scale)
                        }
                        // Sample sizes are powers of two. For a 4000x3000 source and a 1000x1000
                        // target, width gives highestOneBit(4)=4 and height gives
                        // highestOneBit(3)=2. A source smaller than the target gives 0, which is
                        // later raised to 1.
                        val widthSample: Int = Integer.highestOneBit(srcWidth / width)
                        val heightSample: Int = Integer.highestOneBit(srcHeight / height)
                        // Scale ordinal 0 takes the smaller sample, keeping both sides at least
                        // the target size; ordinal 1 takes the larger, so the image may end up
                        // inside the target. In the example this yields 2 or 4.
                        var sampleSize: Int = when (scale.ordinal) {
                            0 -> {
                                Math.min(widthSample, heightSample)
                            }
                            1 -> {
                                Math.max(widthSample, heightSample)
                            }
                            else -> {
                                throw UnexpectedBranchException(0)
                            }
                        }
                        if (sampleSize < 1) {
                            sampleSize = 1
                        }
                        options.inSampleSize = sampleSize
                        val sample = sampleSize.toDouble()
                        // Ratios of target to sampled size. At sample 2 the example gives
                        // 1000/2000=0.5 and 1000/1500≈0.667, so ordinal 0 picks 0.667. At sample 4
                        // they are 1.0 and 1.333, so ordinal 1 picks 1.0 and no further scaling is
                        // done.
                        val widthPercent = width / (srcWidth / sample)
                        val heightPercent = height / (srcHeight / sample)
                        var multiplier: Double = when (scale.ordinal) {
                            0 -> {
                                Math.max(widthPercent, heightPercent)
                            }
                            1 -> {
                                Math.min(widthPercent, heightPercent)
                            }
                            else -> {
                                throw UnexpectedBranchException(0)
                            }
                        }
                        // allowInexactSize forbids upscaling beyond the sampled size.
                        if (decodeOptions.allowInexactSize && multiplier > 1.0) {
                            multiplier = 1.0
                        }
                        val isUnscaled = multiplier == 1.0
                        options.inScaled = !isUnscaled
                        if (!isUnscaled) {
                            if (multiplier > 1.0) {
                                // BitmapFactory scales by inTargetDensity/inDensity. Fixing one
                                // side at Int.MAX_VALUE keeps the ratio precise; for example,
                                // multiplier 0.667 sets the target density to about two thirds of
                                // Int.MAX_VALUE.
                                options.inDensity = MathHelpers.roundToInt(Int.MAX_VALUE / multiplier)
                                options.inTargetDensity = Int.MAX_VALUE
                            } else {
                                options.inDensity = Int.MAX_VALUE
                                options.inTargetDensity = MathHelpers.roundToInt(Int.MAX_VALUE * multiplier)
                            }
                        }
                    }
                }
                // If decoding throws, the stream is closed with that exception passed as
                // suppressed context and the original is rethrown; on success the stream is closed
                // below with no cause.
                val decoded: Bitmap? = try {
                    BitmapFactory.decodeStream(SourceInputStream(bufferedSource, 1), null, options)
                } catch (e: Throwable) {
                    try {
                        throw e
                    } finally {
                        CloseHelper.closeSuppressed(bufferedSource, e)
                    }
                }
                CloseHelper.closeSuppressed(bufferedSource, null)
                // Checked after closing, so a read error behind a returned bitmap or a null still
                // surfaces.
                val decodeFailure = safeSource.exception
                if (decodeFailure != null) {
                    throw decodeFailure
                }
                if (decoded != null) {
                    // Tagging the bitmap with the display density means a BitmapDrawable built on
                    // the same resources draws it without rescaling.
                    decoded.setDensity(context.resources.displayMetrics.densityDpi)
                    var bitmap: Bitmap = decoded
                    if (isFlipped || rotationDegrees > 0) {
                        // Flips first, then rotates, both about the centre, and mapRect then gives
                        // the turned bounds. For a 100x50 bitmap turned 90 degrees about (50,25),
                        // the bounds become x 25..75 and y -25..75, so the translate shifts them
                        // by (-25, 25) into a 50x100 canvas.
                        val matrix = Matrix()
                        val centerX = decoded.width / 2.0f
                        val centerY = decoded.height / 2.0f
                        if (isFlipped) {
                            matrix.postScale(-1.0f, 1.0f, centerX, centerY)
                        }
                        if (rotationDegrees > 0) {
                            matrix.postRotate(rotationDegrees.toFloat(), centerX, centerY)
                        }
                        val rectF = RectF(0.0f, 0.0f, decoded.width.toFloat(), decoded.height.toFloat())
                        matrix.mapRect(rectF)
                        val left = rectF.left
                        if (left != 0.0f || rectF.top != 0.0f) {
                            matrix.postTranslate(-left, -rectF.top)
                        }
                        val transformed: Bitmap = if (rotationDegrees == 90 || rotationDegrees == 270) {
                            Bitmap.createBitmap(decoded.height, decoded.width, decoded.config ?: Bitmap.Config.ARGB_8888)
                        } else {
                            Bitmap.createBitmap(decoded.width, decoded.height, decoded.config ?: Bitmap.Config.ARGB_8888)
                        }
                        Canvas(transformed).drawBitmap(decoded, matrix, DecodeDefaults.paint)
                        // The source bitmap is recycled once copied, so only the transformed
                        // bitmap may be used after this point.
                        decoded.recycle()
                        bitmap = transformed
                    }
                    // The flag is true when the bitmap was subsampled or density-scaled rather
                    // than kept at the source's own pixel size.
                    DecodedImage(BitmapDrawable(context.resources, bitmap), options.inSampleSize > 1 || options.inScaled)
                } else {
                    throw IllegalStateException(("BitmapFactory returned a null bitmap. Often this means BitmapFactory could not decode the image data read from the input source (e.g. network, disk, or memory) as it's not encoded as a valid image format."))
                }
            }
            7 -> S_2.h(target as d0_2)
            8 -> (target as ElroRixFolderListActivity).finish()
            9 -> {
                // The handle is available only after the entry joins the back stack and before its
                // lifecycle is destroyed; outside that window this branch throws.
                val state = (target as BackStackEntry).state
                if (!state.isAttached) {
                    throw IllegalStateException("You cannot access the NavBackStackEntry's SavedStateHandle until it is added to the NavController's back stack (i.e., the Lifecycle of the NavBackStackEntry reaches the CREATED state).")
                }
                if (state.lifecycleRegistry.d == p_2.DESTROYED) {
                    throw IllegalStateException("You cannot access the NavBackStackEntry's SavedStateHandle after the NavBackStackEntry is destroyed.")
                }
                val factory = state.defaultFactoryLazy.value as Z_2
                // The provider uses the entry's lazily created default factory. The key follows
                // ViewModelProvider's default-key format, built from the class's qualified name,
                // so repeated calls return the same HandleHolderViewModel and therefore the same
                // handle.
                val provider = ProviderBuilders.viewModelOf(state.entry, factory, 4)
                val modelClass = HandleHolderViewModel::class
                val className = CommonUtils.qualifiedNameOf(modelClass)
                    ?: throw IllegalArgumentException("Local and anonymous classes can not be ViewModels")
                val key = "androidx.lifecycle.ViewModelProvider.DefaultKey:" + className
                ((provider.a as PopupMenuWrapper).getViewModel(modelClass, key) as HandleHolderViewModel).handle
            }
            10 -> (target as ElroRixGraphActivity).finish()
            11 -> (target as ElroRixDebugActivity).finish()
            // Calls the target and discards its result, returning Unit.
            12 -> {
                (target as NavCallback).invoke()
                Unit
            }
            // Builds a new DeepLinkPattern from target as a String on each call.
            13 -> DeepLinkPattern(target as String)
            else -> (target as List<*>).size
        }
    }
}
