/*
 * Fetches blocking data from remote servers and persists it. downloadFile streams a URL to disk.
 * The update methods read the DNS list, the element-hiding list and the phishing host list line by
 * line, pass each entry to addRule for VpnManager's in-memory collections, and group entries into
 * rows of 20000 lines that storeChunk or storeCssBlockData write through DaoManager. After each
 * write pass, rows with ids past the last one written are deleted until a fetch comes back empty,
 * so a shorter list fully replaces a longer one. The license methods post to a license endpoint
 * and turn the reply into an integer status.
 */
package app.filter

import android.content.Context
import android.provider.Settings
import android.text.TextUtils
import com.bumptech.glide.c_2
import config.AppConfig
import jp.velberia.adblock.MainApplication
import jp.velberia.adblock.db.DaoManager
import jp.velberia.adblock.ui.browser.model.CssBlockData
import jp.velberia.adblock.vpn.model.SourceData
import app.settings.helper.BlockSettingsHelper
import flavor.FlavorMapper
import app.receiver.VpnManager
import java.io.BufferedInputStream
import java.io.BufferedReader
import java.io.File
import java.io.FileOutputStream
import java.io.IOException
import java.io.InputStreamReader
import java.io.StringReader
import java.net.URL
import okhttp3.Call
import okhttp3.FormBody
import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.Response
import org.json.JSONException
import org.json.JSONObject
import org.xmlpull.v1.XmlPullParser
import org.xmlpull.v1.XmlPullParserFactory

/**
 * Every method sends its requests with synchronous execute() calls, so it blocks the calling
 * thread until the server answers or the call fails.
 */
class FilterUpdater {
    /**
     * Default client for every request here, with the ServerSetting interceptor on each call;
     * downloadFile swaps in a progress client only when a listener is given.
     */
    @JvmField
    val client: OkHttpClient = OkHttpClient.Builder().addInterceptor(ServerSetting()).build()

    /**
     * Downloads url to path. Returns 0 on success, 1 if the parent directory can't be created, 2
     * if createNewFile fails, and 3 otherwise, including HTTP failure and any IOException. With a
     * listener, a second connection is opened first only to read Content-Length for the progress
     * client.
     */
    fun downloadFile(url: String, path: String, call: Array<Call?>?, listener: ProgressListener?): Int {
        // Starts at 3 and becomes 0 only after a body of at least 16 bytes was written. The
        // finally block checks this variable, not the returned value, so the early returns 1 and 2
        // still reach c_2.v there.
        var result = 3
        val requestBuilder = Request.Builder()
        requestBuilder.url(url)
        requestBuilder.tag(url)
        val request = requestBuilder.build()
        try {
            val downloadClient: OkHttpClient = if (listener == null) client else run {
                // This connection goes to ServerSetting.url(url) and is used only for its length;
                // an unknown length arrives as -1 and is passed on unchanged.
                val conn = URL(ServerSetting.url(url)).openConnection()
                conn.connect()
                ProgressClientFactory.createClient(listener, conn.getContentLength().toLong())
            }
            val response: Response = if (call == null) {
                downloadClient.newCall(request).execute()
            } else {
                val usc = downloadClient.newCall(request)
                // Stored before execute so that another thread holding the array can cancel the
                // blocking call; the array needs at least one slot.
                call[0] = usc
                usc.execute()
            }
            if (response.isSuccessful) {
                val inStream = BufferedInputStream(response.body.byteStream())
                val file = File(path)
                // The exists checks and createNewFile are serialized on this instance so two
                // downloads can't interleave between them; the byte copy below runs outside the
                // lock.
                synchronized(this) {
                    if (!file.parentFile!!.exists() && !file.parentFile!!.mkdirs()) {
                        return 1
                    }
                    // createNewFile returns false when a file is already at path, which would end
                    // in return 2.
                    if (file.exists()) {
                        c_2.v(path)
                    }
                    if (!file.createNewFile()) {
                        return 2
                    }
                }
                val outputStream = FileOutputStream(path)
                var length: Int
                // Copies in 10240-byte blocks until read reports -1 at end of stream.
                val buffer = ByteArray(10240)
                while (inStream.read(buffer).also { length = it } != -1) {
                    outputStream.write(buffer, 0, length)
                }
                outputStream.flush()
                outputStream.close()
                inStream.close()
                // A reply shorter than 16 bytes counts as a failure: a 10-byte body leaves result
                // at 3, and the finally block then handles the file.
                if (file.length() >= 16) {
                    result = 0
                }
            }
            response.close()
        } catch (exp: IOException) {
            exp.printStackTrace()
        } finally {
            // Remove the file of a failed or incomplete download
            if (result != 0) {
                val file = File(path)
                if (file.exists()) {
                    c_2.v(path)
                }
            }
        }
        return result
    }

