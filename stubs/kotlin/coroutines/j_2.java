// Stands in for kotlin.coroutines.EmptyCoroutineContext under its minified name (a = INSTANCE).
package kotlin.coroutines;

public final class j_2 {
   private j_2() {}
   public static final EmptyCoroutineContext a = EmptyCoroutineContext.INSTANCE;
}
