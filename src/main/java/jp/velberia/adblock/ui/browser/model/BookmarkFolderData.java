/*
 * Holds one bookmark folder: its name and parent, the id of the folder that contains it. Folders
 * therefore form a tree linked by parent ids. The full constructor sets every field, while the
 * empty one leaves them null to be filled through the setters.
 */
package jp.velberia.adblock.ui.browser.model;

/**
 * greenDAO entity of one bookmark folder. A null parent marks a top-level folder.
 */
public class BookmarkFolderData {
    private Long id;
    private String name;
    private Long parent;

    public BookmarkFolderData(Long id, String name, Long parent) {
        this.id = id;
        this.name = name;
        this.parent = parent;
    }

    public BookmarkFolderData() {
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

    public Long getParent() {
        return parent;
    }

    public void setParent(Long parent) {
        this.parent = parent;
    }
}
