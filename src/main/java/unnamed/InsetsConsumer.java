/*
 * Base for window-insets consumers that keep per-type data in 10-slot arrays indexed by
 * InsetsType.indexOf, for the type bits 1 through 512. The constructor records bounding rectangles
 * for every type from the source. setVisibleInsets stores insets into the slots named by a flag
 * mask. applyInsets then pushes the combined masks 1 and 2 to setSystemInset, and any stored
 * values for 16, 32 and 64 to their own setters.
 */
package unnamed;

import android.graphics.Rect;

import java.util.List;

public abstract class InsetsConsumer {

    public final WindowInsetsCompat source;

    public Insets2[] consumedInsets;

    public final Rect[][] leftRects = new Rect[10][];

    public final Rect[][] rightRects = new Rect[10][];

    /**
     * computeRects is overridable and runs here, so an override runs before subclass fields are
     * initialized.
     */
    public InsetsConsumer(WindowInsetsCompat source) {
        this.source = source;
        computeRects(source);
    }

    public InsetsConsumer() {
        this(new WindowInsetsCompat());
    }

    public abstract WindowInsetsCompat getSource();

    public final void applyInsets() {
        if (consumedInsets != null) {
            // Slots 0 and 1 hold the insets of the type masks 1 and 2.
            Insets2 leftInsets = consumedInsets[0];
            Insets2 rightInsets = consumedInsets[1];

            // A slot that was never set falls back to the source's own insets for that mask.
            if (rightInsets == null) {
                rightInsets = source.impl.getInsets(2);
            }
            if (leftInsets == null) {
                leftInsets = source.impl.getInsets(1);
            }
            setSystemInset(Insets2.combine(leftInsets, rightInsets));

            Insets2 visibleTopInsets = consumedInsets[InsetsType.indexOf(16)];
            if (visibleTopInsets != null) {
                setTopInset(visibleTopInsets);
            }

            Insets2 visibleLeftInsets = consumedInsets[InsetsType.indexOf(32)];
            if (visibleLeftInsets != null) {
                setLeftInset(visibleLeftInsets);
            }

            Insets2 visibleRightInsets = consumedInsets[InsetsType.indexOf(64)];
            if (visibleRightInsets != null) {
                setRightInset(visibleRightInsets);
            }
        }
    }

    public void computeRects(WindowInsetsCompat insets) {
        for (int type = 1; type <= 512; type <<= 1) {
            List<Rect> boundingRects = insets.impl.getBoundingRects(type);
            int index = InsetsType.indexOf(type);
            leftRects[index] = boundingRects.toArray(new Rect[boundingRects.size()]);
            // Type 8 gets no visibility-ignoring rectangles, which leaves its rightRects slot
            // null; setVisibility rejects the same type.
            if (type != 8) {
                List<Rect> boundingRectsRight = insets.impl.getBoundingRectsIgnoringVisibility(type);
                rightRects[index] = boundingRectsRight.toArray(new Rect[boundingRectsRight.size()]);
            }
        }
    }

    /**
     * The one insets object goes into every slot whose bit is set, so flags 3 fills the slots of
     * masks 1 and 2; the array is created on first use.
     */
    public void setVisibleInsets(int flags, Insets2 insets) {
        if (consumedInsets == null) {
            consumedInsets = new Insets2[10];
        }
        for (int flag = 1; flag <= 512; flag <<= 1) {
            if ((flags & flag) != 0) {
                consumedInsets[InsetsType.indexOf(flag)] = insets;
            }
        }
    }

    public void setVisibility(int flags, Insets2 insets) {
        if (flags == 8) {
            Failures.illegalState("Ignoring visibility inset not available for IME");
        }
    }

    public abstract void setBottomInset(Insets2 insets);

    public abstract void setSystemInset(Insets2 insets);

    public void setTopInset(Insets2 insets) {
    }

    public void setLeftInset(Insets2 insets) {
    }

    public void setRightInset(Insets2 insets) {
    }
}
