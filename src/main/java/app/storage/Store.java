/*
 * Contract for loading and saving a StoredEntry under a string key.
 */
package app.storage;

import data.StoredEntry;

public interface Store {
    StoredEntry loadEntry(String key);

    boolean saveEntry(String key, StoredEntry entry);
}
