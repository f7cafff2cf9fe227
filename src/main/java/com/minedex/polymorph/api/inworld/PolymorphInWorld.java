package com.minedex.polymorph.api.inworld;

import com.minedex.polymorph.client.inworld.ClientInWorldStates;
import com.minedex.polymorph.common.inworld.InWorldServer;
import com.minedex.polymorph.common.inworld.RecipeDataInWorldProvider;

import javax.annotation.Nullable;

import net.minecraft.class_1937;
import net.minecraft.class_2248;
import net.minecraft.class_2338;
import net.minecraft.class_2960;
import net.minecraft.class_3218;
import net.minecraft.class_638;

/**
 * Entry points for blocks that show in-world indicators.
 */
public final class PolymorphInWorld {

  private PolymorphInWorld() {
  }

  public static void register(class_2248 block, IInWorldProvider provider) {
    InWorldServer.register(block, provider);
  }

  /**
   * A provider showing a block entity's recipe data at the given spot.
   */
  public static IInWorldProvider recipeData(IndicatorSpot spot) {
    return new RecipeDataInWorldProvider(spot);
  }

  /**
   * The option picked for a key at a position: what the client was last sent, or what the server
   * stores.
   */
  @Nullable
  public static class_2960 chosen(class_1937 level, class_2338 pos, class_2960 key) {

    if (level instanceof class_638) {
      return ClientInWorldStates.chosen(pos, key);
    }
    return level instanceof class_3218 ? InWorldServer.chosen(level, pos, key) : null;
  }

  public static void refresh(class_1937 level, class_2338 pos) {

    if (level instanceof class_3218 serverLevel) {
      InWorldServer.refresh(serverLevel, pos);
    }
  }
}
