package com.minedex.polymorph.common.inworld;

import com.minedex.polymorph.api.inworld.Option;

import java.util.List;

import net.minecraft.class_1799;
import net.minecraft.class_2960;

/**
 * One indicator slot as sent to clients: the choice key, the offered options and the index of
 * the one shown.
 */
public record InWorldState(class_2960 key, List<Option> options, int shown) {

  public static final class_2960 NO_KEY = class_2960.method_60655("polymorph", "none");
  /**
   * EMPTY has no options, so its shown value of 0 points at nothing.
   */
  public static final InWorldState EMPTY = new InWorldState(NO_KEY, List.of(), 0);

  public boolean isEmpty() {
    return this.options.isEmpty();
  }

  public class_2960 shownId() {
    // This only works on non-empty states; on EMPTY, get(0) throws.
    return this.options.get(this.shown).id();
  }

  /**
   * Whether two states show the same key, selection and options, comparing option ids and icon
   * stacks.
   */
  public boolean sameAs(InWorldState other) {

    // A differing shown index, key or option count is enough to count as changed.
    if (this.shown != other.shown || !this.key.equals(other.key) ||
        this.options.size() != other.options.size()) {
      return false;
    }

    for (int i = 0; i < this.options.size(); i++) {
      Option a = this.options.get(i);
      Option b = other.options.get(i);

      // Icons are compared with class_1799.method_7973, so an icon change alone makes refresh
      // resend the slot.
      if (!a.id().equals(b.id()) || !class_1799.method_7973(a.icon(), b.icon())) {
        return false;
      }
    }
    return true;
  }
}
