// Stand-in for Overgeared's registrations: the four anvil blocks, registered as the class loads (register()).
package overgeared;

import java.util.List;
import java.util.stream.Stream;
import net.minecraft.*;

public final class OvergearedContent {
  public static final List<class_2248> ANVILS = Stream.of("stone_anvil", "smithing_anvil", "tier_a_smithing_anvil",
      "tier_b_smithing_anvil").map(n -> class_7923.field_41175.register(class_2960.method_60655("overgeared", n),
      new class_2248())).toList();

  public static void register() {
  }
}
