// Stands in for androidx.compose.runtime.Composer.Companion.getEmpty() (compose-runtime 1.7) as ComposerEmpty2.EMPTY.
package app.shared;

public final class ComposerEmpty2 {
   private ComposerEmpty2() {}
   public static final Object EMPTY = androidx.compose.runtime.Composer.Companion.getEmpty();
}
