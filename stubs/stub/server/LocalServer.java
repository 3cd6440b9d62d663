/**
 * Stands in for the app's servers on a loopback port: the DNS filter list and CSS rules, the
 * phishing host update and its CSV, the app white list, licence activation, serial reset and expiry
 * (these three always refuse), the notices, the app download, the Remote Config values and the
 * Google Drive files of the backups (kept in memory). The host of a request does not matter, only
 * its path and query: the app reaches this server through its setting {@code adblock.server}.
 * {@code java -cp target/classes stub.server.LocalServer [port]} prints the base URL and serves
 * until killed (port 0 = any free port); tests call {@link #start}.
 */
package stub.server;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.time.Instant;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.regex.Matcher;
import java.util.regex.Pattern;
import java.util.zip.GZIPInputStream;

public final class LocalServer {
    static final String DNS_FILTER = "ads.example.com\ntracker.example.net\nbanner.example.org\n";
    static final String CSS_RULES = "! element hiding\n##.ad-banner\n##div#sponsored\n";
    // The phishing CSV is the list as it was at SNAPSHOT; one host was added and one deleted later.
    static final String PHISHING_CSV = "phishing.example.com\nlogin-check.example.net\n";
    static final long SNAPSHOT = 1700000000000L;
    static final long ADD_TIME = SNAPSHOT + 60000, DEL_TIME = SNAPSHOT + 120000;
    static final String ADDED = "account-verify.example.org", DELETED = "login-check.example.net";
    static final String REFUSED = "{\"status\":0,\"data\":{\"errmsg\":\"refused by the local stand-in\"}}";
    // An empty ZIP archive: 22 bytes, which the app accepts as a download (at least 16).
    static final byte[] APK = {0x50, 0x4b, 0x05, 0x06, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0};

    /** The query and form fields of the last request to each path, so tests can check what was sent. */
    public static final Map<String, Map<String, String>> LAST = new ConcurrentHashMap<>();

    final Map<String, DriveFile> files = new LinkedHashMap<>();
    int nextId = 1;

    static final class DriveFile {
        String id, name = "Untitled", mimeType = "application/octet-stream";
        List<String> parents = new ArrayList<>();
        byte[] data = new byte[0];
        long modified;
        ByteArrayOutputStream pending;
    }

    public static HttpServer start(int port) throws IOException {
        HttpServer server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
        LocalServer state = new LocalServer();
        server.createContext("/", exchange -> {
            System.out.println("local server: " + exchange.getRequestMethod() + " " + exchange.getRequestURI().getPath());
            try {
                state.handle(exchange);
            } catch (RuntimeException e) {
                send(exchange, 500, "text/plain", String.valueOf(e).getBytes(StandardCharsets.UTF_8));
            } finally {
                exchange.close();
            }
        });
        server.start();
        return server;
    }

    public static void main(String[] args) throws IOException {
        HttpServer server = start(args.length > 0 ? Integer.parseInt(args[0]) : 0);
        System.out.println("http://127.0.0.1:" + server.getAddress().getPort());
    }

