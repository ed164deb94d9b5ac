package sdk;

/**
 * The callback App.onCreate puts on the service config builder. Its callers show no methods.
 */
public final class DefaultCallback {
}
