// Stand-in for Minecraft's Minecraft client (intermediary class_310): the singleton holding the client's level,
// player, hit result, options, font, screen and recording renderers.
package net.minecraft;

public class class_310 {
  private static final class_310 INSTANCE = new class_310();
  public class_638 field_1687;
  public class_746 field_1724;
  public class_239 field_1765;
  public class_437 field_1755;
  public final class_315 field_1690 = new class_315();
  public final class_327 field_1772 = new class_327();
  private final class_918 itemRenderer = new class_918();
  private final class_898 entityRenderDispatcher = new class_898();
  private final class_4599 renderBuffers = new class_4599();

  public static class_310 method_1551() { return INSTANCE; }

  public class_918 method_1480() { return itemRenderer; }

  public class_898 method_1561() { return entityRenderDispatcher; }

  public class_4599 method_22940() { return renderBuffers; }
}
