package com.minedex.polymorph.api.client.base;

import com.minedex.polymorph.api.PolymorphApi;
import com.minedex.polymorph.api.common.base.IRecipePair;
import com.minedex.polymorph.client.look.PolymorphLook;

import java.util.List;

import javax.annotation.Nullable;

import net.minecraft.class_1735;
import net.minecraft.class_2960;
import net.minecraft.class_332;
import net.minecraft.class_465;

/**
 * The recipe selector shown beside a menu's output slot: a toggle above the slot, and when open a
 * row of the recipes' outputs above the toggle, the selected one marked. A click on an output
 * sends it as the pick.
 */
public abstract class PersistentRecipesWidget {

  private static final int TOGGLE = 16;
  private static final int BUTTON = 20;
  // Three bars, five pixels wide: a list.
  private static final int[] GLYPH = {0b11111, 0, 0b11111, 0, 0b11111};

  protected final class_465<?> screen;
  private List<IRecipePair> recipes = List.of();
  @Nullable
  private class_2960 selected;
  private boolean open;

  protected PersistentRecipesWidget(class_465<?> screen) {
    this.screen = screen;
  }

  public abstract class_1735 getOutputSlot();

  public void setRecipes(List<? extends IRecipePair> recipes, @Nullable class_2960 selected) {
    this.recipes = List.copyOf(recipes);
    this.selected = selected;
    // With fewer than two recipes there is nothing to choose, so the selector hides.
    this.open &= this.recipes.size() > 1;
  }

  @Nullable
  public class_2960 getSelected() {
    return this.selected;
  }

  private int toggleX() {
    return this.screen.field_2776 + getOutputSlot().field_7873;
  }

  private int toggleY() {
    return this.screen.field_2800 + getOutputSlot().field_7872 - TOGGLE - 2;
  }

  private int buttonX(int index) {
    return toggleX() + index * BUTTON;
  }

  private int buttonY() {
    return toggleY() - BUTTON - 2;
  }

  private static boolean inside(double mouseX, double mouseY, int x, int y, int size) {
    return mouseX >= x && mouseX < x + size && mouseY >= y && mouseY < y + size;
  }

  public void render(class_332 graphics, int mouseX, int mouseY) {

    if (this.recipes.size() < 2) {
      return;
    }
    int x = toggleX();
    int y = toggleY();
    boolean hovered = inside(mouseX, mouseY, x, y, TOGGLE);

    if (!PolymorphLook.selectorButton(graphics, x, y, TOGGLE, TOGGLE, hovered, GLYPH, 5)) {
      graphics.method_25294(x, y, x + TOGGLE, y + TOGGLE, hovered ? 0xFFA0A0A0 : 0xFF8B8B8B);

      for (int bar = 0; bar < 3; bar++) {
        graphics.method_25294(x + 5, y + 5 + bar * 2, x + 11, y + 6 + bar * 2, 0xFFFFFFFF);
      }
    }

    if (!this.open) {
      return;
    }

    for (int index = 0; index < this.recipes.size(); index++) {
      IRecipePair recipe = this.recipes.get(index);
      int bx = buttonX(index);
      int by = buttonY();
      boolean current = recipe.getResourceLocation().equals(this.selected);
      boolean over = inside(mouseX, mouseY, bx, by, BUTTON);

      if (!PolymorphLook.outputButton(graphics, bx, by, BUTTON, BUTTON, current, over)) {
        graphics.method_25294(bx, by, bx + BUTTON, by + BUTTON,
            current ? 0xFF55AA55 : over ? 0xFFA0A0A0 : 0xFF8B8B8B);
      }
      graphics.method_51427(recipe.getOutput(), bx + 2, by + 2);
    }
  }

  /**
   * Whether the click was the selector's: the toggle opens or closes it, an output is picked.
   */
  public boolean mouseClicked(double mouseX, double mouseY, int button) {

    if (this.recipes.size() < 2 || button != 0) {
      return false;
    }

    if (inside(mouseX, mouseY, toggleX(), toggleY(), TOGGLE)) {
      this.open = !this.open;
      return true;
    }

    for (int index = 0; this.open && index < this.recipes.size(); index++) {

      if (inside(mouseX, mouseY, buttonX(index), buttonY(), BUTTON)) {
        this.selected = this.recipes.get(index).getResourceLocation();
        PolymorphApi.getInstance().getNetwork().sendRecipeSelectC2S(this.selected);
        return true;
      }
    }
    return false;
  }
}
