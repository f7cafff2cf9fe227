// Stand-in for the Minuit mod's Palette: a theme's colours (RGB, alpha may be left zero).
package dev.dryaides.minuit;

public record Palette(int primary, int primaryHover, int primaryText, int raised, int raisedHover, int raisedText,
                      int disabledText, int accent, int accentDeep, int surface, int text, int warn, int shadow) {
}
