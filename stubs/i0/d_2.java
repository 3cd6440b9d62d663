// Stands in for androidx.compose.runtime.internal.ComposableLambdaKt (compose-runtime 1.7):
// e = rememberComposableLambda(key, true, block, composer, 0).
package i0;

public final class d_2 {
   private d_2() {}
   public static c_2 e(int key, Object block, Object composer) { return runtime.lambda.ComposableLambda.remember(key, block, composer); }
}
