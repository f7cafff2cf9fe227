// Stand-in for NeoForge's FluidTank: one fluid stack, telling each change.
package net.neoforged.neoforge.fluids.capability.templates;

import net.neoforged.neoforge.fluids.FluidStack;
import net.neoforged.neoforge.fluids.capability.IFluidHandler;

public class FluidTank implements IFluidHandler {
  private FluidStack fluid = new FluidStack(null, 0);

  public FluidStack getFluid() { return fluid; }

  public void setFluid(FluidStack stack) {
    fluid = stack;
    onContentsChanged();
  }

  @Override public FluidStack drain(int maxDrain, FluidAction action) {
    FluidStack out = new FluidStack(fluid.getFluid(), Math.min(maxDrain, fluid.getAmount()));
    // Executing reports a change even for a zero drain, unlike NeoForge's tank, which reports only
    // a real drop.
    if (action == FluidAction.EXECUTE) {
      setFluid(new FluidStack(fluid.getFluid(), fluid.getAmount() - out.getAmount()));
    }
    return out;
  }

  protected void onContentsChanged() {
  }
}
