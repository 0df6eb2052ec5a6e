package app.priority;

import android.util.SparseArray;

import h3.d_2;

import java.util.HashMap;

/**
 * Two-way table between d_2 priorities and small ints. Each int must be unique, because a repeated
 * value would leave only one priority reachable from fromValue.
 */
public abstract class PriorityMapping {

    private static final SparseArray<d_2> valueToPriority = new SparseArray<>();
    private static final HashMap<d_2, Integer> priorityToValue = new HashMap<>();

    static {
        priorityToValue.put(d_2.DEFAULT, 0);
        priorityToValue.put(d_2.VERY_LOW, 1);
        priorityToValue.put(d_2.HIGHEST, 2);

        // SparseArray.append also accepts keys that arrive out of order, so HashMap's unspecified
        // key order is fine here.
        for (d_2 priority : priorityToValue.keySet()) {
            valueToPriority.append(priorityToValue.get(priority), priority);
        }
    }

    public static int toValue(d_2 priority) {
        Integer value = priorityToValue.get(priority);
        // Also reached for a null priority or for a d_2 constant that has no entry above, so any
        // new constant needs an entry.
        if (value == null) {
            throw new IllegalStateException(
                    "PriorityMapping is missing known Priority value " + priority);
        }
        return value;
    }

    public static d_2 fromValue(int value) {
        d_2 priority = valueToPriority.get(value);
        // Any int outside the table, e.g. 3 or -1, throws.
        if (priority == null) {
            throw new IllegalArgumentException("Unknown Priority for value " + value);
        }
        return priority;
    }
}