    /**
     * Replaces the DNS suffix collection from the remote list. Returns true on a successful
     * response and false otherwise; network errors propagate as IOException. When isSetting is
     * false, lines of row 5 that start with "1" are stripped of that prefix and removed
     * afterwards, so "1ads.example" removes "ads.example".
     */
    @Throws(IOException::class)
    fun updateDnsFilter(isSetting: Boolean): Boolean {
        var chunk = StringBuilder()
        var index = 0
        var count = 0
        // Cleared only after a successful response, so a failed request keeps the previous
        // entries.
        val hostsBySources = VpnManager.instance.suffixes
        val request = Request.Builder().url("https://cdn.vendor.example/v1/ios/dns_filter_android.txt").build()
        val response = client.newCall(request).execute()
        if (response.isSuccessful) {
            hostsBySources.clear()
            val inputStream = response.body.byteStream()
            val reader = BufferedReader(InputStreamReader(inputStream))
            var line: String?
            while ((reader.readLine().also { line = it }) != null) {
                // Trimming drops every character up to a space at both ends, so carriage returns
                // and tabs vanish and blank lines are skipped.
                line = line!!.trim { it <= ' ' }
                if (line!!.isEmpty()) {
                    continue
                }
                var isFound = false
                // Exact match only: a subdomain of an excluded host is still added.
                for (s in excludedHosts) {
                    if (s == line) {
                        isFound = true
                        break
                    }
                }
                if (isFound) {
                    continue
                }
                addRule(1, line!!)
                chunk.append(line).append('\n')
                // Each 20000 accepted lines become one row without its trailing newline. For 45000
                // lines, chunk indices 0 and 1 hold 20000 each and index 2 holds 5000.
                if (++count == 20000) {
                    storeChunk(1, index++, chunk.substring(0, chunk.length - 1))
                    chunk = StringBuilder()
                    count = 0
                }
            }
            if (chunk.isNotEmpty()) {
                storeChunk(1, index++, chunk.substring(0, chunk.length - 1))
            }
            // Drop stale chunks left over from a longer previous list
            var next = DaoManager.instance.fetchSourceData((10000 + index).toLong())
            // After writing indices 0 to 2, ids 10003 and up are deleted one by one until the
            // first empty fetch.
            while (!TextUtils.isEmpty(next)) {
                DaoManager.instance.deleteSourceData((10000 + index).toLong())
                index++
                next = DaoManager.instance.fetchSourceData((10000 + index).toLong())
            }
            c_2.r(reader)
            c_2.r(inputStream)
            if (!isSetting) {
                var charFilter = DaoManager.instance.fetchSourceData(5L)
                if (!TextUtils.isEmpty(charFilter)) {
                    charFilter = charFilter!!
                    // split ignores trailing empty pieces, so a final newline in row 5 adds no
                    // empty filter.
                    val filters = charFilter.split("\n".toRegex()).dropLastWhile { it.isEmpty() }.toTypedArray()
                    for (f in filters) {
                        if (f.startsWith("1")) {
                            hostsBySources.remove(f.substring(1))
                        }
                    }
                }
            }
            return true
        }
        response.close()
        return false
    }

