// Stand-in for Minecraft's ResourceLocation (intermediary class_2960): namespace:path ids, parsing, ordering, wire codec.
package net.minecraft;

public final class class_2960 implements Comparable<class_2960> {
  /**
   * An invalid id reads back as null here, while Minecraft's codec parses strictly and throws.
   */
  public static final class_9139<class_2540, class_2960> field_48267 =
      class_9139.of((b, id) -> b.writeUtf(id.toString()), b -> method_12829(b.readUtf()));
  private static final String NS = "[a-z0-9_.-]+", PATH = "[a-z0-9/._-]+";
  private final String ns, path;

  private class_2960(String ns, String path) {
    this.ns = ns;
    this.path = path;
  }

  /**
   * Throws IllegalArgumentException here; Minecraft throws ResourceLocationException, which is not
   * one.
   */
  public static class_2960 method_60655(String ns, String path) {
    if (!ns.matches(NS) || !path.matches(PATH)) {
      throw new IllegalArgumentException("Invalid id " + ns + ":" + path);
    }
    return new class_2960(ns, path);
  }

  // Null when invalid; without a colon (or with an empty namespace) the namespace is minecraft.
  public static class_2960 method_12829(String s) {
    int i = s.indexOf(':');
    String ns = i < 1 ? "minecraft" : s.substring(0, i), path = s.substring(i + 1);
    return ns.matches(NS) && path.matches(PATH) ? new class_2960(ns, path) : null;
  }

  public String method_12836() { return ns; }

  public String method_12832() { return path; }

  @Override public int compareTo(class_2960 o) {
    int c = ns.compareTo(o.ns);
    return c != 0 ? c : path.compareTo(o.path);
  }

  @Override public boolean equals(Object o) {
    return o instanceof class_2960 r && ns.equals(r.ns) && path.equals(r.path);
  }

  @Override public int hashCode() { return 31 * ns.hashCode() + path.hashCode(); }

  @Override public String toString() { return ns + ":" + path; }
}
