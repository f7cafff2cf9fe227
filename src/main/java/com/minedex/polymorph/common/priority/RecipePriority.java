package com.minedex.polymorph.common.priority;

import com.minedex.polymorph.PolymorphConstants;

import java.nio.file.Path;
import java.util.ArrayList;
import java.util.List;

/**
 * Which recipe sources win when nobody picked: namespaces in the order of the common settings'
 * {@code recipePriority} list.
 */
public final class RecipePriority {

  private static List<String> namespaces = read(Path.of("config", "polymorph-common.properties"));

  private RecipePriority() {
  }

  /**
   * The namespace's place in the priority list, or Integer.MAX_VALUE when it is not listed.
   */
  public static int packRank(String namespace) {
    int rank = namespaces.indexOf(namespace);
    return rank < 0 ? Integer.MAX_VALUE : rank;
  }

  public static void load(Path file) {
    namespaces = read(file);
  }

  private static List<String> read(Path file) {
    List<String> list = new ArrayList<>();

    for (String namespace : PolymorphConstants.settings(file).getProperty("recipePriority", "").split(",")) {

      if (!namespace.isBlank()) {
        list.add(namespace.trim());
      }
    }
    return list;
  }
}
