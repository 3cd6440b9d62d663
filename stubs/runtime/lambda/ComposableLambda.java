// Stands in for androidx.compose.runtime.internal.ComposableLambdaImpl (compose-runtime 1.7), the name the
// code builds composable lambdas under (also i0.c_2): it holds the real lambda over an adapter of the block.
package runtime.lambda;

import androidx.compose.runtime.internal.ComposableLambdaKt;
import app.shared.ComposerWrapper;
import app.shared.Lambdas;
import kotlin.jvm.functions.*;

@SuppressWarnings({"rawtypes", "unchecked"})
public class ComposableLambda implements Function2, Function3, Function4, Function5, Function6 {
   public final androidx.compose.runtime.internal.ComposableLambda real;

   public ComposableLambda(int key, Object block, boolean tracked) {
      this.real = ComposableLambdaKt.composableLambdaInstance(key, tracked, Lambdas.adapt(block));
   }

   /** rememberComposableLambda: one remember slot, then the block is updated. */
   public static i0.c_2 remember(int key, Object block, Object composer) {
      androidx.compose.runtime.Composer c = ComposerWrapper.unwrap(composer);
      Object v = c.rememberedValue();
      i0.c_2 l;
      // Any remembered value that is not an i0.c_2 is replaced with a new lambda here, whereas
      // rememberComposableLambda casts the slot value and would fail on another type.
      if (v instanceof i0.c_2) {
         l = (i0.c_2) v;
         ((androidx.compose.runtime.internal.ComposableLambdaImpl) l.real).update(Lambdas.adapt(block));
      } else {
         // Tracked is always true here, whereas the library's rememberComposableLambda takes it as
         // an argument.
         l = new i0.c_2(key, block, true);
         c.updateRememberedValue(l);
      }
      return l;
   }

   static Object o(Object x) { return ComposerWrapper.toReal(x); }

   public Object invoke(Object a, Object b) { return ((Function2) real).invoke(o(a), b); }
   public Object invoke(Object a, Object b, Object c) { return ((Function3) real).invoke(o(a), o(b), c); }
   public Object invoke(Object a, Object b, Object c, Object d) { return ((Function4) real).invoke(o(a), o(b), o(c), d); }
   public Object invoke(Object a, Object b, Object c, Object d, Object e) { return ((Function5) real).invoke(o(a), o(b), o(c), o(d), e); }
   public Object invoke(Object a, Object b, Object c, Object d, Object e, Object f) { return ((Function6) real).invoke(o(a), o(b), o(c), o(d), o(e), f); }
   public Object i(Object a, Object b, Object c) { return invoke(a, b, c); }
}
