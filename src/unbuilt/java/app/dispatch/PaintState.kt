/*
 * Packs several unrelated helpers into one class with four untyped slots: count, lock, target and
 * extra. The constructor fixes what the slots mean and records it as kind. Each method casts the
 * slots back to the types its constructor stored, so calling a method on another kind throws. Kind
 * 4 maps integer codes onto a Paint, and kind 3 writes content through a logging stream. Kind 2
 * posts runnables to a lazily started handler thread, and kind 5 holds column data that
 * trimEntries cleans and toString prints. Kinds 6 and 7 only assemble state in their constructors.
 */
package app.dispatch

import android.graphics.Paint
import android.graphics.PorterDuffXfermode
import android.graphics.Shader
import android.os.Build
import android.os.Bundle
import android.os.Handler
import android.os.HandlerThread
import androidx.recyclerview.widget.K0_2
import bundleio.BundleReader
import bundles.BundleBuilder
import com.google.api.client.util.LoggingOutputStream
import com.google.api.client.util.StreamingContent
import decoder.Column
import detection.Bounds
import detection.RowIndicatorColumn
import errors.StateErrors
import graphics.ColorFilterWrapper
import graphics.GraphicsUtils
import java.io.IOException
import java.io.OutputStream
import java.util.Formatter
import java.util.logging.Level
import java.util.logging.Logger
import kotlin.collections.S_2
import navigation.BackStackEntry
import resources.ChunkHeader
import resources.ResourceEntry
import restable.TypeChunk

class PaintState(@JvmField val kind: Int) : StateContract, StreamingContent {

    companion object {
        @JvmField
        var instance: PaintState? = null
    }

    /**
     * Holds the column count for kind 5, the cached blend mode for kind 4, the logging limit for
     * kind 3 and the table length for kind 6. ensureThread requires it to be positive.
     */
    @JvmField
    var count: Int = 0

    /**
     * The monitor for the handler-thread methods. Other kinds keep the logger, bounds, entry id,
     * TypeChunk or the Paint's color filter wrapper here.
     */
    @JvmField
    var lock: Any? = null

    /**
     * The main object of each kind: the Paint, wrapped content, Handler, column metadata, argument
     * bundle or chunk header.
     */
    @JvmField
    var target: Any? = null

    /**
     * The secondary object: HandlerThread, logging level, column array, saved-state bundle, flag
     * array or current shader.
     */
    @JvmField
    var extra: Any? = null

    /**
     * A fresh private object becomes the monitor, and no thread exists until ensureThread runs.
     */
    constructor() : this(2) {
        count = 0
        lock = Any()
    }

    /**
     * The controller writes its state into a new bundle kept in extra, next to the entry's
     * arguments.
     */
    constructor(entry: BackStackEntry, count: Int) : this(7) {
        lock = entry.id
        this.count = count
        val state = entry.stateOwner
        target = state.arguments()
        S_2.c()
        val bundle = BundleBuilder.bundleOf()
        extra = bundle
        state.controller.save(bundle)
    }

    constructor(metadata: K0_2, bounds: Bounds) : this(5) {
        target = metadata
        count = metadata.b
        lock = bounds
        // Leaves room for count columns plus one slot on each side. For example, count 3 gives
        // indices 0 to 4, and toString reads slot 0 or count + 1 to get the row count.
        extra = arrayOfNulls<Column>(count + 2)
    }

    constructor(paint: Paint) : this(4) {
        target = paint
        // setBlendMode compares new modes against this starting value.
        count = 3
    }

    constructor(bundle: Bundle) : this(7) {
        lock = bundle.getString("nav-entry-state:id") ?: StateErrors.missingValue("nav-entry-state:id")
        val destinationId = bundle.getInt("nav-entry-state:destination-id", Int.MIN_VALUE)
        // MIN_VALUE may be a stored id; a second read with another default tells whether the key exists
        if (destinationId == Int.MIN_VALUE &&
            bundle.getInt("nav-entry-state:destination-id", Int.MAX_VALUE) == Int.MAX_VALUE
        ) {
            StateErrors.missingValue("nav-entry-state:destination-id")
        }
        count = destinationId
        target = BundleReader.getBundle(bundle, "nav-entry-state:args")
        extra = BundleReader.getBundle(bundle, "nav-entry-state:saved-state")
    }

    constructor(content: StreamingContent, logger: Logger, level: Level, limit: Int) : this(3) {
        target = content
        lock = logger
        extra = level
        count = limit
    }

