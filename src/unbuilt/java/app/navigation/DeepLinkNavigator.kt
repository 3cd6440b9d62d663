package app.navigation

import O.T0_2
import kotlin.collections.e_2
import r1.c_2
import r8.l_2
import u4.d_2
import u4.g_2
import w.V
import w2.o_2
import w2.p_2
import w2.r
import java.io.IOException
import java.io.InputStream
import java.io.Serializable
import java.net.HttpURLConnection

/**
 * Holds the destination nodes of a graph and finds destinations and deep-link matches in it.
 * The other constructors hold an HTTP response or a resource type chunk in the same fields.
 */
public class DeepLinkNavigator {
    /**
     * The graph, the HTTP connection or the chunk header.
     */
    @JvmField
    public val target: Any

    /**
     * The destination nodes, the header names or the entry offsets.
     */
    @JvmField
    public val nodes: Cloneable

    /**
     * The header values or the table entries.
     */
    @JvmField
    public var entries: Serializable? = null

    /**
     * The response code or the entry count.
     */
    @JvmField
    public var code: Int = 0

    /**
     * The response message or the configuration bytes.
     */
    @JvmField
    public var payload: Serializable? = null

    public constructor(graph: r) {
        target = graph
        nodes = V<p_2>(0)
    }

    @Throws(IOException::class)
    public constructor(connection: HttpURLConnection) {
        val names = ArrayList<String>()
        nodes = names
        val values = ArrayList<String>()
        entries = values
        target = connection
        val responseCode = connection.responseCode
        // HttpURLConnection reports -1 when no status code can be read from the response, so that
        // case is stored as 0.
        code = if (responseCode == -1) 0 else responseCode
        payload = connection.responseMessage
        // The null key holds the status line and is skipped. Names and values are parallel lists:
        // a header with several values adds its name once per value, so equal indexes always pair
        // up.
        for (entry in connection.headerFields.entries) {
            val key = entry.key
            if (key != null) {
                for (value in entry.value) {
                    if (value != null) {
                        names.add(key)
                        values.add(value)
                    }
                }
            }
        }
    }

    public constructor(list: List<*>, set: HashSet<Short>, count: Int) {
        val config = ByteArray(64)
        payload = config
        code = count
        var index = 0
        // The first byte holds the array's own length.
        config[0] = 64
        val tableEntries = arrayOfNulls<T0_2>(list.size)
        entries = tableEntries
        for (i in list.indices) {
            val item = list[i] as d_2
            tableEntries[i] = T0_2(i, item.e, 5)
        }
        val offsets = IntArray(count)
        nodes = offsets
        var offset = 0
        while (index < count) {
            if (set.contains(index.toShort())) {
                offsets[index] = offset
                // Only indexes in the set get a 16-byte slot, and the rest get -1. For example,
                // count 3 and set {0, 2} give offsets [0, -1, 16].
                offset += 16
            } else {
                offsets[index] = -1
            }
            // The index is kept within the range of a short
            index = (index + 1).toShort().toInt()
        }
        // 84 header bytes, 4 bytes per offset and 16 bytes per entry
        val headerAndOffsets = offsets.size * 4 + 84
        // The entry count comes from the list, not the set. For example, 2 entries and count 3
        // give 3*4+84 = 96, plus 32, so 128.
        val chunkSize = tableEntries.size * 16 + headerAndOffsets
        target = g_2(chunkSize, 513.toShort(), 84.toShort())
    }

    public fun findNode(searchId: Int): p_2? {
        return searchNode(searchId = searchId, nextGraph = target as r, lastVisited = null, isDeeplink = false)
    }

    public fun findNodeByRoute(route: String, deep: Boolean): p_2? {
        val iterator = l_2.b(e_2(nodes as V<*>, 3)).iterator()
        var match: p_2? = null
        while (iterator.hasNext()) {
            val destination = iterator.next() as p_2
            // The exact route compare is case-sensitive. Otherwise destination.b.a must produce a
            // match.
            if (destination.b.e.equals(route, ignoreCase = false) || destination.b.a(route) != null) {
                match = destination
                break
            }
        }
        return when {
            match != null -> match
            // The parent is tried only for deep searches with a non-blank route.
            deep -> (target as r).c?.f?.let { if (route.isNotBlank()) it.findNodeByRoute(route, true) else null }
            else -> null
        }
    }

