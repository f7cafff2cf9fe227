// Stand-in for the Minuit mod's Theme: an id with its palette, tooltip palette and frame style.
package dev.dryaides.minuit;

public record Theme(String id, Palette palette, Palette tipPalette, FrameStyle frame) {
  public Theme as(String newId) { return new Theme(newId, palette, tipPalette, frame); }
}
