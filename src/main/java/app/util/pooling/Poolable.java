package app.util.pooling;

/**
 * A key that a pool hands out again; reset() readies it for its next use.
 */
interface Poolable {
    void reset();
}
