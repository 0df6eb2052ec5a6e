/*
 * Returns the registrar's components in their original order. Each component with a name is
 * replaced by what component.r returns for a new factory; that factory calls c_2.b with the name,
 * runs the original factory from component.h(), then calls c_2.a. Components without a name are
 * added unchanged.
 */
package app.firebase.registrar;

import a6.j_2;

import com.google.firebase.components.ComponentRegistrar;

import app.firebase.registrar.c_2;

import java.util.ArrayList;
import java.util.List;

public class TraceComponentRegistrar implements j_2 {

    // Wraps the factory of every named component so that its creation is traced under that name.
    @Override
    public List a(final ComponentRegistrar componentRegistrar) {
        List list = new ArrayList();
        for (final a6.c_2 component : (List<a6.c_2>) componentRegistrar.getComponents()) {
            final String name = component.i();
            a6.c_2 traced = component;
            if (name != null) {
                // The finally block keeps c_2.a paired with c_2.b even when the original factory
                // throws.
                traced = component.r(container -> {
                    try {
                        c_2.b(name);
                        return component.h().a(container);
                    } finally {
                        c_2.a();
                    }
                });
            }
            list.add(traced);
        }
        return list;
    }
}
