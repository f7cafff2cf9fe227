// Stand-in for Cyclic's workbench menu: a crafting menu, grid slots first.
package com.lothrazar.cyclic.block.workbench;

import net.minecraft.*;

public class ContainerWorkbench extends class_1714 {
  public ContainerWorkbench(class_1657 player) {
    super(player);
    field_7761.add(field_7761.remove(0));
  }
}
