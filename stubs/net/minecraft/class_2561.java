// Stand-in for Minecraft's Component (intermediary class_2561): literal or translatable text, resolved through LANG.
package net.minecraft;

import java.util.HashMap;
import java.util.IllegalFormatException;
import java.util.Map;

public final class class_2561 {
  public static final Map<String, String> LANG = new HashMap<>(); // translation key -> format with %s args
  public final String text; // the literal text, or the translation key
  public final Object[] args;
  private final boolean literal;

  private class_2561(String text, Object[] args, boolean literal) {
    this.text = text;
    this.args = args;
    this.literal = literal;
  }

  public static class_2561 method_43469(String key, Object... args) { return new class_2561(key, args, false); }

  public static class_2561 method_43470(String text) { return new class_2561(text, new Object[0], true); }

  public String getString() {
    String format = literal ? null : LANG.get(text);
    if (format == null) {
      return text;
    }
    Object[] shown = new Object[args.length];
    for (int i = 0; i < args.length; i++) {
      shown[i] = args[i] instanceof class_2561 c ? c.getString() : String.valueOf(args[i]);
    }
    try {
      // String.format also accepts other Java specifiers here, such as %b, which Minecraft's
      // translations reject, since they allow only %s, indexed %1$s and %%.
      return String.format(format, shown);
    } catch (IllegalFormatException e) {
      return format;
    }
  }

  public class_5481 method_30937() { return new class_5481(getString()); }

  @Override public String toString() { return getString(); }
}
