/*
 * Pairs a field name with a map of properties keyed by class, and compares by value. The of
 * factory builds a descriptor with no properties. equals and hashCode both use the name and the
 * properties, so two descriptors with equal contents act as the same map key.
 */
package app.encoding;

import app.helpers.ViewHelper;

import java.util.Collections;
import java.util.Map;

public final class FieldDescriptor {
    public final String name;
    public final Map<Class<?>, Object> properties;

    public FieldDescriptor(String name, Map<Class<?>, Object> properties) {
        this.name = name;
        this.properties = properties;
    }

    public static FieldDescriptor of(String name) {
        return new FieldDescriptor(name, Collections.emptyMap());
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) {
            return true;
        } else if (!(o instanceof FieldDescriptor)) {
            return false;
        } else {
            FieldDescriptor fieldDescriptor = (FieldDescriptor) o;
            return name.equals(fieldDescriptor.name)
                    && properties.equals(fieldDescriptor.properties);
        }
    }

    @Override
    public int hashCode() {
        int nameHash = name.hashCode();
        int propertiesHash = properties.hashCode();
        // Example: a name hash of 10 and a properties hash of 5 give 5 + 10 * 31 = 315. An empty
        // map hashes to 0, so a descriptor built by of() hashes to 31 times its name's hash.
        return propertiesHash + nameHash * 31;
    }

    @Override
    public String toString() {
        // Prints only the property values and leaves out their class keys.
        return ViewHelper.newBuilder("FieldDescriptor{name=")
                .append(name)
                .append(", properties=")
                .append(properties.values())
                .append("}")
                .toString();
    }
}
