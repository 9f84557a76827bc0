/*
 * Fills a map from model class to descriptor out of a set of registrations, once, in the
 * constructor.
 */
package app.model3;

import java.util.HashMap;
import java.util.Iterator;
import java.util.Set;

import z8.b_2;

public final class ModelRegistry {

    public final HashMap modelsByType = new HashMap();

    public ModelRegistry(Set<Registration> set) {
        Iterator it = set.iterator();
        while (it.hasNext()) {
            Registration registration = (Registration) it.next();
            // Every Registration uses CustomModel.class as its key, so each put replaces the
            // previous value and the map ends with at most one entry; an empty set leaves it
            // empty.
            modelsByType.put(registration.modelClass, registration.descriptor);
        }
    }

    public static final class Registration {

        public final Class modelClass = CustomModel.class;

        public final b_2 descriptor;

        public Registration(b_2 modelOptions) {
            this.descriptor = modelOptions;
        }
    }
}
