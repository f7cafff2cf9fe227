// Stand-in for Hephaestus's registrations: blocks and casting recipe types, registered as the class loads (register()).
package com.titammods;

import com.titammods.recipe.CastingBasinRecipe;
import com.titammods.recipe.CastingTableRecipe;
import net.minecraft.*;

public final class HephaestusContent {
  public static final class_2248 SEARED_TABLE = block("seared_table"), SEARED_BASIN = block("seared_basin"),
      SEARED_TANK = block("seared_tank"), SEARED_FAUCET = block("seared_faucet", class_2741.field_12481);
  public static final class_3956<CastingTableRecipe> CASTING_TABLE = class_3956.register(id("casting_table"));
  public static final class_3956<CastingBasinRecipe> CASTING_BASIN = class_3956.register(id("casting_basin"));

  public static void register() {
  }

  private static class_2248 block(String name, class_2769<?>... properties) {
    return class_7923.field_41175.register(id(name), new class_2248(properties));
  }

  private static class_2960 id(String name) { return class_2960.method_60655("hephaestus", name); }
}
