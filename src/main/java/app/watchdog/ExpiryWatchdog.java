/*
 * Runs a background thread, started by the constructor, that waits up to the given number of
 * milliseconds on a one-count latch. If the latch is released in time, the thread ends with no
 * effect. On timeout or interruption it calls expire() on the target and sets fired. The target is
 * held weakly, so a target already collected is skipped and fired stays false.
 */
package app.watchdog;

import java.lang.ref.WeakReference;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

public final class ExpiryWatchdog extends Thread {
    public final WeakReference target;
    public final long timeoutMillis;
    public final CountDownLatch latch;
    public boolean fired;

    public ExpiryWatchdog(WatchdogTarget watchdogTarget, long millis) {
        this.target = new WeakReference(watchdogTarget);
        this.timeoutMillis = millis;
        this.latch = new CountDownLatch(1);
        this.fired = false;
        // start() comes last, so every field is assigned before run() begins; Thread.start makes
        // those writes visible to the new thread.
        start();
    }

    // Expires the target when the latch is not released in time or the wait is interrupted.
    @Override
    public final void run() {
        WeakReference ref = this.target;
        try {
            if (latch.await(timeoutMillis, TimeUnit.MILLISECONDS)) {
                return;
            } else {
                WatchdogTarget watched = (WatchdogTarget) ref.get();
                if (watched != null) {
                    watched.expire();
                    fired = true;
                }
            }
        } catch (InterruptedException e) {
            WatchdogTarget watched = (WatchdogTarget) ref.get();
            if (watched != null) {
                watched.expire();
                fired = true;
            }
        }
    }
}
