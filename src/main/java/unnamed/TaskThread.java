package unnamed;

import java.util.concurrent.locks.ReentrantLock;

public final class TaskThread extends Thread {

    /**
     * Set by the constructor used: 0 for name only, 1 for a runnable, 2 for a thread group. It
     * chooses the behaviour of run.
     */
    public final int mode;

    public TaskThread(String name) {
        super(name);
        this.mode = 0;
    }

    public TaskThread(Runnable runnable, String name) {
        super(runnable, name);
        this.mode = 1;
    }

    public TaskThread(ThreadGroup threadGroup, String name) {
        super(threadGroup, name);
        this.mode = 2;
    }

    @Override
    public final void run() {
        switch (this.mode) {
            case 0:
                // Handle every entry handed out until the head marker comes back
                while (true) {
                    try {
                        // The fetch and the check against WatchdogTimeout.head happen under the lock. Handling an
                        // entry happens outside it. Interrupts are swallowed, so only the marker
                        // ends the loop.
                        ReentrantLock reentrantLock = WatchdogTimeout.lock;
                        reentrantLock.lock();
                        WatchdogTimeout timeout;
                        try {
                            timeout = WatchdogTimeout.awaitTimeout();
                            if (timeout == WatchdogTimeout.head) {
                                WatchdogTimeout.head = null;
                                return;
                            }
                        } finally {
                            reentrantLock.unlock();
                        }
                        if (timeout != null) {
                            timeout.timedOut();
                        }
                    } catch (InterruptedException ignored) {
                    }
                }
            case 1:
                super.run();
                return;
            default:
                // Lowest priority, then park until interrupted
                android.os.Process.setThreadPriority(android.os.Process.THREAD_PRIORITY_LOWEST);
                try {
                    synchronized (this) {
                        while (true) {
                            wait();
                        }
                    }
                } catch (InterruptedException ignored) {
                }
        }
    }
}
