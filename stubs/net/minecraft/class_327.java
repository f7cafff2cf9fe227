// Stand-in for Minecraft's Font (intermediary class_327): 6 pixels a character; records the texts it draws.
package net.minecraft;

import java.util.ArrayList;
import java.util.List;

import org.joml.Matrix4f;

public class class_327 {
  public final List<String> drawn = new ArrayList<>();

  public int method_30880(class_5481 text) { return 6 * text.text().length(); }

  public void method_22942(class_5481 text, float x, float y, int color, boolean shadow, Matrix4f pose,
                           class_4597 buffers, class_6415 mode, int background, int light) {
    drawn.add(text.text());
  }

  public enum class_6415 { field_33994 }
}
