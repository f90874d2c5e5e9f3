/*
 * Immutable holder pairing an enabled flag with a count.
 */
package unnamed;

public final class StatePair {

   public final boolean enabled;
   public final int count;

   public StatePair(boolean enabled, int count) {
      this.enabled = enabled;
      this.count = count;
   }
}
