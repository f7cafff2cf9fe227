// Stand-in for Minecraft's HitResult (intermediary class_239): where a pick ended and what kind of thing it hit.
package net.minecraft;

public class class_239 {
  public final class_243 location;
  private final class_240 type;

  public class_239(class_243 location, class_240 type) {
    this.location = location;
    this.type = type;
  }

  public class_240 method_17783() { return type; }

  public enum class_240 { field_1333, field_1332, field_1331 } // MISS, BLOCK, ENTITY
}
