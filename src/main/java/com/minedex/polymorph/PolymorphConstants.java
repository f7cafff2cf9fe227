package com.minedex.polymorph;

import java.io.IOException;
import java.io.Reader;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.Properties;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public final class PolymorphConstants {

  public static final String MOD_ID = "polymorph";
  public static final Logger LOG = LoggerFactory.getLogger(MOD_ID);

  private PolymorphConstants() {
  }

  /**
   * A settings file read as properties; a missing or unreadable file gives no settings, so every
   * one keeps its default.
   */
  public static Properties settings(Path file) {
    Properties settings = new Properties();

    if (Files.isRegularFile(file)) {

      try (Reader reader = Files.newBufferedReader(file)) {
        settings.load(reader);
      } catch (IOException e) {
        LOG.warn("could not read {}: {}", file, e.toString());
      }
    }
    return settings;
  }
}
