/*
 * Callbacks that a URL row uses to report its toggles and taps by list position.
 */
package app.filter.ui;

public interface UrlItemListener {
    void onUrlEnabledChanged(int position, boolean isEnabled);
    void onUrlCheckedChanged(int position, boolean isChecked);
    void onUrlClicked(int position);
}
