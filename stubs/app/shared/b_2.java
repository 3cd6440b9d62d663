// Stands in for the compose-runtime 1.7 statics R8 merged into one class: s = mutableStateOf, w = Updater.set,
// z = updateChangedFlags, m = createCompositionCoroutineScope, l = collectAsState.
package app.shared;

import androidx.compose.runtime.EffectsKt;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.runtime.SnapshotStateKt;
import java.util.Objects;
import kotlin.coroutines.CoroutineContext;
import kotlin.jvm.functions.Function2;
import kotlinx.coroutines.flow.Flow;

public class b_2 {
   protected b_2() {}

   public static g0_2 s(Object value) { return new g0_2(value); }

   @SuppressWarnings({"unchecked", "rawtypes"})
   public static void w(Object composer, Object value, Function2 block) {
      androidx.compose.runtime.Composer c = ComposerWrapper.unwrap(composer);
      Object v = ComposerWrapper.toReal(value);
      if (c.getInserting() || !Objects.equals(c.rememberedValue(), v)) {
         c.updateRememberedValue(v);
         c.apply(v, block);
      }
   }

   public static int z(int flags) { return RecomposeScopeImplKt.updateChangedFlags(flags); }

   public static t8.G_2 m(CoroutineContext context, Object composer) {
      return new t8.CompositionScope(EffectsKt.createCompositionCoroutineScope(context, ComposerWrapper.unwrap(composer)));
   }

   public static CollectedState l(Flow<?> flow, Object initial, CoroutineContext context, Object composer, int changed, int defaults) {
      return new CollectedState(SnapshotStateKt.collectAsState(flow, initial, context, ComposerWrapper.unwrap(composer), changed, defaults));
   }
}
