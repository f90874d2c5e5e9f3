/*
 * Holds one shared instance, created once when the class initializes.
 */
package unnamed;

import java.util.LinkedHashMap;

public final class Singletons {
  public static final Singletons INSTANCE;

  static {
    Singletons instance = new Singletons();
    new LinkedHashMap<>();
    INSTANCE = instance;
  }
}
