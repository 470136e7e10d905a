package app.pool;

import android.util.Log;

import com.fullstory.instrumentation.InstrumentInjector;

import java.util.ArrayList;
import java.util.List;

/**
 * Builds androidx pools that create instances on demand and track or reset released ones. The
 * pools are not thread-safe.
 */
public final class Pools {
  public interface Poolable {
    ReleaseTracker getStateTracker();
  }

  public interface Factory<T> {
    T create();
  }

  public interface Resetter<T> {
    void reset(T resettable);
  }

  private static final Resetter<Object> NO_OP_RESETTER =
      new Resetter<Object>() {
        @Override
        public void reset(Object resettable) {
          // Do nothing.
        }
      };

  /**
   * Uses a no-op resetter, so only the release-tracker state changes on release.
   */
  private static <T extends Poolable> androidx.core.util.Pools.Pool<T> createResettingPool(
      androidx.core.util.Pools.Pool<T> pool, Pools.Factory<T> factory) {

    return wrapPool(pool, factory, Pools.<T>noOpResetter());
  }

  private static <T> androidx.core.util.Pools.Pool<T> wrapPool(
      androidx.core.util.Pools.Pool<T> pool, Factory<T> factory, Resetter<T> resetter) {
    return new ResettingPool<>(pool, factory, resetter);
  }

  private static <T> Resetter<T> noOpResetter() {
    // One shared instance serves every type because reset never touches its argument.
    return (Resetter<T>) NO_OP_RESETTER;
  }

  /**
   * Returns a non-thread safe pool with the given maximum size that calls the factory when new
   * instances are needed.
   *
   * <p>Instances put back into the pool are marked as released through their {@link
   * ReleaseTracker}, and marked as no longer released when they are taken out again.
   *
   * @param maxSize The maximum number of items this pool will store.
   * @param factory The factory to use to construct new instances when the pool has no remaining
   *     instances.
   * @param <T> The type of object that will be placed into the pool.
   */
  public static <T extends Pools.Poolable> androidx.core.util.Pools.Pool<T> createPool(
      int maxSize, Pools.Factory<T> factory) {

    return createResettingPool(
        new androidx.core.util.Pools.SimplePool<>(maxSize), factory);
  }

  /**
   * Wraps a delegate pool. acquire falls back to the factory, and release marks and resets before
   * handing over.
   */
  private static final class ResettingPool<T> implements androidx.core.util.Pools.Pool<T> {
    private final androidx.core.util.Pools.Pool<T> delegate;
    private final Pools.Factory<T> factory;
    private final Pools.Resetter<T> resetter;

    ResettingPool(
        androidx.core.util.Pools.Pool<T> delegate,
        Pools.Factory<T> factory,
        Pools.Resetter<T> resetter) {

      this.delegate = delegate;
      this.factory = factory;
      this.resetter = resetter;
    }

    @Override
    public T acquire() {
      T result = delegate.acquire();

      // The delegate is empty, so a new instance is built and acquire never returns null unless
      // the factory does.
      if (result == null) {
        result = factory.create();
        if (Log.isLoggable("FactoryPools", Log.VERBOSE)) {
          InstrumentInjector.log_v("FactoryPools", "Created new " + result.getClass());
        }
      }

      // Clears the released mark so throwIfReleased stops throwing for the new holder.
      if (result instanceof Pools.Poolable) {
        ((Pools.Poolable) result).getStateTracker().setReleased(/*isReleased=*/ false);
      }
      return result;
    }

    @Override
    public boolean release(T instance) {
      // Marking and resetting happen before the delegate decides. If the pool is full, release
      // returns false, yet the instance stays marked released and reset.
      if (instance instanceof Pools.Poolable) {
        ((Pools.Poolable) instance).getStateTracker().setReleased(/*isReleased=*/ true);
      }
      resetter.reset(instance);
      return delegate.release(instance);
    }
  }

  /**
   * Returns a pool of non-null Lists with a bounded size. Lists are cleared when released.
   *
   * @param poolSize The maximum size of the pool.
   * @param <T> The type of the List.
   */
  public static <T> androidx.core.util.Pools.Pool<List<T>> createListPool(int poolSize) {
    Pools.Factory<List<T>> factory =
        new Pools.Factory<List<T>>() {
          @Override
          public List<T> create() {
            return new ArrayList<>();
          }
        };
    Pools.Resetter<List<T>> resetter =
        new Pools.Resetter<List<T>>() {
          @Override
          public void reset(List<T> object) {
            // Clearing on release means acquired lists are always empty.
            object.clear();
          }
        };
    return wrapPool(
        new androidx.core.util.Pools.SimplePool<List<T>>(poolSize), factory, resetter);
  }

  /**
   * Returns a pool of non-null Lists with the default size of 20.
   *
   * @param <T> The type of the List.
   */
  public static <T> androidx.core.util.Pools.Pool<List<T>> createDefaultListPool() {
    return createListPool(20);
  }

  /**
   * Not instantiable; only the static factories are used.
   */
  private Pools() {}
}
