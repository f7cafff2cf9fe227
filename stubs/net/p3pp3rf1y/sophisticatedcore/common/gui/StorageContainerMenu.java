// Stand-in for Sophisticated Core's storage menu: its upgrade containers by slot.
package net.p3pp3rf1y.sophisticatedcore.common.gui;

import java.util.HashMap;
import java.util.Map;

public class StorageContainerMenu extends net.minecraft.class_1703 {
  private final Map<Integer, Object> upgradeContainers = new HashMap<>();

  public Map<Integer, Object> getUpgradeContainers() { return upgradeContainers; }
}
