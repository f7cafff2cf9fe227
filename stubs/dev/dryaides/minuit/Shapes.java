// Stand-in for the Minuit mod's Shapes: the relief a framed shape is drawn with.
package dev.dryaides.minuit;

public final class Shapes {
  private Shapes() {
  }

  public enum Relief { RAISED, SUNKEN, FLAT }
}
