/*
 * A single editor class whose four untyped fields take different roles depending on which
 * constructor built them, with each method casting them back to what its constructor stored. As a
 * disk-cache editor it records which value files were written and returns edits to ImageDiskCache
 * or JournalDiskCache under the cache lock. Built on a PixelGrid, it reads QR format and version
 * bits, caching the format in entry and the version in values. In that role closed means the grid
 * is read mirrored, and readFormatInfo must run before removeMask does anything.
 */
package app.diskcache

import bitgrid.PixelGrid
import decodeerrors.FormatError
import enumutil.EnumOrdinals
import hosting.HostContext
import imagecache.ImageCacheEntry
import imagecache.ImageDiskCache
import ioutil.StreamUtils
import journalcache.JournalDiskCache
import journalcache.JournalEntry
import keyvalue.BoundedKeyValueMap
import metadata.MetadataStore
import qrcode.DataMasks
import qrcode.QrFormatInfo
import qrcode.QrVersion
import storage.StoragePath

import java.io.File
import java.io.IOException
import java.util.concurrent.atomic.AtomicMarkableReference
import java.util.concurrent.atomic.AtomicReference

class CacheEditor {
    @JvmField
    val owner: Any

    @JvmField
    var values: Any? = null

    @JvmField
    var entry: Any? = null

    @JvmField
    var closed: Boolean = false

    constructor() {
        owner = Any()
        values = ArrayList<Any?>()
        entry = ArrayList<Any?>()
        closed = true
    }

    @Throws(IOException::class)
    fun abort() {
        JournalDiskCache.completeEdit(entry as JournalDiskCache, this, false)
    }

    /**
     * closed is set even when another editor now owns the entry, in which case the cache is left
     * untouched. A second call therefore always throws.
     */
    fun complete(success: Boolean) {
        val cache = entry as ImageDiskCache
        synchronized(cache) {
            if (closed) {
                throw IllegalStateException("editor is closed")
            }
            if ((owner as ImageCacheEntry).currentEditor == this) {
                ImageDiskCache.completeEdit(cache, this, success)
            }
            closed = true
        }
    }

    // Shifts the module at (i, j) - or at (j, i) when the grid is read mirrored - into the low bit.
    fun copyBit(i: Int, j: Int, versionBits: Int): Int {
        val grid = owner as PixelGrid
        val bit = if (closed) grid.isSet(j, i) else grid.isSet(i, j)
        return if (bit) (versionBits shl 1) or 1 else versionBits shl 1
    }

    /**
     * Marks slot index as written, and values holds two flags, so only 0 or 1 is valid. A missing
     * dirty file is created empty by opening and closing a sink before its path is returned.
     */
    fun newFile(index: Int): StoragePath {
        val cache = entry as ImageDiskCache
        val file: StoragePath
        synchronized(cache) {
            if (closed) {
                throw IllegalStateException("editor is closed")
            }
            (values as BooleanArray)[index] = true
            val path = (owner as ImageCacheEntry).dirtyFiles[index] as StoragePath
            val fileSystem = cache.fileSystem
            if (!fileSystem.exists(path)) {
                StreamUtils.closeQuietly(fileSystem.sink(path))
            }
            file = path
        }
        return file
    }

    fun getFile(): File {
        val file: File
        synchronized(entry as JournalDiskCache) {
            val cacheEntry = owner as JournalEntry
            // Only the entry's current editor may get the file. For an entry not yet readable, the
            // first written flag is set, and the cache directory is created before returning.
            if (cacheEntry.currentEditor !== this) {
                throw IllegalStateException()
            }
            if (!cacheEntry.readable) {
                (values as BooleanArray)[0] = true
            }
            file = cacheEntry.files[0]
            (entry as JournalDiskCache).directory.mkdirs()
        }
        return file
    }

