/*
 * Draws the small pieces shared by the settings app bars and the period dialog. Each piece is one
 * of seven singletons, told apart by kind. Kinds 0, 2 and 4 draw a title text in the app-bar
 * foreground color with TITLE alignment, built from the backup, block or update resource id. Kinds
 * 1, 3 and 5 draw the same back icon in that color. Every other kind draws the period dialog title
 * in the dialog title color. The Backup, Block and Settings composable holders wrap these
 * singletons in ComposableLambda objects.
 */
package app.adblock.settings;

import theme.AdNonTheme;
import app.keyevent.EventLogger;
import app.resources.StringResourceIds;
import app.shared.Composer;
import W4.b_2;
import text.font.TextAlignment;
import ui.material.ListItemUtils;
import ui.material.TextUtils2;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

public final class SettingsSectionContent implements Function2 {
   /**
    * These instances are shared and immutable. Each kind from 0 to 6 has exactly one static
    * instance, and the composable holders reference them rather than making new ones.
    */
   public static final SettingsSectionContent backupTitle = new SettingsSectionContent(0);
   public static final SettingsSectionContent backupIcon = new SettingsSectionContent(1);
   public static final SettingsSectionContent blockTitle = new SettingsSectionContent(2);
   public static final SettingsSectionContent blockIcon = new SettingsSectionContent(3);
   public static final SettingsSectionContent updateTitle = new SettingsSectionContent(4);
   public static final SettingsSectionContent updateIcon = new SettingsSectionContent(5);
   public static final SettingsSectionContent periodTitle = new SettingsSectionContent(6);
   /**
    * Picks the branch in invoke: 0 to 5 are handled individually, and 6 or any other value falls
    * through to the period title.
    */
   public final int kind;

   public SettingsSectionContent(int kind) {
      this.kind = kind;
   }

   /**
    * Returns Unit for every kind. composerObj must be a Composer and changedObj a Number.
    */
   public final Object invoke(Object composerObj, Object changedObj) {
      Object result;
      switch(this.kind) {
      case 0:
         Composer composer = (Composer)composerObj;
         // When the low two bits of the change flags are 2 and the composer is skipping, the text
         // is left as it is. Any other combination draws it again.
         if ((((Number)changedObj).intValue() & 3) == 2 && composer.getSkipping()) {
            composer.skipToGroupEnd();
         } else {
            
            // The text comes from the settings_backup id. It is drawn in
            // AdNonTheme.colors.onAppBar with TITLE alignment so it matches the other bar titles.
            String backup_title = b_2.e0(StringResourceIds.settings_backup, composer);
            TextUtils2.text(backup_title, null, AdNonTheme.colors.onAppBar, 0L, null, TextAlignment.TITLE,
               null, 0L, null, null, 0L, 0, false, 0, 0, null, null, composer, 0x30000, 0, 0x1FFDA);
         }

         result = Unit.INSTANCE;
         break;
      case 1:
         Composer composer1 = (Composer)composerObj;
         if ((((Number)changedObj).intValue() & 3) == 2 && composer1.getSkipping()) {
            composer1.skipToGroupEnd();
         } else {
            // The back icon from EventLogger is tinted with onAppBar so it contrasts with the bar
            // color.
            ListItemUtils.icon(EventLogger.getBackIcon(), null, AdNonTheme.colors.onAppBar, composer1, 48);
         }

         result = Unit.INSTANCE;
         break;
      case 2:
         Composer composer2 = (Composer)composerObj;
         if ((((Number)changedObj).intValue() & 3) == 2 && composer2.getSkipping()) {
            composer2.skipToGroupEnd();
         } else {
            
            // This branch is identical to kind 0 except that it uses the settings_block id.
            String block_title = b_2.e0(StringResourceIds.settings_block, composer2);
            TextUtils2.text(block_title, null, AdNonTheme.colors.onAppBar, 0L, null, TextAlignment.TITLE,
               null, 0L, null, null, 0L, 0, false, 0, 0, null, null, composer2, 0x30000, 0, 0x1FFDA);
         }

         result = Unit.INSTANCE;
         break;
      case 3:
         Composer composer3 = (Composer)composerObj;
         if ((((Number)changedObj).intValue() & 3) == 2 && composer3.getSkipping()) {
            composer3.skipToGroupEnd();
         } else {
            
            // This draws the same icon and tint as kind 1, which keeps the back buttons on the
            // backup and block screens alike.
            ListItemUtils.icon(EventLogger.getBackIcon(), null, AdNonTheme.colors.onAppBar, composer3, 48);
         }

         result = Unit.INSTANCE;
         break;
      case 4:
         Composer composer4 = (Composer)composerObj;
         if ((((Number)changedObj).intValue() & 3) == 2 && composer4.getSkipping()) {
            composer4.skipToGroupEnd();
         } else {
            
            // This follows the same pattern as kinds 0 and 2 but uses the settings_update id.
            String update_title = b_2.e0(StringResourceIds.settings_update, composer4);
            TextUtils2.text(update_title, null, AdNonTheme.colors.onAppBar, 0L, null,
                    TextAlignment.TITLE, null, 0L, null, null, 0L, 0, false, 0, 0,
                    null, null, composer4, 0x30000, 0, 0x1FFDA);
         }

         result = Unit.INSTANCE;
         break;
      case 5:
         Composer composer5 = (Composer)composerObj;
         if ((((Number)changedObj).intValue() & 3) == 2 && composer5.getSkipping()) {
            composer5.skipToGroupEnd();
         } else {
            // This draws the same back icon in the onAppBar color for the update screen.
            ListItemUtils.icon(EventLogger.getBackIcon(), null, AdNonTheme.colors.onAppBar, composer5, 48);
         }

         result = Unit.INSTANCE;
         break;
      // Kind 6 and any unlisted value reach this branch.
      default:
         Composer composer6 = (Composer)composerObj;
         if ((((Number)changedObj).intValue() & 3) == 2 && composer6.getSkipping()) {
            composer6.skipToGroupEnd();
         } else {
            // Unlike the bar titles, this one uses AdNonTheme.colors.dialogTitle, passes no TITLE
            // alignment, and uses different flag arguments.
            String periodTitle = b_2.e0(StringResourceIds.settings_period_dialog_title_elrorix, composer6);
            TextUtils2.text(periodTitle, null, AdNonTheme.colors.dialogTitle, 0L, null, null, null, 0L, null, null, 0L,
                    0, false, 0, 0, null, null, composer6, 0, 0, 0x1FFFA);
         }

         result = Unit.INSTANCE;
      }

      return result;
   }
}
