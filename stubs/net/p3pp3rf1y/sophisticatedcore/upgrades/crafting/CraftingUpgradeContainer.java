// Stand-in for Sophisticated Core's crafting upgrade container: a craft matrix and the result it crafts.
package net.p3pp3rf1y.sophisticatedcore.upgrades.crafting;

import net.minecraft.*;

public class CraftingUpgradeContainer {
  private final class_1937 level;
  public final class_8566 craftMatrix;
  public final class_1731 craftResult = new class_1731();

  public CraftingUpgradeContainer(class_1703 menu, class_1937 level) {
    this.level = level;
    craftMatrix = new class_1715(menu, 3, 3);
  }

  public void onCraftMatrixChanged(class_1263 matrix) {
    class_9694 in = ((class_8566) matrix).method_59961();
    craftResult.method_5447(0, level.method_8433().method_8132(class_3956.field_17545, in, level)
        .map(h -> h.comp_1933().method_59982(in, level.method_30349())).orElse(class_1799.field_8037));
  }
}
