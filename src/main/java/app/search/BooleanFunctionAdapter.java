package app.search;

import ec.a_2;

import fc.m_2;
import fc.s_2;

import p1.b_2;

import qb.c_2;

/**
 * Equality and hash follow the wrapped function, so two adapters over the same function are equal.
 */
public final class BooleanFunctionAdapter implements b_2.b_3, m_2 {
    private final a_2 function;

    public BooleanFunctionAdapter(a_2 function) {
        this.function = function;
    }

    @Override
    public final c_2 a() {
        return function;
    }

    @Override
    public final boolean b() {
        // The result is cast to Boolean; a null result throws on unboxing.
        return (Boolean) function.invoke();
    }

    @Override
    public final boolean equals(Object other) {
        if (other instanceof b_2.b_3 && other instanceof m_2) {
            return s_2.a(a(), ((m_2) other).a());
        }
        return false;
    }

    @Override
    public final int hashCode() {
        return a().hashCode();
    }
}
