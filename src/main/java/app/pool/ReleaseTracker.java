package app.pool;

/**
 * Detects use of object pool instances after they have been released.
 */
public abstract class ReleaseTracker {
  /**
   * A private constructor limits subclasses to nested ones. setReleased is package-private, so
   * only this package changes the state.
   */
  private ReleaseTracker() { }

  /**
   * Creates a new tracker that is not marked as released.
   */
  public static ReleaseTracker create() {
    return new DefaultReleaseTracker();
  }

  /**
   * Throws an {@link IllegalStateException} if the instance is released.
   */
  public abstract void throwIfReleased();

  /**
   * Marks the object this state is attached to as being released if {@code isReleased} is {@code
   * true} or as no longer being released if {@code isReleased} is {@code false}.
   *
   * @param isReleased TRUE to mark this state as released, and false to mark it as no longer
   *                   released.
   */
  abstract void setReleased(boolean isReleased);

  private static class DefaultReleaseTracker extends ReleaseTracker {
    /**
     * volatile, so a release on one thread is seen by throwIfReleased on another.
     */
    private volatile boolean isReleased;

    DefaultReleaseTracker() { }

    @Override
    public void throwIfReleased() {
      // Reads the flag once; the check is not atomic with a concurrent release.
      if (isReleased) {
        throw new IllegalStateException("Already released");
      }
    }

    @Override
    public void setReleased(boolean isReleased) {
      this.isReleased = isReleased;
    }
  }
}
