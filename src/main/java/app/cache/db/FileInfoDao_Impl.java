package app.cache.db;

import android.database.Cursor;

import app.course.player.state.DownloadStatus;
import app.courses.model.DownloadInfo;
import app.courses.model.FileInfo;

import i.v.l_2;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;
import java.util.concurrent.atomic.AtomicBoolean;

import l.a.u;

/**
 * Reads and writes the file_info table. Statuses are stored as the strings EnumConverters produces
 * and are read back through the same converter.
 */
public final class FileInfoDao_Impl implements FileInfoDao {
    public final i.v.h_2 database;
    public final EnumConverters converters = new EnumConverters();

    public final i.v.c insertionAdapter;

    public final l_2 deleteAllStatement;
    public final l_2 updateRequestIdStatement;
    public final l_2 updateProgressStatement;


    public FileInfoDao_Impl(final i.v.h_2 database) {
        super();
        this.database = database;
        // Bind positions 1 to 8 follow the column list in the INSERT below. Adding or reordering a
        // column means changing both.
        this.insertionAdapter = new i.v.c(database) {
            @Override
            public void d(final i.x.a.f.e statement, final Object item) {
                final FileInfo value = (FileInfo) item;
                if (value.trackId == null) {
                    statement.b.bindNull(1);
                } else {
                    statement.b.bindString(1, value.trackId);
                }
                if (value.name == null) {
                    statement.b.bindNull(2);
                } else {
                    statement.b.bindString(2, value.name);
                }
                if (value.courseId == null) {
                    statement.b.bindNull(3);
                } else {
                    statement.b.bindString(3, value.courseId);
                }
                if (value.url == null) {
                    statement.b.bindNull(4);
                } else {
                    statement.b.bindString(4, value.url);
                }
                // A FileInfo without download info writes NULL into progress, requestId, status
                // and error. The readers map a row whose four download columns are all NULL back
                // to null download info.
                final DownloadInfo downloadInfo = value.downloadInfo;
                if (downloadInfo != null) {
                    statement.b.bindLong(5, (long) downloadInfo.progress);
                    final long requestId = downloadInfo.requestId;
                    statement.b.bindLong(6, requestId);
                    final String stateToString = FileInfoDao_Impl.this.converters.stateToString(downloadInfo.status);
                    if (stateToString == null) {
                        statement.b.bindNull(7);
                    } else {
                        statement.b.bindString(7, stateToString);
                    }
                    final String error = downloadInfo.error;
                    if (error == null) {
                        statement.b.bindNull(8);
                    } else {
                        statement.b.bindString(8, error);
                    }
                } else {
                    statement.b.bindNull(5);
                    statement.b.bindNull(6);
                    statement.b.bindNull(7);
                    statement.b.bindNull(8);
                }
            }

            @Override
            public String b(){
                // OR REPLACE makes a second insert with the same trackId overwrite the existing
                // row instead of failing.
                return "INSERT OR REPLACE INTO `file_info`(`trackId`,`name`,`courseId`,`url`,`progress`,`requestId`,`status`,`error`) VALUES (?,?,?,?,?,?,?,?)";
            }
        };
        this.updateProgressStatement = new l_2(database) {
            @Override
            public String b() {
                // Matches on requestId, so every row that shares that requestId gets the same
                // progress and status.
                return "UPDATE file_info SET progress = ?, status=? WHERE requestId=?";
            }
        };
        this.updateRequestIdStatement = new l_2(database) {
            @Override
            public String b() {
                // Matches on trackId, the primary key, so at most one row changes.
                return "UPDATE file_info SET requestId=?, status=? WHERE trackId=?";
            }
        };
        final AtomicBoolean atomicBoolean = new AtomicBoolean(false);
        this.deleteAllStatement = new l_2(database) {
            @Override
            public String b() {
                return "DELETE from file_info";
            }
        };
    }

    /**
     * Parameters bind in SQL order: requestId, then status, then trackId. A null trackId binds
     * NULL, and "trackId = NULL" matches no row.
     */
    @Override
    public void updateTrackSession(final String trackId, final long requestId, final DownloadStatus downloadStatus) {
        final i.x.a.f.e acquire = this.updateRequestIdStatement.a();
        this.database.c();
        try {
            acquire.b.bindLong(1, requestId);
            final String stateToString = this.converters.stateToString(downloadStatus);
            if (stateToString == null) {
                acquire.b.bindNull(2);
            }
            else {
                acquire.b.bindString(2, stateToString);
            }
            if (trackId == null) {
                acquire.b.bindNull(3);
            }
            else {
                acquire.b.bindString(3, trackId);
            }
            acquire.m();
            this.database.i();
        }
        finally {
            // e() and the hand-back through c(acquire) run even when m() throws. i() is reached
            // only when m() returned normally.
            this.database.e();
            this.updateRequestIdStatement.c(acquire);
        }
    }

