/*
 * Holds a type tag, an int and an Object whose meaning depends on which constructor built it. With
 * the single-int constructor it is a growable list of longs: data is a long[] buffer and size
 * counts the filled slots, and add and addAll grow the buffer as needed. In request-callback use,
 * data is a MemberStatusManager and size is the request id. onError and handleResponse report
 * either a failure code or a resolved MemberStatus to that manager, which then passes the status
 * to its listeners and queued callbacks.
 */
package unnamed;

import com.zenlano.kegel.bean.BaseResponseBean;
import com.zenlano.kegel.bean.VersionControlBean;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.concurrent.CopyOnWriteArrayList;

public final class ArrayHeap implements CodecController {
    public final int type;
    /**
     * Element count in list mode, request id in callback mode, or a 1/0 flag when built from three
     * booleans.
     */
    public int size;
    public Object data;

    @Override
    public void onError(Throwable th) {
        MemberStatusManager manager = (MemberStatusManager) this.data;
        int requestId = this.size;
        // Failure code 1 marks a thrown error; handleResponse uses 2 for an unsuccessful response
        // and 3 for a missing response or an unknown status.
        manager.onRequestFailed(requestId, 1);
    }

    public void add(long value) {
        int count = this.size;
        long[] values = (long[]) this.data;
        if (count == values.length) {
            // Capacity doubles when full: a 4-slot buffer holding 4 values grows to 8 before the
            // fifth value is written.
            values = Arrays.copyOf(values, count * 2);
            this.data = values;
        }
        int index = this.size;
        this.size = index + 1;
        values[index] = value;
    }

    public void addAll(long[] values) {
        int length = this.size + values.length;
        long[] current = (long[]) this.data;
        int capacity = current.length;
        if (length > capacity) {
            // Grows to double the capacity, or to exactly the needed length if that is larger:
            // capacity 4, size 3, adding 10 values gives max(8, 13) = 13.
            current = Arrays.copyOf(current, Math.max(capacity * 2, length));
            this.data = current;
        }
        System.arraycopy(values, 0, current, this.size, values.length);
        this.size = length;
    }

    public long get(int index) {
        int count = this.size;
        // The check is against size, not buffer length, so spare capacity past the last added
        // value is never returned.
        if (index >= 0 && index < count) {
            return ((long[]) this.data)[index];
        }
        throw new IndexOutOfBoundsException("Invalid index " + index + ", size is " + count);
    }

    @Override
    public final String toString() {
        switch (this.type) {
            default:
                return super.toString();
        }
    }

    @Override
    public void handleResponse(int i, BaseResponseBean baseResponseBean) {
        MemberStatus memberStatus;
        if (baseResponseBean == null || !baseResponseBean.isSuccess()) {
            ((MemberStatusManager) this.data).onRequestFailed(this.size, baseResponseBean != null ? 2 : 3);
            return;
        }
        VersionControlBean versionControlBean = (VersionControlBean) baseResponseBean.getData();
        if (versionControlBean == null) {
            memberStatus = MemberStatus.UNKNOWN;
        } else {
            int vipState = versionControlBean.getVipState();
            // vipState 0 maps to NORMAL, 1 to IN_REVIEW, and any other value to UNKNOWN, which is
            // reported below as failure code 3.
            memberStatus = vipState != 0 ? vipState != 1 ? MemberStatus.UNKNOWN : MemberStatus.IN_REVIEW : MemberStatus.NORMAL;
        }
        MemberStatus unknownStatus = MemberStatus.UNKNOWN;
        MemberStatusManager manager = (MemberStatusManager) this.data;
        int requestId = this.size;
        if (memberStatus == unknownStatus) {
            manager.onRequestFailed(requestId, 3);
            return;
        }
        ArrayList pending;
        synchronized (manager.lock) {
            // A reply for an older request id, or one that arrives after loading has ended, is
            // dropped so it cannot overwrite the current status.
            if (requestId != manager.requestId || !manager.loading) {
                return;
            }
            manager.status = memberStatus;
            manager.loading = false;
            manager.cancelable = Cancelable.NONE;
            // Pending callbacks are copied and cleared inside the lock, then invoked outside it
            // along with the listeners, so no callback runs while the lock is held.
            pending = new ArrayList<>(manager.pendingCallbacks);
            manager.pendingCallbacks.clear();
        }
        for (StatusListener listener : (CopyOnWriteArrayList<StatusListener>) manager.listeners) {
            listener.callback.onResult(memberStatus);
        }
        int count = pending.size();
        for (int index = 0; index < count; index++) {
            ((ResultHolder) pending.get(index)).result.onResult(Result.of(memberStatus));
        }
    }

    public ArrayHeap(int i) {
        this.type = 3;
        this.data = new long[i];
    }

    public ArrayHeap(int i, int type, Object obj) {
        this.type = type;
        this.data = obj;
        this.size = i;
    }

    public ArrayHeap(int i, ArrayList arrayList) {
        this.type = i;
        switch (i) {
            case 6:
                this.data = arrayList;
                return;
            default:
                this.size = 0;
                this.data = arrayList;
                return;
        }
    }

    public ArrayHeap(boolean first, boolean second, boolean third) {
        this.type = 4;
        // size becomes 1 if any of the three flags is set, otherwise 0.
        this.size = (first || second || third) ? 1 : 0;
    }
}
