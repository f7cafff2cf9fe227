// Stand-in for the Minuit mod's Themes: the theme registry, the picked theme, and a counter that moves on every
// register and pick.
package dev.dryaides.minuit;

import java.util.HashMap;
import java.util.Map;
import java.util.Optional;

public final class Themes {
  private static final Palette BASE = new Palette(0x3A5A8C, 0x4A6EA8, 0xF0F0F0, 0x5A5A66, 0x6C6C7A, 0xE8E8E8,
      0x8A8A8A, 0x7FB0E0, 0x2E4F7A, 0x2A2A33, 0xE0E0E0, 0xE0B040, 0x80000000);
  private static final Palette TIP = new Palette(0x3A5A8C, 0x4A6EA8, 0xF0F0F0, 0x5A5A66, 0x6C6C7A, 0xE8E8E8,
      0x8A8A8A, 0x7FB0E0, 0x2E4F7A, 0x1C1C24, 0xF4F4F4, 0xE0B040, 0x80000000);
  private static final Theme DEFAULT = new Theme("minuit", BASE, TIP, new FrameStyle(1));
  private static final Map<String, Theme> REGISTERED = new HashMap<>();
  private static final Map<String, String> NAMES = new HashMap<>();
  private static String picked;
  private static Theme live; // the picked theme in force: a copy of the registered one
  private static int generation;

  static {
    register(DEFAULT, "Minuit");
    pick(DEFAULT.id());
  }

  private Themes() {
  }

  public static void register(Theme theme, String name) {
    REGISTERED.put(theme.id(), theme);
    NAMES.put(theme.id(), name);
    if (theme.id().equals(picked)) {
      live = theme.as(picked);
    }
    generation++;
  }

  public static void pick(String id) {
    Theme theme = REGISTERED.get(id);
    if (theme == null) {
      throw new IllegalArgumentException("No theme " + id);
    }
    picked = id;
    live = theme.as(id);
    generation++;
  }

  public static int generation() { return generation; }

  public static Theme defaultTheme() { return DEFAULT; }

  public static Theme registered(String id) { return REGISTERED.get(id); }

  public static String name(String id) { return NAMES.get(id); }

  // The theme in force under this id: the live copy when it is picked, else the registered one.
  public static Theme byId(String id) { return id.equals(picked) ? live : REGISTERED.get(id); }

  public static Optional<Theme> picked(String id) { return Optional.ofNullable(id.equals(picked) ? live : null); }

  public static Palette tipPalette(Theme theme) { return theme.tipPalette(); }
}
