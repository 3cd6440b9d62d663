// Stands in for androidx.activity.compose.ComponentActivityKt (activity-compose 1.9): a = setContent(activity, null, content).
package e;

import androidx.activity.ComponentActivity;
import androidx.activity.compose.ComponentActivityKt;

public final class b_2 {
   private b_2() {}
   public static void a(ComponentActivity activity, Object content) {
      ComponentActivityKt.setContent(activity, null, app.shared.Lambdas.f2(content));
   }
}
