// Stands in for the function adapters the Compose runtime (1.7) builds around composable lambdas: app blocks
// get the wrapped composer and the code's scope types; the real runtime gets real ones.
package app.shared;

import kotlin.Function;
import kotlin.jvm.functions.*;
import kotlin.jvm.internal.FunctionBase;

public final class Lambdas {
   private Lambdas() {}

   static Object in(Object o) { return ComposerWrapper.toApp(o); }

   public static int arity(Object f) {
      if (f instanceof FunctionBase) return ((FunctionBase<?>) f).getArity();
      if (f instanceof Function0) return 0;
      if (f instanceof Function1) return 1;
      if (f instanceof Function2) return 2;
      if (f instanceof Function3) return 3;
      if (f instanceof Function4) return 4;
      if (f instanceof Function5) return 5;
      if (f instanceof Function6) return 6;
      throw new IllegalArgumentException("not a function: " + f);
   }

   /** An adapter of the block's own arity, for the real runtime to call. */
   public static Object adapt(Object block) {
      if (block == null || block instanceof Adapter) return block;
      if (block instanceof runtime.lambda.ComposableLambda) return ((runtime.lambda.ComposableLambda) block).real;
      switch (arity(block)) {
         case 0: return block;
         case 1: return new A1(block);
         case 2: return new A2(block);
         case 3: return new A3(block);
         case 4: return new A4(block);
         case 5: return new A5(block);
         default: return new A6(block);
      }
   }

   @SuppressWarnings("unchecked") public static <R> Function2<Object, Object, R> f2(Object b) { return (Function2<Object, Object, R>) adapt(b); }
   @SuppressWarnings("unchecked") public static <R> Function4<Object, Object, Object, Object, R> f4(Object b) { return (Function4<Object, Object, Object, Object, R>) adapt(b); }

   public abstract static class Adapter implements Function {
      public final Object block;
      Adapter(Object block) { this.block = block; }
      @Override public boolean equals(Object o) { return o instanceof Adapter && ((Adapter) o).block.equals(block); }
      @Override public int hashCode() { return block.hashCode(); }
   }
   @SuppressWarnings({"unchecked", "rawtypes"})
   static final class A1 extends Adapter implements Function1 {
      A1(Object b) { super(b); }
      public Object invoke(Object a) { return ((Function1) block).invoke(in(a)); }
   }
   @SuppressWarnings({"unchecked", "rawtypes"})
   static final class A2 extends Adapter implements Function2 {
      A2(Object b) { super(b); }
      public Object invoke(Object a, Object b) { return ((Function2) block).invoke(in(a), b); }
   }
   @SuppressWarnings({"unchecked", "rawtypes"})
   static final class A3 extends Adapter implements Function3 {
      A3(Object b) { super(b); }
      public Object invoke(Object a, Object b, Object c) { return ((Function3) block).invoke(in(a), in(b), c); }
   }
   @SuppressWarnings({"unchecked", "rawtypes"})
   static final class A4 extends Adapter implements Function4 {
      A4(Object b) { super(b); }
      public Object invoke(Object a, Object b, Object c, Object d) { return ((Function4) block).invoke(in(a), in(b), in(c), d); }
   }
   @SuppressWarnings({"unchecked", "rawtypes"})
   static final class A5 extends Adapter implements Function5 {
      A5(Object b) { super(b); }
      public Object invoke(Object a, Object b, Object c, Object d, Object e) { return ((Function5) block).invoke(in(a), in(b), in(c), in(d), e); }
   }
   @SuppressWarnings({"unchecked", "rawtypes"})
   static final class A6 extends Adapter implements Function6 {
      A6(Object b) { super(b); }
      public Object invoke(Object a, Object b, Object c, Object d, Object e, Object f) { return ((Function6) block).invoke(in(a), in(b), in(c), in(d), in(e), f); }
   }
}
