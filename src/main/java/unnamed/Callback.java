package unnamed;

/**
 * Receives the outcome of a queued request: its result, or the error that ended it.
 */
public interface Callback {
  /**
   * Receives the result of a request that completed without error.
   */
  public void onResult(Object result);
  public void onError(Throwable error);
}
