// Stand-in for Minecraft's Screen (intermediary class_437): a titled screen of some size.
package net.minecraft;

public class class_437 {
  public final class_2561 title;
  public int field_22789, field_22790; // width, height

  public class_437(class_2561 title) { this.title = title; }

  public boolean method_25402(double mouseX, double mouseY, int button) { return false; }

  public void method_25394(class_332 graphics, int mouseX, int mouseY, float partialTick) {
  }
}
