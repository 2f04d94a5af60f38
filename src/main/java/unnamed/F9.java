package unnamed;

import java.util.concurrent.TimeUnit;
import java.util.concurrent.locks.Condition;
import java.util.concurrent.locks.ReentrantLock;

/** Timeout fired by the watchdog thread (TaskThread mode 0): enter schedules it, exit cancels it, j runs on expiry. */
public class F9 {
    public static final ReentrantLock h = new ReentrantLock();
    static final Condition condition = h.newCondition();
    /** Head of the list sorted by deadline; null while no watchdog runs. */
    public static F9 l;
    static long idleTimeoutNanos = TimeUnit.SECONDS.toNanos(60);

    private F9 next;
    private long timeoutAt;
    private boolean inQueue;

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
                condition.signal();
            }
        } finally {
            h.unlock();
        }
    }

    /** Returns true when the timeout had already fired. */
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

    /** With h held: the first expired timeout (unlinked), null after a wait, or l once idle for the idle time. */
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
