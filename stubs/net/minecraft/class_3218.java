// Stand-in for Minecraft's ServerLevel (intermediary class_3218): the server's level with saved data and chunk tracking.
package net.minecraft;

import java.util.HashMap;
import java.util.Map;

public class class_3218 extends class_1937 {
  public final Map<String, class_2487> files; // the saved-data files; hand them to a new level to restart
  private final class_26 storage;
  private final class_3215 chunkSource = new class_3215();

  public class_3218() { this(OVERWORLD, new HashMap<>()); }

  public class_3218(class_5321<class_1937> dimension, Map<String, class_2487> files) {
    super(dimension, false);
    this.files = files;
    storage = new class_26(files, method_30349());
  }

  public class_26 method_17983() { return storage; }

  public class_3215 method_14178() { return chunkSource; }
}
