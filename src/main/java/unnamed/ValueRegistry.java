package unnamed;

/** The registry that a ValueRegistrySupplier supplies. */
public class ValueRegistry {
}
