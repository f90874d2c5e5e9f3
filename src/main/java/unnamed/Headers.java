package unnamed;

import androidx.annotation.Nullable;

import org.jetbrains.annotations.NotNull;

import java.util.Arrays;
import java.util.Iterator;

/**
 * Names and values are stored in one flat array: a name at each even index, its value right after
 * it.
 */
public final class Headers implements Iterable, Immutable {
    public final String[] namesAndValues;
    public static final Headers EMPTY = new Headers(new String[0]);

    public Headers(String[] namesAndValues) {
        this.namesAndValues = namesAndValues;
    }

    /**
     * Scans pairs from the last one backwards, comparing names without regard to case, so the last
     * matching header wins. For example, ["A","1","a","2"] returns "2" for "A". Returns null if
     * there is no match.
     */
    public final String get(String name) {
        int index = this.namesAndValues.length - 2;
        int last = RangeUtil.step(index, 0, -2);
        if (last <= index) {
            while(true) {
                if (!name.equalsIgnoreCase(this.namesAndValues[index])) {
                    if (index == last) {
                        break;
                    }

                    index += -2;
                    continue;
                }

                return this.namesAndValues[index + 1];
            }
        }

        return null;
    }

    public final int size() {
        // Integer division, so a trailing unpaired element is not counted.
        return this.namesAndValues.length / 2;
    }

    @Override
    public boolean equals(@Nullable Object other) {
        return other instanceof Headers && Arrays.equals(this.namesAndValues, ((Headers)other).namesAndValues);
    }

    @Override
    public int hashCode() {
        return Arrays.hashCode(this.namesAndValues);
    }

    @NotNull
    @Override
    public String toString() {
        StringBuilder result = new StringBuilder();
        int size = this.size();
        for(int index = 0; index < size; ++index) {
            String name = Checks.nameAt(this, index);
            String value = Checks.valueAt(this, index);
            result.append(name);
            result.append(": ");
            // Sensitive header values are masked so toString output can be logged without exposing
            // them.
            if (HttpUtil.isSensitiveHeader(name)) {
                value = "\u2588\u2588";
            }
            result.append(value);
            result.append("\n");
        }

        return result.toString();
    }

    /**
     * The iterator works over a copy of the pairs, taken when it is created.
     */
    @NotNull
    @Override
    public Iterator iterator() {
        // Lấy số lượng cặp phần tử (name và value)
        int size = this.size();

        // Tạo một mảng chứa các cặp Pair
        Pair[] pairs = new Pair[size];

        // Lặp qua từng chỉ số để tạo các cặp name và value
        for (int index = 0; index < size; index++) {
            // Lấy name và value từ chỉ số index
            String name = Checks.nameAt(this, index);
            String value = Checks.valueAt(this, index);

            // Tạo một đối tượng Pair chứa name và value
            pairs[index] = new Pair(name, value);
        }

        // Tạo và trả về một iterator từ mảng pairs
        return new ArrayIterator(1, pairs);
    }


}
