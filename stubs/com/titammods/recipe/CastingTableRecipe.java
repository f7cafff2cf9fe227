// Stand-in for Hephaestus's casting table recipe: fluid over the cast.
package com.titammods.recipe;

import com.titammods.HephaestusContent;
import net.minecraft.*;
import net.neoforged.neoforge.fluids.FluidStack;

public record CastingTableRecipe(FluidStack fluid, class_1856 cast, class_1799 result) implements class_1860<class_9696> {
  @Override public boolean method_8115(class_9696 mold, class_1937 level) {
    return cast == null || (cast.method_8103() ? mold.comp_2676().method_7960() : cast.method_8093(mold.comp_2676()));
  }

  @Override public class_1799 method_59982(class_9696 mold, class_7225.class_7874 registries) { return result.method_7972(); }

  @Override public class_3956<?> method_17716() { return HephaestusContent.CASTING_TABLE; }
}
