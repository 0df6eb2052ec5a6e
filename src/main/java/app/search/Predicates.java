/*
 * Holds a single static method that takes no input and returns true.
 */
package app.search;

public abstract class Predicates {
    public static boolean isTrue() {
        return true;
    }
}
