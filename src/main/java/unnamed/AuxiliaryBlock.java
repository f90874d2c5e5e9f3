package unnamed;

import java.io.Serializable;

/**
 * An auxiliary action of a plan day, done setCount times with repsPerSet each (per side when
 * perSide).
 */
public final class AuxiliaryBlock implements Serializable {
    public final ActionItem action;
    public final int repsPerSet;
    public final int setCount;
    public final boolean perSide;

    public AuxiliaryBlock(ActionItem action, int repsPerSet, int setCount, boolean perSide) {
        this.action = action;
        this.repsPerSet = repsPerSet;
        this.setCount = setCount;
        this.perSide = perSide;
    }
}
