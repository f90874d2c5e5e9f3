/*
 * Supplies a ValueRegistry on each call to apply.
 */
package unnamed;

public interface ValueRegistrySupplier {
    ValueRegistry apply();
}
