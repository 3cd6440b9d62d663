// Stands in for androidx.compose.runtime.internal.ComposableLambdaImpl (compose-runtime 1.7) as i0.c_2.
package i0;

public class c_2 extends runtime.lambda.ComposableLambda {
   public c_2(int key, Object block, boolean tracked) { super(key, block, tracked); }
}
