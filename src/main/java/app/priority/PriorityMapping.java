package app.priority;

import android.util.SparseArray;

import com.google.android.datatransport.Priority;

import java.util.HashMap;

/**
 * Two-way table between Priority values and small ints. Each int must be unique, because a repeated
 * value would leave only one priority reachable from fromValue.
 */
public abstract class PriorityMapping {

    private static final SparseArray<Priority> valueToPriority = new SparseArray<>();
    private static final HashMap<Priority, Integer> priorityToValue = new HashMap<>();

    static {
        priorityToValue.put(Priority.DEFAULT, 0);
        priorityToValue.put(Priority.VERY_LOW, 1);
        priorityToValue.put(Priority.HIGHEST, 2);

        // SparseArray.append also accepts keys that arrive out of order, so HashMap's unspecified
        // key order is fine here.
        for (Priority priority : priorityToValue.keySet()) {
            valueToPriority.append(priorityToValue.get(priority), priority);
        }
    }

    public static int toValue(Priority priority) {
        Integer value = priorityToValue.get(priority);
        // Also reached for a null priority or for a Priority constant that has no entry above, so
        // any new constant needs an entry.
        if (value == null) {
            throw new IllegalStateException(
                    "PriorityMapping is missing known Priority value " + priority);
        }
        return value;
    }

    public static Priority fromValue(int value) {
        Priority priority = valueToPriority.get(value);
        // Any int outside the table, e.g. 3 or -1, throws.
        if (priority == null) {
            throw new IllegalArgumentException("Unknown Priority for value " + value);
        }
        return priority;
    }
}
