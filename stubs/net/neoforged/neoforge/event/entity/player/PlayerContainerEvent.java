// Stand-in for NeoForge's menu events: a player opening or closing a menu.
package net.neoforged.neoforge.event.entity.player;

import net.minecraft.class_1657;
import net.minecraft.class_1703;

public abstract class PlayerContainerEvent extends PlayerEvent {

  private final class_1703 container;

  protected PlayerContainerEvent(class_1657 player, class_1703 container) {
    super(player);
    this.container = container;
  }

  public class_1703 getContainer() {
    return container;
  }

  public static class Open extends PlayerContainerEvent {

    public Open(class_1657 player, class_1703 container) {
      super(player, container);
    }
  }

  public static class Close extends PlayerContainerEvent {

    public Close(class_1657 player, class_1703 container) {
      super(player, container);
    }
  }
}
