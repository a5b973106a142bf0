// Stands in for androidx.room.EmptyResultSetException of room-rxjava2 (not served): what a Room
// query that returns a Single throws when it finds no row.
package androidx.room;

public class EmptyResultSetException extends RuntimeException {

    public EmptyResultSetException(String message) {
        super(message);
    }
}
