/*
 * Data access for the file_info table, which holds one row per track: its name, course id and url,
 * plus an optional download record flattened into progress, requestId, status and error columns.
 * Writes run synchronously inside a database transaction. They either reuse statements built once
 * in the constructor or compile a new one per call when the number of ids varies. Reads bind their
 * arguments at once but query only when the returned Single or Maybe is subscribed, mapping each
 * cursor row back into a FileInfo. DownloadStatus values cross the database boundary as strings
 * through the shared EnumConverters instance.
 */
package app.cache.db;

import android.database.Cursor;

import app.course.player.state.DownloadStatus;
import app.courses.model.DownloadInfo;
import app.courses.model.FileInfo;

import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;
import androidx.room.util.StringUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

import io.reactivex.Maybe;
import io.reactivex.Single;

public final class FileInfoDao_Impl implements TrackDao {
    public final RoomDatabase database;
    /**
     * Turns DownloadStatus into the text stored in the status column and back; every writer below
     * binds SQL NULL when stateToString returns null.
     */
    public final EnumConverters converters = new EnumConverters();

    /**
     * Binds a FileInfo into the eight-column INSERT OR REPLACE statement, so a row that clashes on
     * a unique key is replaced instead of raising an error.
     */
    public final EntityInsertionAdapter insertionAdapter;

    /**
     * Statements with fixed argument counts, compiled once. Each use acquires one and releases it
     * in a finally block so the next caller can reuse it.
     */
    public final SharedSQLiteStatement deleteAllStatement;
    public final SharedSQLiteStatement updateRequestIdStatement;
    public final SharedSQLiteStatement updateProgressStatement;


    public FileInfoDao_Impl(final RoomDatabase database) {
        super();
        this.database = database;
        // Columns are bound by position, so the order here must match the column list in
        // createQuery: 1 trackId, 2 name, 3 courseId, 4 url, 5 to 8 the download fields.
        this.insertionAdapter = new EntityInsertionAdapter(database) {
            @Override
            public void bind(final SupportSQLiteStatement statement, final Object item) {
                final FileInfo value = (FileInfo) item;
                if (value.trackId == null) {
                    statement.bindNull(1);
                } else {
                    statement.bindString(1, value.trackId);
                }
                if (value.name == null) {
                    statement.bindNull(2);
                } else {
                    statement.bindString(2, value.name);
                }
                if (value.courseId == null) {
                    statement.bindNull(3);
                } else {
                    statement.bindString(3, value.courseId);
                }
                if (value.url == null) {
                    statement.bindNull(4);
                } else {
                    statement.bindString(4, value.url);
                }
                // The nested DownloadInfo is flattened into columns 5 to 8. When it is null, all
                // four are written as NULL, which the readers below turn back into a null
                // DownloadInfo.
                final DownloadInfo downloadInfo = value.downloadInfo;
                if (downloadInfo != null) {
                    // progress and requestId are primitives, so when downloadInfo is present they
                    // are never NULL; only status and error can be.
                    statement.bindLong(5, downloadInfo.progress);
                    final long requestId = downloadInfo.requestId;
                    statement.bindLong(6, requestId);
                    final String stateToString = FileInfoDao_Impl.this.converters.stateToString(downloadInfo.status);
                    if (stateToString == null) {
                        statement.bindNull(7);
                    } else {
                        statement.bindString(7, stateToString);
                    }
                    final String error = downloadInfo.error;
                    if (error == null) {
                        statement.bindNull(8);
                    } else {
                        statement.bindString(8, error);
                    }
                } else {
                    statement.bindNull(5);
                    statement.bindNull(6);
                    statement.bindNull(7);
                    statement.bindNull(8);
                }
            }

            @Override
            public String createQuery() {
                return "INSERT OR REPLACE INTO `file_info`(`trackId`,`name`,`courseId`,`url`,`progress`,`requestId`,`status`,`error`) VALUES (?,?,?,?,?,?,?,?)";
            }
        };
        // Matches by requestId, so every row sharing that requestId gets the same progress and
        // status.
        this.updateProgressStatement = new SharedSQLiteStatement(database) {
            @Override
            public String createQuery() {
                return "UPDATE file_info SET progress = ?, status=? WHERE requestId=?";
            }
        };
        // Matches by trackId and stores the requestId that updateTrackProgress and getTrackById
        // later use to find the row.
        this.updateRequestIdStatement = new SharedSQLiteStatement(database) {
            @Override
            public String createQuery() {
                return "UPDATE file_info SET requestId=?, status=? WHERE trackId=?";
            }
        };
        this.deleteAllStatement = new SharedSQLiteStatement(database) {
            @Override
            public String createQuery() {
                return "DELETE from file_info";
            }
        };
    }

