package services;

import data.StoredEntry;

/**
 * Keeps stored entries by key.
 */
public interface EntryService {
    StoredEntry get(String key);

    /**
     * Stores entry under key; true when it was stored.
     */
    boolean put(StoredEntry entry, String key);
}
