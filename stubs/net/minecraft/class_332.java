// Stand-in for Minecraft's GuiGraphics (intermediary class_332): records the fills, items and texts it is asked to draw.
package net.minecraft;

import java.util.ArrayList;
import java.util.List;

public class class_332 {
  public final List<String> drawn = new ArrayList<>();

  public void method_25294(int x0, int y0, int x1, int y1, int color) {
    drawn.add("fill " + x0 + "," + y0 + "," + x1 + "," + y1 + " " + Integer.toHexString(color));
  }

  public void method_51427(class_1799 stack, int x, int y) { drawn.add("item " + stack + " " + x + "," + y); }

  public int method_51433(class_327 font, String text, int x, int y, int color, boolean shadow) {
    drawn.add("text " + text + " " + x + "," + y + " " + Integer.toHexString(color));
    return x + font.method_30880(new class_5481(text));
  }
}
