/*
 * Mutable holder for a list of queued items plus counts of bytes written and read, all starting
 * empty or zero.
 */
package unnamed;

import java.util.ArrayList;

public final class BufferState2 {
    public final ArrayList items;
    public long bytesWritten;
    public long bytesRead;

    public BufferState2() {
        ArrayList<Object> queuedItems = new ArrayList<Object>();
        this.items = queuedItems;
        this.bytesWritten = 0L;
        this.bytesRead = 0L;
    }
}