    /**
     * Climbs through parent graphs, or moves directly through child graphs looking
     * for a destination based on the provided [searchId].
     *
     * @param searchId destination id used to look up the destination.
     * @param nextGraph the graph the search came from; it is skipped when moving on to other graphs.
     * @param lastVisited the destination a found node must equal, together with its parent, or `null` for any node.
     *
     * @return the node or `null` if it can't be found.
     */
    public fun searchNode(
        searchId: Int,
        nextGraph: p_2?,
        lastVisited: p_2?,
        isDeeplink: Boolean
    ): p_2? {
        val nodeArray = nodes as V<*>
        var foundNode = nodeArray.c(searchId) as p_2?
        // Return immediately if this destination exists, or is an exact match with the same parent
        if (lastVisited != null) {
            // An exact match needs the same node and the same graph.c. Otherwise the local hit is
            // dropped, so nested graphs are searched.
            if (foundNode == lastVisited && foundNode?.c == lastVisited.c) return foundNode
            // Search nested graphs if the destination is not an exact match
            foundNode = null
        } else if (foundNode != null) {
            return foundNode
        }
        val graph = target as r
        if (isDeeplink) {
            // Search the child graphs as well
            val iterator = l_2.b(e_2(nodeArray, 3)).iterator()
            while (iterator.hasNext()) {
                val destination = iterator.next() as p_2
                foundNode =
                    if (destination is r && destination != nextGraph) {
                        destination.f.searchNode(
                            searchId = searchId,
                            nextGraph = graph,
                            lastVisited = lastVisited,
                            isDeeplink = true
                        )
                    } else {
                        null
                    }
                if (foundNode != null) break
            }
        }

        // Nothing found here, so continue in the parent graph unless the search came from it.
        if (foundNode == null) {
            val parent = graph.c
            // Climbing stops at the root, or when graph.c is the graph the search came from.
            if (parent != null && parent != nextGraph) {
                return graph.c!!.f.searchNode(
                    searchId = searchId,
                    nextGraph = graph,
                    lastVisited = lastVisited,
                    isDeeplink = isDeeplink
                )
            }
        }
        return foundNode
    }

    public fun openInputStream(): InputStream? {
        val connection = target as HttpURLConnection
        val inputStream: InputStream? = try {
            connection.inputStream
        } catch (e: IOException) {
            // Error statuses throw here, so the error body is read instead. It can be null, and
            // then null is returned.
            connection.errorStream
        }
        return if (inputStream == null) null else ResponseInputStream(this, inputStream)
    }

    /**
     * Checks each destination traversed in the graph.
     *
     * @param bestMatch the best match found so far
     * @param deepLink deep link request to check for matches within each destination
     * @param isFromNavGraph whether the parent graph is searched as well
     * @param lastVisited destination skipped due to its match already being acquired
     *
     * @return the best matching deep link match
     */
    public fun matchDeepLink(
        bestMatch: o_2?,
        deepLink: c_2,
        isFromNavGraph: Boolean,
        lastVisited: p_2
    ): o_2? {
        val graph = target as r
        // Map DeepLink to each Node
        val childMatch = graph.mapNotNull { if (it != lastVisited) it.g(deepLink) else null }
            .maxOrNull() // Find the best matched child

        val parentGraph = graph.c

        // Final Match: If a parent exists and is not the lastVisited parent,
        // search the deep link against parent.
        val parentMatch = parentGraph?.let {
            if (isFromNavGraph && parentGraph != lastVisited) parentGraph.h(deepLink, graph) else null
        }

        // This returns null when no candidate matched, and otherwise the greatest by o_2's
        // ordering.
        return listOfNotNull(bestMatch, childMatch, parentMatch).maxOrNull()
    }
}