    /**
     * Rebuilds the element-hiding rows. Only trimmed lines starting with "##" are kept, with every
     * "##" removed, so "##.banner" is stored as ".banner". Rows hold 20000 selectors each and get
     * ids from 0. Returns false on a non-success response; IOException propagates.
     */
    @Throws(IOException::class)
    fun updateCssBlocks(): Boolean {
        var chunk = StringBuilder()
        var index = 0
        val request = Request.Builder().url("https://cdn.vendor.example/v1/ios/filters/2_optimized.txt").build()
        val response = client.newCall(request).execute()
        if (response.isSuccessful) {
            val inputStream = response.body.byteStream()
            val reader = BufferedReader(InputStreamReader(inputStream))
            var completeLine = 0
            var line: String?
            while ((reader.readLine().also { line = it }) != null) {
                line = line!!.trim { it <= ' ' }
                if (!line!!.startsWith("##")) {
                    continue
                }
                chunk.append(line!!.replace("##", "")).append('\n')
                if (++completeLine == 20000) {
                    val cssBlockData = CssBlockData()
                    cssBlockData.source = chunk.substring(0, chunk.length - 1)
                    cssBlockData.id = index.toLong()
                    DaoManager.instance.storeCssBlockData(cssBlockData)
                    index++
                    chunk = StringBuilder()
                    completeLine = 0
                }
            }
            if (chunk.isNotEmpty()) {
                val cssBlockData = CssBlockData()
                cssBlockData.source = chunk.substring(0, chunk.length - 1)
                cssBlockData.id = index.toLong()
                DaoManager.instance.storeCssBlockData(cssBlockData)
                index++
            }
            // Starts at the first unused id and deletes rows until a fetch comes back empty, so
            // rows from an earlier, longer list are dropped.
            var next = DaoManager.instance.fetchCssBlockData(index.toLong())
            while (!TextUtils.isEmpty(next)) {
                DaoManager.instance.deleteCssBlockData(index.toLong())
                index++
                next = DaoManager.instance.fetchCssBlockData(index.toLong())
            }
            c_2.r(reader)
            c_2.r(inputStream)
            response.close()
            return true
        }
        response.close()
        return false
    }

    /**
     * Brings the phishing host map up to date with a query keyed by the two saved timestamps, both
     * 0 on first run. Status 0 applies the add and del arrays to the map after loadHostMap. Status
     * 1 downloads the full CSV instead. Either way the whole map is rewritten as rows from chunk
     * index 0. Returns false on HTTP failure, a JSON error, an unknown status or a failed
     * loadHostMap.
     */
    @Throws(IOException::class)
    fun updatePhishingHosts(): Boolean {
        var buffer = StringBuilder()
        var blockCount = 0
        var index = 0
        var block: String? = null
        val sharedPreferences = MainApplication.instance.getSharedPreferences("block_sp", Context.MODE_PRIVATE)
        val deleteTimestamp = sharedPreferences.getLong("fishing_delete_timestamp", 0)
        val addTimestamp = sharedPreferences.getLong("fishing_add_timestamp", 0)
        var host = "https://api.vendor.example/hosts_update.php"
        // A device that never synced sends ?del_timestamp=0&add_timestamp=0.
        host += "?del_timestamp=$deleteTimestamp&add_timestamp=$addTimestamp"
        val request = Request.Builder().url(host).build()
        val response = client.newCall(request).execute()
        if (response.isSuccessful) {
            try {
                var jsonBody = JSONObject(response.body.string())

                // 0 正常返回、1 远程拉取
                val status = jsonBody.getInt("status")
                if (status == 0) {
                    // The map is emptied before loadHostMap runs; if that call returns false, the
                    // method stops before saving any timestamp.
                    VpnManager.instance.hostsByLength.clear()
                    if (!VpnManager.instance.loadHostMap()) {
                        return false
                    }
                    val hostsByLength = VpnManager.instance.hostsByLength
                    val now = jsonBody.getLong("last_del_time")
                    // Each server time is saved under its own key, and the next request sends it
                    // back as its query parameter.
                    MainApplication.instance.getSharedPreferences("block_sp", Context.MODE_PRIVATE).edit().putLong("fishing_delete_timestamp", now).apply()
                    val addTime = jsonBody.getLong("last_add_time")
                    MainApplication.instance.getSharedPreferences("block_sp", Context.MODE_PRIVATE).edit().putLong("fishing_add_timestamp", addTime).apply()
                    val hosts = jsonBody.getJSONArray("add")
                    run {
                        var i = 0
                        while (i < hosts.length()) {
                            val b = hosts.getString(i)
                            addRule(2, b)
                            i++
                        }
                    }
                    val deletes = jsonBody.getJSONArray("del")
                    run {
                        var i = 0
                        while (i < deletes.length()) {
                            val d = deletes.getString(i)
                            // Deletes find the list for the host's length; a length with no list
                            // is skipped by the safe call, and a host missing from its list
                            // changes nothing.
                            hostsByLength[d.length]?.remove(d)
                            i++
                        }
                    }
                    // Walks every length bucket by position and writes all hosts, both loaded and
                    // newly added, as rows of 20000.
                    val countSize: Int = hostsByLength.size()
                    for (i in 0 until countSize) {
                        val hostSet = hostsByLength[hostsByLength.keyAt(i)]
                        for (m in hostSet) {
                            buffer.append(m).append('\n')
                            blockCount++
                            if (blockCount == 20000) {
                                storeChunk(2, index++, buffer.substring(0, buffer.length - 1))
                                buffer = StringBuilder()
                                blockCount = 0
                            }
                        }
                    }
                    if (buffer.isNotEmpty()) {
                        storeChunk(2, index++, buffer.substring(0, buffer.length - 1))
                    }
                    // With three rows written (ids 7 to 9), id 10 and any later id are deleted
                    // until a fetch comes back empty.
                    block = DaoManager.instance.fetchSourceData((7 + index).toLong())
                    while (!TextUtils.isEmpty(block)) {
                        DaoManager.instance.deleteSourceData((7 + index).toLong())
                        index++
                        block = DaoManager.instance.fetchSourceData((7 + index).toLong())
                    }
                    return true
                } else if (status == 1) {
                    // A full reload sets both timestamps to the server's now, so the next call
                    // asks only for changes after this download.
                    val now = jsonBody.getLong("now")
                    MainApplication.instance.getSharedPreferences("block_sp", Context.MODE_PRIVATE).edit().putLong("fishing_delete_timestamp", now).apply()
                    MainApplication.instance.getSharedPreferences("block_sp", Context.MODE_PRIVATE).edit().putLong("fishing_add_timestamp", now).apply()

                    val requestFind = Request.Builder().url("https://cdn.vendor.example/android/phishing_host.csv").build()
                    val responseFind = client.newCall(requestFind).execute()
                    if (responseFind.isSuccessful) {
                        // Cleared only after the CSV request succeeded, so a failed download
                        // leaves the current map; each non-empty line is then added and chunked as
                        // in the delta path.
                        VpnManager.instance.hostsByLength.clear()
                        val inputStream = responseFind.body.byteStream()
                        val reader = BufferedReader(InputStreamReader(inputStream))
                        var line: String?
                        while ((reader.readLine().also { line = it }) != null) {
                            line = line!!.trim { it <= ' ' }
                            if (!line!!.isEmpty()) {
                                addRule(2, line!!)
                                buffer.append(line).append('\n')
                                blockCount++
                                if (blockCount == 20000) {
                                    storeChunk(2, index++, buffer.substring(0, buffer.length - 1))
                                    buffer = StringBuilder()
                                    blockCount = 0
                                }
                            }
                        }
                        if (buffer.isNotEmpty()) {
                            storeChunk(2, index++, buffer.substring(0, buffer.length - 1))
                        }
                        block = DaoManager.instance.fetchSourceData((7 + index).toLong())
                        while (!TextUtils.isEmpty(block)) {
                            DaoManager.instance.deleteSourceData((7 + index).toLong())
                            index++
                            block = DaoManager.instance.fetchSourceData((7 + index).toLong())
                        }

                        c_2.r(reader)
                        c_2.r(inputStream)
                        responseFind.close()
                        return true
                    }
                    responseFind.close()
                }
                return false
            } catch (e: JSONException) {
                e.printStackTrace()
                return false
            }
        }
        response.close()
        return false
    }