    constructor(list: List<ResourceEntry>) : this(6) {
        // count comes from the last entry alone, so ids above it get no flag, and an empty list
        // throws. For example, ids 0, 2 and 5 give count 6, flags at 0, 2 and 5, and a header
        // length of 6 * 4 + 16 = 40.
        count = list[list.size - 1].entryId + 1
        val ids = HashSet<Short>()
        for (entry in list) {
            ids.add(entry.entryId)
        }
        val flags = IntArray(count)
        extra = flags
        // Entries present in the list are flagged in the spec table
        var i: Short = 0
        while (i < count) {
            if (ids.contains(i)) {
                flags[i.toInt()] = 1073741824
            }
            i++
        }
        target = ChunkHeader(count * 4 + 16, 514.toShort(), 16.toShort())
        lock = TypeChunk(list, ids, count)
    }

    /**
     * Clears cells of an indicator column whose row numbers do not fit the rows around them.
     */
    fun trimEntries(column: Column?) {
        if (column != null) {
            val indicator = column as RowIndicatorColumn
            val cells = indicator.cells as Array<K0_2?>
            for (cell in cells) {
                cell?.c()
            }
            // target must hold metadata from the K0_2 constructor, so only kind 5 can run this.
            val metadata = target as K0_2
            indicator.filterCells(cells, metadata)
            val bounds = indicator.bounds as Bounds
            val left = indicator.isLeft
            // Left columns use the left corners and right columns the right ones. The scan covers
            // first inclusive to last exclusive.
            val top = if (left) bounds.topLeft else bounds.topRight
            val bottom = if (left) bounds.bottomLeft else bounds.bottomRight
            val first = indicator.indexForRow(top.y.toInt())
            val last = indicator.indexForRow(bottom.y.toInt())
            // previousRow starts at -1, so a first cell with rowNumber 0 counts as the next row.
            // maxRowHeight tracks the longest run of cells sharing one row number.
            var previousRow = -1
            var currentRowHeight = 0
            var maxRowHeight = 1
            for (index in first until last) {
                val cell = cells[index] ?: continue
                val rowNumber = cell.f
                var difference = rowNumber - previousRow
                if (difference == 0) {
                    currentRowHeight++
                } else {
                    // The cell is exactly the next row, so it is accepted and the height of the
                    // finished run is recorded.
                    if (difference == 1) {
                        maxRowHeight = Math.max(maxRowHeight, currentRowHeight)
                        previousRow = cell.f
                    } else {
                        // A cell is dropped if its row goes backwards, reaches metadata.f, or the
                        // gap exceeds its index.
                        if (difference < 0 || rowNumber >= metadata.f || difference > index) {
                            cells[index] = null
                            continue
                        }
                        // Tall rows widen the window. For example, a gap of 3 with maxRowHeight 4
                        // becomes 6.
                        if (maxRowHeight > 2) {
                            difference *= maxRowHeight - 2
                        }
                        // The jump is rejected if any of the previous difference cells is still
                        // filled. It is also rejected when the window would reach index 0, which
                        // keeps index - offset from going negative.
                        var closeCellFound = difference >= index
                        var offset = 1
                        while (offset <= difference && !closeCellFound) {
                            closeCellFound = cells[index - offset] != null
                            offset++
                        }
                        if (closeCellFound) {
                            cells[index] = null
                            continue
                        }
                        previousRow = cell.f
                    }
                    // Accepted cells start a run of height 1, while cleared cells skip this
                    // through continue.
                    currentRowHeight = 1
                }
            }
        }
    }

    @Throws(IOException::class)
    override fun writeTo(stream: OutputStream) {
        val limit = count
        val logger = lock as Logger
        val level = extra as Level
        val loggingStream = LoggingOutputStream(stream, logger, level, limit)
        val logStream = loggingStream.a
        // The stream taken from the logging wrapper is closed even if writing throws. flush runs
        // only after a successful write.
        try {
            (target as StreamingContent).writeTo(loggingStream)
        } finally {
            logStream.close()
        }
        stream.flush()
    }

    fun ensureThread() {
        // Taking lock means concurrent callers create at most one thread, and lock must be
        // non-null. enqueue calls this while already holding the monitor, which works because JVM
        // monitors are reentrant.
        synchronized(lock!!) {
            if (target as Handler? == null) {
                // A count of zero or less throws instead of starting a thread.
                if (count <= 0) {
                    throw IllegalStateException("CameraThread is not open")
                }
                val thread = HandlerThread("CameraThread")
                extra = thread
                thread.start()
                // The Handler is bound to the new thread's looper, so posted runnables run there
                // in post order.
                target = Handler((extra as HandlerThread).looper)
            }
        }
    }

    fun enqueue(runnable: Runnable) {
        synchronized(lock!!) {
            ensureThread()
            (target as Handler).post(runnable)
        }
    }

    /**
     * Reverses setStrokeCap's codes: BUTT 0, ROUND 1, SQUARE 2.
     */
    fun strokeCapValue(): Int {
        return when ((target as Paint).strokeCap) {
            Paint.Cap.BUTT -> 0
            Paint.Cap.ROUND -> 1
            Paint.Cap.SQUARE -> 2
            else -> 0
        }
    }

