// Stands in for androidx.compose.runtime.internal.ComposableLambdaKt.rememberComposableLambda (compose-runtime 1.7).
package runtime.lambda;

public final class ComposableLambdaHolder {
   private ComposableLambdaHolder() {}
   /**
    * Tracked is fixed true, unlike the library.
    */
   public static i0.c_2 rememberLambda(int key, Object block, Object composer) { return ComposableLambda.remember(key, block, composer); }
}
