// Stand-in for NeoForge's ModList: which mods the loader has loaded.
package net.neoforged.fml;

import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;

public final class ModList {

  private static final ModList INSTANCE = new ModList();

  // The host marks a mod loaded before the mods are set up.
  public final Set<String> loaded = ConcurrentHashMap.newKeySet();

  public static ModList get() {
    return INSTANCE;
  }

  public boolean isLoaded(String modId) {
    return loaded.contains(modId);
  }
}
