/*
 * Creates two shared composable wrappers once, when the class is initialized. One holds the block
 * title singleton and the other the block icon singleton, and each sits under its own fixed key.
 */
package app.adblock.settings;

import runtime.lambda.ComposableLambda;

public abstract class BlockComposables {
   public static final ComposableLambda blockRowContent;
   public static final ComposableLambda blockIconContent;

   static {
      SettingsSectionContent blockTitle = SettingsSectionContent.blockTitle;
      blockRowContent = new ComposableLambda(-1202692187, blockTitle, false);

      SettingsSectionContent blockIcon = SettingsSectionContent.blockIcon;
      blockIconContent = new ComposableLambda(-429110554, blockIcon, false);
   }
}