    /**
     * All tracks are written between one c() and e(). i() runs only after the whole loop has
     * finished, so an exception on any row skips it.
     */
    @Override
    public List<Long> insertTracks(final List<FileInfo> tracks) {
        this.database.c();
        try {
            final i.v.c insertionAdapter = this.insertionAdapter;
            final i.x.a.f.e acquire = insertionAdapter.a();
            final ArrayList<Long> rowIdList;
            try {
                rowIdList = new ArrayList<>(tracks.size());
                int n = 0;
                // If the list holds the same trackId twice, the later entry is the one left in the
                // table, because of OR REPLACE.
                for (FileInfo fileInfo : tracks) {
                    insertionAdapter.d(acquire, fileInfo);
                    // n always equals the list size at this point, so each value is appended and
                    // keeps the same position as its track in the input.
                    rowIdList.add(n, acquire.a());
                    ++n;
                }
            }
            finally {
                // The statement is handed back even when a bind or an insert throws.
                insertionAdapter.c(acquire);
            }
            this.database.i();
            return rowIdList;
        }
        finally {
            this.database.e();
        }
    }


    /**
     * Deletes rows whose trackId is in the list and whose status equals either of the two given
     * statuses. Rows in any other state are kept.
     */
    @Override
    public void updateCourseSessions(final List<String> trackIdsToDelete, final DownloadStatus downloadStatus, final DownloadStatus secondStatus) {
        final StringBuilder sb = new StringBuilder();
        sb.append("DELETE from file_info WHERE trackId in (");
        final int size = trackIdsToDelete.size();
        // The bind loop below fills parameters 1 to size, so the text added here must hold exactly
        // size parameters.
        i.v.n.b.a(sb, size);
        sb.append(")");
        sb.append(" AND status in (");
        sb.append("?");
        sb.append(", ");
        sb.append("?");
        sb.append(")");
        final i.x.a.f.e compileStatement = this.database.d(sb.toString());
        int i = 1;
        for (final String value : trackIdsToDelete) {
            if (value == null) {
                compileStatement.b.bindNull(i);
            }
            else {
                compileStatement.b.bindString(i, value);
            }
            ++i;
        }
        // The two statuses come after the ids. With 3 ids, the ids bind to 1..3 and the statuses
        // to 4 and 5. With an empty list, the statuses land at 1 and 2.
        final int statusIndex = size + 1;
        final String stateToString = this.converters.stateToString(downloadStatus);
        if (stateToString == null) {
            compileStatement.b.bindNull(statusIndex);
        }
        else {
            compileStatement.b.bindString(statusIndex, stateToString);
        }
        final int secondStatusIndex = size + 2;
        final String secondStateString = this.converters.stateToString(secondStatus);
        if (secondStateString == null) {
            compileStatement.b.bindNull(secondStatusIndex);
        }
        else {
            compileStatement.b.bindString(secondStatusIndex, secondStateString);
        }
        // The statement is compiled and bound before c(), so a failure while binding happens
        // outside the c()/e() pair.
        this.database.c();
        try {
            compileStatement.m();
            this.database.i();
        }
        finally {
            this.database.e();
        }
    }

    /**
     * Returns the rows whose trackId is in the list. Ids that are not in the table are simply
     * absent from the result. There is no ORDER BY, so the result order need not match trackIds.
     */
    @Override
    public u<List<FileInfo>> getTracksByIds(final List<String> trackIds) {
        final StringBuilder sb = new StringBuilder();
        sb.append("SELECT * from file_info WHERE  trackId in (");
        final int size = trackIds.size();
        i.v.n.b.a(sb, size);
        sb.append(")");
        final i.v.j_2 sql = i.v.j_2.o(sb.toString(), size + 0);
        int index = 1;
        for (final String id : trackIds) {
            if (id == null) {
                sql.z(index);
            }
            else {
                sql.G(index, id);
            }
            ++index;
        }
        // The ids are bound once, before this callable is built, and every run of call() uses
        // those bindings. Changes to trackIds after this method returns do not reach the query.
        return u.e((Callable)new Callable<List<FileInfo>>() {
            @Override
            public List<FileInfo> call() throws Exception {
                final Cursor query = FileInfoDao_Impl.this.database.h(sql);
                try {
                    // getColumnIndexOrThrow throws IllegalArgumentException when a column is
                    // missing, so a renamed column fails here instead of yielding wrong data.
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
                        // A row gets null download info only when progress, requestId, status and
                        // error are all NULL. If only error is set, a DownloadInfo is still built
                        // from the NULL columns.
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
                    // The cursor is closed even when reading a row throws.
                    query.close();
                }
            }

            @Override
            public void finalize() {
                sql.Y();
            }
        });
    }

