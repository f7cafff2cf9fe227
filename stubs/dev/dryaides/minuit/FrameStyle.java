// Stand-in for the Minuit mod's FrameStyle: how a theme frames buttons and slots, drawn as fills of edge-pixel borders.
package dev.dryaides.minuit;

import dev.dryaides.minuit.client.GuiDraw;

public record FrameStyle(int edge) {
  public static final int SLOT = 14; // slot size in pixels

  // Face fill, then light top/left and dark bottom/right edges (swapped when sunken, none when flat).
  public void button(GuiDraw draw, Palette p, int x, int y, int w, int h, String label, int face, Shapes.Relief relief) {
    draw.fill(x, y, x + w, y + h, face);
    if (relief != Shapes.Relief.FLAT) {
      int light = relief == Shapes.Relief.RAISED ? p.raisedHover() : p.shadow();
      int dark = relief == Shapes.Relief.RAISED ? p.shadow() : p.raisedHover();
      draw.fill(x, y, x + w, y + edge, light);
      draw.fill(x, y, x + edge, y + h, light);
      draw.fill(x, y + h - edge, x + w, y + h, dark);
      draw.fill(x + w - edge, y, x + w, y + h, dark);
    }
    if (label != null) {
      draw.text(label, x + edge + 2, y + (h - 8) / 2, p.raisedText());
    }
  }

  // The current slot gets an accent ring around it.
  public void slot(GuiDraw draw, Palette p, int x, int y, boolean hovered, boolean current) {
    if (current) {
      draw.fill(x - edge, y - edge, x + SLOT + edge, y + SLOT + edge, p.accent());
    }
    draw.fill(x, y, x + SLOT, y + SLOT, hovered ? p.raisedHover() : p.surface());
  }
}
