// Stands in for the served Compose (1.7) composables whose JVM names Kotlin mangles (Text--4IGK_g, ...): calls them by MethodHandle.
package app.shared;

import java.lang.invoke.MethodHandle;
import java.lang.invoke.MethodHandles;
import java.lang.invoke.MethodType;

public final class M {
   private M() {}

   public static MethodHandle h(Class<?> owner, String name, Class<?> ret, Class<?>... params) {
      try {
         return MethodHandles.publicLookup().findStatic(owner, name, MethodType.methodType(ret, params));
      } catch (ReflectiveOperationException e) {
         throw new LinkageError(name, e);
      }
   }

   public static MethodHandle v(Class<?> owner, String name, Class<?> ret, Class<?>... params) {
      try {
         return MethodHandles.publicLookup().findVirtual(owner, name, MethodType.methodType(ret, params));
      } catch (ReflectiveOperationException e) {
         throw new LinkageError(name, e);
      }
   }

   /** The $default mask of an R8-specialised call: bit i set where value parameter i is null, zero or false. */
   public static int mask(int first, Object... args) {
      int d = 0;
      for (int i = first; i < args.length; i++) {
         Object a = args[i];
         // Kotlin sets a $default bit where the caller left the argument out. This stub sets the
         // bit wherever the passed value is null, 0, 0L, 0f or false, so an explicit zero or false
         // also takes the default.
         if (a == null || a.equals(0) || a.equals(0L) || a.equals(0f) || a.equals(false)) d |= 1 << (i - first);
      }
      return d;
   }

   public static Object call(MethodHandle h, Object... args) {
      try {
         return h.invokeWithArguments(args);
      } catch (RuntimeException | Error e) {
         throw e;
      } catch (Throwable t) {
         throw new RuntimeException(t);
      }
   }
}
