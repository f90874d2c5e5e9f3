/*
 * Writes encryption data for the samples of one track and tracks which sample and which run of
 * samples it is on. The constructor stores owner, table and format, then calls reset, which leaves
 * active false. While active is false, getFlags reads from the table and findMatch returns null.
 * Once a caller sets active and fills state, findMatch picks the current sample's entry, getFlags
 * adds the encrypted bit, writeBlock sends header, vector and subsample bytes to owner, and
 * advance steps position and the run counters.
 */
package unnamed;

public final class BlockEncoder {
    public final cx1 owner;
    public final yw1 state;
    public final v41 output;
    public final v41 header;
    public final v41 scratch;
    public n70 info;
    public n70 fallbackInfo;
    public dx1 table;
    public ou encoder;
    public int position;
    /**
     * blockIndex and count locate position within the runs whose lengths are held in state.g;
     * advance moves both.
     */
    public int blockIndex;
    public int count;
    public int bitIndex;
    public boolean active;

    public BlockEncoder(cx1 trackOutput, dx1 trackEncryptionBox, ou cencEncoder, n70 initialFormat) {
        owner = trackOutput;
        table = trackEncryptionBox;
        encoder = cencEncoder;
        info = initialFormat;
        state = new yw1();
        output = new v41();
        header = new v41(1);
        scratch = new v41();

        if (gw0.A(initialFormat.p)) {
            fallbackInfo = initialFormat;
        }
        table = trackEncryptionBox;
        encoder = cencEncoder;
        // the format is only sent right away when it was not held back above
        if (fallbackInfo == null) {
            owner.g(info);
        }
        // reset leaves active false, so until a caller sets it the encoder reads flags from the
        // table and finds no encryption entry.
        reset();
    }

    public final int getFlags() {
        int flags;
        if (!active) {
            flags = table.g[position];
        } else {
            flags = state.j[position] ? 1 : 0;
        }
        if (findMatch() != null) {
            // marks the sample as encrypted
            flags |= 0x40000000;
        }
        return flags;
    }

    /**
     * Returns an entry only when active and only when the entry's a flag is set; a null table
     * array yields null.
     */
    public final xw1 findMatch() {
        if (active) {
            // Use sample encryption information from state if available.
            ou id = state.a;
            String utilTag = y12.a;
            int index = id.a;
            xw1 encryptionBox = state.m;
            if (encryptionBox == null) {
                // Otherwise fall back to the sample encryption information in the table.
                encryptionBox = table.a.n == null ? null : table.a.n[index];
            }
            if (encryptionBox != null && encryptionBox.a) {
                return encryptionBox;
            }
        }
        return null;
    }

    /**
     * Returns true while the current run still has samples left. Example with state.g[0] = 3: the
     * first two calls return true; the third makes count 3, moves blockIndex to 1, clears count
     * and returns false. When inactive, only position moves.
     */
    public final boolean advance() {
        ++position;
        if (!active) {
            return false;
        } else {
            ++count;
            int[] tally = state.g;
            if (count == tally[blockIndex]) {
                ++blockIndex;
                count = 0;
                return false;
            } else {
                return true;
            }
        }
    }

    /**
     * Returns how many bytes went to owner, or 0 when no entry matches. A nonzero entry size d
     * takes the vector from state.n; a size of 0 copies the entry's e bytes into scratch and uses
     * their length.
     */
    public final int writeBlock(int ftr_num, int def_val) {
        xw1 matchingHolder = findMatch();
        if (matchingHolder == null) {
            return 0;
        }
        int vectorSize = matchingHolder.d;
        v41 buf;
        if (vectorSize != 0) {
            buf = state.n;
        } else {
            byte[] entry = matchingHolder.e;
            String utilTag = y12.a;
            int len = entry.length;
            scratch.K(entry, len);
            buf = scratch;
            vectorSize = entry.length;
        }
        boolean mask = state.k && state.l[position];
        boolean matchon = mask || def_val != 0;
        // The size fills the low seven bits, so 8 with the top bit gives 0x88; a size of 128 or
        // more would overlap the flag bit.
        this.header.a[0] = (byte) ((matchon ? 128 : 0) | vectorSize);
        this.header.M(0);
        this.owner.b(this.header, 1, 1);
        this.owner.b(buf, vectorSize, 1);
        if (!matchon) {
            // Header byte plus vector, e.g. 9 for an 8-byte vector.
            return vectorSize + 1;
        }
        v41 vec = this.output;
        // With no subsample data but extra bytes, this writes one synthetic entry. It holds count
        // 1, then def_val clear bytes (low 16 bits), then ftr_num encrypted bytes.
        if (!mask) {
            vec.J(8);
            byte[] mw = vec.a;
            mw[0] = 0;
            mw[1] = 1;
            mw[2] = (byte) (def_val >> 8 & 255);
            mw[3] = (byte) (def_val & 255);
            mw[4] = (byte) (ftr_num >> 24 & 255);
            mw[5] = (byte) (ftr_num >> 16 & 255);
            mw[6] = (byte) (ftr_num >> 8 & 255);
            mw[7] = (byte) (ftr_num & 255);
            this.owner.b(vec, 8, 1);
            return vectorSize + 9;
        }
        v41 subsamples = this.state.n;
        int subsampleCount = subsamples.G();
        subsamples.N(-2);
        // Two count bytes plus six bytes per entry; 3 entries give 20.
        int length = subsampleCount * 6 + 2;
        if (def_val != 0) {
            vec.J(length);
            byte[] payload = vec.a;
            subsamples.k(0, payload, length);
            // add the extra clear bytes to the first subsample entry
            int clearBytes = ((payload[2] & 255) << 8 | payload[3] & 255) + def_val;
            // Only the low 16 bits are kept: 10 clear bytes plus 5 give 15, while a sum above
            // 65535 wraps.
            payload[2] = (byte) (clearBytes >> 8 & 255);
            payload[3] = (byte) (clearBytes & 255);
        } else {
            vec = subsamples;
        }

        this.owner.b(vec, length, 1);
        return vectorSize + 1 + length;
    }

    public final void reset() {
        this.state.d = 0;
        this.state.p = 0L;
        this.state.q = false;
        this.state.k = false;
        this.state.o = false;
        this.state.m = null;
        this.position = 0;
        this.blockIndex = 0;
        this.count = 0;
        this.bitIndex = 0;
        this.active = false;
    }
}
