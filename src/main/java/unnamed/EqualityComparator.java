/*
 * kind, fixed at construction, decides the type both methods cast their arguments to: 1 Integer, 2
 * ProductWrapper, 3 PracticeItem, 4 Goal, 6 DeviceRecordKey, and 5 or any other value Record. Item
 * identity uses each object's full equals. Content compares just one field per type (id, state
 * key, value or key), so equal items can differ in content and unequal items can match in content.
 */
package unnamed;

import java.util.Objects;

/**
 * Item and content equality checks for several item types, selected by kind.
 */
public final class EqualityComparator extends BaseEqualityComparator {
    /**
     * An argument of a different type than kind implies throws ClassCastException at the cast.
     */
    public final int kind;

    public EqualityComparator(int kind) {
        super();
        this.kind = kind;
    }

    @Override
    public final boolean areItemsTheSame(Object o1, Object o2) {
        // The default branch covers kind 0 and every unlisted value, with the same behaviour as
        // case 5.
        switch (kind) {
            case 1:
                Integer positionCounter1 = (Integer) o1;
                Integer positionCounter2 = (Integer) o2;
                return positionCounter1.equals(positionCounter2);
            case 2:
                ProductWrapper wrapper1 = (ProductWrapper) o1;
                ProductWrapper wrapper2 = (ProductWrapper) o2;
                return wrapper1.equals(wrapper2);
            case 3:
                PracticeItem group1 = (PracticeItem) o1;
                PracticeItem group2 = (PracticeItem) o2;
                return group1.equals(group2);
            case 4:
                Goal goal1 = (Goal) o1;
                Goal goal2 = (Goal) o2;
                return goal1.equals(goal2);
            case 5:
                Record record1 = (Record) o1;
                Record record2 = (Record) o2;
                return record1.equals(record2);
            case 6:
                DeviceRecordKey key1 = (DeviceRecordKey) o1;
                DeviceRecordKey key2 = (DeviceRecordKey) o2;
                return key1.equals(key2);
            default:
                Record recordA = (Record) o1;
                Record recordB = (Record) o2;
                return recordA.equals(recordB);
        }
    }

    @Override
    public final boolean areContentsTheSame(Object o1, Object o2) {
        // Objects.equals accepts null ids, keys and values. Null arguments, and a null key in case
        // 6, throw NullPointerException.
        switch (kind) {
            case 1:
                Integer positionCounter1 = (Integer) o1;
                Integer positionCounter2 = (Integer) o2;
                return positionCounter1.equals(positionCounter2);
            case 2:
                ProductWrapper wrapper1 = (ProductWrapper) o1;
                ProductWrapper wrapper2 = (ProductWrapper) o2;
                return Objects.equals(wrapper1.item.id, wrapper2.item.id);
            case 3:
                PracticeItem group1 = (PracticeItem) o1;
                PracticeItem group2 = (PracticeItem) o2;
                return Objects.equals(group1.state.key, group2.state.key);
            case 4:
                Goal goal1 = (Goal) o1;
                Goal goal2 = (Goal) o2;
                // Goal ids are compared with ==; for kind 1, content equality is the same as
                // identity.
                return goal1.id == goal2.id;
            case 5:
                Record record1 = (Record) o1;
                Record record2 = (Record) o2;
                return Objects.equals(record1.value, record2.value);
            case 6:
                DeviceRecordKey key1 = (DeviceRecordKey) o1;
                DeviceRecordKey key2 = (DeviceRecordKey) o2;
                return key1.key.equals(key2.key);
            default:
                Record recordA = (Record) o1;
                Record recordB = (Record) o2;
                return Objects.equals(recordA.value, recordB.value);
        }
    }
}
