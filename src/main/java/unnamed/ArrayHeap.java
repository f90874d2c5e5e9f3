package unnamed;

import com.zenlano.kegel.bean.BaseResponseBean;
import com.zenlano.kegel.bean.VersionControlBean;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * Several uses keyed by type. data and size change meaning per use.
 */
public final class ArrayHeap implements CodecController, ExtractionResult {
    public final int type;
    public int size;
    public Object data;

    public ArrayHeap(byte b, int i) {
        this.type = i;
        switch (i) {
            // Type 5 keeps no data. Type 7 holds an 8-byte scratch buffer for readVarInt.
            case 5:
                return;
            case 7:
                this.data = new v41(8);
                return;
            default:
                this.size = 1;
                this.data = Collections.singletonList(null);
                return;
        }
    }

    @Override
    public void onError(Throwable th) {
        // Here data is the manager and size is the request id. Reason 1 marks a thrown error.
        MemberStatusManager manager = (MemberStatusManager) this.data;
        int requestId = this.size;
        manager.onRequestFailed(requestId, 1);
    }

    public void add(long value) {
        int count = this.size;
        long[] values = (long[]) this.data;
        if (count == values.length) {
            // When full, capacity doubles.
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
            // Grows to whichever is larger, double or the needed size. For example, capacity 4
            // with size 3 plus 5 values grows to 8.
            current = Arrays.copyOf(current, Math.max(capacity * 2, length));
            this.data = current;
        }
        System.arraycopy(values, 0, current, this.size, values.length);
        this.size = length;
    }

    public long get(int index) {
        int count = this.size;
        // Bounds are checked against size, not array capacity.
        if (index >= 0 && index < count) {
            return ((long[]) this.data)[index];
        }
        throw new IndexOutOfBoundsException("Invalid index " + index + ", size is " + count);
    }

    /**
     * One-based min-heap on g, so slot 1 is the root. f records each node's slot.
     */
    public void siftUp(int index, wb node) {
        while (true) {
            int parentIndex = index >> 1;
            if (parentIndex == 0) {
                break;
            }
            wb parent = ((wb[]) this.data)[parentIndex];
            parent.getClass();
            // Compares by difference rather than directly, so order holds across long overflow
            // when values lie within 2^63 of each other.
            if (node.g - parent.g >= 0) {
                break;
            }
            parent.f = index;
            ((wb[]) this.data)[index] = parent;
            index = parentIndex;
        }
        ((wb[]) this.data)[index] = node;
        node.f = index;
    }

    public long readVarInt(dt input) {
        v41 buffer = (v41) this.data;
        input.e(buffer.a, 0, 1, false);
        int first = buffer.a[0] & 255;
        // A zero first byte has no length marker and yields Long.MIN_VALUE.
        if (first == 0) {
            return Long.MIN_VALUE;
        }
        int mask = 128;
        int extraBytes = 0;
        // Each leading zero bit adds one more byte. For example, 0x42 has mask 0x40, one extra
        // byte, and starting value 0x02.
        while ((first & mask) == 0) {
            mask >>= 1;
            extraBytes++;
        }
        int value = first & (~mask);
        input.e(buffer.a, 1, extraBytes, false);
        for (int i = 0; i < extraBytes; i++) {
            value = (buffer.a[i + 1] & 255) + (value << 8);
        }
        // size accumulates the bytes consumed.
        this.size += extraBytes + 1;
        return value;
    }

    public void remove(wb node) {
        int index = node.f;
        // f is -1 when the node is not in the heap.
        if (index == -1) {
            oz.h("Failed requirement.");
            return;
        }
        int last = this.size;
        // The last element fills the removed slot and is then moved up or down.
        wb replacement = ((wb[]) this.data)[last];
        replacement.getClass();
        node.f = -1;
        ((wb[]) this.data)[last] = null;
        this.size = last - 1;
        if (node == replacement) {
            return;
        }
        long diff = replacement.g - node.g;
        // -1 when the replacement is later than the removed node, 1 when it is earlier
        int order = diff > 0 ? -1 : (diff == 0 ? 0 : 1);
        if (order == 0) {
            ((wb[]) this.data)[index] = replacement;
            replacement.f = index;
            return;
        }
        if (order > 0) {
            siftUp(index, replacement);
            return;
        }
        while (true) {
            int left = index << 1;
            int right = left + 1;
            int count = this.size;
            wb child;
            if (right <= count) {
                child = ((wb[]) this.data)[left];
                child.getClass();
                wb other = ((wb[]) this.data)[right];
                other.getClass();
                // On equal keys, the right child is taken.
                if (other.g - child.g <= 0) {
                    child = other;
                }
            } else {
                if (left > count) {
                    break;
                }
                child = ((wb[]) this.data)[left];
                child.getClass();
            }
            if (child.g - replacement.g >= 0) {
                break;
            }
            int childIndex = child.f;
            child.f = index;
            ((wb[]) this.data)[index] = child;
            index = childIndex;
        }
        ((wb[]) this.data)[index] = replacement;
        replacement.f = index;
    }

    @Override
    public final String toString() {
        switch (this.type) {
            case 10:
                sj0 brands = (sj0) this.data;
                ArrayList arrayList = new ArrayList(brands.b);
                int i = 0;
                while (true) {
                    int count = brands.b;
                    if (i < count) {
                        arrayList.add(y12.N(brands.a(i)));
                        i++;
                    } else {
                        return "UnsupportedBrands{major=" + y12.N(this.size) + ", compatible=" + arrayList + "}";
                    }
                }
            default:
                return super.toString();
        }
    }

    @Override
    public void onVersionResult(int i, BaseResponseBean baseResponseBean) {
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
            // vipState 0 means NORMAL and 1 means IN_REVIEW. Anything else is UNKNOWN and is
            // reported as reason 3.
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
            // A result for an older request, or one arriving after loading ended, is dropped.
            if (requestId != manager.requestId || !manager.loading) {
                return;
            }
            manager.status = memberStatus;
            manager.loading = false;
            manager.cancelable = Cancelable.NONE;
            // Pending callbacks are copied and cleared under the lock, so each fires once. They
            // then run outside the lock.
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
        // size is 1 if any flag is set, otherwise 0.
        this.size = (first || second || third) ? 1 : 0;
    }

    public ArrayHeap(int[] brands, int major) {
        this.type = 10;
        this.size = major;
        if (brands == null || brands.length == 0) {
            this.data = sj0.c;
        } else {
            // Copied so later changes to the caller's array have no effect. Null or empty uses the
            // shared sj0.c.
            int[] copy = Arrays.copyOf(brands, brands.length);
            this.data = new sj0(copy, copy.length);
        }
    }
}
