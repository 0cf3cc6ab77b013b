package unnamed;

/**
 * A timer queue that keeps the timer that is due earliest on top. The queue
 * is processed by a daemon thread that is started on construction.
 */
public class TimerQueue implements Runnable {
    
    public static int threadCounter = 0;
    
    /**
     * The queue top element.
     */
    public RefreshTimer head;
    
    /**
     * Whether the queue thread is running.
     */
    public boolean running;
    
    /**
     * Starts the timer queue as a timer thread and marks it as running.
     */
    public synchronized void start() {
        // A queue can be started only once. The constructor already starts it.
        if (running) {
            throw new RuntimeException(
                    "Can't start a TimerQueue that is already running");
        }
        // threadCounter is incremented without synchronization across instances, so names can
        // repeat.
        Thread thread = new Thread(
                this, "TimerQueue" + threadCounter++);
        try {
            // If setting the daemon flag is denied, the thread still starts as a non-daemon
            // thread.
            thread.setDaemon(true);
        } catch (SecurityException ex) {
        }
        thread.start();
        running = true;
    }   //public synchronized void start()

    /**
     * Inserts an element into this time queue in the proper position for it's
     * due time.
     */
    public synchronized void schedule(RefreshTimer observer, long dueTime) {
        // Ignore if the entry is already queued.
        if (observer.queued) {
            return;
        }

        // Find the proper node to insert the entry.
        RefreshTimer previous = null;
        RefreshTimer candidate = head;
        // Using <= places the new entry after others with the same due time, so equal times fire
        // in FIFO order.
        while (candidate != null && candidate.dueTime <= dueTime) {
            previous = candidate;
            candidate = candidate.next;
        }

        // Insert the task inside the list.
        if (previous == null) {
            head = observer;
        } else {
            previous.next = observer;
        }
        observer.dueTime = dueTime;
        observer.next = candidate;

        // Mark the entry as queued.
        observer.queued = true;

        // Notify the sleeping threads.
        notify();
    }   //public synchronized void schedule(RefreshTimer,long)

    /**
     * Removes the given task from the queue.
     */
    public synchronized void cancel(RefreshTimer observer) {
        // Ignore if the entry should not be in the queue.
        if (!observer.queued) {
            return;
        }

        // Check that the queue contains the node.
        RefreshTimer previous = null;
        RefreshTimer candidate = head;
        boolean found = false;
        while (candidate != null) {
            if (candidate == observer) {
                found = true;
                break;
            }
            previous = candidate;
            candidate = candidate.next;
        }

        // Ignore if the record was not found.
        if (!found) {
            return;
        }

        // Remove the record from the queue.
        if (previous == null) {
            head = observer.next;
        } else {
            previous.next = observer.next;
        }
        observer.dueTime = 0;
        observer.next = null;

        // Mark the entry as no longer queued.
        observer.queued = false;
    }   //public synchronized void cancel(RefreshTimer)

    /**
     * Fires the due timers in the queue and returns the time to sleep
     * until the next one is due, or 0 if the queue is empty.
     */
    public synchronized long processDue() {
        RefreshTimer candidate;
        while ((candidate = head) != null) {
            long time = System.currentTimeMillis();
            long dueTime = candidate.dueTime;
            long sleepTime = dueTime - time;
            
            // Due entries are removed before being rescheduled. Otherwise schedule would ignore
            // them as already queued.
            if (sleepTime <= 0) {
                try {
                    candidate.fire();
                } catch (SecurityException ex) {
                }
                cancel(candidate);
                if (candidate.isRepeating()) {
                    // The next due time counts from now, not from the previous due time, so
                    // lateness builds up.
                    schedule(candidate, time + candidate.getPeriod());
                }
            }
            
            try{
                // This briefly releases the lock so that schedule and cancel callers can get in
                // between firings.
                wait(1);
            }
            catch(InterruptedException exception){}
            
            if (sleepTime > 0) {
                return sleepTime;
            }
        }
        // A return of 0 makes wait(0) block until schedule calls notify.
        return 0;
    }   //public synchronized long processDue()

    /**
     * Runs the timer queue thread and fires the due timers as long as the
     * queue is running.
     */
    @Override
    public synchronized void run() {
        try {
            // Nothing shown clears running, so the loop exits only through ThreadDeath.
            while (running) {
                // Execute callbacks and find next sleep time.
                long sleepTime = processDue();
                
                try {
                    // Go to sleep to wait for next entry to be due.
                    wait(sleepTime);
                } catch (InterruptedException ex) {
                }
            }
        } catch (ThreadDeath death) {
            // Mark all timers as inactive when the master thread dies.
            running = false;
            // When the thread dies, every queued timer is marked inactive before the error is
            // rethrown.
            for (RefreshTimer timer = head; timer != null; timer = timer.next) {
                timer.active = false;
            }
            
            throw death;
        }
    }   //public synchronized void run()

    /**
     * Returns a string identifying the queue.
     */
    @Override
    public synchronized String toString() {
        StringBuffer text = new StringBuffer();
        text.append("TimerQueue (");
        RefreshTimer timer = head;
        while (timer != null) {
            text.append(timer.toString());
            timer = timer.next;
            if (timer != null) {
                text.append(", ");
            }
        }
        text.append(")");
        return text.toString();
    }

    /**
     * Constructor for the timer queue.
     */
    public TimerQueue() {
        start();
    }   //TimerQueue()
    
}
