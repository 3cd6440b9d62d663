/*
 * Holds one int per style name as mutable public static fields. The values rise as the names sort
 * by character code, uppercase before lowercase, but with gaps, such as 12 between the first two.
 */
package app.resources;

public abstract class StyleIds
{
	public static int Alert_Button_Normal = 2131886080;
	public static int AppTheme_AppBarOverlay = 2131886092;
	public static int AppTheme_PopupOverlay = 2131886093;
	public static int TextAlertDialogTheme = 2131886491;
	public static int TextAlertDialogThemeNight = 2131886492;
	public static int Theme_AdBlock = 2131886613;
	public static int Theme_AdBlockDark = 2131886614;
	public static int Theme_ElroRix = 2131886615;
	public static int ToolbarWhiteIcon = 2131886837;
	public static int dialog = 2131887222;
}