    @Override
    public void updateTrackSession(final String trackId, final long requestId, final DownloadStatus downloadStatus) {
        // Arguments follow the UPDATE text: 1 requestId, 2 status, 3 trackId.
        final SupportSQLiteStatement acquire = this.updateRequestIdStatement.acquire();
        this.database.beginTransaction();
        try {
            acquire.bindLong(1, requestId);
            final String stateToString = this.converters.stateToString(downloadStatus);
            if (stateToString == null) {
                acquire.bindNull(2);
            }
            else {
                acquire.bindString(2, stateToString);
            }
            // A null trackId binds NULL, and trackId=NULL is never true in SQL, so no row is
            // updated.
            if (trackId == null) {
                acquire.bindNull(3);
            }
            else {
                acquire.bindString(3, trackId);
            }
            acquire.executeUpdateDelete();
            this.database.setTransactionSuccessful();
        }
        finally {
            // endTransaction() and release(acquire) run even when executeUpdateDelete() throws; the
            // transaction is marked successful only when it returned normally.
            this.database.endTransaction();
            this.updateRequestIdStatement.release(acquire);
        }
    }

    /**
     * All tracks are written in one transaction, marked successful only after the whole loop has
     * finished, so an exception on any row skips it.
     */
    @Override
    public List<Long> insertTracks(final List<FileInfo> tracks) {
        this.database.beginTransaction();
        try {
            // Returns one row id per input track, in list order.
            final List<Long> rowIdList = this.insertionAdapter.insertAndReturnIdsList(tracks);
            this.database.setTransactionSuccessful();
            return rowIdList;
        }
        finally {
            this.database.endTransaction();
        }
    }


    @Override
    public void updateCourseSessions(final List<String> trackIdsToDelete, final DownloadStatus downloadStatus, final DownloadStatus secondStatus) {
        // Deletes, rather than updates, the rows whose trackId is in the list and whose status
        // equals one of the two given statuses; rows in any other state are kept.
        final StringBuilder sb = new StringBuilder();
        sb.append("DELETE from file_info WHERE trackId in (");
        final int size = trackIdsToDelete.size();
        // Example: three ids give "trackId in (?,?,?) AND status in (?, ?)", with the ids at
        // indexes 1 to 3 and the statuses at 4 and 5.
        StringUtil.appendPlaceholders(sb, size);
        sb.append(")");
        sb.append(" AND status in (");
        sb.append("?");
        sb.append(", ");
        sb.append("?");
        sb.append(")");
        final SupportSQLiteStatement compileStatement = this.database.compileStatement(sb.toString());
        int i = 1;
        for (final String value : trackIdsToDelete) {
            if (value == null) {
                compileStatement.bindNull(i);
            }
            else {
                compileStatement.bindString(i, value);
            }
            ++i;
        }
        // The status placeholders come after the ids, so their indexes are offset by the list
        // size.
        final int statusIndex = size + 1;
        final String stateToString = this.converters.stateToString(downloadStatus);
        if (stateToString == null) {
            compileStatement.bindNull(statusIndex);
        }
        else {
            compileStatement.bindString(statusIndex, stateToString);
        }
        final int secondStatusIndex = size + 2;
        final String secondStateString = this.converters.stateToString(secondStatus);
        // A null status binds NULL, and "status in (..., NULL)" never matches on NULL, so that
        // slot then selects no rows.
        if (secondStateString == null) {
            compileStatement.bindNull(secondStatusIndex);
        }
        else {
            compileStatement.bindString(secondStatusIndex, secondStateString);
        }
        // The statement is compiled and bound before beginTransaction(), so a failure while binding
        // happens outside the transaction.
        this.database.beginTransaction();
        try {
            compileStatement.executeUpdateDelete();
            this.database.setTransactionSuccessful();
        }
        finally {
            this.database.endTransaction();
        }
    }

