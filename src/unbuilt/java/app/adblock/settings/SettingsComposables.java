/*
 * Creates five shared composable wrappers, each under its own fixed key, when the class is first
 * initialized. Three wrap SettingsSectionContent singletons for the update title, the update icon
 * and the period dialog title. The other two wrap IconContentHolder instances.
 */
package app.adblock.settings;

import runtime.lambda.ComposableLambda;

public abstract class SettingsComposables {
   public static final ComposableLambda updateRowContent;
   public static final ComposableLambda updateIconContent;
   public static final ComposableLambda backupIconSet;
   public static final ComposableLambda blockIconSet;
   public static final ComposableLambda periodTitleContent;

   static {
      SettingsSectionContent updateTitle = SettingsSectionContent.updateTitle;
      updateRowContent = new ComposableLambda(-210746779, updateTitle, false);

      SettingsSectionContent updateIcon = SettingsSectionContent.updateIcon;
      updateIconContent = new ComposableLambda(171860326, updateIcon, false);

      // The backup and block entries wrap IconContentHolder objects rather than the
      // SettingsSectionContent singletons used by BackupComposables and BlockComposables.
      IconContentHolder backup = IconContentHolder.backupIcons;
      backupIconSet = new ComposableLambda(1412568542, backup, false);

      IconContentHolder block = IconContentHolder.blockIcons;
      blockIconSet = new ComposableLambda(489401116, block, false);

      SettingsSectionContent periodTitle = SettingsSectionContent.periodTitle;
      periodTitleContent = new ComposableLambda(1183122359, periodTitle, false);

   }
}
