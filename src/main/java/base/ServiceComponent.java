package base;

import services.ServiceConfig;

/**
 * Base of the components that work through the services of a config.
 */
public abstract class ServiceComponent {
    protected final ServiceConfig registry;

    protected ServiceComponent(ServiceConfig config) {
        this.registry = config;
    }
}
