package com.minedex.polymorph.client.look;

import dev.dryaides.minuit.FrameStyle;
import dev.dryaides.minuit.Palette;
import dev.dryaides.minuit.Shapes;
import dev.dryaides.minuit.Theme;
import dev.dryaides.minuit.Themes;
import dev.dryaides.minuit.client.GuiDraw;
import dev.dryaides.minuit.client.ThemeScreen;

import net.minecraft.class_332;
import net.minecraft.class_437;

/**
 * The Minuit restyling, in one file so nothing references Minuit unless it loaded:
 * {@link PolymorphLook} only reaches in here behind {@code minuit}, which is only ever set
 * while Minuit is present. Every piece of chrome is read from the active palette when it is
 * drawn, so switching the look switches the screen with it.
 */
final class MinuitLook {

  /**
   * Our own theme id, registered apart from Minuit's default.
   */
  private static final String ID = "polymorph_plus";

  /**
   * ORing this in forces the alpha byte to full, so a palette colour stored with zero alpha still
   * draws.
   */
  private static final int OPAQUE = 0xFF000000;

  /**
   * Starts at Integer.MIN_VALUE so the first theme() call refreshes the cache, unless the registry
   * counter is itself at that value.
   */
  private static int generation = Integer.MIN_VALUE;
  private static Theme theme;
  /**
   * Null exactly when theme is null; set together in theme().
   */
  private static Palette tip;

  private MinuitLook() {
  }

  static void register() {
    Themes.register(Themes.defaultTheme().as(ID), "Polymorph+");
  }

  static class_437 configScreen(class_437 parent) {
    return new ThemeScreen(parent, ID);
  }

  /**
   * The theme currently in force, or null while ours is not the one picked. Called on every
   * draw, so it is cached against the registry's change counter and {@link Themes#byId} is
   * only asked again when that counter moves.
   */
  private static Theme theme() {
    int now = Themes.generation();
    if (now != generation) {
      theme = picked() ? Themes.byId(ID) : null;
      tip = theme == null ? null : Themes.tipPalette(theme);
      generation = now;
    }
    return theme;
  }

  /**
   * Whether ours is the picked theme. Where {@code Themes.picked} is missing, this falls back
   * to comparing the lookup with the registered theme.
   */
  private static boolean picked() {
    try {
      return Themes.picked(ID).isPresent();
    } catch (NoSuchMethodError ignored) {
      return Themes.byId(ID) != Themes.registered(ID);
    }
  }

  // The ink, read from the palette; the star takes the theme's warn hue.
  static int ink(PolymorphLook.Ink ink, int vanilla) {
    Theme t = theme();
    if (t == null) {
      return vanilla;
    }
    Palette p = t.palette();

    // A switch expression over Ink has to be exhaustive, so a new Ink constant without a case here
    // will not compile.
    return switch (ink) {
      case STAR -> p.warn() | OPAQUE;
      case STAR_SHADOW -> p.shadow();
      case PIN_FACE -> p.accent() | OPAQUE;
      case PIN_EDGE -> p.accentDeep() | OPAQUE;
      // tip was cached alongside t in theme(), so it is non-null whenever t is.
      case BUBBLE_FACE -> tip.surface() | OPAQUE;
      case BUBBLE_EDGE -> tip.accent() | OPAQUE;
      case BUBBLE_TEXT -> tip.text() | OPAQUE;
      case ARROW_FACE -> p.raised() | OPAQUE;
      case ARROW_GLYPH -> p.raisedText() | OPAQUE;
      case ARROW_GLYPH_OFF -> p.disabledText() | OPAQUE;
      case WORLD_FRAME -> p.accent() | OPAQUE;
    };
  }

  // The value-tinted button that marks the chosen output, drawn with the theme's frame:
  // the base inset by two pixels takes the value, and a slot is drawn over it.
  static boolean outputButton(class_332 g, int x, int y, int w, int h, boolean current, boolean hovered) {
    Theme t = theme();
    if (t == null) {
      return false;
    }
    Palette p = t.palette();
    FrameStyle f = t.frame();
    GuiDraw draw = new GuiDraw(g);
    // The current output uses the primary shades and the others use the raised ones; hovering
    // picks the hover variant of either.
    int face = current ? (hovered ? p.primaryHover() : p.primary()) : (hovered ? p.raisedHover() : p.raised());
    // Inset by two pixels on every side: a 20x20 button gets a 16x16 base at (x+2, y+2).
    f.button(draw, p, x + 2, y + 2, w - 4, h - 4, null, face, Shapes.Relief.RAISED);
    // The slot sits one pixel inside the base's corner.
    f.slot(draw, p, x + 3, y + 3, hovered, current);
    return true;
  }

  static boolean selectorButton(class_332 g, int x, int y, int w, int h, boolean hovered, int[] glyph, int glyphSize) {
    Theme t = theme();
    if (t == null) {
      return false;
    }
    Palette p = t.palette();
    GuiDraw draw = new GuiDraw(g);
    t.frame().button(draw, p, x, y, w, h, null, hovered ? p.primaryHover() : p.primary(), Shapes.Relief.RAISED);
    // Glyph pixel size is the shorter side over 16, never below 1: 20x20 gives 1, 32x40 gives 2.
    int px = Math.max(1, Math.min(w, h) / 16);
    // Centres the glyph: with w=20, glyphSize 8 and px 1, gx = x+6.
    int gx = x + (w - glyphSize * px) / 2;
    int gy = y + (h - glyph.length * px) / 2;
    int ink = p.primaryText() | OPAQUE;
    for (int row = 0; row < glyph.length; row++) {
      for (int col = 0; col < glyphSize; col++) {
        // Each row is a bitmask whose highest of the low glyphSize bits is the leftmost column;
        // with glyphSize 5, column 0 tests bit 4.
        if ((glyph[row] & (1 << (glyphSize - 1 - col))) != 0) {
          draw.fill(gx + col * px, gy + row * px, gx + (col + 1) * px, gy + (row + 1) * px, ink);
        }
      }
    }
    return true;
  }
}