    void handle(HttpExchange ex) throws IOException {
        String path = ex.getRequestURI().getPath();
        Map<String, String> q = params(ex.getRequestURI().getRawQuery());
        InputStream in = ex.getRequestBody();
        if ("gzip".equalsIgnoreCase(ex.getRequestHeaders().getFirst("Content-Encoding"))) {
            in = new GZIPInputStream(in);
        }
        byte[] body = in.readAllBytes();
        String type = String.valueOf(ex.getRequestHeaders().getFirst("Content-Type"));
        if (type.startsWith("application/x-www-form-urlencoded")) {
            q.putAll(params(new String(body, StandardCharsets.UTF_8)));
        }
        LAST.put(path, q);
        String host = "http://" + ex.getRequestHeaders().getFirst("Host");
        switch (path) {
            case "/v1/ios/dns_filter_android.txt" -> text(ex, DNS_FILTER);
            case "/v1/ios/filters/2_optimized.txt" -> text(ex, CSS_RULES);
            case "/android/phishing_host.csv" -> text(ex, PHISHING_CSV);
            case "/hosts_update.php" -> {
                long del = number(q.get("del_timestamp")), add = number(q.get("add_timestamp"));
                // A first update (no timestamps yet) is sent to the CSV; later ones get the changes since.
                json(ex, del == 0 || add == 0 ? "{\"status\":1,\"now\":" + SNAPSHOT + "}"
                        : "{\"status\":0,\"last_del_time\":" + Math.max(del, DEL_TIME)
                        + ",\"last_add_time\":" + Math.max(add, ADD_TIME)
                        + ",\"add\":[" + (add < ADD_TIME ? "\"" + ADDED + "\"" : "")
                        + "],\"del\":[" + (del < DEL_TIME ? "\"" + DELETED + "\"" : "") + "]}");
            }
            case "/v1/app/white_list" -> {
                boolean complete = "android".equals(q.get("platform"));
                for (String field : new String[]{"uuid", "app_version", "app_build", "platform_version", "device_name", "brand"}) {
                    complete &= q.get(field) != null && !q.get(field).isEmpty();
                }
                json(ex, complete ? "{\"status\":1,\"list\":[\"com.android.vending\",\"com.google.android.gms\"]}"
                        : "{\"status\":0}");
            }
            // Licence: activation answers a result code ending in 0 with detail 2 (not 1, activated).
            case "/Activation/requestActivation" -> send(ex, 200, "text/xml",
                    "<?xml version=\"1.0\" encoding=\"UTF-8\"?><result><resultCode>0</resultCode><detail>2</detail></result>"
                            .getBytes(StandardCharsets.UTF_8));
            case "/index.php" -> json(ex, REFUSED); // act=resetSerial and act=getLimitDate
            case "/notice.php" -> json(ex, !"android".equals(q.get("platform")) ? "{\"notice_list\":[]}"
                    : "{\"notice_list\":[{\"message_id\":2,\"ctime\":1700000100,\"message\":\"A new version can be downloaded.\","
                    + "\"link\":\"" + host + "/download.php?type=soft_others&file=ad_cleaner_release.apk\"},"
                    + "{\"message_id\":1,\"ctime\":1700000000,\"message\":\"Notices come from the local stand-in server.\",\"link\":\"\"}]}");
            case "/download.php" -> {
                if ("soft_others".equals(q.get("type")) && List.of("ad_cleaner_release.apk", "ad_cleaner_tv_release.apk").contains(q.get("file"))) {
                    send(ex, 200, "application/vnd.android.package-archive", APK);
                } else {
                    send(ex, 404, "text/plain", new byte[0]);
                }
            }
            case "/remote_config" -> {
                StringBuilder out = new StringBuilder("android_redirect_url=203.0.113.10\nandroid_latest_version=176\nandroid_latest_version_tv=176\n"
                        + "policy_dialog_switch=true\npolicy_dialog_link=" + host + "/policy\n");
                String[][] texts = {{"android_message_check_latest_default", "Version %s is the latest version."},
                        {"android_message_check_download_default", "Version %s can be downloaded."},
                        {"android_message_check_download_default_tv", "A new version can be downloaded in Settings > Version."},
                        {"policy_dialog_title", "Privacy Policy update"},
                        {"policy_dialog_detail", "Please read the updated Privacy Policy."},
                        {"policy_dialog_button_ok", "OK"}, {"policy_dialog_button_cancel", "Later"}};
                for (String[] t : texts) {
                    out.append(t[0]).append('=').append(t[1]).append('\n').append(t[0]).append("_en=").append(t[1]).append('\n');
                }
                send(ex, 200, "text/plain; charset=utf-8", out.toString().getBytes(StandardCharsets.UTF_8));
            }
            case "/policy" -> text(ex, "Privacy Policy (local stand-in)\n");
            // YouTube oEmbed: a title and channel made from the video id in url; 404 for a url that is no video link.
            case "/oembed" -> {
                Matcher m = Pattern.compile("(youtu\\.be/|[?&]v=|/shorts/|/live/)([\\w-]+)").matcher(String.valueOf(q.get("url")));
                // YouTube's oEmbed gives the video's real title and channel along with more
                // fields, such as html and thumbnail_url, while only these two made-up fields are
                // sent here.
                if (m.find()) json(ex, "{\"title\":\"Video " + m.group(2) + "\",\"author_name\":\"Channel " + m.group(2) + "\"}");
                else send(ex, 404, "text/plain", new byte[0]);
            }
            default -> {
                if (path.matches("/(upload/|download/)?drive/v3/files.*")) {
                    drive(ex, path, q, body, type, host);
                } else {
                    send(ex, 404, "text/plain", new byte[0]);
                }
            }
        }
    }