    /**
     * Posts device details and the fixed app version to the white-list endpoint. When the JSON
     * status is 1, it stores the domains newline-joined as row 6; an empty list stores an empty
     * string. Any other status, HTTP failure, IOException or JSONException leaves row 6 as it was,
     * and errors are only printed.
     */
    fun fetchWhiteList() {
        try {
            val context = MainApplication.instance
            val resolver = context.contentResolver
            val androidId = Settings.System.getString(resolver, Settings.Secure.ANDROID_ID)
            val platform = "android"
            val platformVersion = android.os.Build.VERSION.SDK_INT.toString()
            val device = android.os.Build.MODEL
            val brand = android.os.Build.MANUFACTURER
            val requestBody = FormBody.Builder()
                    .add("uuid", androidId)
                    .add("app_version", "1.11.12")
                    .add("app_build", 175.toString())
                    .add("platform", platform)
                    .add("platform_version", platformVersion)
                    .add("device_name", device)
                    .add("brand", brand)
                    .build()
            val request = Request.Builder().url("https://stats.vendor.example/v1/app/white_list").post(requestBody).build()

            val response = client.newCall(request).execute()
            if (response.isSuccessful) {
                // isSuccessful admits any 2xx code, but only exactly 200 is parsed; a 204 reply
                // stores nothing.
                val code = response.code
                if (code == 200) {
                    val jsonBody = JSONObject(response.body.string())
                    val status = jsonBody.getInt("status")
                    if (status == 1) {
                        val lists = jsonBody.getJSONArray("list")
                        val buffer = StringBuilder()
                        for (i in 0 until lists.length()) {
                            val domain = lists.getString(i)
                            buffer.append(domain).append('\n')
                        }
                        DaoManager.instance.storeSourceData(SourceData(6L, if (buffer.isEmpty()) "" else buffer.substring(0, buffer.length - 1)))
                    }
                }
            }
            response.close()
        } catch (exp: IOException) {
            exp.printStackTrace()
        } catch (exp: JSONException) {
            exp.printStackTrace()
        }
    }

