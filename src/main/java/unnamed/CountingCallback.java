package unnamed;

import java.util.ArrayList;

/**
 * A callback class that counts invocations of both onResult() and onError().
 * It must be constructed with a positive count and a callback.
 * The count should be equal to the number of expected invocations.
 * If, once that number of invocations is reached, there have been no
 * onError() invocations, then the delegate's onResult() will be called with all
 * results in an array.<BR>
 * If there is one onError() invocation, then the delegate's onError()
 * will be called with the exception, and if there are more than
 * one onError() invocations then the delegate's onError()
 * will be called with a MultiException.
 */

public class CountingCallback implements Callback {

   public final Callback delegate;

   public int remaining;

   public final Object[] results;

   public ArrayList errors = null;

   /**
    * Creates a CountingCallback.
    *
    * @param delegate callback object to report when done
    * @param numMethods number of remote methods we are waiting for
    */
   public CountingCallback(final Callback delegate, final int numMethods) 
   throws IllegalArgumentException {
      if (numMethods <= 0)
         throw new IllegalArgumentException("Invalid numMethods: "+numMethods);
      this.delegate = delegate;
      this.remaining = numMethods;
      this.results = new Object[numMethods];
   }


   public void onResult(Object result) {
      this.remaining--;
      // A call beyond the expected count is ignored and not stored, but it still lowers remaining
      // below 0.
      if (this.remaining >= 0)
         this.results[this.results.length-remaining-1] = result;
      // Only the call that brings remaining to exactly 0 reports, so the delegate is called at
      // most once.
      if (this.remaining == 0)
         if (errors != null && errors.size() > 0)
            reportErrors();
         else
            delegate.onResult(this.results);
   }


   public void onError(Throwable t) {
      this.remaining--;
      if (this.errors == null)
         this.errors = new ArrayList(this.remaining);
      this.errors.add(t);
      // On the last call, if any error was recorded, all results are dropped and only the errors
      // are reported.
      if (this.remaining == 0)
         reportErrors();
   }

   /* Reports the collected errors to the delegate callback. */
   private void reportErrors() {
      if (this.errors.size() == 1)
         this.delegate.onError((Throwable)errors.get(0));
      else {
         Throwable[] temp = new Throwable[this.errors.size()];
         this.errors.toArray(temp);
         this.delegate.onError(new MultiException(temp));
      }
   }

}
