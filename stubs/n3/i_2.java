// Stands in for the R8-outlined compose-ui 1.7 step that sets a node's compositeKeyHash:
// updateRememberedValue(hash) then apply(hash, SetCompositeKeyHash).
package n3;

import app.shared.ComposerWrapper;
import kotlin.jvm.functions.Function2;

public final class i_2 {
   private i_2() {}
   @SuppressWarnings({"unchecked", "rawtypes"})
   public static void k(int hash, Object composer, int value, Function2 setter) {
      androidx.compose.runtime.Composer c = ComposerWrapper.unwrap(composer);
      c.updateRememberedValue(hash);
      c.apply(value, setter);
   }
}
