// Stand-in for NeoForge's FluidStack: an amount of a fluid (any object standing for its kind).
package net.neoforged.neoforge.fluids;

public record FluidStack(Object getFluid, int getAmount) {
  public boolean isEmpty() { return getFluid == null || getAmount <= 0; }
}