    /**
     * Sends an XML activation request and returns parseResultCode's value for a non-empty 200
     * body, -1 for an empty one, -3 for any other HTTP status and -4 on IOException. The finally
     * block records that value through BlockSettingsHelper.setSerialError whatever the outcome. A
     * flavor ordinal outside 0 to 2 throws IncompatibleClassChangeError before any request.
     */
    fun requestActivation(serialMode: Int, oldHwId: String, oldSn: String): Int {
        val productVersion = when (FlavorMapper.ordinal(AppConfig.flavor)) {
            0 -> "JP-KS-KAD-STD-1000"
            1 -> "JP-KS-ADC-PLUS-1000"
            2 -> "JP-KS-KAC-MASTER-1000"
            else -> throw IncompatibleClassChangeError()
        }
        var res = -1
        try {
            val builder = StringBuilder()
            builder.append("<data>")
            // Produces a body such as
            // <data><hwId>H</hwId><sn>S</sn><productVersion>...</productVersion><buildId>1.11.12--175</buildId></data>;
            // serialMode 1 replaces the flavor product string.
            builder.append("<hwId>").append(oldHwId).append("</hwId>")
            builder.append("<sn>").append(oldSn).append("</sn>")
            builder.append("<productVersion>").append(if (serialMode == 1) "JP-KS-KADSB-STD-1000" else productVersion).append("</productVersion>")
            builder.append("<buildId>").append("1.11.12").append("--").append(175).append("</buildId>")
            builder.append("</data>")

            val requestBody = FormBody.Builder().add("xml", builder.toString()).build()
            val httpRequest = Request.Builder().url("http://license.vendor.example/Activation/requestActivation").post(requestBody).build()
            val httpResponse = client.newCall(httpRequest).execute()
            if (httpResponse.isSuccessful) {
                val code = httpResponse.code
                if (code == 200) {
                    val xmlSource = httpResponse.body.string()
                    if (!TextUtils.isEmpty(xmlSource)) {
                        res = parseResultCode(xmlSource)
                    }
                } else {
                    res = -3
                }
            } else {
                res = -3
            }

            httpResponse.close()
        } catch (exp: IOException) {
            exp.printStackTrace()
            res = -4
        } finally {
            BlockSettingsHelper.setSerialError(MainApplication.instance, res)
        }
        return res
    }

    /**
     * Asks the license server to reset a serial, sending the same fields both in the query string
     * and as the form body. Returns the JSON status for a non-empty 200 reply, -3 for other HTTP
     * codes, and -1 for an empty body or an IOException or JSONException raised before the status
     * is read. Nothing goes to BlockSettingsHelper here.
     */
    fun resetSerial(serialMode: Int, hwId: String, sn: String): Int {
        val productVersion = when (FlavorMapper.ordinal(AppConfig.flavor)) {
            0 -> "JP-KS-KAD-STD-1000"
            1 -> "JP-KS-ADC-PLUS-1000"
            2 -> "JP-KS-KAC-MASTER-1000"
            else -> throw IncompatibleClassChangeError()
        }
        var res = -1
        try {
            val query = ("http://license.vendor.example/"
                    + "index.php"
                    + "?act=resetSerial"
                    + "&serial_number=" + sn
                    + "&hw_id=" + hwId
                    + "&product_version=" + if (serialMode == 1) "JP-KS-KADSB-STD-1000" else productVersion)
            val requestBody = FormBody.Builder()
                    .add("act", "resetSerial")
                    .add("serial_number", sn)
                    .add("hw_id", hwId)
                    .add("product_version", if (serialMode == 1) "JP-KS-KADSB-STD-1000" else productVersion)
                    .build()
            val httpRequest = Request.Builder().url(query).post(requestBody).build()

            val httpResponse = client.newCall(httpRequest).execute()
            if (httpResponse.isSuccessful) {
                val code = httpResponse.code
                if (code == 200) {
                    val jsonString = httpResponse.body.string()
                    if (!TextUtils.isEmpty(jsonString)) {
                        val json = JSONObject(jsonString)
                        res = json.getInt("status")
                        // For a status other than 1, the reply must contain data.errmsg; if it
                        // doesn't, the JSONException is caught below and res keeps the status
                        // already read.
                        if (res != 1) {
                            json.getJSONObject("data").getString("errmsg")
                        }
                    }
                } else {
                    res = -3
                }
            } else {
                res = -3
            }

            httpResponse.close()
        } catch (exp: IOException) {
            exp.printStackTrace()
        } catch (exp: JSONException) {
            exp.printStackTrace()
        }
        return res
    }

