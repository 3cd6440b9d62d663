// Stands in for androidx.navigation.NavHostController (navigation 2.8) as rememberNavController makes it (with the
// compose navigators); b.z = the current back-stack entry flow, c = popBackStack.
package w2;

import android.content.Context;
import android.os.Bundle;
import androidx.compose.runtime.saveable.Saver;
import androidx.compose.runtime.saveable.SaverKt;
import androidx.navigation.NavBackStackEntry;
import androidx.navigation.NavHostController;
import androidx.navigation.NavigatorProvider;
import androidx.navigation.compose.ComposeNavGraphNavigator;
import androidx.navigation.compose.ComposeNavigator;
import androidx.navigation.compose.DialogNavigator;
import kotlinx.coroutines.flow.Flow;

public final class u_2 extends NavHostController {
   public u_2(Context context) {
      super(context);
      NavigatorProvider p = getNavigatorProvider();
      p.addNavigator(new ComposeNavGraphNavigator(p));
      p.addNavigator(new ComposeNavigator());
      p.addNavigator(new DialogNavigator());
   }

   public u_2 getB() { return this; }
   public boolean c() { return popBackStack(); }
   public Flow<NavBackStackEntry> getZ() { return getCurrentBackStackEntryFlow(); }

   public static Saver<u_2, Bundle> saver(Context context) {
      return SaverKt.Saver((scope, nav) -> nav.saveState(), state -> {
         u_2 nav = new u_2(context);
         nav.restoreState(state);
         return nav;
      });
   }
}
