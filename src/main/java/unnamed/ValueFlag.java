/*
 * Immutable pair of an int and a flag, with value equality on both fields.
 */
package unnamed;

public final class ValueFlag {
    public final int value;
    public final boolean enabled;

    public ValueFlag(int value, boolean enabled) {
        this.value = value;
        this.enabled = enabled;
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) return true;
        if (obj == null || ValueFlag.class != obj.getClass()) return false;
        ValueFlag other = (ValueFlag) obj;
        return this.value == other.value && this.enabled == other.enabled;
    }

    @Override
    public final int hashCode() {
        // Example: (3, true) hashes to 3 * 31 + 1 = 94, so equal pairs always have equal hashes.
        return this.value * 31 + (this.enabled ? 1 : 0);
    }
}
