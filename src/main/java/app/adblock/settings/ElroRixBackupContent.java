/*
 * Draws the backup settings screen as a chain of nested composable bodies, chosen by kind, that
 * all share one activity. The default kind applies AdNonTheme.Theme around kind 2. Kind 2 builds a
 * scaffold whose top bar is kind 1 and whose content is a BackupButtonContent. Kind 1 builds the
 * top app bar with the backup title and places kind 0 in its navigation slot. Kind 0 draws an icon
 * button that runs a SignInActions bound to the same activity, and each inner level is passed
 * through rememberLambda under its own key.
 */
package app.adblock.settings;

import theme.AdNonTheme;
import app.shared.Composer;
import app.shared.ComposerEmpty2;

import jp.velberia.adblock.ui_elrorix.setting.ElroRixBackupActivity;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

import runtime.lambda.ComposableLambda;
import runtime.lambda.ComposableLambdaHolder;
import ui.material.AppBarUtils;
import ui.material.DialogUtils;
import ui.material.ScaffoldUtils;
import ui.material.ThemeDefaults;

public final class ElroRixBackupContent implements Function2 {
   /**
    * Selects which level of the screen invoke draws: 0, 1, 2, or any other value for the themed
    * root.
    */
   public final int kind;
   public final ElroRixBackupActivity activity;

   public ElroRixBackupContent(ElroRixBackupActivity activity, int kind) {
      this.kind = kind;
      this.activity = activity;
   }

   /**
    * Every kind returns Unit. composerObj must be a Composer and changedObj a Number, or the casts
    * throw ClassCastException.
    */
   public final Object invoke(Object composerObj, Object changedObj) {
      ElroRixBackupActivity activity = this.activity;

      Object result;
      switch(this.kind) {

      case 0: {
         Composer composer = (Composer)composerObj;
         // The body is skipped only when the low two bits of the change flags equal 2 and the
         // composer also reports skipping. Flags such as 0 or 3, or skipping being false, run the
         // full body.
         if ((((Number)changedObj).intValue() & 3) == 2 && composer.getSkipping()) {
            composer.skipToGroupEnd();
         } else {
            // This group brackets the remembered slot, and it must be closed by the endGroup call
            // below on every path through this branch.
            composer.startReplaceGroup(2004009050);
            boolean changed = composer.changedInstance(activity);
            Object remembered = composer.rememberedValue();
            // create the click action only once per activity instance
            if (changed || remembered == ComposerEmpty2.EMPTY) {
               
               // The action is stored in the composer slot, so later recompositions with the same
               // activity reuse this SignInActions instead of allocating a new one.
               remembered = new SignInActions(activity, 4);
               composer.updateRememberedValue(remembered);
            }

            composer.endGroup(false);
            // The cached action goes into the button's click slot, and the icon inside is the
            // shared backupIconContent wrapper.
            DialogUtils.iconButton((Function0)remembered, null, false, null, null, BackupComposables.backupIconContent, composer, 0x30000);
         }

         result = Unit.INSTANCE;
         break;
      }

      case 1: {
         Composer composer = (Composer)composerObj;
         if ((((Number)changedObj).intValue() & 3) == 2 && composer.getSkipping()) {
            composer.skipToGroupEnd();
         } else {
            ComposableLambda title = BackupComposables.backupRowContent;
            // The navigation slot nests kind 0, so the icon button appears inside the bar built
            // here.
            ComposableLambda navigation = ComposableLambdaHolder.rememberLambda(1984416101, new ElroRixBackupContent(activity, 0), composer);
            float defaultHeight = ThemeDefaults.defaultHeight;
            AppBarUtils.topAppBar(title, null, navigation, null, 0.0F, null, ThemeDefaults.barColors(AdNonTheme.colors.appBar, composer), composer, 390, 186);
         }

         result = Unit.INSTANCE;
         break;
      }

      case 2: {
         Composer composer = (Composer)composerObj;
         if ((((Number)changedObj).intValue() & 3) == 2 && composer.getSkipping()) {
            composer.skipToGroupEnd();
         } else {
            // The top bar slot gets kind 1 and the final content slot gets BackupButtonContent
            // kind 1, and both are bound to the same activity.
            ScaffoldUtils.scaffold(null, ComposableLambdaHolder.rememberLambda(-1640000917, new ElroRixBackupContent(activity, 1), composer), null, null, 
               null, 0, 0L, 0L, null, ComposableLambdaHolder.rememberLambda(-1159112202, new BackupButtonContent(activity, 1), composer),
               composer, 0x30000030, 0x1FD);
         }

         result = Unit.INSTANCE;
         break;
      }

      // This branch handles kind 3 and any other value not matched above, including negative ones.
      default: {
         Composer composer = (Composer)composerObj;
         if ((((Number)changedObj).intValue() & 3) == 2 && composer.getSkipping()) {
            composer.skipToGroupEnd();
         } else {
            // This default kind is the entry point that wraps the whole screen in ElroRixTheme.
            AdNonTheme.Theme(true, ComposableLambdaHolder.rememberLambda(-620034905, new ElroRixBackupContent(activity, 2), composer), composer, 54);
         }

         result = Unit.INSTANCE;
      }
      }

      return result;
   }
}