    @Override
    public Single<List<FileInfo>> getTracksByIds(final List<String> trackIds) {
        // The id list is bound now, at call time; the SELECT itself runs only when the returned
        // Single is subscribed.
        final StringBuilder sb = new StringBuilder();
        sb.append("SELECT * from file_info WHERE  trackId in (");
        final int size = trackIds.size();
        StringUtil.appendPlaceholders(sb, size);
        sb.append(")");
        // The argument count equals the number of id placeholders; "+ 0" adds no fixed arguments
        // beyond the list.
        final RoomSQLiteQuery sql = RoomSQLiteQuery.acquire(sb.toString(), size + 0);
        int index = 1;
        for (final String id : trackIds) {
            if (id == null) {
                sql.bindNull(index);
            }
            else {
                sql.bindString(index, id);
            }
            ++index;
        }
        // Each subscription runs call() again against the same bound query, so the result reflects
        // the table at subscription time.
        return Single.fromCallable(new Callable<List<FileInfo>>() {
            @Override
            public List<FileInfo> call() throws Exception {
                final Cursor query = FileInfoDao_Impl.this.database.query(sql);
                try {
                    // Columns are found by name, so the column order of SELECT * does not matter;
                    // a missing column throws before any row is read.
                    final int trackIdIndex = query.getColumnIndexOrThrow("trackId");
                    final int nameIndex = query.getColumnIndexOrThrow("name");
                    final int courseIdIndex = query.getColumnIndexOrThrow("courseId");
                    final int urlIndex = query.getColumnIndexOrThrow("url");
                    final int progressIndex = query.getColumnIndexOrThrow("progress");
                    final int requestIdIndex = query.getColumnIndexOrThrow("requestId");
                    final int statusIndex = query.getColumnIndexOrThrow("status");
                    final int errorIndex = query.getColumnIndexOrThrow("error");
                    // getCount() only presizes the list; rows are added as the cursor advances.
                    final ArrayList list = new ArrayList(query.getCount());
                    while (query.moveToNext()) {
                        final String trackId = query.getString(trackIdIndex);
                        final String name = query.getString(nameIndex);
                        final String courseId = query.getString(courseIdIndex);
                        final String url = query.getString(urlIndex);
                        DownloadInfo downloadInfo;
                        // A row whose progress, requestId, status and error are all NULL becomes a
                        // track with a null DownloadInfo.
                        if (query.isNull(progressIndex) && query.isNull(requestIdIndex) && query.isNull(statusIndex)) {
                            downloadInfo = null;
                            if (query.isNull(errorIndex)) {
                                list.add(new FileInfo(trackId, name, courseId, url, downloadInfo));
                                continue;
                            }
                        }
                        // Every other row builds a DownloadInfo. That includes a row where the
                        // first three columns are NULL but error is not; progress and requestId
                        // are then read with getInt and getLong from NULL columns.
                        final int progress = query.getInt(progressIndex);
                        final long requestId = query.getLong(requestIdIndex);
                        final DownloadStatus status = FileInfoDao_Impl.this.converters.stringToState(query.getString(statusIndex));
                        final String error = query.getString(errorIndex);

                        downloadInfo =new DownloadInfo(progress, requestId, status, error);
                        list.add(new FileInfo(trackId, name, courseId, url, downloadInfo));
                    }
                    return list;
                }
                finally {
                    // The cursor is closed even when a column lookup or a conversion throws.
                    query.close();
                }
            }

            @Override
            public void finalize() {
                // The pooled query is released only when this callable is finalized, not at the
                // end of call(), so repeated subscriptions keep the same bound arguments.
                sql.release();
            }
        });
    }

    @Override
    public void clearTracks() {
        // Empties file_info in one transaction, using the shared DELETE statement that takes no
        // arguments.
        final SupportSQLiteStatement acquire = this.deleteAllStatement.acquire();
        this.database.beginTransaction();
        try {
            acquire.executeUpdateDelete();
            this.database.setTransactionSuccessful();
        }
        finally {
            this.database.endTransaction();
            this.deleteAllStatement.release(acquire);
        }
    }

    @Override
    public void deleteTracksByIds(final List<String> ids) {
        // A new statement is compiled on each call because the placeholder count follows
        // ids.size(); for example, two ids give "trackId in (?,?)".
        final StringBuilder sb = new StringBuilder();
        sb.append("DELETE from file_info WHERE trackId in (");
        StringUtil.appendPlaceholders(sb, ids.size());
        sb.append(")");
        final SupportSQLiteStatement compileStatement = this.database.compileStatement(sb.toString());
        int i = 1;
        for (final String value : ids) {
            if (value == null) {
                compileStatement.bindNull(i);
            }
            else {
                compileStatement.bindString(i, value);
            }
            ++i;
        }
        // Only execution is wrapped in the transaction; compiling and binding above happen before
        // it begins.
        this.database.beginTransaction();
        try {
            compileStatement.executeUpdateDelete();
            this.database.setTransactionSuccessful();
        }
        finally {
            this.database.endTransaction();
        }
    }

