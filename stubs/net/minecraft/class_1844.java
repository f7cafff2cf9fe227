// Stand-in for Minecraft's PotionContents (intermediary class_1844): the potion a stack holds, if any.
package net.minecraft;

import java.util.Optional;

public record class_1844(Optional<class_6880<class_1842>> comp_2378) {
  public static final class_1844 field_49274 = new class_1844(Optional.empty());

  public static class_1799 method_57400(class_1792 item, class_6880<class_1842> potion) {
    class_1799 stack = new class_1799(item);
    stack.set(class_9334.field_49651, new class_1844(Optional.of(potion)));
    return stack;
  }
}
