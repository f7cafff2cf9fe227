// Stand-in for Minecraft's Tag (intermediary class_2520): any NBT value, known by its type id.
package net.minecraft;

public interface class_2520 {
  byte getId(); // compound 10, list 9, string 8, long 4, int 3
}
