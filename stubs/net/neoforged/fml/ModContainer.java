// Stand-in for NeoForge's ModContainer: a loaded mod, its event bus and its extension points.
package net.neoforged.fml;

import java.util.HashMap;
import java.util.Map;
import java.util.Optional;

import net.neoforged.bus.api.BusBuilder;
import net.neoforged.bus.api.IEventBus;
import net.neoforged.fml.common.Mod;

public class ModContainer {

  private final String modId;
  private final IEventBus eventBus = BusBuilder.builder().build();
  private final Map<Class<?>, Object> extensions = new HashMap<>();
  private Object instance;

  public ModContainer(String modId) {
    this.modId = modId;
  }

  /**
   * What the loader does with a mod class: checks its @Mod id, then constructs it with the mod's
   * bus and container.
   */
  public static ModContainer load(String className) throws ReflectiveOperationException {
    Class<?> modClass = Class.forName(className);
    ModContainer container = new ModContainer(modClass.getAnnotation(Mod.class).value());
    container.instance = modClass.getConstructor(IEventBus.class, ModContainer.class)
        .newInstance(container.eventBus, container);
    ModList.get().loaded.add(container.modId);
    return container;
  }

  public String getModId() {
    return modId;
  }

  public IEventBus getEventBus() {
    return eventBus;
  }

  public Object getInstance() {
    return instance;
  }

  public <T> void registerExtensionPoint(Class<T> point, T extension) {
    extensions.put(point, extension);
  }

  public <T> Optional<T> getCustomExtension(Class<T> point) {
    return Optional.ofNullable(point.cast(extensions.get(point)));
  }
}
