package config;

/**
 * One place the bootstrap config can be fetched from.
 */
public abstract class ConfigSource {

    public final int priority;

    public ConfigSource(int priority) {
        this.priority = priority;
    }

    public abstract void fetch(ConfigCallback callback);

    public abstract String getSourceName();
}
