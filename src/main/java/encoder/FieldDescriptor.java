/*
 * Pairs a field name with properties keyed by annotation class, and compares instances as values.
 * equals and hashCode both use the name and the properties, so equal descriptors hash alike. of()
 * builds a descriptor with no properties, and getProperty looks an entry up by its class.
 */
package encoder;

import java.lang.annotation.Annotation;
import java.util.Collections;
import java.util.Map;

public final class FieldDescriptor {
    public final String name;
    public final Map<Class<?>, Object> properties;

    public FieldDescriptor(String fieldName, Map<Class<?>, Object> propertyMap) {
        this.name = fieldName;
        this.properties = propertyMap;
    }

    // The builder argument is not read; it only selects this overload.
    public FieldDescriptor(String fieldName, Map propertyMap, com.google.firebase.encoders.FieldDescriptor.Builder builder) {
        this.name = fieldName;
        this.properties = propertyMap;
    }

    public static FieldDescriptor of(String name) {
        return new FieldDescriptor(name, Collections.emptyMap());
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof FieldDescriptor)) {
            return false;
        }
        FieldDescriptor fieldDescriptor = (FieldDescriptor) obj;
        return this.name.equals(fieldDescriptor.name) && this.properties.equals(fieldDescriptor.properties);
    }

    @Override
    public final int hashCode() {
        // Equal to 31 × the name's hash plus the properties' hash. For example, a name hashing to
        // 2 with empty properties (hash 0) gives 62.
        return this.properties.hashCode() + (this.name.hashCode() * 31);
    }

    @Override
    public final String toString() {
        StringBuilder sb = new StringBuilder("FieldDescriptor{name=");
        sb.append(this.name);
        sb.append(", properties=");
        // Only the property values are printed, not their annotation-class keys.
        sb.append(this.properties.values());
        sb.append("}");
        return sb.toString();
    }

    public final <T extends Annotation> T getProperty(Class<T> cls) {
        // The stored object is cast to the requested type without a check; a class with no entry
        // yields null from the map lookup.
        return (T) this.properties.get(cls);
    }
}
