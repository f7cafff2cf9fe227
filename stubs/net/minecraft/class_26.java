// Stand-in for Minecraft's DimensionDataStorage (intermediary class_26): saved data by name over a map of saved
// tags standing in for the files, so a new storage given the same map reloads what the last one saved.
package net.minecraft;

import java.util.HashMap;
import java.util.Map;

public class class_26 {
  private final Map<String, class_2487> files;
  private final class_7225.class_7874 registries;
  private final Map<String, class_18> loaded = new HashMap<>();

  public class_26(Map<String, class_2487> files, class_7225.class_7874 registries) {
    this.files = files;
    this.registries = registries;
  }

  @SuppressWarnings("unchecked")
  public <T extends class_18> T method_17924(class_18.class_8645<T> factory, String name) {
    class_18 data = loaded.get(name);
    if (data == null) {
      class_2487 file = files.get(name);
      data = file != null ? factory.deserializer().apply(file, registries) : factory.constructor().get();
      loaded.put(name, data);
    }
    return (T) data;
  }

  public void method_125() {
    loaded.forEach((name, data) -> {
      if (data.dirty) {
        files.put(name, data.method_75(new class_2487(), registries));
        data.dirty = false;
      }
    });
  }
}
