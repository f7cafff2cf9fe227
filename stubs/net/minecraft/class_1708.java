// Stand-in for Minecraft's BrewingStandMenu (intermediary class_1708): slots 0-4 over a brewing stand's container.
package net.minecraft;

public class class_1708 extends class_1703 {
  public class_1708(class_1263 stand) {
    for (int i = 0; i < 5; i++) {
      method_7621(new class_1735(stand, i, i * 18, 0));
    }
  }
}
