package app.util;

import java.util.ArrayDeque;
import java.util.Queue;

public final class Util {

    private Util() {
    }

    /**
     * An empty queue with room for size elements before it grows.
     */
    public static <T> Queue<T> newQueue(int size) {
        return new ArrayDeque<>(size);
    }
}
