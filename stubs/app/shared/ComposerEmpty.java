// Stands in for androidx.compose.runtime.Composer.Companion.getEmpty() (compose-runtime 1.7) as ComposerEmpty.marker.
package app.shared;

public final class ComposerEmpty {
   private ComposerEmpty() {}
   public static final Object marker = androidx.compose.runtime.Composer.Companion.getEmpty();
}