    @Override
    public void clearTracks() {
        final i.x.a.f.e acquire = this.deleteAllStatement.a();
        this.database.c();
        try {
            acquire.m();
            this.database.i();
        }
        finally {
            this.database.e();
            this.deleteAllStatement.c(acquire);
        }
    }

    /**
     * Deletes the listed tracks whatever their status, unlike updateCourseSessions. An id that is
     * not in the table deletes nothing.
     */
    @Override
    public void deleteTracksByIds(final List<String> ids) {
        final StringBuilder sb = new StringBuilder();
        sb.append("DELETE from file_info WHERE trackId in (");
        // The bind loop fills parameters 1 to ids.size(), so the text added here must hold that
        // many parameters.
        i.v.n.b.a(sb, ids.size());
        sb.append(")");
        final i.x.a.f.e compileStatement = this.database.d(sb.toString());
        int i = 1;
        for (final String value : ids) {
            if (value == null) {
                compileStatement.b.bindNull(i);
            }
            else {
                compileStatement.b.bindString(i, value);
            }
            ++i;
        }
        this.database.c();
        try {
            compileStatement.m();
            this.database.i();
        }
        finally {
            this.database.e();
        }
    }

    /**
     * Uses the same row mapping as getTracksByIds, applied to the whole table, with no ORDER BY.
     */
    @Override
    public u<List<FileInfo>> getAllTracks() {
        final i.v.j_2 sql = i.v.j_2.o("SELECT * from file_info", 0);
        return u.e((Callable)new Callable<List<FileInfo>>() {
            @Override
            public List<FileInfo> call() throws Exception {
                final Cursor query = FileInfoDao_Impl.this.database.h(sql);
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
                sql.Y();
            }
        });
    }

    /**
     * Binds in SQL order: progress, then status, then requestId for the WHERE clause.
     */
    @Override
    public void updateTrackProgress(final long requestId, final DownloadStatus downloadStatus, final int progress) {
        final i.x.a.f.e acquire = this.updateProgressStatement.a();
        this.database.c();
        try {
            acquire.b.bindLong(1, (long)progress);
            final String stateToString = this.converters.stateToString(downloadStatus);
            if (stateToString == null) {
                acquire.b.bindNull(2);
            }
            else {
                acquire.b.bindString(2, stateToString);
            }
            acquire.b.bindLong(3, requestId);
            acquire.m();
            this.database.i();
        }
        finally {
            this.database.e();
            this.updateProgressStatement.c(acquire);
        }
    }

    /**
     * Reads the row whose requestId matches. Only the first row is read, so when several rows
     * share the requestId the others are ignored. With no match, call() returns null.
     */
    @Override
    public l.a.h_2<FileInfo> getTrackById(final long requestId) {
        final i.v.j_2 sql = i.v.j_2.o("SELECT * from file_info WHERE requestId =?", 1);
        sql.p(1, requestId);
        return l.a.h_2.f((Callable)new Callable<FileInfo>() {
            @Override
            public FileInfo call() throws Exception {
                final Cursor query = FileInfoDao_Impl.this.database.h(sql);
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
                    if (query.moveToFirst()) {
                        final String trackId = query.getString(trackIdIndex);
                        final String name = query.getString(nameIndex);
                        final String courseId = query.getString(courseIdIndex);
                        final String url = query.getString(urlIndex);
                        DownloadInfo downloadInfo;
                        // Uses the same rule as the list readers: download info is null only when
                        // all four download columns are NULL.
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
                sql.Y();
            }
        });
    }

    /**
     * Returns the rows whose status equals any of the given statuses. A status that converts to
     * null binds NULL, and "IN (NULL)" matches no row.
     */
    @Override
    public u<List<FileInfo>> insertTrackProgress(final DownloadStatus... statuses) {
        final StringBuilder sb = new StringBuilder();
        sb.append("SELECT * from file_info WHERE  status in (");
        final int length = statuses.length;
        i.v.n.b.a(sb,length);
        sb.append(")");
        final i.v.j_2 sql = i.v.j_2.o(sb.toString(), length + 0);
        int index = 1;
        // Parameters are numbered from 1 in argument order, so the text added above must hold
        // statuses.length parameters.
        for (final DownloadStatus downloadStatus : statuses) {
            final String stateToString = this.converters.stateToString(downloadStatus);
            if (stateToString == null) {
                sql.z(index);
            }
            else {
                sql.G(index, stateToString);
            }
            ++index;
        }
        return  u.e((Callable)new Callable<List<FileInfo>>() {
            @Override
            public List<FileInfo> call() throws Exception {
                final Cursor query = FileInfoDao_Impl.this.database.h(sql);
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
                sql.Y();
            }
        });
    }

}
