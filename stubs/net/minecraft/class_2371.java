// Stand-in for Minecraft's NonNullList (intermediary class_2371): a list refusing nulls, fixed-size when made with a default.
package net.minecraft;

import java.util.AbstractList;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Objects;

public class class_2371<E> extends AbstractList<E> {
  private final List<E> list;

  private class_2371(List<E> list) { this.list = list; }

  public static <E> class_2371<E> method_10211() { return new class_2371<>(new ArrayList<>()); }

  /**
   * clear() on a list made here throws UnsupportedOperationException, unlike Minecraft, where it
   * resets every slot to the fill value.
   */
  @SuppressWarnings("unchecked")
  public static <E> class_2371<E> method_10213(int size, E fill) {
    Object[] items = new Object[size];
    Arrays.fill(items, Objects.requireNonNull(fill));
    return new class_2371<>(Arrays.asList((E[]) items));
  }

  @SafeVarargs
  public static <E> class_2371<E> method_10212(E fill, E... items) { return new class_2371<>(Arrays.asList(items)); }

  @Override public E get(int i) { return list.get(i); }

  @Override public E set(int i, E e) { return list.set(i, Objects.requireNonNull(e)); }

  @Override public void add(int i, E e) { list.add(i, Objects.requireNonNull(e)); }

  @Override public E remove(int i) { return list.remove(i); }

  @Override public int size() { return list.size(); }
}
