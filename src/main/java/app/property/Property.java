/*
 * Abstract named accessor reading a V from a T; set throws UnsupportedOperationException unless a
 * subclass overrides it.
 */
package app.property;

public abstract class Property<T, V> {

    public final String name;

    public abstract V get(T object);

    public void set(T object, V value) {
        throw new UnsupportedOperationException("Property " + name + " is read-only");
    }

    public Property(Class<V> type, String name) {
        this.name = name;
    }
}
