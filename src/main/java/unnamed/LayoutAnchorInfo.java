/*
 * Holds one of three field layouts, picked by the constructor and recorded in type: an item anchor
 * (position, coordinate, layoutFromEnd, valid) computed against an OrientationHelper, a growable
 * byte buffer whose filled length is kept in coordinate, or a holder for a LayoutState. The fields
 * are shared across roles, so whichever method runs casts orientationHelper to OrientationHelper
 * or byte[]. layoutFromEnd also gates appendBytes and tryConsumeScroll. advancePosition and
 * setRequestedPosition raise that flag, and tryConsumeScroll clears it. Only reset and toString
 * give type 1 behaviour of its own.
 */
package unnamed;

import android.view.View;

import java.util.Arrays;

public final class LayoutAnchorInfo {
    public boolean valid;
    public boolean layoutFromEnd;
    public int position;
    public int coordinate;
    /**
     * Set to 0, 1 or 2 by the chosen constructor; reset and toString branch on it.
     */
    public final int type;
    /**
     * Holds an OrientationHelper for the anchor math, the byte[] in the buffer role, or the
     * LayoutState passed to the first constructor.
     */
    public Object orientationHelper;

    public LayoutAnchorInfo(LayoutState layoutState) {
        this.type = 0;
        this.orientationHelper = layoutState;
    }

    public LayoutAnchorInfo() {
        this.type = 1;
        reset();
    }

    public LayoutAnchorInfo(int packetType) {
        this.type = 2;
        this.position = packetType;
        // The buffer starts at 131 bytes with index 2 set to 1, and appendBytes grows it as
        // needed.
        byte[] packetBst = new byte[131];
        this.orientationHelper = packetBst;
        packetBst[2] = 1;
    }

    public void appendBytes(int offset, byte[] data, int length) {
        // Appends are dropped unless layoutFromEnd has been raised.
        if (!this.layoutFromEnd) return;
        // length is an end index, so data from offset up to length is copied; coordinate counts
        // the bytes already written and is where the copy lands.
        int copyLen = length - offset;
        byte[] current = (byte[]) this.orientationHelper;
        int neededLen = copyLen + this.coordinate;
        if (current.length < neededLen) {
            // The array grows to twice the needed size so repeated appends rarely reallocate. With
            // 131 bytes, coordinate 120 and 20 new bytes, 140 are needed and the array becomes
            // 280.
            current = Arrays.copyOf(current, neededLen * 2);
            this.orientationHelper = current;
        }
        System.arraycopy(data, offset, current, this.coordinate, copyLen);
        this.coordinate += copyLen;
    }

    public void assignCoordinateFromPadding() {
        // Anchors at the padded end edge for end layout, otherwise at the padded start edge.
        this.coordinate = this.layoutFromEnd ? ((OrientationHelper) this.orientationHelper).getEndAfterPadding() : ((OrientationHelper) this.orientationHelper).getStartAfterPadding();
    }

