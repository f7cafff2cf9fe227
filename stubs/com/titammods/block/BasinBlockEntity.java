// Stand-in for Hephaestus's BasinBlockEntity: the casting basin's tank.
package com.titammods.block;

import com.titammods.HephaestusContent;
import net.minecraft.*;
import net.neoforged.neoforge.fluids.capability.templates.FluidTank;

public class BasinBlockEntity extends class_2586 {
  public final FluidTank tank = new FluidTank();

  public BasinBlockEntity(class_2338 pos) { super(null, pos, HephaestusContent.SEARED_BASIN.method_9564()); }
}
