package services;

/**
 * The services that a service component works with.
 */
public interface ServiceConfig {
    EntryService getEntryService();
}
