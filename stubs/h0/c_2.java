// Stands in for navigation-compose 2.8 NavGraphBuilderKt / NavDestination statics: g = composable(route, content),
// l = NavDestination.hierarchy (as the code's p_2); c = activity-compose 1.9 PredictiveBackHandler.
package h0;

import androidx.navigation.NavDestination;
import androidx.navigation.NavGraphBuilder;
import androidx.navigation.compose.NavGraphBuilderKt;
import androidx.activity.compose.PredictiveBackHandlerKt;
import app.shared.ComposerWrapper;
import app.shared.Lambdas;
import kotlin.jvm.functions.Function2;
import java.util.Collections;
import kotlin.sequences.Sequence;
import kotlin.sequences.SequencesKt;
import w2.p_2;

public final class c_2 {
   private c_2() {}

   public static void g(NavGraphBuilder builder, String route, Object content) {
      NavGraphBuilderKt.composable(builder, route, Collections.emptyList(), Collections.emptyList(), null, null, null, null, null, Lambdas.f4(content));
   }

   @SuppressWarnings({"rawtypes", "unchecked"})
   public static void c(boolean enabled, Function2 onBack, Object composer, int changed) {
      PredictiveBackHandlerKt.PredictiveBackHandler(enabled, onBack, ComposerWrapper.unwrap(composer), changed, 0);
   }

   public static Sequence<p_2> l(p_2 destination) {
      return SequencesKt.map(NavDestination.Companion.getHierarchy(destination.real), p_2::new);
   }
}
