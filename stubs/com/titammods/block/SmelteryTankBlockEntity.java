// Stand-in for Hephaestus's SmelteryTankBlockEntity: a fluid handler around its tank ($1).
package com.titammods.block;

import com.titammods.HephaestusContent;
import net.minecraft.*;
import net.neoforged.neoforge.fluids.FluidStack;
import net.neoforged.neoforge.fluids.capability.IFluidHandler;
import net.neoforged.neoforge.fluids.capability.templates.FluidTank;

public class SmelteryTankBlockEntity extends class_2586 implements IFluidHandler {
  public final FluidTank tank = new FluidTank() {
    @Override protected void onContentsChanged() { method_5431(); }
  };

  public SmelteryTankBlockEntity(class_2338 pos) { super(null, pos, HephaestusContent.SEARED_TANK.method_9564()); }

  @Override public FluidStack drain(int maxDrain, FluidAction action) { return tank.drain(maxDrain, action); }
}
