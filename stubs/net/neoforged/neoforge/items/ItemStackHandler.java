// Stand-in for NeoForge's ItemStackHandler: numbered item slots.
package net.neoforged.neoforge.items;

import net.minecraft.class_1799;

public class ItemStackHandler extends net.minecraft.class_1277 {
  public ItemStackHandler(int size) { super(size); }

  public class_1799 getStackInSlot(int slot) { return method_5438(slot); }
}
