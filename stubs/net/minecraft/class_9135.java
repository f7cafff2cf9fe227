// Stand-in for Minecraft's ByteBufCodecs (intermediary class_9135): the var-int codec and the list codec operation.
package net.minecraft;

import java.util.ArrayList;
import java.util.List;

public final class class_9135 {
  public static final class_9139<class_2540, Integer> field_48550 = class_9139.of(class_2540::writeVarInt, class_2540::readVarInt);

  // A var-int size, then each element.
  public static <B extends class_2540, V> class_9139.class_9140<B, V, List<V>> method_56363() {
    return codec -> class_9139.of((b, list) -> {
      b.writeVarInt(list.size());
      for (V v : list) {
        codec.encode(b, v);
      }
    }, b -> {
      List<V> list = new ArrayList<>();
      for (int n = b.readVarInt(); n > 0; n--) {
        list.add(codec.decode(b));
      }
      return list;
    });
  }
}
