// Stands in for compose-ui 1.7 StringResources_androidKt: e0 = stringResource(id), f0 = stringResource(id, args);
// c = the cached Icons.Filled.Menu vector (material-icons-core 1.7).
package W4;

import androidx.compose.ui.graphics.vector.ImageVector;
import androidx.compose.ui.res.StringResources_androidKt;
import app.shared.ComposerWrapper;

public final class b_2 {
   private b_2() {}
   /**
    * Nothing here fills c, unlike material-icons, whose Menu getter builds and caches it.
    */
   public static ImageVector c;

   public static String e0(int id, Object composer) { return StringResources_androidKt.stringResource(id, ComposerWrapper.unwrap(composer), 0); }
   public static String f0(int id, Object[] args, Object composer) { return StringResources_androidKt.stringResource(id, args, ComposerWrapper.unwrap(composer), 64); }
}
