/*
 * Holds one chunk of element-hiding CSS as text in source, keyed by a primitive long id.
 */
package jp.velberia.adblock.ui.browser.model;

/**
 * greenDAO entity of one chunk of element-hiding CSS rules; id is the chunk's index.
 */
public class CssBlockData {
    /**
     * A primitive long, so the id always has a value; the empty constructor leaves it 0.
     */
    private long id;
    private String source;

    public CssBlockData(long id, String source) {
        this.id = id;
        this.source = source;
    }

    public CssBlockData() {
    }

    public long getId() {
        return id;
    }

    public void setId(long id) {
        this.id = id;
    }

    public String getSource() {
        return source;
    }

    public void setSource(String source) {
        this.source = source;
    }
}
