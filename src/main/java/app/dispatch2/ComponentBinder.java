/*
 * There are two entry points. b casts its argument to SequenceTarget and binds its components,
 * while i builds a p9.b_2 from the set that container.h returns for p9.d_2 and the single p9.c_2
 * kept in the static field p9.c_2.b.
 */
package app.dispatch2;

import java.util.Set;

import app.callbacks2.v_2;

public final class ComponentBinder implements k8.e_2 {

    public ComponentBinder() {
    }

    
    public void b(Object target) {
        ((SequenceTarget) target).bindComponents();
    }

    @Override
    public Object i(v_2 container) {
        Set libraries = container.h(p9.d_2.class);
        // lazily creates the shared instance
        p9.c_2 registry = p9.c_2.b;
        if (registry == null) {
            synchronized (p9.c_2.class) {
                // Reading the field again under the class lock stops two threads that both saw
                // null from each creating and storing their own instance.
                registry = p9.c_2.b;
                if (registry == null) {
                    registry = new p9.c_2();
                    p9.c_2.b = registry;
                }
            }
        }
        return new p9.b_2(libraries, registry);
    }

    public ComponentBinder(SequenceTarget.SequenceAction action, boolean flag) {
    }
}
