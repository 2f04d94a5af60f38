package unnamed;

import java.util.concurrent.TimeUnit;
import java.util.concurrent.locks.Condition;
import java.util.concurrent.locks.ReentrantLock;

/**
 * A timeout fired in the background by a watchdog thread (TaskThread, mode 0). enter schedules
 * it, exit cancels it, and j runs on the watchdog when it expires first. Entered timeouts wait in
 * a list sorted by deadline behind the head marker l; the first enter starts the watchdog, which
 * ends once the list stayed empty for the idle time.
 */
public class F9 {
    /** Guards the list, l and the watchdog's waiting. */
    public static final ReentrantLock h = new ReentrantLock();
    static final Condition condition = h.newCondition();
    /** Head marker of the list; null while no watchdog runs. */
    public static F9 l;
    static long idleTimeoutNanos = TimeUnit.SECONDS.toNanos(60);

    private F9 next;
    private long timeoutAt;
    private boolean inQueue;

    /** Runs on the watchdog thread when this timeout expires before exit. */
    public void j() {
    }

    public final void enter(long timeoutNanos) {
        h.lock();
        try {
            if (inQueue) {
                throw new IllegalStateException("Unbalanced enter/exit");
            }
            inQueue = true;
            if (l == null) {
                l = new F9();
                TaskThread watchdog = new TaskThread("Watchdog");
                watchdog.setDaemon(true);
                watchdog.start();
            }
            long now = System.nanoTime();
            timeoutAt = now + timeoutNanos;
            F9 prev = l;
            while (prev.next != null && prev.next.timeoutAt - now <= timeoutNanos) {
                prev = prev.next;
            }
            next = prev.next;
            prev.next = this;
            if (prev == l) {
                // A new earliest deadline: wake the watchdog to wait for it instead.
                condition.signal();
            }
        } finally {
            h.unlock();
        }
    }

    /** Cancels the timeout; true when it had already fired. */
    public final boolean exit() {
        h.lock();
        try {
            if (!inQueue) {
                return false;
            }
            inQueue = false;
            for (F9 prev = l; prev != null; prev = prev.next) {
                if (prev.next == this) {
                    prev.next = next;
                    next = null;
                    return false;
                }
            }
            return true;
        } finally {
            h.unlock();
        }
    }

    /**
     * Called with h held. Unlinks and returns the first timeout once it has expired; returns null
     * after waiting for it or for a change; returns l once the list stayed empty for the idle time.
     */
    public static F9 awaitTimeout() throws InterruptedException {
        F9 node = l.next;
        if (node == null) {
            long start = System.nanoTime();
            condition.await(idleTimeoutNanos, TimeUnit.NANOSECONDS);
            return l.next == null && System.nanoTime() - start >= idleTimeoutNanos ? l : null;
        }
        long waitNanos = node.timeoutAt - System.nanoTime();
        if (waitNanos > 0) {
            condition.await(waitNanos, TimeUnit.NANOSECONDS);
            return null;
        }
        l.next = node.next;
        node.next = null;
        return node;
    }
}
