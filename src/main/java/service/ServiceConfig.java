package service;

/**
 * The service configuration App.onCreate builds at start-up; instance is the one in use.
 */
public final class ServiceConfig {

    public static ServiceConfig instance;

    public final Builder builder;

    public ServiceConfig(Builder builder) {
        this.builder = builder;
    }

    public static final class Builder {

        public Object callback;
    }
}
