/*
 * Holds one visited page: its URL, title, icon file name and the time of the visit. The full
 * constructor sets every field in order. The empty one leaves the object fields null until the
 * setters fill them.
 */
package jp.velberia.adblock.ui.browser.model;

/**
 * greenDAO entity of one visited page. icon is a file name under the app's files/images/.
 */
public class BrowserHistoryData {
    private Long id;
    private String url;
    private String title;
    private String icon;
    /**
     * A primitive long, so unlike the other fields it can never be null and it defaults to 0 in
     * the empty constructor.
     */
    private long timestamp;

    public BrowserHistoryData(Long id, String url, String title, String icon, long timestamp) {
        this.id = id;
        this.url = url;
        this.title = title;
        this.icon = icon;
        this.timestamp = timestamp;
    }

    public BrowserHistoryData() {
    }

    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getIcon() {
        return icon;
    }

    public void setIcon(String icon) {
        this.icon = icon;
    }

    public long getTimestamp() {
        return timestamp;
    }

    public void setTimestamp(long timestamp) {
        this.timestamp = timestamp;
    }
}
