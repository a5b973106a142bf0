/*
 * Runs submitted tasks on background-priority SegmentThreads, with one core thread, a maximum of
 * two threads, and an unbounded queue.
 */
package app.util.segment;

import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

public class SegmentExecutor extends ThreadPoolExecutor {

    public SegmentExecutor() {
        super(1, 2, 0L, TimeUnit.MILLISECONDS,
                new LinkedBlockingQueue<Runnable>(),
                new SegmentThreadFactory());
    }
}