    companion object {
        /**
         * Mutable and public; getInstance fills it on first use.
         */
        @JvmField
        var singleton: FilterUpdater? = null

        /**
         * Creates the instance on the first call and returns that same instance afterwards.
         */
        @JvmStatic
        fun getInstance(): FilterUpdater {
                if (singleton == null) {
                    singleton = FilterUpdater()
                }
                return singleton!!
            }

        /**
         * Routes an entry by FlavorMapper.ordinal(type). The first branch adds it to the suffix
         * collection. The second appends it to the list keyed by its length in hostsByLength,
         * creating that list on first use, so "a.com" goes to key 5. Any other ordinal drops the
         * entry. The length lists are ArrayLists, so a host added twice appears twice.
         */
        @JvmStatic
        fun addRule(type: Int, content: String) {
            when (FlavorMapper.ordinal(type)) {
                0 -> {
                    VpnManager.instance.suffixes.add(content)
                }
                1 -> {
                    val hostsByLength = VpnManager.instance.hostsByLength
                    val byFingers = hostsByLength[content.length]
                    if (byFingers == null) {
                        val newByFingers = ArrayList<String>()
                        newByFingers.add(content)
                        hostsByLength.put(content.length, newByFingers)
                    } else {
                        byFingers.add(content)
                    }
                }
                else -> {
                }
            }
        }

        /**
         * Maps the chunk index to a row id, wraps content in SourceData and writes it through
         * storeSourceData; in the second branch chunk index 2 becomes id 9. Any other ordinal
         * throws IncompatibleClassChangeError before anything is stored.
         */
        @JvmStatic
        fun storeChunk(type: Int, index: Int, content: String) {
            val id: Int
            // DNS chunks are stored from id 10000 on, phishing chunks from id 7 on
            id = when (FlavorMapper.ordinal(type)) {
                0 -> index + 10000
                1 -> index + 7
                else -> throw IncompatibleClassChangeError()
            }
            val sourceData = SourceData(id.toLong(), content)
            sourceData.id = DaoManager.instance.storeSourceData(sourceData)
        }

        /**
         * Scans the XML with a pull parser. The text of resultCode is remembered, and a later
         * detail element's text becomes the result only when that resultCode text ends in "0".
         * <resultCode>100</resultCode><detail>5</detail> yields 5, while resultCode 101 yields 1.
         * Returns 1 when no such detail appears, and on any parse or number error keeps the value
         * held so far.
         */
        @JvmStatic
        fun parseResultCode(xmlSource: String): Int {
            var res = 1
            var opt = ""
            try {
                val factory = XmlPullParserFactory.newInstance()
                val pullParser = factory.newPullParser()
                pullParser.setInput(StringReader(xmlSource))
                var event = pullParser.eventType
                while (event != XmlPullParser.END_DOCUMENT) {
                    when (event) {
                        XmlPullParser.START_TAG -> {
                            val tagName = pullParser.name
                            if (tagName == "resultCode") {
                                // next() moves onto the element's text. An empty element yields
                                // END_TAG instead, so opt keeps its previous value.
                                pullParser.next()
                                if (pullParser.eventType == XmlPullParser.TEXT) {
                                    opt = pullParser.text
                                }
                            }
                            if (tagName == "detail" && opt.endsWith("0")) {
                                pullParser.next()
                                if (pullParser.eventType == XmlPullParser.TEXT) {
                                    res = pullParser.text.toInt()
                                }
                            }
                        }
                        else -> {
                        }
                    }
                    event = pullParser.next()
                }
            } catch (exp: Exception) {
                exp.printStackTrace()
            }
            return res
        }

        /**
         * Hosts dropped from the DNS list before they reach addRule or any stored row; they must
         * match the trimmed line exactly.
         */
        @JvmField
        val excludedHosts = arrayOf("analytics.tver.jp", "measure.ic.tver.jp")
    }
}