    @Override
    public Single<List<FileInfo>> getAllTracks() {
        // Takes no arguments and reads the whole table, using the same row mapping as
        // getTracksByIds.
        final RoomSQLiteQuery sql = RoomSQLiteQuery.acquire("SELECT * from file_info", 0);
        return Single.fromCallable(new Callable<List<FileInfo>>() {
            @Override
            public List<FileInfo> call() throws Exception {
                final Cursor query = FileInfoDao_Impl.this.database.query(sql);
                try {
                    final int trackIdIndex = query.getColumnIndexOrThrow("trackId");
                    final int nameIndex = query.getColumnIndexOrThrow("name");
                    final int courseIdIndex = query.getColumnIndexOrThrow("courseId");
                    final int urlIndex = query.getColumnIndexOrThrow("url");
                    final int progressIndex = query.getColumnIndexOrThrow("progress");
                    final int requestIdIndex = query.getColumnIndexOrThrow("requestId");
                    final int statusIndex = query.getColumnIndexOrThrow("status");
                    final int errorIndex = query.getColumnIndexOrThrow("error");
                    final ArrayList list = new ArrayList(query.getCount());
                    while (query.moveToNext()) {
                        final String trackId = query.getString(trackIdIndex);
                        final String name = query.getString(nameIndex);
                        final String courseId = query.getString(courseIdIndex);
                        final String url = query.getString(urlIndex);
                        DownloadInfo downloadInfo;
                        // Same rule as in getTracksByIds: all four download columns NULL gives a
                        // null DownloadInfo, and any other mix builds one.
                        if (query.isNull(progressIndex) && query.isNull(requestIdIndex) && query.isNull(statusIndex)) {
                            downloadInfo = null;
                            if (query.isNull(errorIndex)) {
                                list.add(new FileInfo(trackId, name, courseId, url, downloadInfo));
                                continue;
                            }
                        }
                        final int progress = query.getInt(progressIndex);
                        final long requestId = query.getLong(requestIdIndex);
                        final DownloadStatus status = FileInfoDao_Impl.this.converters.stringToState(query.getString(statusIndex));
                        final String error = query.getString(errorIndex);

                            downloadInfo =new DownloadInfo(progress, requestId, status, error);
                            list.add(new FileInfo(trackId, name, courseId, url, downloadInfo));
                    }
                    return list;
                }
                finally {
                    query.close();
                }
            }

            @Override
            public void finalize() {
                sql.release();
            }
        });
    }

    @Override
    public void updateTrackProgress(final long requestId, final DownloadStatus downloadStatus, final int progress) {
        // Arguments follow the UPDATE text: 1 progress, widened to long for bindLong, 2 status, 3
        // requestId.
        final SupportSQLiteStatement acquire = this.updateProgressStatement.acquire();
        this.database.beginTransaction();
        try {
            acquire.bindLong(1, progress);
            final String stateToString = this.converters.stateToString(downloadStatus);
            if (stateToString == null) {
                acquire.bindNull(2);
            }
            else {
                acquire.bindString(2, stateToString);
            }
            // Every row with this requestId is updated; if none matches, the call returns without
            // changing anything.
            acquire.bindLong(3, requestId);
            acquire.executeUpdateDelete();
            this.database.setTransactionSuccessful();
        }
        finally {
            this.database.endTransaction();
            this.updateProgressStatement.release(acquire);
        }
    }