    public void assignFromView(int position, View itemView) {
        OrientationHelper orient = (OrientationHelper) this.orientationHelper;
        int startBound = orient.lastTotalSpace;
        int spaceChange;
        // A lastTotalSpace of Integer.MIN_VALUE means there is no earlier measurement, so the
        // space change counts as zero.
        if (Integer.MIN_VALUE == startBound) {
            spaceChange = 0;
        } else {
            spaceChange = orient.getTotalSpace() - orient.lastTotalSpace;
        }
        // If the space did not shrink, the anchor snaps to the view's decorated edge. For end
        // layout it is also shifted by the growth, which keeps the item's distance from the end.
        if (spaceChange >= 0) {
            if (this.layoutFromEnd) {
                OrientationHelper o = (OrientationHelper) this.orientationHelper;
                int itemEnd = o.getDecoratedEnd(itemView);
                this.coordinate = itemEnd + (Integer.MIN_VALUE == ((OrientationHelper) this.orientationHelper).lastTotalSpace ? 0 : ((OrientationHelper) this.orientationHelper).getTotalSpace() - ((OrientationHelper) this.orientationHelper).lastTotalSpace);
            } else {
                this.coordinate = ((OrientationHelper) this.orientationHelper).getDecoratedStart(itemView);
            }
            this.position = position;
            return;
        }
        this.position = position;
        if (this.layoutFromEnd) {
            // Here spaceChange is negative, and the coordinate works out to decoratedEnd +
            // spaceChange. With endAfterPadding 1000, spaceChange -100 and decoratedEnd 800,
            // remainingSpace is 300 and the coordinate is 700.
            int remainingSpace = ((OrientationHelper) this.orientationHelper).getEndAfterPadding() - spaceChange - ((OrientationHelper) this.orientationHelper).getDecoratedEnd(itemView);
            this.coordinate = ((OrientationHelper) this.orientationHelper).getEndAfterPadding() - remainingSpace;
            if (remainingSpace > 0) {
                int itemSize = ((OrientationHelper) this.orientationHelper).getDecoratedMeasurement(itemView);
                int startPos = this.coordinate - itemSize;
                int allowedStart = ((OrientationHelper) this.orientationHelper).getStartAfterPadding();
                int proposedStart = ((OrientationHelper) this.orientationHelper).getDecoratedStart(itemView) - allowedStart;
                // adjStart lowers the start bound to the view's start when the view begins before
                // the padding. If the item, ending at the anchor, would start before that bound,
                // the anchor moves toward the end by at most remainingSpace.
                int adjStart = Math.min(proposedStart, 0) + allowedStart;
                int diff = startPos - adjStart;
                if (diff < 0) {
                    this.coordinate += Math.min(remainingSpace, -diff);
                }
            }
        } else {
            int itemStart = ((OrientationHelper) this.orientationHelper).getDecoratedStart(itemView);
            int diff = itemStart - ((OrientationHelper) this.orientationHelper).getStartAfterPadding();
            this.coordinate = itemStart;
            // Mirror case for start layout. If the view starts inside the padding but its end
            // overruns the end bound (adjusted for the shrink), the anchor is pulled back toward
            // the start by at most diff.
            if (diff > 0) {
                int itemSize = ((OrientationHelper) this.orientationHelper).getDecoratedMeasurement(itemView);
                int endPos = itemSize + itemStart;
                int remainingSpace = ((OrientationHelper) this.orientationHelper).getEndAfterPadding() - spaceChange - ((OrientationHelper) this.orientationHelper).getDecoratedEnd(itemView);
                int endDiff = ((OrientationHelper) this.orientationHelper).getEndAfterPadding() - Math.min(0, remainingSpace) - endPos;
                if (endDiff < 0) {
                    this.coordinate -= Math.min(diff, -endDiff);
                }
            }
        }
    }

    public boolean tryConsumeScroll(int dy) {
        boolean scrollReq = this.layoutFromEnd;
        if (!scrollReq) return false;
        // Consumes a pending request once: coordinate shifts by dy, the flag clears and valid is
        // set. The method returns false when nothing was pending.
        this.coordinate -= dy;
        this.layoutFromEnd = false;
        this.valid = true;
        return true;
    }

    public void advancePosition(int delta) {
        // Any positive delta latches layoutFromEnd true, and nothing here clears it; position
        // accumulates for zero and negative deltas as well.
        this.layoutFromEnd |= delta > 0;
        this.position += delta;
    }

    public void reset() {
        switch (this.type) {
            case 1:
                // Type 1 uses -1 and Integer.MIN_VALUE as its unset markers. Other types only
                // clear the two flags, which keeps buffer contents and length.
                this.position = -1;
                this.coordinate = Integer.MIN_VALUE;
                this.layoutFromEnd = false;
                this.valid = false;
                break;

            default:
                this.layoutFromEnd = false;
                this.valid = false;
                break;
        }
    }

    public void setRequestedPosition(int position) {
        boolean satisfied = !this.layoutFromEnd;
        // !layoutFromEnd goes to Preconditions.checkArgument before any field changes.
        Preconditions.checkArgument(satisfied);
        satisfied = position == this.position;
        // The flag becomes true only when the requested position equals the stored one; in that
        // case coordinate becomes 3 and valid is cleared.
        this.layoutFromEnd = satisfied;
        if (satisfied) {
            this.coordinate = 3;
            this.valid = false;
        }
    }

    @Override
    public String toString() {
        switch (this.type) {
            case 1:
                // Only type 1 prints its fields; the other types fall back to Object's identity
                // string.
                return "AnchorInfo{mPosition=" + this.position + ", mCoordinate=" + this.coordinate + ", mLayoutFromEnd=" + this.layoutFromEnd + ", mValid=" + this.valid + "}";
            default:
                return super.toString();
        }
    }
}
