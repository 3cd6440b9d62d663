// Stands in for androidx.compose.runtime.Composer.Companion.getEmpty() (compose-runtime 1.7): the Empty marker as app.shared.k.a.
package app.shared;

public final class k {
   private k() {}
   public static final Object a = androidx.compose.runtime.Composer.Companion.getEmpty();
}
