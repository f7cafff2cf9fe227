package com.minedex.polymorph.client.look;

import com.minedex.polymorph.PolymorphConstants;
import com.minedex.polymorph.platform.Services;

import net.minecraft.class_332;
import net.minecraft.class_437;

/**
 * What this mod looks like when Minuit is installed. Left alone, every mark keeps the
 * vanilla look it always had.
 *
 * <p>Each piece is asked for on its own, and may be declined: declining means vanilla.
 * Any failure in the integration turns it off for good and falls back to vanilla.</p>
 */
public final class PolymorphLook {

  /**
   * The pieces of this mod's chrome that a look may colour.
   */
  public enum Ink {
    // The favourite star and its shadow.
    STAR,
    STAR_SHADOW,

    // The pin: a face and an edge drawn around it.
    PIN_FACE,
    PIN_EDGE,

    // The tag bubble: face, edge and text.
    BUBBLE_FACE,
    BUBBLE_EDGE,
    BUBBLE_TEXT,

    // The arrows: their face, and their glyph when enabled and disabled.
    ARROW_FACE,
    ARROW_GLYPH,
    ARROW_GLYPH_OFF,

    // The frame drawn into the world.
    WORLD_FRAME
  }

  /** Whether Minuit is loaded and its integration has not failed. */
  private static boolean minuit;

  private PolymorphLook() {
  }

  public static void init() {
    // Minuit is optional: its classes are only touched once it is known to be loaded.
    if (Services.PLATFORM.isModLoaded("minuit")) {
      // Set before register(), so a failing register() goes through off() and ends up false.
      minuit = true;

      try {
        // MinuitLook is only touched past the loaded check; if its Minuit classes are still
        // absent, this shows as a LinkageError.
        MinuitLook.register();
      } catch (LinkageError | RuntimeException e) {
        // Loaded, but not in a form this integration can use
        off(e);
      }
    }
  }

  /** For our own settings screen: whether there is anything to choose between. */
  public static boolean hasConfigScreen() {
    // Turns false after any integration failure, so the choice is no longer offered.
    return minuit;
  }

  public static class_437 configScreen(class_437 parent) {
    if (!minuit) {
      // Null means there is no screen to open.
      return null;
    }

    try {
      return MinuitLook.configScreen(parent);
    } catch (LinkageError | RuntimeException e) {
      off(e);
      return null;
    }
  }

  public static int ink(Ink ink, int vanilla) {
    if (!minuit) {
      return vanilla;
    }

    try {
      // Only LinkageError and RuntimeException are caught; any other Throwable propagates to the
      // caller.
      return MinuitLook.ink(ink, vanilla);
    } catch (LinkageError | RuntimeException e) {
      // The integration failed: fall back to vanilla from now on.
      off(e);
      return vanilla;
    }
  }

  /**
   * Draws the button that marks the chosen output in the look's style. False means vanilla
   * draws it.
   */
  public static boolean outputButton(class_332 g, int x, int y, int w, int h, boolean current, boolean hovered) {
    if (!minuit) {
      return false;
    }

    try {
      return MinuitLook.outputButton(g, x, y, w, h, current, hovered);
    } catch (LinkageError | RuntimeException e) {
      off(e);
      return false;
    }
  }

  /**
   * One of our whole buttons, painted in the look's style with the given glyph. False means
   * vanilla, which is what the button always was.
   */
  public static boolean selectorButton(
      class_332 g, int x, int y, int w, int h, boolean hovered, int[] glyph, int glyphSize) {
    if (!minuit) {
      return false;
    }

    try {
      return MinuitLook.selectorButton(g, x, y, w, h, hovered, glyph, glyphSize);
    } catch (LinkageError | RuntimeException e) {
      off(e);
      return false;
    }
  }

  /**
   * One way: only init() ever sets minuit back to true. The log carries the exception's toString,
   * not its stack trace.
   */
  private static void off(Throwable e) {
    minuit = false;
    PolymorphConstants.LOG.warn("minuit integration turned off: {}", e.toString());
  }
}
