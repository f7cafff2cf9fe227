// Stand-in for Minecraft's KeyMapping (intermediary class_304): a binding and the name of its bound key.
package net.minecraft;

public class class_304 {
  public String boundKey; // translation key of the bound key

  public class_304(String boundKey) { this.boundKey = boundKey; }

  public class_2561 method_16007() { return class_2561.method_43469(boundKey); }
}
