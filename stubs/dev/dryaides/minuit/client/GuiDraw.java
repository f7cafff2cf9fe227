// Stand-in for the Minuit mod's GuiDraw: its drawing helper over the game's GuiGraphics.
package dev.dryaides.minuit.client;

import net.minecraft.class_310;
import net.minecraft.class_332;

public class GuiDraw {
  private final class_332 graphics;

  public GuiDraw(class_332 graphics) { this.graphics = graphics; }

  public void fill(int x0, int y0, int x1, int y1, int color) { graphics.method_25294(x0, y0, x1, y1, color); }

  public void text(String text, int x, int y, int color) {
    graphics.method_51433(class_310.method_1551().field_1772, text, x, y, color, false);
  }
}
