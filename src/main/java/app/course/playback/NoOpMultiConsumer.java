/*
 * Acts as an RxJava Consumer that casts each value to BooleanResponse and stores nothing, so a
 * value of another type fails with ClassCastException while null passes. The four shared
 * instances, first to fourth, carry ids 0 to 3.
 */
package app.course.playback;

import app.model.auth.BooleanResponse;

import io.reactivex.functions.Consumer;

public final class NoOpMultiConsumer<T> implements Consumer {
    public static final NoOpMultiConsumer second;
    public static final NoOpMultiConsumer first;
    public static final NoOpMultiConsumer third;
    public static final NoOpMultiConsumer fourth;
    // Selects which of the four callbacks this instance runs.
    public final int id;

    static {
        first = new NoOpMultiConsumer(0);
        second = new NoOpMultiConsumer(1);
        third = new NoOpMultiConsumer(2);
        fourth = new NoOpMultiConsumer(3);
    }

    public NoOpMultiConsumer(int id) {
        this.id = id;
    }

    @Override
    public final void accept(Object obj) {
        int i = this.id;
        // Ids 1, 2 and 3 run their own cast and then fall through to the cast below; any other
        // nonzero id throws NullPointerException.
        if (i != 0) {
            if (i == 1) {
                BooleanResponse booleanResponse = (BooleanResponse) obj;
            } else if (i == 2) {
                BooleanResponse booleanResponse2 = (BooleanResponse) obj;
            } else if (i != 3) {
                throw null;
            } else {
                BooleanResponse booleanResponse3 = (BooleanResponse) obj;
            }
        }
        BooleanResponse booleanResponse4 = (BooleanResponse) obj;
    }
}
