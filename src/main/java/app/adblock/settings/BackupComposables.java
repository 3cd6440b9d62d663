/*
 * Creates two shared composable wrappers once, when the class is initialized. One holds the backup
 * title singleton and the other the backup icon singleton, and each sits under its own fixed key.
 */
package app.adblock.settings;

import runtime.lambda.ComposableLambda;

public abstract class BackupComposables {
   public static final ComposableLambda backupRowContent;
   public static final ComposableLambda backupIconContent;

   static {
      SettingsSectionContent backupTitle = SettingsSectionContent.backupTitle;
      backupRowContent = new ComposableLambda(1601742631, backupTitle, false);

      SettingsSectionContent backupIcon = SettingsSectionContent.backupIcon;
      backupIconContent = new ComposableLambda(934456296, backupIcon, false);

   }
}
