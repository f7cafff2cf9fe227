// Stand-in for NeoForge's screen events: a mouse button pressed on a screen, before the screen
// handles it.
package net.neoforged.neoforge.client.event;

import net.minecraft.class_437;
import net.neoforged.bus.api.Event;
import net.neoforged.bus.api.ICancellableEvent;

public abstract class ScreenEvent extends Event {

  private final class_437 screen;

  protected ScreenEvent(class_437 screen) {
    this.screen = screen;
  }

  public class_437 getScreen() {
    return screen;
  }

  public static class MouseButtonPressed extends ScreenEvent {

    private final double mouseX;
    private final double mouseY;
    private final int button;

    protected MouseButtonPressed(class_437 screen, double mouseX, double mouseY, int button) {
      super(screen);
      this.mouseX = mouseX;
      this.mouseY = mouseY;
      this.button = button;
    }

    public double getMouseX() {
      return mouseX;
    }

    public double getMouseY() {
      return mouseY;
    }

    public int getButton() {
      return button;
    }

    /**
     * Only the pre-handling event exists here; NeoForge also posts a Post event after the screen
     * handles the press.
     */
    public static class Pre extends MouseButtonPressed implements ICancellableEvent {

      public Pre(class_437 screen, double mouseX, double mouseY, int button) {
        super(screen, mouseX, mouseY, button);
      }
    }
  }
}
