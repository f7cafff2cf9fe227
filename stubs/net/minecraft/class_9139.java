// Stand-in for Minecraft's StreamCodec (intermediary class_9139): writes a value to a buffer and reads it back.
package net.minecraft;

import java.util.function.BiConsumer;
import java.util.function.BiFunction;
import java.util.function.Function;

public interface class_9139<B, V> {
  V decode(B buf);

  void encode(B buf, V value);

  static <B, V> class_9139<B, V> of(BiConsumer<B, V> encoder, Function<B, V> decoder) {
    return new class_9139<>() {
      @Override public V decode(B buf) { return decoder.apply(buf); }

      @Override public void encode(B buf, V value) { encoder.accept(buf, value); }
    };
  }

  static <B, C, T1> class_9139<B, C> method_56434(class_9139<? super B, T1> c1, Function<C, T1> g1, Function<T1, C> make) {
    return of((b, v) -> c1.encode(b, g1.apply(v)), b -> make.apply(c1.decode(b)));
  }

  static <B, C, T1, T2> class_9139<B, C> method_56435(class_9139<? super B, T1> c1, Function<C, T1> g1,
      class_9139<? super B, T2> c2, Function<C, T2> g2, BiFunction<T1, T2, C> make) {
    return of((b, v) -> {
      c1.encode(b, g1.apply(v));
      c2.encode(b, g2.apply(v));
    }, b -> make.apply(c1.decode(b), c2.decode(b)));
  }

  static <B, C, T1, T2, T3, T4, T5> class_9139<B, C> method_56906(class_9139<? super B, T1> c1, Function<C, T1> g1,
      class_9139<? super B, T2> c2, Function<C, T2> g2, class_9139<? super B, T3> c3, Function<C, T3> g3,
      class_9139<? super B, T4> c4, Function<C, T4> g4, class_9139<? super B, T5> c5, Function<C, T5> g5,
      Function5<T1, T2, T3, T4, T5, C> make) {
    return of((b, v) -> {
      c1.encode(b, g1.apply(v));
      c2.encode(b, g2.apply(v));
      c3.encode(b, g3.apply(v));
      c4.encode(b, g4.apply(v));
      c5.encode(b, g5.apply(v));
    }, b -> make.apply(c1.decode(b), c2.decode(b), c3.decode(b), c4.decode(b), c5.decode(b)));
  }

  default <O> class_9139<B, O> method_56433(class_9140<B, V, O> operation) { return operation.apply(this); }

  interface Function5<P1, P2, P3, P4, P5, R> {
    R apply(P1 p1, P2 p2, P3 p3, P4 p4, P5 p5);
  }

  interface class_9140<B, S, T> {
    class_9139<B, T> apply(class_9139<B, S> codec);
  }
}
