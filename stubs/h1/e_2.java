// Stands in for navigation-compose 2.8 NavHostControllerKt: u = rememberNavController(navigators).
package h1;

import android.content.Context;
import androidx.compose.runtime.saveable.RememberSaveableKt;
import androidx.compose.ui.platform.AndroidCompositionLocals_androidKt;
import androidx.navigation.Navigator;
import app.shared.ComposerWrapper;

public final class e_2 {
   private e_2() {}
   @SuppressWarnings({"rawtypes", "unchecked"})
   public static w2.u_2 u(Navigator[] navigators, Object composer) {
      androidx.compose.runtime.Composer c = ComposerWrapper.unwrap(composer);
      Context context = (Context) c.consume(AndroidCompositionLocals_androidKt.getLocalContext());
      w2.u_2 nav = (w2.u_2) RememberSaveableKt.rememberSaveable(navigators.clone(), w2.u_2.saver(context), null, () -> new w2.u_2(context), c, 0, 4);
      for (Navigator n : navigators) nav.getNavigatorProvider().addNavigator(n);
      return nav;
   }
}
