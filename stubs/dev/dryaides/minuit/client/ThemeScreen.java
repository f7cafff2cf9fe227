// Stand-in for the Minuit mod's ThemeScreen: its theme settings screen, opened for one theme id.
package dev.dryaides.minuit.client;

import net.minecraft.class_2561;
import net.minecraft.class_437;

public class ThemeScreen extends class_437 {
  public final class_437 parent;
  public final String themeId;

  public ThemeScreen(class_437 parent, String themeId) {
    super(class_2561.method_43470("Themes"));
    this.parent = parent;
    this.themeId = themeId;
  }
}
