// Stands in for androidx.compose.ui.ComposedModifierKt (compose-ui 1.7): d = materializeModifier.
package m0;

import androidx.compose.ui.ComposedModifierKt;
import androidx.compose.ui.Modifier;
import app.shared.ComposerWrapper;

public final class a_2 {
   private a_2() {}
   public static r d(Object composer, Modifier modifier) {
      return new r(ComposedModifierKt.materializeModifier(ComposerWrapper.unwrap(composer), r.u(modifier)));
   }
}