    /** The Drive v3 calls the app makes: files.create and files.update (resumable upload), files.list, files.get with alt=media. */
    void drive(HttpExchange ex, String path, Map<String, String> q, byte[] body, String type, String host)
            throws IOException {
        String method = ex.getRequestHeaders().getFirst("X-HTTP-Method-Override");
        method = method != null ? method : ex.getRequestMethod();
        String id = path.replaceFirst("^/(upload/|download/)?drive/v3/files/?", "");
        DriveFile file = id.isEmpty() ? null : files.get(id);
        if (!id.isEmpty() && file == null) {
            json(ex, 404, "{\"error\":{\"code\":404,\"message\":\"File not found: " + id + ".\"}}");
            return;
        }
        if (q.get("upload_id") != null) { // a resumable upload's content
            file = files.get(q.get("upload_id"));
            file.pending.write(body);
            Matcher range = Pattern.compile("/(\\d+)$").matcher(String.valueOf(ex.getRequestHeaders().getFirst("Content-Range")));
            int received = file.pending.size();
            if (!range.find() || Long.parseLong(range.group(1)) != received) {
                if (received > 0) {
                    ex.getResponseHeaders().set("Range", "bytes=0-" + (received - 1));
                }
                send(ex, 308, "text/plain", new byte[0]);
                return;
            }
            file.data = file.pending.toByteArray();
            file.pending = null;
            file.modified = System.currentTimeMillis();
            json(ex, meta(file));
        } else if (method.equals("GET") && file == null) { // files.list
            String spaces = q.getOrDefault("spaces", "drive"), query = q.getOrDefault("q", "");
            List<DriveFile> found = new ArrayList<>(files.values());
            // Files come newest first, with no paging and no nextPageToken, and orderBy and
            // pageSize are never read, while Drive honours both.
            found.sort((a, b) -> Long.compare(b.modified, a.modified));
            StringBuilder out = new StringBuilder();
            for (DriveFile f : found) {
                // A file with an upload under way is left out, even one being updated that already
                // has content, while Drive keeps listing such a file with its old content.
                if (f.pending == null && spaces.contains(f.parents.contains("appDataFolder") ? "appDataFolder" : "drive")
                        && matches(f, query)) {
                    out.append(out.length() == 0 ? "" : ",").append(meta(f));
                }
            }
            json(ex, "{\"kind\":\"drive#fileList\",\"incompleteSearch\":false,\"files\":[" + out + "]}");
        } else if (method.equals("GET")) { // files.get, the content with alt=media
            Matcher range = Pattern.compile("bytes=(\\d+)-(\\d*)").matcher(String.valueOf(ex.getRequestHeaders().getFirst("Range")));
            if (range.find() && file.data.length > 0) {
                int from = Integer.parseInt(range.group(1));
                int to = range.group(2).isEmpty() ? file.data.length - 1 : Math.min(Integer.parseInt(range.group(2)), file.data.length - 1);
                ex.getResponseHeaders().set("Content-Range", "bytes " + from + "-" + to + "/" + file.data.length);
                send(ex, 206, file.mimeType, java.util.Arrays.copyOfRange(file.data, from, to + 1));
            } else {
                send(ex, 200, file.mimeType, file.data);
            }
        } else { // files.create (POST) and files.update (PATCH)
            if (file == null) {
                file = new DriveFile();
                file.id = "file" + nextId++;
            }
            String metadata = new String(body, StandardCharsets.UTF_8);
            String media = ex.getRequestHeaders().getFirst("X-Upload-Content-Type");
            file.mimeType = media != null ? media : file.mimeType;
            Matcher m = Pattern.compile("\"name\"\\s*:\\s*\"((?:[^\"\\\\]|\\\\.)*)\"").matcher(metadata);
            file.name = m.find() ? m.group(1).replaceAll("\\\\(.)", "$1") : file.name;
            m = Pattern.compile("\"mimeType\"\\s*:\\s*\"([^\"]*)\"").matcher(metadata);
            file.mimeType = m.find() ? m.group(1) : file.mimeType;
            m = Pattern.compile("\"parents\"\\s*:\\s*\\[([^\\]]*)]").matcher(metadata);
            if (m.find()) {
                file.parents = new ArrayList<>();
                for (Matcher p = Pattern.compile("\"([^\"]*)\"").matcher(m.group(1)); p.find(); ) {
                    file.parents.add(p.group(1));
                }
            }
            files.put(file.id, file);
            file.pending = new ByteArrayOutputStream();
            ex.getResponseHeaders().set("Location", host + "/upload/drive/v3/files?uploadType=resumable&upload_id=" + file.id);
            send(ex, 200, "text/plain", new byte[0]);
        }
    }

