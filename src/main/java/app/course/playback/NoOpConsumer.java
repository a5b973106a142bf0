/*
 * Acts as an RxJava Consumer whose accept only casts each value to BooleanResponse and keeps
 * nothing; the shared instances first and second differ only in id.
 */
package app.course.playback;

import app.model.auth.BooleanResponse;

import io.reactivex.functions.Consumer;

public final class NoOpConsumer<T> implements Consumer {
    public static final NoOpConsumer second;
    public static final NoOpConsumer first;
    // Selects which of the two callbacks this instance runs.
    public final int id;

    static {
        first = new NoOpConsumer<Object>(0);
        second = new NoOpConsumer<Object>(1);
    }

    public NoOpConsumer(int id) {
        this.id = id;
    }

    @Override
    public final void accept(Object obj) {
        int i = this.id;
        if (i != 0) {
            if (i == 1) {
                // Id 1 has no return, so it also reaches the cast below.
                BooleanResponse booleanResponse = (BooleanResponse) obj;
            } else {
                // Any id other than 0 or 1 throws NullPointerException.
                throw null;
            }
        }
        BooleanResponse booleanResponse2 = (BooleanResponse) obj;
    }
}
