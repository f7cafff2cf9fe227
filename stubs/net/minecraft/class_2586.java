// Stand-in for Minecraft's BlockEntity (intermediary class_2586): per-block data with position, state, level, removal
// and a count of setChanged calls.
package net.minecraft;

public class class_2586 {
  public final class_2591<?> type;
  private final class_2338 pos;
  class_2680 state;
  class_1937 level;
  private boolean removed;
  public int changes; // how often method_5431 ran

  public class_2586(class_2591<?> type, class_2338 pos, class_2680 state) {
    this.type = type;
    this.pos = pos.method_10062();
    this.state = state;
  }

  public class_1937 method_10997() { return level; }

  public class_2338 method_11016() { return pos; }

  public class_2680 method_11010() { return state; }

  public boolean method_11015() { return removed; }

  public void method_11012() { removed = true; }

  public void method_10996() { removed = false; }

  /**
   * Only counts here; Minecraft's setChanged also marks the chunk unsaved and updates neighbouring
   * comparators.
   */
  public void method_5431() { changes++; }

  protected void method_11007(class_2487 tag, class_7225.class_7874 registries) {
  }

  protected void method_11014(class_2487 tag, class_7225.class_7874 registries) {
  }

  public class_2487 method_38244(class_7225.class_7874 registries) {
    class_2487 tag = new class_2487();
    method_11007(tag, registries);
    return tag;
  }

  public void method_58690(class_2487 tag, class_7225.class_7874 registries) { method_11014(tag, registries); }
}
