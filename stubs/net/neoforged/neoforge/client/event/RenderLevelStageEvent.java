// Stand-in for NeoForge's level render stage event.
package net.neoforged.neoforge.client.event;

import net.minecraft.class_4184;
import net.minecraft.class_4587;
import net.neoforged.bus.api.Event;

public class RenderLevelStageEvent extends Event {

  /**
   * Only two stages exist here; NeoForge posts this event at more points of the frame.
   */
  public enum Stage {
    AFTER_TRANSLUCENT_BLOCKS, AFTER_LEVEL
  }

  private final Stage stage;
  private final class_4587 poseStack;
  private final class_4184 camera;

  public RenderLevelStageEvent(Stage stage, class_4587 poseStack, class_4184 camera) {
    this.stage = stage;
    this.poseStack = poseStack;
    this.camera = camera;
  }

  public Stage getStage() {
    return stage;
  }

  public class_4587 getPoseStack() {
    return poseStack;
  }

  public class_4184 getCamera() {
    return camera;
  }
}
