/*
 * Thread that lowers its own priority to Android's background level before running its task, named
 * from a shared counter.
 */
package app.util.segment;

import java.util.concurrent.atomic.AtomicInteger;

public class SegmentThread extends Thread {

    /**
     * Shared by every instance and starts at 1, so threads are named Segment-1, Segment-2 and so
     * on across the process.
     */
    public static final AtomicInteger poolNumber = new AtomicInteger(1);

    public SegmentThread(Runnable r) {
        super(r,"Segment-" + poolNumber.getAndIncrement());
    }

    @Override
    public void run() {
        // Called inside run because setThreadPriority without a thread id affects the calling
        // thread, which here is the new thread itself.
        android.os.Process.setThreadPriority(
                android.os.Process.THREAD_PRIORITY_BACKGROUND);
        super.run();
    }
}
