// Stand-in for Hephaestus's TableBlockEntity: the casting table's tank and its mold slot (0).
package com.titammods.block;

import com.titammods.HephaestusContent;
import net.minecraft.*;
import net.neoforged.neoforge.fluids.capability.templates.FluidTank;
import net.neoforged.neoforge.items.ItemStackHandler;

public class TableBlockEntity extends class_2586 {
  public final FluidTank tank = new FluidTank();
  public final ItemStackHandler inventory = new ItemStackHandler(1);

  public TableBlockEntity(class_2338 pos) { super(null, pos, HephaestusContent.SEARED_TABLE.method_9564()); }
}