    /** A files.list query as the app sends it: name = 'x' (no query lists all). */
    static boolean matches(DriveFile f, String query) {
        // Only a name = '...' term is read and the rest of the query is ignored, so name = 'a' and
        // trashed = false matches by name alone, and a query without a name term matches every
        // file, while Drive applies every term.
        Matcher m = Pattern.compile("name\\s*=\\s*'((?:[^'\\\\]|\\\\.)*)'").matcher(query);
        return !m.find() || f.name.equals(m.group(1).replaceAll("\\\\(.)", "$1"));
    }

    static String meta(DriveFile f) {
        StringBuilder parents = new StringBuilder();
        for (String p : f.parents) {
            parents.append(parents.length() == 0 ? "" : ",").append(quote(p));
        }
        return "{\"kind\":\"drive#file\",\"id\":\"" + f.id + "\",\"name\":" + quote(f.name) + ",\"mimeType\":"
                + quote(f.mimeType) + ",\"parents\":[" + parents + "],\"size\":\"" + f.data.length
                + "\",\"modifiedTime\":\"" + Instant.ofEpochMilli(f.modified) + "\"}";
    }

    static String quote(String s) {
        return "\"" + s.replace("\\", "\\\\").replace("\"", "\\\"") + "\"";
    }

    static long number(String s) {
        try {
            return Long.parseLong(s);
        } catch (NumberFormatException e) {
            return 0;
        }
    }

    static Map<String, String> params(String raw) {
        Map<String, String> map = new HashMap<>();
        if (raw != null && !raw.isEmpty()) {
            for (String pair : raw.split("&")) {
                int eq = pair.indexOf('=');
                map.put(URLDecoder.decode(eq < 0 ? pair : pair.substring(0, eq), StandardCharsets.UTF_8),
                        eq < 0 ? "" : URLDecoder.decode(pair.substring(eq + 1), StandardCharsets.UTF_8));
            }
        }
        return map;
    }

    static void text(HttpExchange ex, String text) throws IOException {
        send(ex, 200, "text/plain; charset=utf-8", text.getBytes(StandardCharsets.UTF_8));
    }

    static void json(HttpExchange ex, String json) throws IOException {
        json(ex, 200, json);
    }

    static void json(HttpExchange ex, int code, String json) throws IOException {
        send(ex, code, "application/json; charset=utf-8", json.getBytes(StandardCharsets.UTF_8));
    }

    static void send(HttpExchange ex, int code, String type, byte[] data) throws IOException {
        ex.getResponseHeaders().set("Content-Type", type);
        ex.sendResponseHeaders(code, data.length == 0 ? -1 : data.length);
        try (OutputStream out = ex.getResponseBody()) {
            out.write(data);
        }
    }
}