    @Override
    public Maybe<FileInfo> getTrackById(final long requestId) {
        // Looks the row up by requestId; the single argument is bound immediately, and the query
        // runs on subscription.
        final RoomSQLiteQuery sql = RoomSQLiteQuery.acquire("SELECT * from file_info WHERE requestId =?", 1);
        sql.bindLong(1, requestId);
        return Maybe.fromCallable(new Callable<FileInfo>() {
            @Override
            public FileInfo call() throws Exception {
                final Cursor query = FileInfoDao_Impl.this.database.query(sql);
                try {
                    final int trackIdIndex = query.getColumnIndexOrThrow("trackId");
                    final int nameIndex = query.getColumnIndexOrThrow("name");
                    final int courseIdIndex = query.getColumnIndexOrThrow("courseId");
                    final int urlIndex = query.getColumnIndexOrThrow("url");
                    final int progressIndex = query.getColumnIndexOrThrow("progress");
                    final int requestIdIndex = query.getColumnIndexOrThrow("requestId");
                    final int statusIndex = query.getColumnIndexOrThrow("status");
                    final int errorIndex = query.getColumnIndexOrThrow("error");
                    FileInfo fileInfo;
                    // Only the first matching row is read; any further rows with the same
                    // requestId are ignored.
                    if (query.moveToFirst()) {
                        final String trackId = query.getString(trackIdIndex);
                        final String name = query.getString(nameIndex);
                        final String courseId = query.getString(courseIdIndex);
                        final String url = query.getString(urlIndex);
                        DownloadInfo downloadInfo;
                        // A null DownloadInfo needs all four download columns NULL; any non-NULL
                        // one, even error alone, builds a DownloadInfo from the row.
                        if (query.isNull(progressIndex) && query.isNull(requestIdIndex) && query.isNull(statusIndex) && query.isNull(errorIndex)) {
                            downloadInfo = null;
                        }
                        else {
                            final int progress = query.getInt(progressIndex);
                            final long rowRequestId = query.getLong(requestIdIndex);
                            final DownloadStatus status = FileInfoDao_Impl.this.converters.stringToState(query.getString(statusIndex));
                            final String error = query.getString(errorIndex);
                            downloadInfo = new DownloadInfo(progress, rowRequestId, status, error);
                        }
                        fileInfo = new FileInfo(trackId, name, courseId, url, downloadInfo);
                    }
                    else {
                        // Returning null makes Maybe.fromCallable complete without an item, so
                        // subscribers see an empty Maybe when no row matches.
                        fileInfo = null;
                    }
                    return fileInfo;
                }
                finally {
                    query.close();
                }
            }

            @Override
            public void finalize() {
                sql.release();
            }
        });
    }

    @Override
    public Single<List<FileInfo>> getTracksByStatus(final DownloadStatus... statuses) {
        // Each status is converted to its stored string and matched with IN; for example, two
        // statuses give "status in (?,?)", bound at indexes 1 and 2.
        final StringBuilder sb = new StringBuilder();
        sb.append("SELECT * from file_info WHERE  status in (");
        final int length = statuses.length;
        StringUtil.appendPlaceholders(sb,length);
        sb.append(")");
        final RoomSQLiteQuery sql = RoomSQLiteQuery.acquire(sb.toString(), length + 0);
        int index = 1;
        for (final DownloadStatus downloadStatus : statuses) {
            final String stateToString = this.converters.stateToString(downloadStatus);
            // A status that converts to null binds NULL, which IN never matches, so that status
            // adds no rows.
            if (stateToString == null) {
                sql.bindNull(index);
            }
            else {
                sql.bindString(index, stateToString);
            }
            ++index;
        }
        return Single.fromCallable(new Callable<List<FileInfo>>() {
            @Override
            public List<FileInfo> call() throws Exception {
                final Cursor query = FileInfoDao_Impl.this.database.query(sql);
                try {
                    final int trackIdIndex = query.getColumnIndexOrThrow("trackId");
                    final int nameIndex = query.getColumnIndexOrThrow("name");
                    final int courseIdIndex = query.getColumnIndexOrThrow("courseId");
                    final int urlIndex = query.getColumnIndexOrThrow("url");
                    final int progressIndex = query.getColumnIndexOrThrow("progress");
                    final int requestIdIndex = query.getColumnIndexOrThrow("requestId");
                    final int statusIndex = query.getColumnIndexOrThrow("status");
                    final int errorIndex = query.getColumnIndexOrThrow("error");
                    final ArrayList list = new ArrayList(query.getCount());
                    while (query.moveToNext()) {
                        final String trackId = query.getString(trackIdIndex);
                        final String name = query.getString(nameIndex);
                        final String courseId = query.getString(courseIdIndex);
                        final String url = query.getString(urlIndex);
                        DownloadInfo downloadInfo;
                        // Same mapping as getTracksByIds: all four download columns NULL gives a
                        // null DownloadInfo, otherwise one is built from the row.
                        if (query.isNull(progressIndex) && query.isNull(requestIdIndex) && query.isNull(statusIndex)) {
                            downloadInfo = null;
                            if (query.isNull(errorIndex)) {
                                list.add(new FileInfo(trackId, name, courseId, url, downloadInfo));
                                continue;
                            }
                        }
                        final int progress = query.getInt(progressIndex);
                        final long requestId = query.getLong(requestIdIndex);
                        final DownloadStatus status = FileInfoDao_Impl.this.converters.stringToState(query.getString(statusIndex));
                        final String error = query.getString(errorIndex);

                        downloadInfo = new DownloadInfo(progress, requestId, status, error);
                        list.add(new FileInfo(trackId, name, courseId, url, downloadInfo));
                    }
                    return list;
                }
                finally {
                    query.close();
                }
            }

            @Override
            public void finalize() {
                // As in the other readers, the pooled query is released on finalization rather
                // than after call().
                sql.release();
            }
        });
    }

}
