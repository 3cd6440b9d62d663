// Stands in for androidx.compose.runtime.Composer (compose-runtime 1.7): root of the wrapper that the
// minified code calls as app.shared.o_2 / a0.o_2 / app.shared.Composer; real-named members.
package app.shared;

import androidx.compose.runtime.CompositionLocal;
import androidx.compose.runtime.CompositionLocalMap;
import java.lang.ref.WeakReference;
import java.util.WeakHashMap;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

public abstract class ComposerWrapper {
   private static final WeakHashMap<androidx.compose.runtime.Composer, WeakReference<Composer>> WRAPPERS = new WeakHashMap<>();
   public final androidx.compose.runtime.Composer real;

   protected ComposerWrapper(androidx.compose.runtime.Composer real) {
      this.real = real;
   }

   /** The one wrapper of a real composer. */
   public static Composer wrap(androidx.compose.runtime.Composer c) {
      if (c == null) return null;
      synchronized (WRAPPERS) {
         WeakReference<Composer> ref = WRAPPERS.get(c);
         Composer w = ref == null ? null : ref.get();
         if (w == null) {
            w = new Composer(c);
            WRAPPERS.put(c, new WeakReference<>(w));
         }
         return w;
      }
   }

   /** A real composer for one the code passes: wrapper or real. */
   public static androidx.compose.runtime.Composer unwrap(Object c) {
      return c instanceof ComposerWrapper ? ((ComposerWrapper) c).real : (androidx.compose.runtime.Composer) c;
   }

   /** Arguments handed from the real runtime to app code: composers and scopes get the code's types. */
   public static Object toApp(Object o) {
      return o instanceof androidx.compose.runtime.Composer ? wrap((androidx.compose.runtime.Composer) o) : Scopes.toApp(o);
   }

   /** Arguments handed from app code to the real runtime. */
   public static Object toReal(Object o) {
      return o instanceof ComposerWrapper ? ((ComposerWrapper) o).real : Scopes.toReal(o);
   }

   public final boolean getSkipping() { return real.getSkipping(); }
   public final boolean isSkipping() { return real.getSkipping(); }
   public final boolean canSkip() { return real.getSkipping(); }
   public final boolean getInserting() { return real.getInserting(); }
   public final int getCompoundKeyHash() { return real.getCompoundKeyHash(); }
   public final void startReplaceGroup(int key) { real.startReplaceGroup(key); }
   public final void startRestartGroup(int key) { real.startRestartGroup(key); }
   public final void startMovableGroup(int key, Object dataKey) { real.startMovableGroup(key, dataKey); }
   public final void endReplaceGroup() { real.endReplaceGroup(); }
   /**
    * With isNode false, this always calls endReplaceGroup, even for a group opened by
    * startRestartGroup. Compose's Composer closes a restart group with endRestartGroup, which also
    * returns the scope used to restart it.
    */
   public final void end(boolean isNode) { if (isNode) real.endNode(); else real.endReplaceGroup(); }
   public final void endGroup(boolean isNode) { end(isNode); }
   public final void endNode() { real.endNode(); }
   public final void skip() { real.skipToGroupEnd(); }
   public final void skipToGroupEnd() { real.skipToGroupEnd(); }
   public final Object rememberedValue() { return real.rememberedValue(); }
   public final void updateRememberedValue(Object v) { real.updateRememberedValue(v); }
   public final boolean changed(Object v) { return real.changed(v); }
   public final boolean changed(int v) { return real.changed(v); }
   public final boolean changed(long v) { return real.changed(v); }
   public final boolean changed(float v) { return real.changed(v); }
   public final boolean changed(boolean v) { return real.changed(v); }
   public final boolean changedInstance(Object v) { return real.changedInstance(v); }
   public final CompositionLocalMap currentCompositionLocalMap() { return real.getCurrentCompositionLocalMap(); }
   public final CompositionLocalMap getCurrentCompositionLocalMap() { return real.getCurrentCompositionLocalMap(); }
   public final void startReusableNode() { real.startReusableNode(); }
   public final void createNode(Function0<?> factory) { real.createNode(factory); }
   public final void useNode() { real.useNode(); }
   @SuppressWarnings("unchecked")
   public final <V, T> void apply(V value, Function2<? super T, ? super V, Unit> block) { real.apply(value, block); }

   public final <T> T consume(CompositionLocal<T> local) { return real.consume(local); }
}
