/*
 * Two static, non-final int values read by name from other code.
 */
package app.resources;

public abstract class DimenResIds {
    public static int delete_menu_width = 2131099749;
    public static int material_design_unit = 2131100218;
}
