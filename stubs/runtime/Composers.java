// Stands in for androidx.compose.runtime.Composer.Companion.getEmpty() (compose-runtime 1.7) as Composers.EMPTY.
package runtime;

public final class Composers {
   private Composers() {}
   public static final Object EMPTY = androidx.compose.runtime.Composer.Companion.getEmpty();
}
