/*
 * Enum with one constant, giving a single process-wide instance.
 */
package app.singleton;

public enum InstanceHolder {
    INSTANCE;
}
