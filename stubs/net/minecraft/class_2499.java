// Stand-in for Minecraft's ListTag (intermediary class_2499): a list of tags of one type.
package net.minecraft;

import java.util.AbstractList;
import java.util.ArrayList;
import java.util.List;

public class class_2499 extends AbstractList<class_2520> implements class_2520 {
  private final List<class_2520> tags = new ArrayList<>();

  @Override public byte getId() { return 9; }

  // 0 while empty.
  public byte elementType() { return tags.isEmpty() ? 0 : tags.get(0).getId(); }

  @Override public class_2520 get(int i) { return tags.get(i); }

  @Override public int size() { return tags.size(); }

  @Override public void add(int i, class_2520 tag) {
    if (!tags.isEmpty() && tag.getId() != elementType()) {
      throw new UnsupportedOperationException("List of type " + elementType() + " cannot take type " + tag.getId());
    }
    tags.add(i, tag);
  }

  @Override public class_2520 remove(int i) { return tags.remove(i); }

  /**
   * Negative indexes throw from get in both getters here, unlike Minecraft, which returns an empty
   * compound or string.
   */
  public class_2487 method_10602(int i) { return i < size() && get(i) instanceof class_2487 c ? c : new class_2487(); }

  public String method_10608(int i) { return i < size() && get(i) instanceof class_2519 s ? s.value() : ""; }
}
