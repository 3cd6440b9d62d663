/*
 * Holds two integer ids in public static fields that are not final.
 */
package app.backpress;

public abstract class ViewTreeIds {

    public static int view_tree_on_back_pressed_dispatcher_owner = 2131231606;

    public static int report_drawn = 2131231391;
}
