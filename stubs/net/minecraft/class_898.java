// Stand-in for Minecraft's EntityRenderDispatcher (intermediary class_898): the camera orientation, set by the host.
package net.minecraft;

import org.joml.Quaternionf;

public class class_898 {
  public Quaternionf cameraOrientation = new Quaternionf();

  public Quaternionf method_24197() { return cameraOrientation; }
}
