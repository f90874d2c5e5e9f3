/*
 * Pairs an activity-result contract with its callback; a null for either makes the constructor
 * throw NullPointerException.
 */
package unnamed;

import androidx.activity.result.ActivityResultCallback;
import androidx.activity.result.contract.ActivityResultContract;

import java.util.Objects;

public final class TypedPair {
    public final ActivityResultCallback left;
    public final ActivityResultContract right;

    /**
     * Arguments arrive as contract then callback but are stored as right and left.
     */
    public TypedPair(ActivityResultContract right, ActivityResultCallback left) {
        Objects.requireNonNull(left);
        Objects.requireNonNull(right);
        this.left = left;
        this.right = right;
    }
}
