// Stands in for androidx.compose.runtime.Composer.Companion.getEmpty() (compose-runtime 1.7): the Empty marker as a0.k.a.
package a0;

public final class k {
   private k() {}
   public static final Object a = androidx.compose.runtime.Composer.Companion.getEmpty();
}
