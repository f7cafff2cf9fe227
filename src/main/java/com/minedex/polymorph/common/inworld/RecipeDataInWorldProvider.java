/*
 * Adapts a block entity's recipe data to the in-world choice interface. choices turns the recipes
 * held at a position into a list of options. spot returns the indicator placement fixed at
 * construction. store reads and writes the selected recipe in the same data. All three go through
 * recipeData, so a position with no block entity, or with no recipe data from the API, gives no
 * choices and ignores writes.
 */
package com.minedex.polymorph.common.inworld;

import com.minedex.polymorph.api.PolymorphApi;
import com.minedex.polymorph.api.common.base.IRecipePair;
import com.minedex.polymorph.api.common.capability.IBlockEntityRecipeData;
import com.minedex.polymorph.api.inworld.Choices;
import com.minedex.polymorph.api.inworld.IChoiceStore;
import com.minedex.polymorph.api.inworld.IInWorldProvider;
import com.minedex.polymorph.api.inworld.IndicatorSpot;
import com.minedex.polymorph.api.inworld.Option;

import java.util.ArrayList;
import java.util.List;

import javax.annotation.Nullable;

import net.minecraft.class_1937;
import net.minecraft.class_2338;
import net.minecraft.class_2586;
import net.minecraft.class_2680;
import net.minecraft.class_2960;
import net.minecraft.class_3218;

public class RecipeDataInWorldProvider implements IInWorldProvider {

  /**
   * Tags every Choices this provider returns, naming the recipe-data source.
   */
  public static final class_2960 KEY =
      class_2960.method_60655("polymorph", "recipe");
  private final IndicatorSpot spot;
  /**
   * typeKey is ignored, so get and set always act on the single selected recipe of the block
   * entity's data.
   */
  private final IChoiceStore store = new IChoiceStore() {

    @Override
    @Nullable
    public class_2960 get(class_1937 level, class_2338 pos,
                          class_2960 typeKey) {
      IBlockEntityRecipeData data = recipeData(level, pos);
      return data != null ? data.getSelectedRecipeId() : null;
    }

    @Override
    public void set(class_1937 level, class_2338 pos,
                    class_2960 typeKey, class_2960 id) {
      IBlockEntityRecipeData data = recipeData(level, pos);

      if (data != null) {
        data.chooseRecipe(id);
        // The owner is called only after the new id is stored, and only when data was found.
        data.getOwner().method_5431();
      }
    }
  };

  public RecipeDataInWorldProvider(IndicatorSpot spot) {
    this.spot = spot;
  }

  @Nullable
  @Override
  public Choices choices(class_3218 level, class_2338 pos,
                        class_2680 state) {
    IBlockEntityRecipeData data = recipeData(level, pos);

    // Empty data returns null rather than an empty Choices, so callers get nothing to show or
    // cycle.
    if (data == null || data.isEmpty()) {
      return null;
    }
    List<Option> options = new ArrayList<>();

    for (IRecipePair pair : data.getRecipesList()) {
      options.add(new Option(pair.getResourceLocation(), pair.getOutput()));
    }
    // The current selection is passed as stored and may be null, the same value store().get
    // returns.
    return new Choices(KEY, options, data.getSelectedRecipeId());
  }

  @Override
  public IndicatorSpot spot(class_2680 state) {
    return this.spot;
  }

  @Override
  public IChoiceStore store() {
    return this.store;
  }

  @Nullable
  private static IBlockEntityRecipeData recipeData(class_1937 level,
                                                   class_2338 pos) {
    // A null block entity short-circuits before the API is asked for recipe data.
    class_2586 blockEntity = level.method_8321(pos);
    return blockEntity != null ?
        PolymorphApi.getInstance().getBlockEntityRecipeData(blockEntity) : null;
  }
}
