/*
 * Holds one download: its file name, source URL, saved path, status, time and system download id.
 * The full constructor takes all seven values in field order. The empty one leaves the strings and
 * id null and the numeric fields 0.
 */
package jp.velberia.adblock.ui.browser.model;

/**
 * greenDAO entity of one download. status is 1 once the download has finished, else 0;
 * downloadId is the DownloadManager id.
 */
public class DownloadData {
    /**
     * The row's own key. It is separate from downloadId, and the two numbers count different
     * things.
     */
    private Long id;
    private String name;
    private String url;
    private String path;
    /**
     * A plain int, so any value other than 0 or 1 would be stored as it is; only the setter
     * changes it.
     */
    private int status;
    private long timestamp;
    /**
     * A primitive long, so a download with no system id yet still holds 0 rather than null.
     */
    private long downloadId;

    public DownloadData(Long id, String name, String url, String path, int status, long timestamp, long downloadId) {
        this.id = id;
        this.name = name;
        this.url = url;
        this.path = path;
        this.status = status;
        this.timestamp = timestamp;
        this.downloadId = downloadId;
    }

    public DownloadData() {
    }

    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public String getPath() {
        return path;
    }

    public void setPath(String path) {
        this.path = path;
    }

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public long getTimestamp() {
        return timestamp;
    }

    public void setTimestamp(long timestamp) {
        this.timestamp = timestamp;
    }

    public long getDownloadId() {
        return downloadId;
    }

    public void setDownloadId(long downloadId) {
        this.downloadId = downloadId;
    }
}
