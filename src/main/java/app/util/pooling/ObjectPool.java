/*
 * Bounded pool of Poolable objects: acquire reuses a queued instance or calls the subclass's
 * create(), and release keeps at most 20 instances, silently dropping any extra.
 */
package app.util.pooling;

import java.util.Queue;

import app.util.Util;

abstract class ObjectPool<T extends Poolable> {

  private final Queue<T> pool = Util.newQueue(20);

  T acquire() {
    T result = pool.poll();
    if (result == null) {
      result = create();
    }
    return result;
  }

  public void release(T object) {
    if (pool.size() < 20) {
      pool.offer(object);
    }
  }

  abstract T create();
}
