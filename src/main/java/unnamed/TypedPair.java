package unnamed;

import java.util.Objects;

public final class TypedPair {
    public final ValueCallback left;
    public final ResultContract right;

    /**
     * The argument order is the reverse of the field order. Both arguments must be non-null.
     */
    public TypedPair(ResultContract right, ValueCallback left) {
        Objects.requireNonNull(left);
        Objects.requireNonNull(right);
        this.left = left;
        this.right = right;
    }
}
