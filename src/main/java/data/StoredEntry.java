package data;

/**
 * An entry that a store keeps under a key.
 */
public interface StoredEntry {}