    fun readFormatInfo(): QrFormatInfo {
        val cached = entry as QrFormatInfo?
        if (cached != null) {
            return cached
        }
        // Gathers both 15-bit format copies. The first comes from near the corner: six bits along
        // column 8, three at the corner and six along row 8. The second takes seven plus eight
        // bits from the far ends, which for dimension 21 means (8,20) to (8,14), then (13,8) to
        // (20,8).
        var formatBits2 = 0
        var formatBits1 = 0
        for (i in 0 until 6) {
            formatBits1 = copyBit(i, 8, formatBits1)
        }
        var formatBits = copyBit(8, 7, copyBit(8, 8, copyBit(7, 8, formatBits1)))
        for (j in 5 downTo 0) {
            formatBits = copyBit(8, j, formatBits)
        }
        val dimension = (owner as PixelGrid).dimension
        val jMin = dimension - 7
        for (j in dimension - 1 downTo jMin) {
            formatBits2 = copyBit(8, j, formatBits2)
        }
        for (i in dimension - 8 until dimension) {
            formatBits2 = copyBit(i, 8, formatBits2)
        }
        var info = QrFormatInfo.decode(formatBits, formatBits2)
        if (info == null) {
            // Retry with the format mask applied
            info = QrFormatInfo.decode(formatBits xor 0x5412, formatBits2 xor 0x5412)
        }
        // The result is cached even when null, so a failed read is repeated on the next call.
        entry = info
        if (info == null) {
            throw FormatError.instance()
        }
        return info
    }

    fun readVersion(): QrVersion {
        val cached = values as QrVersion?
        if (cached != null) {
            return cached
        }
        val dimension = (owner as PixelGrid).dimension
        // Versions up to 6 come straight from the size and are not cached, so dimension 25 gives
        // (25-17)/4 = 2. From dimension 45 on, two 18-bit blocks are tried, and a version is kept
        // only if number*4+17 equals the dimension.
        val provisionalVersion = (dimension - 17) / 4
        if (provisionalVersion <= 6) {
            return QrVersion.forNumber(provisionalVersion)
        }
        val ijMin = dimension - 11
        var versionBits2 = 0
        var versionBits = 0
        for (j in 5 downTo 0) {
            for (i in dimension - 9 downTo ijMin) {
                versionBits = copyBit(i, j, versionBits)
            }
        }
        val version = QrVersion.decodeBits(versionBits)
        if (version != null && version.number * 4 + 17 == dimension) {
            values = version
            return version
        }
        for (i in 5 downTo 0) {
            for (j in dimension - 9 downTo ijMin) {
                versionBits2 = copyBit(i, j, versionBits2)
            }
        }
        val version2 = QrVersion.decodeBits(versionBits2)
        if (version2 == null || version2.number * 4 + 17 != dimension) {
            throw FormatError.instance()
        }
        values = version2
        return version2
    }

    fun removeMask() {
        // Returns without changes until readFormatInfo has cached a format.
        if (entry as QrFormatInfo? == null) {
            return
        }
        val mask = EnumOrdinals.ordinals(8)[(entry as QrFormatInfo).maskIndex]
        val grid = owner as PixelGrid
        for (i in 0 until grid.dimension) {
            for (j in 0 until grid.dimension) {
                if (DataMasks.isMasked(mask, i, j)) {
                    grid.flip(j, i)
                }
            }
        }
    }

    constructor(grid: PixelGrid) {
        val dimension = grid.dimension
        // Accepts only sizes of at least 21 that are one more than a multiple of four. 21 and 25
        // pass, while 23 and 17 throw.
        if (dimension < 21 || (dimension and 3) != 1) {
            throw FormatError.instance()
        }
        owner = grid
    }

    constructor(handler: HostContext, source: EditorOwner) {
        entry = EditorCallback(this, 0)
        values = handler
        owner = source
    }

    constructor(store: MetadataStore, large: Boolean) {
        entry = store
        values = AtomicReference<Any?>(null)
        closed = large
        // closed stores the large flag here, and the bounded map is created with 8192 slots when
        // large and 1024 otherwise.
        val map = BoundedKeyValueMap(if (large) 8192 else 1024)
        owner = AtomicMarkableReference(map, false)
    }

    constructor(cache: ImageDiskCache, cacheEntry: ImageCacheEntry) {
        entry = cache
        owner = cacheEntry
        values = BooleanArray(2)
    }

    constructor(cache: JournalDiskCache, cacheEntry: JournalEntry) {
        entry = cache
        owner = cacheEntry
        // Readable entries get no written flags, while entries not yet readable track one flag per
        // cache value.
        values = if (cacheEntry.readable) null else BooleanArray(cache.valueCount)
    }
}
