/*
 * Carries one recipe id from client to server, encoded with the id codec, and hands it to
 * RecipeSelection.select for the sending player.
 */
package com.minedex.polymorph.common.network.client;

import com.minedex.polymorph.common.crafting.RecipeSelection;

import javax.annotation.Nonnull;

import net.minecraft.class_2540;
import net.minecraft.class_2960;
import net.minecraft.class_3222;
import net.minecraft.class_8710;
import net.minecraft.class_9139;

/**
 * Sent by the client when the player picks a recipe in the open menu's selector.
 */
public record CPacketRecipeSelect(class_2960 recipe) implements class_8710 {

  /**
   * The type id must be the same on both sides; the registrar pairs it with STREAM_CODEC.
   */
  public static final class_8710.class_9154<CPacketRecipeSelect> TYPE =
      new class_8710.class_9154<>(class_2960.method_60655("polymorph", "select_recipe"));
  public static final class_9139<class_2540, CPacketRecipeSelect> STREAM_CODEC =
      class_9139.method_56434(class_2960.field_48267, CPacketRecipeSelect::recipe, CPacketRecipeSelect::new);

  public static void handle(CPacketRecipeSelect packet, class_3222 player) {

    // No selection is made when no player comes with the packet.
    if (player != null) {
      RecipeSelection.select(player, packet.recipe);
    }
  }

  @Nonnull
  @Override
  public class_8710.class_9154<? extends class_8710> method_56479() {
    return TYPE;
  }
}
