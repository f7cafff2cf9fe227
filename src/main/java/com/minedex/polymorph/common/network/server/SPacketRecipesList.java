/*
 * Carries the id and output pairs of the player's menu and the selected position to the client.
 * There the position is turned back into an id before the list goes to the client events.
 */
package com.minedex.polymorph.common.network.server;

import com.minedex.polymorph.client.PolymorphClientEvents;
import com.minedex.polymorph.common.util.RecipePair;

import java.util.List;

import javax.annotation.Nonnull;

import net.minecraft.class_1799;
import net.minecraft.class_2960;
import net.minecraft.class_8710;
import net.minecraft.class_9129;
import net.minecraft.class_9135;
import net.minecraft.class_9139;

/**
 * Sent by the server with the recipes the player's open menu can make, and the index of the
 * selected one (-1 for none).
 */
public record SPacketRecipesList(List<RecipePair> recipes, int selected) implements class_8710 {

  public static final class_8710.class_9154<SPacketRecipesList> TYPE =
      new class_8710.class_9154<>(class_2960.method_60655("polymorph", "recipes_list"));
  /**
   * Writes each pair as its id, then its item stack.
   */
  private static final class_9139<class_9129, RecipePair> PAIR_CODEC =
      class_9139.method_56435(class_2960.field_48267, RecipePair::id, class_1799.field_49268, RecipePair::output,
          RecipePair::new);
  /**
   * Writes the pair list first, then the selected index as an int; this field order is the wire
   * layout.
   */
  public static final class_9139<class_9129, SPacketRecipesList> STREAM_CODEC =
      class_9139.method_56435(PAIR_CODEC.method_56433(class_9135.method_56363()), SPacketRecipesList::recipes,
          class_9135.field_48550, SPacketRecipesList::selected, SPacketRecipesList::new);

  public static void handle(SPacketRecipesList packet) {
    // An index out of range, including the -1 sent for none, gives a null selection; for example,
    // 3 recipes with index 3 give null.
    int selected = packet.selected;
    PolymorphClientEvents.recipesReceived(packet.recipes,
        selected >= 0 && selected < packet.recipes.size() ? packet.recipes.get(selected).id() : null);
  }

  @Nonnull
  @Override
  public class_8710.class_9154<? extends class_8710> method_56479() {
    return TYPE;
  }
}
