// Stand-in for Hephaestus's casting basin recipe: fluid poured into the empty basin.
package com.titammods.recipe;

import com.titammods.HephaestusContent;
import net.minecraft.*;
import net.neoforged.neoforge.fluids.FluidStack;

public record CastingBasinRecipe(FluidStack input, class_1799 output) implements class_1860<class_9696> {
  @Override public boolean method_8115(class_9696 contents, class_1937 level) { return contents.comp_2676().method_7960(); }

  @Override public class_1799 method_59982(class_9696 contents, class_7225.class_7874 registries) { return output.method_7972(); }

  @Override public class_3956<?> method_17716() { return HephaestusContent.CASTING_BASIN; }
}
