package com.minedex.polymorph.client;

import com.minedex.polymorph.PolymorphConstants;

import java.nio.file.Path;

/**
 * The client settings: whether in-world indicators are shown (on unless the file says false).
 */
public final class PolymorphClientConfig {

  private static boolean inWorldIndicators = read(Path.of("config", "polymorph-client.properties"));

  private PolymorphClientConfig() {
  }

  public static boolean isInWorldIndicators() {
    return inWorldIndicators;
  }

  public static void load(Path file) {
    inWorldIndicators = read(file);
  }

  private static boolean read(Path file) {
    return !"false".equalsIgnoreCase(PolymorphConstants.settings(file).getProperty("inWorldIndicators", "true"));
  }
}
