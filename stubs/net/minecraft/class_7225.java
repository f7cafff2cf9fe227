// Stand-in for Minecraft's HolderLookup (intermediary class_7225); its Provider is only passed along here.
package net.minecraft;

public interface class_7225 {
  interface class_7874 {
  }
}
