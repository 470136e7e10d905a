/*
 * Implements Store by delegating to the EntryService held by the inherited registry, and looks the
 * service up again on every call.
 */
package app.storage;

import base.ServiceComponent;
import data.StoredEntry;
import services.EntryService;
import services.ServiceConfig;

public class ServiceStore extends ServiceComponent implements Store {
    private EntryService getService() {
        return registry.getEntryService();
    }

    public ServiceStore(ServiceConfig config) {
        super(config);
    }

    @Override
    public StoredEntry loadEntry(String key) {
        return getService().get(key);
    }

    @Override
    public boolean saveEntry(String key, StoredEntry entry) {
        // EntryService.put takes the entry before the key, the reverse of saveEntry's parameter
        // order.
        return getService().put(entry, key);
    }
}
