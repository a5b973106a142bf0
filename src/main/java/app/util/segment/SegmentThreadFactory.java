/*
 * Creates a new SegmentThread for each runnable the executor hands it.
 */
package app.util.segment;

import java.util.concurrent.ThreadFactory;

public class SegmentThreadFactory implements ThreadFactory {

    @Override
    public Thread newThread(Runnable r) {
        return new SegmentThread(r);
    }
}
