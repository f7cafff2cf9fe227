// Stand-in for NeoForge's config screen extension point.
package net.neoforged.neoforge.client.gui;

import net.minecraft.class_437;
import net.neoforged.fml.ModContainer;

public interface IConfigScreenFactory {

  class_437 createScreen(ModContainer container, class_437 modListScreen);
}
