package unnamed;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * Calls its listener on the AWT event queue, first after the delay and then every period
 * milliseconds (every delay milliseconds when the period is 0), until it is stopped. While it is
 * paused the ticks are skipped. All timers run on one shared TimerQueue.
 */
public class RefreshTimer {
  /**
   * Created on first use by getTimerQueue; read it through that method, not this field.
   */
  public static TimerQueue timerQueue;

  public final AppContext context;
  public final int period;
  public final ActionListener listener;
  public int delay;
  public volatile boolean active = false;
  public volatile boolean paused = false;

  // kept by the TimerQueue
  public boolean queued = false;
  public long dueTime = 0;
  public RefreshTimer next = null;

  public RefreshTimer(AppContext context, int period, ActionListener listener) {
    this.context = context;
    this.period = period;
    // The first delay equals the period until setDelay changes it.
    this.delay = period;
    this.listener = listener;
  }

  public static synchronized TimerQueue getTimerQueue() {
    if (timerQueue == null) {
      timerQueue = new TimerQueue();
    }
    return timerQueue;
  }

  public void setDelay(int delay) {
    this.delay = delay;
  }

  public int getPeriod() {
    // A period of 0 repeats at the delay.
    return period > 0 ? period : delay;
  }

  public boolean isRepeating() {
    return active;
  }

  public void start() {
    active = true;
    paused = false;
    getTimerQueue().schedule(this, System.currentTimeMillis() + delay);
  }

  public void stop() {
    active = false;
    getTimerQueue().cancel(this);
  }

  public void pause() {
    // The timer stays scheduled, so fire still runs, and the tick is dropped on the event queue.
    paused = true;
  }

  public void resume() {
    paused = false;
  }

  /** Called by the TimerQueue when the timer is due. */
  public void fire() {
    context.dispatch(new Runnable() {
      public void run() {
        // Checked when the queued call runs, so a stop or pause made after the tick was queued
        // still suppresses it.
        if (active && !paused) {
          listener.actionPerformed(new ActionEvent(RefreshTimer.this, ActionEvent.ACTION_PERFORMED, "refresh"));
        }
      }
    });
  }
}
