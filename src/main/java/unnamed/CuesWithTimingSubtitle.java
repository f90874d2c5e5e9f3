/*
 * Turns a list of timed cue groups into a subtitle made of two parallel arrays: b holds event
 * times in ascending order and a holds the cue list in effect from each time. A single group
 * becomes one or two events. Several groups are first sorted with the static ordering c and then
 * merged, so each start time opens that group's cues and each known end time opens oe1.e. Lookups
 * search b with y12 helpers and map the index found into a.
 */
package unnamed;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public final class CuesWithTimingSubtitle implements aq1 {
    public static final vh c;
    public final wj0 a;
    public final long[] b;

    static {
        u01 ordering = u01.b;
        jq comparator = new jq(2);
        c = new vh(comparator, ordering);
    }

    public CuesWithTimingSubtitle(oe1 input) {
        int count = input.d;
        if (count == 1) {
            uj0 iterator = input.listIterator(0);
            Object next = iterator.next();
            if (!iterator.hasNext()) {
                mq cueGroup = (mq) next;
                long startTimeUs = cueGroup.b;
                long durationUs = cueGroup.c;
                // A start equal to this sentinel is treated as 0; a duration equal to it means no
                // end event is recorded.
                if (startTimeUs == -9223372036854775807L) {
                    startTimeUs = 0;
                }
                wj0 cues = cueGroup.a;
                if (durationUs == -9223372036854775807L) {
                    // Without an end, only one event exists: start 1000 gives b = {1000}, with the
                    // cues in effect from then on.
                    this.a = wj0.n(cues);
                    this.b = new long[]{startTimeUs};
                    return;
                }
                uj0 unused = wj0.b;
                this.a = wj0.o(cues, oe1.e);
                // With an end, a second event switches to oe1.e: start 1000 and duration 500 give
                // b = {1000, 1500}.
                this.b = new long[]{startTimeUs, durationUs + startTimeUs};
                return;
            }
            // The count said one element but the iterator had more; the message lists up to five
            // elements and ends with "..." if any remain.
            StringBuilder message = new StringBuilder("expected one element but was: <");
            message.append(next);
            for (int i = 0; i < 4 && iterator.hasNext(); i++) {
                message.append(", ");
                message.append(iterator.next());
            }
            if (iterator.hasNext()) {
                message.append(", ...");
            }
            message.append('>');
            throw new IllegalArgumentException(message.toString());
        }
        long[] times = new long[count * 2];
        this.b = times;
        // Two slots are reserved per group, and unused slots keep Long.MAX_VALUE so they sort
        // after every real time.
        Arrays.fill(times, Long.MAX_VALUE);
        ArrayList cueLists = new ArrayList<>();
        oe1 sorted = wj0.p(c, input);
        int size = 0;
        for (int i = 0; i < sorted.d; i++) {
            mq cueGroup = (mq) sorted.get(i);
            long startTimeUs = cueGroup.b;
            long durationUs = cueGroup.c;
            wj0 cues = cueGroup.a;
            if (startTimeUs == -9223372036854775807L) {
                startTimeUs = 0;
            }
            long endTimeUs = durationUs + startTimeUs;
            // A start at or before the last event collides with it. For groups 0–1000 and
            // 1000–2000, the first group leaves an event at 1000 with an empty list. The second
            // group's start equals that time, so the empty list is simply replaced and 2000 is
            // appended. Any other overlap moves the last event to the new start, replaces its cues
            // and logs a warning.
            if (size != 0 && this.b[size - 1] >= startTimeUs) {
                int last = size - 1;
                if (this.b[last] == startTimeUs && ((wj0) cueLists.get(last)).isEmpty()) {
                    cueLists.set(last, cues);
                } else {
                    ea2.q("Truncating unsupported overlapping cues.");
                    this.b[last] = startTimeUs;
                    cueLists.set(last, cues);
                }
            } else {
                this.b[size] = startTimeUs;
                cueLists.add(cues);
                size++;
            }
            if (durationUs != -9223372036854775807L) {
                this.b[size] = endTimeUs;
                cueLists.add(oe1.e);
                size++;
            }
        }
        this.a = wj0.j(cueLists);
    }

    @Override
    public final int b(long timeUs) {
        int index = y12.a(this.b, timeUs, false);
        // An index at or past the number of cue lists yields -1.
        return index < this.a.size() ? index : -1;
    }

    @Override
    public final long c(int index) {
        // The index must be below the number of cue lists.
        gw0.j(index < this.a.size());
        return this.b[index];
    }

    @Override
    public final List d(long timeUs) {
        int index = y12.d(this.b, timeUs, false);
        if (index == -1) {
            uj0 unused = wj0.b;
            // No event at or before timeUs, so oe1.e is returned.
            return oe1.e;
        }
        return (wj0) this.a.get(index);
    }

    @Override
    public final int f() {
        return this.a.size();
    }
}
