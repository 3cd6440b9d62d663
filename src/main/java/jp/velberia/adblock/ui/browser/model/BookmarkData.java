/*
 * Holds one bookmark: its name, its URL and folder, the id of the folder that contains it. The
 * full constructor sets every field, while the empty one leaves all four null until the setters
 * fill them. Getters and setters are the only access.
 */
package jp.velberia.adblock.ui.browser.model;

/**
 * greenDAO entity of one bookmark. A null folder marks a bookmark outside any folder.
 */
public class BookmarkData {
    private Long id;
    private String name;
    private Long folder;
    private String url;

    public BookmarkData(Long id, String name, Long folder, String url) {
        this.id = id;
        this.name = name;
        this.folder = folder;
        this.url = url;
    }

    public BookmarkData() {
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

    public Long getFolder() {
        return folder;
    }

    public void setFolder(Long folder) {
        this.folder = folder;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }
}
