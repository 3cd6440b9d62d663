/*
 * Draws the block settings screen as nested composable bodies chosen by kind, with all of them
 * bound to one activity. The default kind wraps kind 2 in AdNonTheme.Theme. Kind 2 creates a
 * scaffold whose top bar is kind 1 and whose content is a ContentLambda of kind 3. Kind 1 builds
 * the top app bar from the shared block title and places kind 0 as navigation. Kind 0 draws the
 * icon button whose click runs ElroRixBlockSettingsAction kind 1, which finishes the activity.
 */
package app.adblock.settings;

import theme.AdNonTheme;
import app.elrorix.ui.ContentLambda;
import app.shared.Composer;
import app.shared.ComposerEmpty2;

import jp.velberia.adblock.ui_elrorix.setting.ElroRixBlockSettingActivity;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

import runtime.lambda.ComposableLambda;
import runtime.lambda.ComposableLambdaHolder;
import ui.material.AppBarUtils;
import ui.material.DialogUtils;
import ui.material.ScaffoldUtils;
import ui.material.ThemeDefaults;

public final class ElroRixBlockSettingsContent implements Function2 {
   /**
    * Chooses the nesting level that invoke draws: 0 for the button, 1 for the bar, 2 for the
    * scaffold, and any other value for the themed root.
    */
   public final int kind;
   public final ElroRixBlockSettingActivity activity;

   public ElroRixBlockSettingsContent(ElroRixBlockSettingActivity activity, int kind) {
      this.kind = kind;
      this.activity = activity;
   }

   /**
    * Returns Unit in every branch. The two arguments must be a Composer and a Number, or the casts
    * fail.
    */
   public final Object invoke(Object composerObj, Object changedObj) {
      int switchId = this.kind;
      ElroRixBlockSettingActivity _this = this.activity;
      Object result;
      switch(switchId) {

      case 0: {
         Composer composer = (Composer)composerObj;
         // The body is skipped only if the change flags have 2 in their low two bits and the
         // composer is skipping. In every other case the body runs.
         if ((((Number)changedObj).intValue() & 0x3) == 0x2 && composer.getSkipping()) {
            composer.skipToGroupEnd();
         } else {
            // This replace group must be closed by the endGroup call below, because it frames the
            // remembered click action.
            composer.startReplaceGroup(1142015865);
            boolean changed = composer.changedInstance(_this);
            Object remembered = composer.rememberedValue();
            // create the click action only once per activity instance
            if (changed || remembered == ComposerEmpty2.EMPTY) {

               // Kind 1 finishes the activity. Caching it in the slot lets recompositions that see
               // the same activity keep the same callback object.
               remembered = new ElroRixBlockSettingsAction(_this, 1);
               composer.updateRememberedValue(remembered);
            }

            composer.endGroup(false);
            DialogUtils.iconButton((Function0)remembered, null, false, null, null, BlockComposables.blockIconContent, composer, 0x30000);
         }

         result = Unit.INSTANCE;
         break;
      }

      case 1: {
         Composer composer = (Composer)composerObj;
         if ((((Number)changedObj).intValue() & 0x3) == 0x2 && composer.getSkipping()) {
            composer.skipToGroupEnd();
         } else {
             ComposableLambda block_ad_title = BlockComposables.blockRowContent;
             // Kind 0 is placed in the bar's navigation slot, so the finish button sits inside
             // this top bar.
             ComposableLambda block_ad_content = ComposableLambdaHolder.rememberLambda(993531107, new ElroRixBlockSettingsContent(_this, 0), composer);
             float block_ad_height = ThemeDefaults.defaultHeight;
             AppBarUtils.topAppBar(block_ad_title, null, block_ad_content, null, 0.0F,
                null, ThemeDefaults.barColors(AdNonTheme.colors.appBar, composer), composer, 0x186, 0xba);
         }

         result = Unit.INSTANCE;
         break;
      }

      case 2: {
         Composer composer = (Composer)composerObj;
         if ((((Number)changedObj).intValue() & 0x3) == 0x2 && composer.getSkipping()) {
            composer.skipToGroupEnd();
         } else {
            // The top bar is kind 1 of this class, and the content is ContentLambda kind 3. Both
            // receive the same activity.
            ScaffoldUtils.scaffold(null, ComposableLambdaHolder.rememberLambda(-1612938007, new ElroRixBlockSettingsContent(_this, 1), composer), null, null,
               null, 0, 0L, 0L, null, ComposableLambdaHolder.rememberLambda(1647858676, 
               new ContentLambda(_this, 3), composer), composer,
                0x30000030, 0x1FD);
         }

         result = Unit.INSTANCE;
         break;
      }

      // Any kind other than 0, 1 or 2 reaches this themed root.
      default: {
         Composer composer = (Composer)composerObj;
         if ((((Number)changedObj).intValue() & 0x3) == 0x2 && composer.getSkipping()) {
            composer.skipToGroupEnd();
         } else {
            // This default kind is the entry point that wraps the whole screen in ElroRixTheme.
            AdNonTheme.Theme(true, ComposableLambdaHolder.rememberLambda(1136819493, 
               new ElroRixBlockSettingsContent(_this, 2), composer),
                composer, 54);
         }

         result = Unit.INSTANCE;
      }
      }

      return result;
   }
}
