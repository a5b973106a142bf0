/*
 * Acts as an RxJava Consumer whose accept casts the value to BooleanResponse and does nothing with
 * it; first has id 0 and second has id 1.
 */
package app.course.playback;

import app.model.auth.BooleanResponse;

import io.reactivex.functions.Consumer;

public final class NoOpSingleConsumer<T> implements Consumer {
    public static final NoOpSingleConsumer first;
    public static final NoOpSingleConsumer second;
    // Selects which of the two callbacks this instance runs.
    public final int id;

    static {
        first = new NoOpSingleConsumer<Object>(0);
        second = new NoOpSingleConsumer<Object>(1);
    }

    public NoOpSingleConsumer(int id) {
        this.id = id;
    }

    @Override
    public final void accept(Object obj) {
        int i = this.id;
        if (i != 0) {
            if (i == 1) {
                BooleanResponse booleanResponse = (BooleanResponse) obj;
                // Returning here keeps id 1 from reaching the id 0 cast below.
                return;
            }
            // Any id besides 0 and 1 lands here and throws NullPointerException.
            throw null;
        }
        BooleanResponse booleanResponse2 = (BooleanResponse) obj;
    }
}