    fun strokeJoinValue(): Int {
        return when ((target as Paint).strokeJoin) {
            Paint.Join.MITER -> 0
            Paint.Join.BEVEL -> 2
            Paint.Join.ROUND -> 1
            else -> 0
        }
    }

    fun setAlpha(alphaFraction: Float) {
        // Scales 0..1 to 0..255 with round-half-even. For example, 0.5 gives 127.5, which rounds
        // to 128.
        val alpha = Math.rint((alphaFraction * 255.0f).toDouble()).toFloat().toInt()
        (target as Paint).setAlpha(alpha)
    }

    fun setBlendMode(blendMode: Int) {
        // count caches the last applied mode, so repeating it skips touching the Paint.
        if (!GraphicsUtils.isSameBlendMode(count, blendMode)) {
            count = blendMode
            val paint = target as Paint
            // Paint.setBlendMode exists from API 29 on. Older releases get the PorterDuff mode
            // that GraphicsUtils maps the value to.
            if (Build.VERSION.SDK_INT >= 29) {
                paint.setBlendMode(GraphicsUtils.toAndroidBlendMode(blendMode))
            } else {
                paint.setXfermode(PorterDuffXfermode(GraphicsUtils.toPorterDuffMode(blendMode)))
            }
        }
    }

    fun setColor(color: Long) {
        val argb = GraphicsUtils.toArgb(color)
        (target as Paint).setColor(argb)
    }

    fun setColorFilter(colorFilter: ColorFilterWrapper?) {
        // The wrapper stays in lock while only its native filter goes to the Paint. Passing null
        // clears the filter.
        lock = colorFilter
        val filter = colorFilter?.nativeFilter
        (target as Paint).setColorFilter(filter)
    }

    fun setFilterQuality(value: Int) {
        // Bitmap filtering is on for any quality other than 0.
        val filterBitmap = !GraphicsUtils.isSameFilterQuality(value, 0)
        (target as Paint).setFilterBitmap(filterBitmap)
    }

    fun setShader(shader: Shader?) {
        extra = shader
        (target as Paint).setShader(shader)
    }

    fun setStrokeCap(cap: Int) {
        // Unknown codes fall back to BUTT.
        val strokeCap = if (GraphicsUtils.isSameStrokeCap(cap, 2)) {
            Paint.Cap.SQUARE
        } else if (GraphicsUtils.isSameStrokeCap(cap, 1)) {
            Paint.Cap.ROUND
        } else if (GraphicsUtils.isSameStrokeCap(cap, 0)) {
            Paint.Cap.BUTT
        } else {
            Paint.Cap.BUTT
        }
        (target as Paint).setStrokeCap(strokeCap)
    }

    fun setStrokeJoin(join: Int) {
        // Unknown codes fall back to MITER.
        val strokeJoin = if (GraphicsUtils.isSameStrokeJoin(join, 0)) {
            Paint.Join.MITER
        } else if (GraphicsUtils.isSameStrokeJoin(join, 2)) {
            Paint.Join.BEVEL
        } else if (GraphicsUtils.isSameStrokeJoin(join, 1)) {
            Paint.Join.ROUND
        } else {
            Paint.Join.MITER
        }
        (target as Paint).setStrokeJoin(strokeJoin)
    }

    fun setStrokeWidth(width: Float) {
        (target as Paint).setStrokeWidth(width)
    }

    fun setStyle(style: Int) {
        // Only 1 means stroke, and every other value fills.
        val paintStyle = if (style == 1) Paint.Style.STROKE else Paint.Style.FILL
        (target as Paint).setStyle(paintStyle)
    }

    override fun toString(): String {
        // Only kind 5 has its own text form, and the other kinds use the default.
        return when (kind) {
            5 -> {
                val columns = extra as Array<Column?>
                var track = columns[0]
                val columnCount = count
                // The row count comes from the leftmost column, or the rightmost when that slot is
                // null. If both are null, the !! throws.
                if (track == null) {
                    track = columns[columnCount + 1]
                }
                // One line per codeword row, one "row|value" cell per column
                Formatter().use { formatter ->
                    for (row in (track!!.cells as Array<K0_2?>).indices) {
                        formatter.format("CW %3d:", row)
                        // Blank fields stand in for missing columns or cells, so every line has
                        // count + 2 aligned fields.
                        for (columnIndex in 0 until columnCount + 2) {
                            val column = columns[columnIndex]
                            if (column == null) {
                                formatter.format("    |   ")
                            } else {
                                val cell = (column.cells as Array<K0_2?>)[row]
                                if (cell == null) {
                                    formatter.format("    |   ")
                                } else {
                                    formatter.format(" %3d|%3d", cell.f, cell.e)
                                }
                            }
                        }
                        formatter.format("%n")
                    }
                    formatter.toString()
                }
            }
            else -> super.toString()
        }
    }
}
