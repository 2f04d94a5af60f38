package unnamed;

import java.util.concurrent.TimeUnit;
import java.util.concurrent.locks.Condition;
import java.util.concurrent.locks.ReentrantLock;

/** Timeout fired by the watchdog thread (TaskThread mode 0): enter schedules it, exit cancels it, timedOut runs on expiry. */
public class WatchdogTimeout {
    public static final ReentrantLock lock = new ReentrantLock();
    static final Condition condition = lock.newCondition();
    /** Head of the list sorted by deadline; null while no watchdog runs. */
    public static WatchdogTimeout head;
    static long idleTimeoutNanos = TimeUnit.SECONDS.toNanos(60);

    private WatchdogTimeout next;
    private long timeoutAt;
    private boolean inQueue;

    public void timedOut() {
    }

    public final void enter(long timeoutNanos) {
        lock.lock();
        try {
            if (inQueue) {
                throw new IllegalStateException("Unbalanced enter/exit");
            }
            inQueue = true;
            if (head == null) {
                head = new WatchdogTimeout();
                TaskThread watchdog = new TaskThread("Watchdog");
                watchdog.setDaemon(true);
                watchdog.start();
            }
            long now = System.nanoTime();
            timeoutAt = now + timeoutNanos;
            WatchdogTimeout prev = head;
            while (prev.next != null && prev.next.timeoutAt - now <= timeoutNanos) {
                prev = prev.next;
            }
            next = prev.next;
            prev.next = this;
            if (prev == head) {
                condition.signal();
            }
        } finally {
            lock.unlock();
        }
    }

    /** Returns true when the timeout had already fired. */
    public final boolean exit() {
        lock.lock();
        try {
            if (!inQueue) {
                return false;
            }
            inQueue = false;
            for (WatchdogTimeout prev = head; prev != null; prev = prev.next) {
                if (prev.next == this) {
                    prev.next = next;
                    next = null;
                    return false;
                }
            }
            return true;
        } finally {
            lock.unlock();
        }
    }

    /** With lock held: the first expired timeout (unlinked), null after a wait, or head once idle for the idle time. */
    public static WatchdogTimeout awaitTimeout() throws InterruptedException {
        WatchdogTimeout node = head.next;
        if (node == null) {
            long start = System.nanoTime();
            condition.await(idleTimeoutNanos, TimeUnit.NANOSECONDS);
            return head.next == null && System.nanoTime() - start >= idleTimeoutNanos ? head : null;
        }
        long waitNanos = node.timeoutAt - System.nanoTime();
        if (waitNanos > 0) {
            condition.await(waitNanos, TimeUnit.NANOSECONDS);
            return null;
        }
        head.next = node.next;
        node.next = null;
        return node;
    }
}
