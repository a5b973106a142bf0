/*
 * Stores course, session, track, bonus content and playback progress data in a Room-managed SQLite
 * database and reads it back as RxJava Single and Maybe values. Writes go through
 * EntityInsertionAdapter objects that bind entity fields by position into INSERT OR REPLACE
 * statements. Deletes and the track status update go through SharedSQLiteStatement objects that
 * are acquired, bound, run and released around a transaction. Every write method wraps its work in
 * a transaction on the shared RoomDatabase. Reads bind their arguments when the method is called,
 * then run the query and map cursor columns by name inside a Callable on each subscription.
 * Progress rows in track_meta are tied to track_info only by matching id, so deleteCourseProgress
 * and updateTrackStatus need the related track_info rows to be present.
 */
package app.cache.db;

import android.database.Cursor;

import app.courses.model.BonusContentEntity;
import app.courses.model.BonusTrackEntity;
import app.courses.model.CourseEntity;
import app.courses.model.CourseMeta;
import app.courses.model.SessionEntity;
import app.courses.model.TrackEntity;
import app.courses.model.TrackMeta;

import com.solvotro.breakthrough.api.entities.MediaType;
import com.solvotro.breakthrough.core.courses.dtos.CollectionDto;
import com.solvotro.breakthrough.core.courses.dtos.NetworkImage;

import androidx.room.EmptyResultSetException;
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

/**
 * Every public data method carries the AppDataStore override marker. The adapters and statements
 * below are built once in the constructor and shared by all calls on this instance.
 */
public final class CourseContentDao implements AppDataStore {
    /**
     * Used only on the read side, to turn the mediaType text stored in track_info and
     * bonus_track_info back into a MediaType. The write side stores MediaType.name(), so
     * stringToMediaType must accept those names for a track to read back with the same media type.
     */
    public final EnumConverters enumConverters = new EnumConverters();
    /**
     * Every adapter, statement, query and transaction in this class runs against this one
     * database, so a transaction begun here also covers the inserts and cursor reads made during
     * it.
     */
    public final RoomDatabase database;
    /**
     * Each insertion below binds by position: index N in bind() must match the N-th column named
     * in the INSERT text returned by its own createQuery(). Adding, removing or reordering a column
     * means changing both together.
     */
    public final EntityInsertionAdapter trackInfoInsertion;
    public final EntityInsertionAdapter sessionInfoInsertion;
    public final EntityInsertionAdapter courseInfoInsertion;
    public final EntityInsertionAdapter bonusContentInsertion;
    public final EntityInsertionAdapter bonusTrackInsertion;
    public final EntityInsertionAdapter trackMetaInsertion;
    public final EntityInsertionAdapter courseMetaInsertion;
    /**
     * Each SharedSQLiteStatement below holds one fixed SQL text from its createQuery(). A method
     * acquires it, binds any ? parameters, executes it and releases it again.
     */
    public final SharedSQLiteStatement deleteAllCourseMeta;
    public final SharedSQLiteStatement deleteCourseMetaById;
    public final SharedSQLiteStatement deleteTrackMetaById;
    public final SharedSQLiteStatement deleteAllTrackMeta;
    public final SharedSQLiteStatement deleteTrackMetaOfCourse;
    public final SharedSQLiteStatement deleteAllTracks;
    public final SharedSQLiteStatement deleteAllSessions;
    public final SharedSQLiteStatement deleteAllCourses;
    public final SharedSQLiteStatement updateTrackMetaStatus;

    public CourseContentDao(RoomDatabase database) {
        this.database = database;
        // Maps a TrackEntity onto the 13 track_info columns. Under INSERT OR REPLACE, a row that
        // collides with a stored row on a unique key replaces that row instead of failing, so
        // saving the same track twice leaves one row.
        trackInfoInsertion = new EntityInsertionAdapter(database) {
            @Override
            public void bind(SupportSQLiteStatement stmt, Object value) {
                TrackEntity track = (TrackEntity) value;
                stmt.bindLong(1, track.number);
                String name = track.name;
                if (name == null) {
                    stmt.bindNull(2);
                } else {
                    stmt.bindString(2, name);
                }
                MediaType mediaType = track.mediaType;
                // The enum is stored as its constant name. It reads back through enumConverters in
                // getAllLessons, findLessons and observeLesson.
                String mediaTypeName = mediaType.name();
                if (mediaTypeName == null) {
                    stmt.bindNull(3);
                } else {
                    stmt.bindString(3, mediaTypeName);
                }
                String mediaURL = track.mediaURL;
                if (mediaURL == null) {
                    stmt.bindNull(4);
                } else {
                    stmt.bindString(4, mediaURL);
                }
                stmt.bindLong(5, track.mediaSize);
                // Booleans are stored as 1 or 0. Every reader in this class treats any non-zero
                // integer as true.
                stmt.bindLong(6, track.isSample ? 1 : 0);
                String trackTime = track.trackTime;
                if (trackTime == null) {
                    stmt.bindNull(7);
                } else {
                    stmt.bindString(7, trackTime);
                }
                // This column is the value updateTrackMetaStatus copies into
                // track_meta.trackProgress when a track is marked as played.
                stmt.bindLong(8, track.trackTimeMillis);
                stmt.bindLong(9, track.isPlaying ? 1 : 0);
                String id = track.id;
                if (id == null) {
                    stmt.bindNull(10);
                } else {
                    stmt.bindString(10, id);
                }
                String courseId = track.courseId;
                if (courseId == null) {
                    stmt.bindNull(11);
                } else {
                    stmt.bindString(11, courseId);
                }
                stmt.bindLong(12, track.hasPurchased ? 1 : 0);
                String sessionId = track.sessionId;
                if (sessionId == null) {
                    stmt.bindNull(13);
                } else {
                    stmt.bindString(13, sessionId);
                }
            }

            @Override
            public String createQuery() {
                // The 13 column names here line up one-to-one with bind indexes 1 to 13 above. For
                // example, `id` is the tenth name and is bound at index 10.
                return "INSERT OR REPLACE INTO `track_info`(`number`,`name`,`mediaType`,`mediaURL`,`mediaSize`,`isSample`,`trackTime`,`trackTimeMillis`,`isPlaying`,`id`,`courseId`,`hasPurchased`,`sessionId`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?)";
            }
        };
        // Columns 5 and 6 hold the flattened CollectionDto. A null collection and a collection
        // whose id and name are both null write the same two NULLs. Both read back in
        // getSessions as a null collection.
        sessionInfoInsertion = new EntityInsertionAdapter(database) {
            @Override
            public void bind(SupportSQLiteStatement stmt, Object value) {
                SessionEntity session = (SessionEntity) value;
                String id = session.id;
                if (id == null) {
                    stmt.bindNull(1);
                } else {
                    stmt.bindString(1, id);
                }
                String title = session.title;
                if (title == null) {
                    stmt.bindNull(2);
                } else {
                    stmt.bindString(2, title);
                }
                String courseId = session.courseId;
                if (courseId == null) {
                    stmt.bindNull(3);
                } else {
                    stmt.bindString(3, courseId);
                }
                stmt.bindLong(4, session.hasPurchased ? 1 : 0);
                CollectionDto collection = session.collection;
                if (collection != null) {
                    String collectionId = collection.id;
                    if (collectionId == null) {
                        stmt.bindNull(5);
                    } else {
                        stmt.bindString(5, collectionId);
                    }
                    String collectionName = collection.name;
                    if (collectionName == null) {
                        stmt.bindNull(6);
                    } else {
                        stmt.bindString(6, collectionName);
                    }
                } else {
                    stmt.bindNull(5);
                    stmt.bindNull(6);
                }
            }

            @Override
            public String createQuery() {
                // The flattened collection columns are named collectionid and collectionname.
                // getSessions reads them back by exactly these names.
                return "INSERT OR REPLACE INTO `session_info`(`id`,`title`,`courseId`,`hasPurchased`,`collectionid`,`collectionname`) VALUES (?,?,?,?,?,?)";
            }
        };
        // Maps a CourseEntity onto 14 course_info columns. Each NetworkImage is stored only as its
        // fullUrl string, and getCourses rebuilds the image from that string alone.
        courseInfoInsertion = new EntityInsertionAdapter(database) {
            @Override
            public void bind(SupportSQLiteStatement stmt, Object value) {
                CourseEntity course = (CourseEntity) value;
                String name = course.name;
                if (name == null) {
                    stmt.bindNull(1);
                } else {
                    stmt.bindString(1, name);
                }
                String sku = course.sku;
                if (sku == null) {
                    stmt.bindNull(2);
                } else {
                    stmt.bindString(2, sku);
                }
                String shortDescription = course.shortDescription;
                if (shortDescription == null) {
                    stmt.bindNull(3);
                } else {
                    stmt.bindString(3, shortDescription);
                }
                String longDescription = course.longDescription;
                if (longDescription == null) {
                    stmt.bindNull(4);
                } else {
                    stmt.bindString(4, longDescription);
                }
                String type = course.type;
                if (type == null) {
                    stmt.bindNull(5);
                } else {
                    stmt.bindString(5, type);
                }
                String mediaType = course.mediaType;
                if (mediaType == null) {
                    stmt.bindNull(6);
                } else {
                    stmt.bindString(6, mediaType);
                }
                // completion and themeColor are bound as long. getCourses reads both back with
                // getInt.
                stmt.bindLong(7, course.completion);
                stmt.bindLong(8, course.inProgress ? 1 : 0);
                stmt.bindLong(9, course.themeColor);
                String id = course.id;
                if (id == null) {
                    stmt.bindNull(10);
                } else {
                    stmt.bindString(10, id);
                }
                stmt.bindLong(11, course.hasPurchased ? 1 : 0);
                stmt.bindLong(12, course.isComingSoon ? 1 : 0);
                // A null cover image and an image whose fullUrl is null both bind NULL at 13.
                // getCourses turns that NULL back into a null coverImage, so the two cases cannot
                // be told apart after a save. Index 14 follows the same rule for bgImage.
                NetworkImage coverImage = course.coverImage;
                if (coverImage != null) {
                    String fullUrl = coverImage.fullUrl;
                    if (fullUrl == null) {
                        stmt.bindNull(13);
                    } else {
                        stmt.bindString(13, fullUrl);
                    }
                } else {
                    stmt.bindNull(13);
                }
                NetworkImage backgroundImage = course.bgImage;
                if (backgroundImage != null) {
                    String fullUrl = backgroundImage.fullUrl;
                    if (fullUrl == null) {
                        stmt.bindNull(14);
                    } else {
                        stmt.bindString(14, fullUrl);
                    }
                } else {
                    stmt.bindNull(14);
                }
            }

            @Override
            public String createQuery() {
                // cvfullUrl holds the cover image URL and bgfullUrl the background image URL.
                // These names must match the ones getCourses passes to getColumnIndexOrThrow.
                return "INSERT OR REPLACE INTO `course_info`(`name`,`sku`,`shortDescription`,`longDescription`,`type`,`mediaType`,`completion`,`inProgress`,`themeColor`,`id`,`hasPurchased`,`isComingSoon`,`cvfullUrl`,`bgfullUrl`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
            }
        };
        // Maps a BonusContentEntity onto bonus_content_info. The id goes through nullif(?, 0) in
        // the SQL, so an id of 0 is written as NULL and any other id is written unchanged.
        bonusContentInsertion = new EntityInsertionAdapter(database) {
            @Override
            public void bind(SupportSQLiteStatement stmt, Object value) {
                BonusContentEntity content = (BonusContentEntity) value;
                // The id is bound as a plain long here. The conversion of 0 to NULL happens in the
                // SQL text, not in this method.
                stmt.bindLong(1, content.id);
                String title = content.title;
                if (title == null) {
                    stmt.bindNull(2);
                } else {
                    stmt.bindString(2, title);
                }
                String subtitle = content.subtitle;
                if (subtitle == null) {
                    stmt.bindNull(3);
                } else {
                    stmt.bindString(3, subtitle);
                }
                String productId = content.productId;
                if (productId == null) {
                    stmt.bindNull(4);
                } else {
                    stmt.bindString(4, productId);
                }
                String color = content.color;
                if (color == null) {
                    stmt.bindNull(5);
                } else {
                    stmt.bindString(5, color);
                }
                // As in course_info, only the image's fullUrl is kept. A null image or a null
                // fullUrl both become NULL in cvfullUrl.
                NetworkImage coverImage = content.image;
                if (coverImage != null) {
                    String fullUrl = coverImage.fullUrl;
                    if (fullUrl == null) {
                        stmt.bindNull(6);
                    } else {
                        stmt.bindString(6, fullUrl);
                    }
                } else {
                    stmt.bindNull(6);
                }
            }

            @Override
            public String createQuery() {
                // Example: an entity with id 7 binds 7 and the column gets 7. An entity with id 0
                // binds 0, nullif yields NULL, and NULL is what the INSERT writes for `id`.
                return "INSERT OR REPLACE INTO `bonus_content_info`(`id`,`title`,`subtitle`,`productId`,`color`,`cvfullUrl`) VALUES (nullif(?, 0),?,?,?,?,?)";
            }
        };
        // Maps a BonusTrackEntity onto 12 bonus_track_info columns. Unlike track_info, there is no
        // trackTimeMillis, courseId, hasPurchased or sessionId column, and the row points to its
        // bonus content through bonusContentId.
        bonusTrackInsertion = new EntityInsertionAdapter(database) {
            @Override
            public void bind(SupportSQLiteStatement stmt, Object value) {
                BonusTrackEntity track = (BonusTrackEntity) value;
                stmt.bindLong(1, track.number);
                String name = track.name;
                if (name == null) {
                    stmt.bindNull(2);
                } else {
                    stmt.bindString(2, name);
                }
                MediaType mediaType = track.mediaType;
                String mediaTypeName = mediaType.name();
                if (mediaTypeName == null) {
                    stmt.bindNull(3);
                } else {
                    stmt.bindString(3, mediaTypeName);
                }
                String mediaURL = track.mediaURL;
                if (mediaURL == null) {
                    stmt.bindNull(4);
                } else {
                    stmt.bindString(4, mediaURL);
                }
                stmt.bindLong(5, track.mediaSize);
                stmt.bindLong(6, track.isSample ? 1 : 0);
                String trackTime = track.trackTime;
                if (trackTime == null) {
                    stmt.bindNull(7);
                } else {
                    stmt.bindString(7, trackTime);
                }
                // Index 8 is isPlaying here because bonus tracks have no trackTimeMillis column,
                // so every later index is one lower than in trackInfoInsertion.
                stmt.bindLong(8, track.isPlaying ? 1 : 0);
                String id = track.id;
                if (id == null) {
                    stmt.bindNull(9);
                } else {
                    stmt.bindString(9, id);
                }
                String shortDescription = track.shortDescription;
                if (shortDescription == null) {
                    stmt.bindNull(10);
                } else {
                    stmt.bindString(10, shortDescription);
                }
                String longDescription = track.longDescription;
                if (longDescription == null) {
                    stmt.bindNull(11);
                } else {
                    stmt.bindString(11, longDescription);
                }
                // bonusContentId is a long, the same type as BonusContentEntity.id, which is the
                // value a bonus track refers to.
                stmt.bindLong(12, track.bonusContentId);
            }

            @Override
            public String createQuery() {
                return "INSERT OR REPLACE INTO `bonus_track_info`(`number`,`name`,`mediaType`,`mediaURL`,`mediaSize`,`isSample`,`trackTime`,`isPlaying`,`id`,`shortDescription`,`longDescription`,`bonusContentId`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?)";
            }
        };
        // Writes one progress row per track id. Under INSERT OR REPLACE, saving progress for a
        // track id already in the table overwrites its earlier trackProgress.
        trackMetaInsertion = new EntityInsertionAdapter(database) {
            @Override
            public void bind(SupportSQLiteStatement stmt, Object value) {
                TrackMeta meta = (TrackMeta) value;
                String id = meta.id;
                if (id == null) {
                    stmt.bindNull(1);
                } else {
                    stmt.bindString(1, id);
                }
                // Progress is bound as a long. getProgressList, observeProgress, getProgressByIds
                // and updateTrackStatus read it back with getInt.
                long trackProgress = meta.trackProgress;
                stmt.bindLong(2, trackProgress);
            }

            @Override
            public String createQuery() {
                return "INSERT OR REPLACE INTO `track_meta`(`id`,`trackProgress`) VALUES (?,?)";
            }
        };
        // Stores, for each course id, the id of its last track. getCourseMeta and observeCourse
        // read these rows back.
        courseMetaInsertion = new EntityInsertionAdapter(database) {
            @Override
            public void bind(SupportSQLiteStatement stmt, Object value) {
                CourseMeta meta = (CourseMeta) value;
                String id = meta.id;
                if (id == null) {
                    stmt.bindNull(1);
                } else {
                    stmt.bindString(1, id);
                }
                String lastTrackId = meta.lastTrackId;
                if (lastTrackId == null) {
                    stmt.bindNull(2);
                } else {
                    stmt.bindString(2, lastTrackId);
                }
            }

            @Override
            public String createQuery() {
                return "INSERT OR REPLACE INTO `course_meta`(`id`,`lastTrackId`) VALUES (?,?)";
            }
        };
        // Run by clearCourseMeta.
        deleteAllCourseMeta = new SharedSQLiteStatement(database) {
            @Override
            public String createQuery() {
                return "DELETE FROM course_meta";
            }
        };
        // Run by deleteCourseMeta. Under SQL rules, id=NULL is never true, so binding a null id
        // deletes nothing.
        deleteCourseMetaById = new SharedSQLiteStatement(database) {
            @Override
            public String createQuery() {
                return "DELETE FROM course_meta where id=?";
            }
        };
        // Run by deleteTrackProgress. It removes a single track's progress row and does not check
        // track_info.
        deleteTrackMetaById = new SharedSQLiteStatement(database) {
            @Override
            public String createQuery() {
                return "DELETE FROM track_meta where id=?";
            }
        };
        // Run by clearProgress. It empties track_meta no matter what track_info holds.
        deleteAllTrackMeta = new SharedSQLiteStatement(database) {
            @Override
            public String createQuery() {
                return "DELETE FROM track_meta";
            }
        };
        // The subquery finds track ids through track_info, so this only reaches progress rows
        // while the course's tracks are still in track_info. Run it before "DELETE FROM
        // track_info" (clearTracks); otherwise that course's track_meta rows are left behind.
        deleteTrackMetaOfCourse = new SharedSQLiteStatement(database) {
            @Override
            public String createQuery() {
                return "DELETE FROM track_meta where id in (SELECT id from track_info where courseId=?)";
            }
        };
        // Run by clearTracks. Only track_info is touched; track_meta, session_info and course_info
        // keep their rows.
        deleteAllTracks = new SharedSQLiteStatement(database) {
            @Override
            public String createQuery() {
                return "DELETE FROM track_info";
            }
        };
        // Run by clearSessions.
        deleteAllSessions = new SharedSQLiteStatement(database) {
            @Override
            public String createQuery() {
                return "DELETE FROM session_info";
            }
        };
        // Run by clearCourses. course_meta is a separate table and is not emptied by this
        // statement.
        deleteAllCourses = new SharedSQLiteStatement(database) {
            @Override
            public String createQuery() {
                return "DELETE FROM course_info";
            }
        };
        // Binds the status (1 played, 0 unplayed) at 1 and the track id at 2.
        updateTrackMetaStatus = new SharedSQLiteStatement(database) {
            @Override
            public String createQuery() {
                // Example: for a track whose trackTimeMillis is 240000, status true stores
                // trackProgress 240000 and status false stores 0. If track_info has no row with
                // that id, the SELECT yields nothing and no row is written.
                return "INSERT OR REPLACE INTO `track_meta`(`id`,`trackProgress`) SELECT id, CASE WHEN ? THEN trackTimeMillis ELSE 0 END FROM track_info WHERE id=?";
            }
        };
    }

    @Override // app.cache.db.AppDataStore
    public Single<List<TrackEntity>> getAllLessons() {
        // The query is acquired and fixed when the method is called. The database read happens
        // later, inside call(), once the Single is subscribed.
        RoomSQLiteQuery query = RoomSQLiteQuery.acquire("SELECT * FROM track_info", 0);
        // Single.fromCallable runs call() again on each subscription, so each subscriber gets a
        // new read of the table as it is at that moment.
        return Single.fromCallable(new Callable() {
            @Override
            public Object call() throws Exception {
                Cursor cursor = CourseContentDao.this.database.query(query);
                List<TrackEntity> tracks;
                try {
                    // Column positions are looked up by name once, before the loop. A column
                    // missing from the result makes getColumnIndexOrThrow throw, which the Single
                    // reports as an error.
                    int numberColumn = cursor.getColumnIndexOrThrow("number");
                    int nameColumn = cursor.getColumnIndexOrThrow("name");
                    int mediaTypeColumn = cursor.getColumnIndexOrThrow("mediaType");
                    int mediaUrlColumn = cursor.getColumnIndexOrThrow("mediaURL");
                    int mediaSizeColumn = cursor.getColumnIndexOrThrow("mediaSize");
                    int isSampleColumn = cursor.getColumnIndexOrThrow("isSample");
                    int trackTimeColumn = cursor.getColumnIndexOrThrow("trackTime");
                    int trackTimeMillisColumn = cursor.getColumnIndexOrThrow("trackTimeMillis");
                    int isPlayingColumn = cursor.getColumnIndexOrThrow("isPlaying");
                    int idColumn = cursor.getColumnIndexOrThrow("id");
                    int courseIdColumn = cursor.getColumnIndexOrThrow("courseId");
                    int hasPurchasedColumn = cursor.getColumnIndexOrThrow("hasPurchased");
                    int sessionIdColumn = cursor.getColumnIndexOrThrow("sessionId");
                    // The list is presized to the cursor's row count. An empty table gives an
                    // empty list, not an error.
                    tracks = new ArrayList<>(cursor.getCount());
                    while (cursor.moveToNext()) {
                        long number = cursor.getLong(numberColumn);
                        String name = cursor.getString(nameColumn);
                        String mediaTypeName = cursor.getString(mediaTypeColumn);
                        MediaType mediaType = CourseContentDao.this.enumConverters.stringToMediaType(mediaTypeName);
                        String mediaURL = cursor.getString(mediaUrlColumn);
                        long mediaSize = cursor.getLong(mediaSizeColumn);
                        boolean isSample = cursor.getInt(isSampleColumn) != 0;
                        String trackTime = cursor.getString(trackTimeColumn);
                        // trackTimeMillis is read as an int, although the adapter binds it as a
                        // long.
                        int trackTimeMillis = cursor.getInt(trackTimeMillisColumn);
                        boolean isPlaying = cursor.getInt(isPlayingColumn) != 0;
                        String id = cursor.getString(idColumn);
                        String courseId = cursor.getString(courseIdColumn);
                        boolean hasPurchased = cursor.getInt(hasPurchasedColumn) != 0;
                        String sessionId = cursor.getString(sessionIdColumn);
                        tracks.add(new TrackEntity(number, name, mediaType, mediaURL, mediaSize, isSample, trackTime,
                                trackTimeMillis, isPlaying, id, courseId, hasPurchased, sessionId));
                    }
                } finally {
                    // The cursor is closed on every path, including when mapping a row throws.
                    cursor.close();
                }
                return tracks;
            }

            // The pooled query goes back to Room only when this Callable is finalized by the
            // garbage collector. Until then, every subscription reuses the same bound query.
            @Override
            public void finalize() {
                query.release();
            }
        });
    }

    /**
     * Deletes every progress row in track_meta. course_meta and all content tables are left
     * unchanged.
     */
    @Override // app.cache.db.AppDataStore
    public void clearProgress() {
        // The statement is taken before database.beginTransaction() and before the try. A throw
        // here skips both the try and its cleanup.
        SupportSQLiteStatement stmt = deleteAllTrackMeta.acquire();
        database.beginTransaction();
        try {
            // setTransactionSuccessful() is reached only if the delete did not throw. On a throw,
            // endTransaction() still runs once, the statement is released and the error rethrown.
            stmt.executeUpdateDelete();
            database.setTransactionSuccessful();
        } catch (Throwable error) {
            database.endTransaction();
            deleteAllTrackMeta.release(stmt);
            throw error;
        }
        // On the success path, endTransaction() runs exactly once, here.
        database.endTransaction();
        // hand the statement back to the shared slot
        deleteAllTrackMeta.release(stmt);
    }

    @Override // app.cache.db.AppDataStore
    public void deleteTrackProgress(String id) {
        // Follows the same acquire, transaction, release order as clearProgress, with one bound
        // argument.
        SupportSQLiteStatement stmt = deleteTrackMetaById.acquire();
        database.beginTransaction();
        try {
            // A null id is bound as SQL NULL. Since id=NULL matches no row, nothing is deleted.
            if (id == null) {
                stmt.bindNull(1);
            } else {
                stmt.bindString(1, id);
            }
            stmt.executeUpdateDelete();
            database.setTransactionSuccessful();
        } catch (Throwable error) {
            database.endTransaction();
            deleteTrackMetaById.release(stmt);
            throw error;
        }
        database.endTransaction();
        // hand the statement back to the shared slot
        deleteTrackMetaById.release(stmt);
    }

    /**
     * Writes one bonus_content_info row; see the nullif rule on its id above. The insert sits
     * inside one transaction, marked successful only when the insert returns normally.
     */
    @Override // app.cache.db.AppDataStore
    public void saveBonusContent(BonusContentEntity item) {
        database.beginTransaction();
        try {
            bonusContentInsertion.insert(item);
            database.setTransactionSuccessful();
        } finally {
            // Runs after both a normal return and a throw. Without the successful mark, the insert
            // is rolled back.
            database.endTransaction();
        }
    }

    @Override // app.cache.db.AppDataStore
    public Single<List<TrackEntity>> findLessons(String courseId) {
        // The courseId argument is bound here, before subscription. Every later subscription
        // queries with this same value.
        RoomSQLiteQuery query = RoomSQLiteQuery.acquire("SELECT * FROM track_info WHERE courseId=?", 1);
        if (courseId == null) {
            query.bindNull(1);
        } else {
            // A null courseId binds NULL, and courseId=NULL matches no row, so the Single emits an
            // empty list.
            query.bindString(1, courseId);
        }
        return Single.fromCallable(new Callable() {
            @Override
            public Object call() throws Exception {
                Cursor cursor = CourseContentDao.this.database.query(query);
                List<TrackEntity> tracks;
                try {
                    int numberColumn = cursor.getColumnIndexOrThrow("number");
                    int nameColumn = cursor.getColumnIndexOrThrow("name");
                    int mediaTypeColumn = cursor.getColumnIndexOrThrow("mediaType");
                    int mediaUrlColumn = cursor.getColumnIndexOrThrow("mediaURL");
                    int mediaSizeColumn = cursor.getColumnIndexOrThrow("mediaSize");
                    int isSampleColumn = cursor.getColumnIndexOrThrow("isSample");
                    int trackTimeColumn = cursor.getColumnIndexOrThrow("trackTime");
                    int trackTimeMillisColumn = cursor.getColumnIndexOrThrow("trackTimeMillis");
                    int isPlayingColumn = cursor.getColumnIndexOrThrow("isPlaying");
                    int idColumn = cursor.getColumnIndexOrThrow("id");
                    int courseIdColumn = cursor.getColumnIndexOrThrow("courseId");
                    int hasPurchasedColumn = cursor.getColumnIndexOrThrow("hasPurchased");
                    int sessionIdColumn = cursor.getColumnIndexOrThrow("sessionId");
                    tracks = new ArrayList<>(cursor.getCount());
                    while (cursor.moveToNext()) {
                        long number = cursor.getLong(numberColumn);
                        String name = cursor.getString(nameColumn);
                        String mediaTypeName = cursor.getString(mediaTypeColumn);
                        MediaType mediaType = CourseContentDao.this.enumConverters.stringToMediaType(mediaTypeName);
                        String mediaURL = cursor.getString(mediaUrlColumn);
                        long mediaSize = cursor.getLong(mediaSizeColumn);
                        boolean isSample = cursor.getInt(isSampleColumn) != 0;
                        String trackTime = cursor.getString(trackTimeColumn);
                        int trackTimeMillis = cursor.getInt(trackTimeMillisColumn);
                        boolean isPlaying = cursor.getInt(isPlayingColumn) != 0;
                        String id = cursor.getString(idColumn);
                        // This is the row's own courseId, which equals the bound argument for
                        // every row the WHERE clause lets through.
                        String trackCourseId = cursor.getString(courseIdColumn);
                        boolean hasPurchased = cursor.getInt(hasPurchasedColumn) != 0;
                        String sessionId = cursor.getString(sessionIdColumn);
                        tracks.add(new TrackEntity(number, name, mediaType, mediaURL, mediaSize, isSample, trackTime,
                                trackTimeMillis, isPlaying, id, trackCourseId, hasPurchased, sessionId));
                    }
                } finally {
                    cursor.close();
                }
                return tracks;
            }

            @Override
            public void finalize() {
                query.release();
            }
        });
    }

    /**
     * Empties track_info only. Progress in track_meta survives, but afterwards deleteCourseProgress can no
     * longer find it, because its subquery goes through track_info.
     */
    @Override // app.cache.db.AppDataStore
    public void clearTracks() {
        // Follows the same acquire, transaction, release order as clearProgress.
        SupportSQLiteStatement stmt = deleteAllTracks.acquire();
        database.beginTransaction();
        try {
            stmt.executeUpdateDelete();
            database.setTransactionSuccessful();
        } catch (Throwable error) {
            database.endTransaction();
            deleteAllTracks.release(stmt);
            throw error;
        }
        database.endTransaction();
        // hand the statement back to the shared slot
        deleteAllTracks.release(stmt);
    }

    @Override // app.cache.db.AppDataStore
    public Single<BonusContentEntity> getBonusContent() {
        // Reads bonus_content_info and emits at most one entity from it.
        RoomSQLiteQuery query = RoomSQLiteQuery.acquire("SELECT * FROM bonus_content_info", 0);
        return Single.fromCallable(new Callable() {
            @Override
            public Object call() throws Exception {
                Cursor cursor = CourseContentDao.this.database.query(query);
                BonusContentEntity content;
                try {
                    int idColumn = cursor.getColumnIndexOrThrow("id");
                    int titleColumn = cursor.getColumnIndexOrThrow("title");
                    int subtitleColumn = cursor.getColumnIndexOrThrow("subtitle");
                    int productIdColumn = cursor.getColumnIndexOrThrow("productId");
                    int colorColumn = cursor.getColumnIndexOrThrow("color");
                    int coverUrlColumn = cursor.getColumnIndexOrThrow("cvfullUrl");
                    NetworkImage coverImage = null;
                    content = null;
                    // Only the first row is mapped. Any further rows in the table are ignored, and
                    // with no ORDER BY the row that comes first is up to SQLite.
                    if (cursor.moveToFirst()) {
                        long id = cursor.getLong(idColumn);
                        String title = cursor.getString(titleColumn);
                        String subtitle = cursor.getString(subtitleColumn);
                        String productId = cursor.getString(productIdColumn);
                        String color = cursor.getString(colorColumn);
                        // A NULL cvfullUrl leaves coverImage null, which matches how
                        // bonusContentInsertion stores a missing image.
                        if (!cursor.isNull(coverUrlColumn)) {
                            String fullUrl = cursor.getString(coverUrlColumn);
                            coverImage = new NetworkImage(fullUrl);
                        }
                        content = new BonusContentEntity(id, title, subtitle, productId, coverImage, color);
                    }
                    // An empty table makes the Single fail with EmptyResultSetException instead of
                    // emitting null. Callers must handle this error when nothing has been saved
                    // yet.
                    if (content == null) {
                        throw new EmptyResultSetException("Query returned empty result set: " + query.getSql());
                    }
                } finally {
                    cursor.close();
                }
                return content;
            }

            @Override
            public void finalize() {
                query.release();
            }
        });
    }

    /**
     * Writes the BonusTrackEntity list into bonus_track_info in one transaction. If any row
     * throws, the transaction is not marked successful.
     */
    @Override // app.cache.db.AppDataStore
    public void saveBonusTracks(List<BonusTrackEntity> list) {
        database.beginTransaction();
        try {
            // The list is inserted row by row inside this one transaction. A failure on any row
            // leaves the rows before it uncommitted as well.
            bonusTrackInsertion.insert(list);
            database.setTransactionSuccessful();
        } finally {
            database.endTransaction();
        }
    }

    @Override // app.cache.db.AppDataStore
    public Single<List<CourseEntity>> getCourses() {
        // Emits every stored course, each rebuilt from the 14 course_info columns.
        RoomSQLiteQuery query = RoomSQLiteQuery.acquire("SELECT * FROM course_info", 0);
        return Single.fromCallable(new Callable() {
            @Override
            public Object call() throws Exception {
                Cursor cursor = CourseContentDao.this.database.query(query);
                List<CourseEntity> courses;
                try {
                    int nameColumn = cursor.getColumnIndexOrThrow("name");
                    int skuColumn = cursor.getColumnIndexOrThrow("sku");
                    int shortDescriptionColumn = cursor.getColumnIndexOrThrow("shortDescription");
                    int longDescriptionColumn = cursor.getColumnIndexOrThrow("longDescription");
                    int typeColumn = cursor.getColumnIndexOrThrow("type");
                    int mediaTypeColumn = cursor.getColumnIndexOrThrow("mediaType");
                    int completionColumn = cursor.getColumnIndexOrThrow("completion");
                    int inProgressColumn = cursor.getColumnIndexOrThrow("inProgress");
                    int themeColorColumn = cursor.getColumnIndexOrThrow("themeColor");
                    int idColumn = cursor.getColumnIndexOrThrow("id");
                    int hasPurchasedColumn = cursor.getColumnIndexOrThrow("hasPurchased");
                    int isComingSoonColumn = cursor.getColumnIndexOrThrow("isComingSoon");
                    int coverUrlColumn = cursor.getColumnIndexOrThrow("cvfullUrl");
                    int backgroundUrlColumn = cursor.getColumnIndexOrThrow("bgfullUrl");
                    courses = new ArrayList<>(cursor.getCount());
                    while (cursor.moveToNext()) {
                        String name = cursor.getString(nameColumn);
                        String sku = cursor.getString(skuColumn);
                        String shortDescription = cursor.getString(shortDescriptionColumn);
                        String longDescription = cursor.getString(longDescriptionColumn);
                        String type = cursor.getString(typeColumn);
                        String mediaType = cursor.getString(mediaTypeColumn);
                        // completion and themeColor come back as int, though they are bound as
                        // long.
                        int completion = cursor.getInt(completionColumn);
                        boolean inProgress = cursor.getInt(inProgressColumn) != 0;
                        int themeColor = cursor.getInt(themeColorColumn);
                        String id = cursor.getString(idColumn);
                        boolean hasPurchased = cursor.getInt(hasPurchasedColumn) != 0;
                        boolean isComingSoon = cursor.getInt(isComingSoonColumn) != 0;
                        NetworkImage coverImage;
                        // Each image column is checked for NULL on its own. For example, a row
                        // with a cover URL and a NULL bgfullUrl yields a course with a cover image
                        // and a null background image.
                        if (!cursor.isNull(coverUrlColumn)) {
                            String fullUrl = cursor.getString(coverUrlColumn);
                            coverImage = new NetworkImage(fullUrl);
                        } else {
                            coverImage = null;
                        }
                        NetworkImage backgroundImage;
                        if (!cursor.isNull(backgroundUrlColumn)) {
                            String fullUrl = cursor.getString(backgroundUrlColumn);
                            backgroundImage = new NetworkImage(fullUrl);
                        } else {
                            backgroundImage = null;
                        }
                        courses.add(new CourseEntity(name, sku, shortDescription, longDescription, type, mediaType,
                                completion, inProgress, themeColor, id, coverImage, backgroundImage, hasPurchased,
                                isComingSoon));
                    }
                } finally {
                    cursor.close();
                }
                return courses;
            }

            @Override
            public void finalize() {
                query.release();
            }
        });
    }

    /**
     * Writes the TrackEntity list into track_info in one transaction, marked successful only when
     * every row went in without throwing.
     */
    @Override // app.cache.db.AppDataStore
    public void saveLessons(List<TrackEntity> list) {
        database.beginTransaction();
        try {
            // Each TrackEntity goes through the REPLACE rule, so re-saving a track replaces its
            // stored row.
            trackInfoInsertion.insert(list);
            database.setTransactionSuccessful();
        } finally {
            database.endTransaction();
        }
    }

    @Override // app.cache.db.AppDataStore
    public void deleteCourseProgress(String courseId) {
        // The delete's subquery joins through track_info.courseId. Tracks of this course already
        // removed from track_info keep their progress rows.
        SupportSQLiteStatement stmt = deleteTrackMetaOfCourse.acquire();
        database.beginTransaction();
        try {
            if (courseId == null) {
                stmt.bindNull(1);
            } else {
                // A null courseId binds NULL. The subquery then finds no track, and nothing is
                // deleted.
                stmt.bindString(1, courseId);
            }
            stmt.executeUpdateDelete();
            database.setTransactionSuccessful();
        } catch (Throwable error) {
            database.endTransaction();
            deleteTrackMetaOfCourse.release(stmt);
            throw error;
        }
        database.endTransaction();
        // hand the statement back to the shared slot
        deleteTrackMetaOfCourse.release(stmt);
    }

    @Override // app.cache.db.AppDataStore
    public void clearSessions() {
        // Follows the same acquire, transaction, release order as clearProgress. Only session_info
        // is emptied.
        SupportSQLiteStatement stmt = deleteAllSessions.acquire();
        database.beginTransaction();
        try {
            stmt.executeUpdateDelete();
            database.setTransactionSuccessful();
        } catch (Throwable error) {
            database.endTransaction();
            deleteAllSessions.release(stmt);
            throw error;
        }
        database.endTransaction();
        // hand the statement back to the shared slot
        deleteAllSessions.release(stmt);
    }

    /**
     * Writes or replaces one track_meta row, in a transaction marked successful only when the
     * insert returns normally.
     */
    @Override // app.cache.db.AppDataStore
    public void saveProgress(TrackMeta progress) {
        database.beginTransaction();
        try {
            // A single TrackMeta, inserted with the REPLACE rule, so an existing row for the same
            // id is overwritten.
            trackMetaInsertion.insert(progress);
            database.setTransactionSuccessful();
        } finally {
            database.endTransaction();
        }
    }

    @Override // app.cache.db.AppDataStore
    public Single<List<TrackMeta>> getProgressList() {
        // Emits every progress row in track_meta, whether or not its track is still in track_info.
        RoomSQLiteQuery query = RoomSQLiteQuery.acquire("SELECT * FROM track_meta", 0);
        return Single.fromCallable(new Callable() {
            @Override
            public Object call() throws Exception {
                Cursor cursor = CourseContentDao.this.database.query(query);
                List<TrackMeta> metas;
                try {
                    int idColumn = cursor.getColumnIndexOrThrow("id");
                    int trackProgressColumn = cursor.getColumnIndexOrThrow("trackProgress");
                    metas = new ArrayList<>(cursor.getCount());
                    while (cursor.moveToNext()) {
                        String id = cursor.getString(idColumn);
                        // trackProgress is read with getInt, though the adapter binds it as a
                        // long.
                        int trackProgress = cursor.getInt(trackProgressColumn);
                        metas.add(new TrackMeta(id, trackProgress));
                    }
                } finally {
                    cursor.close();
                }
                return metas;
            }

            @Override
            public void finalize() {
                query.release();
            }
        });
    }

    @Override // app.cache.db.AppDataStore
    public void deleteCourseMeta(String id) {
        // Follows the same acquire, transaction, release order as clearProgress, with the id bound
        // at 1.
        SupportSQLiteStatement stmt = deleteCourseMetaById.acquire();
        database.beginTransaction();
        try {
            if (id == null) {
                stmt.bindNull(1);
            } else {
                // Binding a null id instead leaves course_meta untouched, because id=NULL matches
                // no row.
                stmt.bindString(1, id);
            }
            stmt.executeUpdateDelete();
            database.setTransactionSuccessful();
        } catch (Throwable error) {
            database.endTransaction();
            deleteCourseMetaById.release(stmt);
            throw error;
        }
        database.endTransaction();
        // hand the statement back to the shared slot
        deleteCourseMetaById.release(stmt);
    }

    @Override // app.cache.db.AppDataStore
    public Single<List<CourseMeta>> getCourseMeta() {
        // Emits every row of course_meta as a CourseMeta of id and lastTrackId. An empty table
        // gives an empty list.
        RoomSQLiteQuery query = RoomSQLiteQuery.acquire("SELECT * FROM course_meta", 0);
        return Single.fromCallable(new Callable() {
            @Override
            public Object call() throws Exception {
                Cursor cursor = CourseContentDao.this.database.query(query);
                List<CourseMeta> metas;
                try {
                    int idColumn = cursor.getColumnIndexOrThrow("id");
                    int lastTrackIdColumn = cursor.getColumnIndexOrThrow("lastTrackId");
                    metas = new ArrayList<>(cursor.getCount());
                    while (cursor.moveToNext()) {
                        String id = cursor.getString(idColumn);
                        String lastTrackId = cursor.getString(lastTrackIdColumn);
                        metas.add(new CourseMeta(id, lastTrackId));
                    }
                } finally {
                    cursor.close();
                }
                return metas;
            }

            @Override
            public void finalize() {
                query.release();
            }
        });
    }

    @Override // app.cache.db.AppDataStore
    public Maybe<TrackMeta> observeProgress(String id) {
        // The id is bound now. The lookup runs on each subscription of the returned Maybe.
        RoomSQLiteQuery query = RoomSQLiteQuery.acquire("SELECT * FROM track_meta WHERE id=?", 1);
        if (id == null) {
            query.bindNull(1);
        } else {
            query.bindString(1, id);
        }
        // Maybe.fromCallable treats a null result from call() as completion with no value. So a
        // missing row ends the Maybe empty instead of failing it.
        return Maybe.fromCallable(new Callable() {
            @Override
            public Object call() throws Exception {
                Cursor cursor = CourseContentDao.this.database.query(query);
                TrackMeta meta;
                try {
                    int idColumn = cursor.getColumnIndexOrThrow("id");
                    int trackProgressColumn = cursor.getColumnIndexOrThrow("trackProgress");
                    // id is meant to match at most one row. Only the first row the cursor returns
                    // is mapped.
                    if (cursor.moveToFirst()) {
                        String metaId = cursor.getString(idColumn);
                        int trackProgress = cursor.getInt(trackProgressColumn);
                        meta = new TrackMeta(metaId, trackProgress);
                    } else {
                        meta = null;
                    }
                } finally {
                    cursor.close();
                }
                return meta;
            }

            @Override
            public void finalize() {
                query.release();
            }
        });
    }

    /**
     * Writes the progress for the status, then reads the row back in the same transaction. No
     * row is written, and null is returned, when the track is not in track_info.
     */
    @Override // app.cache.db.AppDataStore
    public TrackMeta updateTrackStatus(String id, boolean status) {
        // A Room check that throws if this blocking method is called from inside a coroutine-based
        // Room transaction.
        database.assertNotSuspendingTransaction();
        SupportSQLiteStatement stmt = updateTrackMetaStatus.acquire();
        // Parameter 1 is the CASE condition. Binding 1 selects trackTimeMillis and binding 0
        // selects 0.
        stmt.bindLong(1, status ? 1 : 0);
        if (id == null) {
            stmt.bindNull(2);
        } else {
            stmt.bindString(2, id);
        }
        // The read-back query is built and bound before the transaction, with the same id as the
        // write.
        RoomSQLiteQuery query = RoomSQLiteQuery.acquire("SELECT * FROM track_meta WHERE id=?", 1);
        if (id == null) {
            query.bindNull(1);
        } else {
            query.bindString(1, id);
        }
        database.beginTransaction();
        try {
            // executeInsert runs the INSERT ... SELECT. It writes one row when track_info holds
            // the id and none when it does not.
            stmt.executeInsert();
            TrackMeta meta;
            // This read runs inside the same transaction as the write, so it sees the row just
            // written.
            Cursor cursor = database.query(query);
            try {
                int idColumn = cursor.getColumnIndexOrThrow("id");
                int trackProgressColumn = cursor.getColumnIndexOrThrow("trackProgress");
                // moveToFirst is false only when track_meta has no row for the id after the
                // insert; the method then returns null.
                if (cursor.moveToFirst()) {
                    meta = new TrackMeta(cursor.getString(idColumn), cursor.getInt(trackProgressColumn));
                } else {
                    meta = null;
                }
            } finally {
                cursor.close();
            }
            // The transaction is marked successful only after both the write and the read-back
            // have finished.
            database.setTransactionSuccessful();
            return meta;
        } finally {
            // This single finally ends the transaction and releases both the statement and the
            // pooled query, whether the method returns or throws.
            database.endTransaction();
            updateTrackMetaStatus.release(stmt);
            query.release();
        }
    }

    @Override // app.cache.db.AppDataStore
    public void saveCourses(List<CourseEntity> list) {
        database.beginTransaction();
        try {
            // Each CourseEntity replaces any stored course that collides with it on a key.
            courseInfoInsertion.insert(list);
            database.setTransactionSuccessful();
        } finally {
            database.endTransaction();
        }
    }

    /**
     * Writes the TrackMeta list into track_meta in one transaction. Rows whose id collides
     * with a stored one replace it.
     */
    @Override // app.cache.db.AppDataStore
    public void saveProgressList(List<TrackMeta> list) {
        database.beginTransaction();
        try {
            // The whole list is written in one transaction, so readers never see only part of the
            // list stored.
            trackMetaInsertion.insert(list);
            database.setTransactionSuccessful();
        } finally {
            database.endTransaction();
        }
    }

    @Override // app.cache.db.AppDataStore
    public Maybe<CourseMeta> observeCourse(String id) {
        // Works like observeProgress, but against course_meta. The Maybe emits the row's
        // CourseMeta, or completes empty when none exists.
        RoomSQLiteQuery query = RoomSQLiteQuery.acquire("SELECT * FROM course_meta WHERE id=?", 1);
        if (id == null) {
            query.bindNull(1);
        } else {
            query.bindString(1, id);
        }
        return Maybe.fromCallable(new Callable() {
            @Override
            public Object call() throws Exception {
                Cursor cursor = CourseContentDao.this.database.query(query);
                CourseMeta meta;
                try {
                    int idColumn = cursor.getColumnIndexOrThrow("id");
                    int lastTrackIdColumn = cursor.getColumnIndexOrThrow("lastTrackId");
                    // Only the first matching row is mapped. A missing row leaves meta null, so
                    // the Maybe completes empty.
                    if (cursor.moveToFirst()) {
                        String metaId = cursor.getString(idColumn);
                        String lastTrackId = cursor.getString(lastTrackIdColumn);
                        meta = new CourseMeta(metaId, lastTrackId);
                    } else {
                        meta = null;
                    }
                } finally {
                    cursor.close();
                }
                return meta;
            }

            @Override
            public void finalize() {
                query.release();
            }
        });
    }

    @Override // app.cache.db.AppDataStore
    public Single<List<TrackMeta>> getProgressByIds(List<String> ids) {
        // The SQL text depends on the list size, so it is built per call. Example: ids
        // ["a","b","c"] produce `SELECT * FROM track_meta where id IN (?,?,?)`.
        StringBuilder builder = new StringBuilder();
        builder.append("SELECT * FROM track_meta where id IN (");
        int size = ids.size();
        // one "?" placeholder per id
        StringUtil.appendPlaceholders(builder, size);
        // The declared argument count equals the list size. This keeps the pooled query's slots in
        // step with the placeholders.
        RoomSQLiteQuery query = RoomSQLiteQuery.acquire(builder.append(")").toString(), size);
        int argIndex = 1;
        // Arguments are bound in list order starting at 1. A null entry binds NULL, and NULL never
        // matches in an IN list, so it yields no row.
        for (String id : ids) {
            if (id == null) {
                query.bindNull(argIndex);
            } else {
                query.bindString(argIndex, id);
            }
            argIndex++;
        }
        return Single.fromCallable(new Callable() {
            @Override
            public Object call() throws Exception {
                Cursor cursor = CourseContentDao.this.database.query(query);
                List<TrackMeta> metas;
                try {
                    int idColumn = cursor.getColumnIndexOrThrow("id");
                    int trackProgressColumn = cursor.getColumnIndexOrThrow("trackProgress");
                    // Rows come back in the order SQLite returns them, not in the order of ids.
                    // Ids with no progress row are simply absent from the list.
                    metas = new ArrayList<>(cursor.getCount());
                    while (cursor.moveToNext()) {
                        String id = cursor.getString(idColumn);
                        int trackProgress = cursor.getInt(trackProgressColumn);
                        metas.add(new TrackMeta(id, trackProgress));
                    }
                } finally {
                    cursor.close();
                }
                return metas;
            }

            @Override
            public void finalize() {
                query.release();
            }
        });
    }

    /**
     * Empties course_meta only, which holds the rows getCourseMeta and observeCourse read.
     * track_meta is left alone.
     */
    @Override // app.cache.db.AppDataStore
    public void clearCourseMeta() {
        // Follows the same acquire, transaction, release order as clearProgress.
        SupportSQLiteStatement stmt = deleteAllCourseMeta.acquire();
        database.beginTransaction();
        try {
            stmt.executeUpdateDelete();
            database.setTransactionSuccessful();
        } catch (Throwable error) {
            database.endTransaction();
            deleteAllCourseMeta.release(stmt);
            throw error;
        }
        database.endTransaction();
        // hand the statement back to the shared slot
        deleteAllCourseMeta.release(stmt);
    }

    @Override // app.cache.db.AppDataStore
    public Single<List<SessionEntity>> getSessions() {
        // Emits every stored session, rebuilding its CollectionDto from the two flattened columns.
        RoomSQLiteQuery query = RoomSQLiteQuery.acquire("SELECT * FROM session_info", 0);
        return Single.fromCallable(new Callable() {
            @Override
            public Object call() throws Exception {
                Cursor cursor = CourseContentDao.this.database.query(query);
                List<SessionEntity> sessions;
                try {
                    int idColumn = cursor.getColumnIndexOrThrow("id");
                    int titleColumn = cursor.getColumnIndexOrThrow("title");
                    int courseIdColumn = cursor.getColumnIndexOrThrow("courseId");
                    int hasPurchasedColumn = cursor.getColumnIndexOrThrow("hasPurchased");
                    int collectionIdColumn = cursor.getColumnIndexOrThrow("collectionid");
                    int collectionNameColumn = cursor.getColumnIndexOrThrow("collectionname");
                    sessions = new ArrayList<>(cursor.getCount());
                    while (cursor.moveToNext()) {
                        String id = cursor.getString(idColumn);
                        String title = cursor.getString(titleColumn);
                        String courseId = cursor.getString(courseIdColumn);
                        boolean hasPurchased = cursor.getInt(hasPurchasedColumn) != 0;
                        CollectionDto collection;
                        // The collection is dropped only when both columns are NULL. If either is
                        // set, a CollectionDto is built, and the other field may be null; for
                        // example, id set and name NULL gives CollectionDto(id, null).
                        if (cursor.isNull(collectionIdColumn) && cursor.isNull(collectionNameColumn)) {
                            collection = null;
                        } else {
                            String collectionId = cursor.getString(collectionIdColumn);
                            String collectionName = cursor.getString(collectionNameColumn);
                            collection = new CollectionDto(collectionId, collectionName);
                        }
                        sessions.add(new SessionEntity(id, title, courseId, collection, hasPurchased));
                    }
                } finally {
                    cursor.close();
                }
                return sessions;
            }

            @Override
            public void finalize() {
                query.release();
            }
        });
    }

    @Override // app.cache.db.AppDataStore
    public Single<List<BonusTrackEntity>> getBonusTracks() {
        // Emits every stored bonus track. The list is not filtered by bonusContentId.
        RoomSQLiteQuery query = RoomSQLiteQuery.acquire("SELECT * FROM bonus_track_info", 0);
        return Single.fromCallable(new Callable() {
            @Override
            public Object call() throws Exception {
                Cursor cursor = CourseContentDao.this.database.query(query);
                List<BonusTrackEntity> tracks;
                try {
                    int numberColumn = cursor.getColumnIndexOrThrow("number");
                    int nameColumn = cursor.getColumnIndexOrThrow("name");
                    int mediaTypeColumn = cursor.getColumnIndexOrThrow("mediaType");
                    int mediaUrlColumn = cursor.getColumnIndexOrThrow("mediaURL");
                    int mediaSizeColumn = cursor.getColumnIndexOrThrow("mediaSize");
                    int isSampleColumn = cursor.getColumnIndexOrThrow("isSample");
                    int trackTimeColumn = cursor.getColumnIndexOrThrow("trackTime");
                    int isPlayingColumn = cursor.getColumnIndexOrThrow("isPlaying");
                    int idColumn = cursor.getColumnIndexOrThrow("id");
                    int shortDescriptionColumn = cursor.getColumnIndexOrThrow("shortDescription");
                    int longDescriptionColumn = cursor.getColumnIndexOrThrow("longDescription");
                    int bonusContentIdColumn = cursor.getColumnIndexOrThrow("bonusContentId");
                    tracks = new ArrayList<>(cursor.getCount());
                    while (cursor.moveToNext()) {
                        long number = cursor.getLong(numberColumn);
                        String name = cursor.getString(nameColumn);
                        String mediaTypeName = cursor.getString(mediaTypeColumn);
                        MediaType mediaType = CourseContentDao.this.enumConverters.stringToMediaType(mediaTypeName);
                        String mediaURL = cursor.getString(mediaUrlColumn);
                        long mediaSize = cursor.getLong(mediaSizeColumn);
                        boolean isSample = cursor.getInt(isSampleColumn) != 0;
                        String trackTime = cursor.getString(trackTimeColumn);
                        boolean isPlaying = cursor.getInt(isPlayingColumn) != 0;
                        String id = cursor.getString(idColumn);
                        String shortDescription = cursor.getString(shortDescriptionColumn);
                        String longDescription = cursor.getString(longDescriptionColumn);
                        // This is the link back to a bonus content id. It is read as a long, the
                        // same way it is written.
                        long bonusContentId = cursor.getLong(bonusContentIdColumn);
                        tracks.add(new BonusTrackEntity(number, name, mediaType, mediaURL, mediaSize, isSample,
                                trackTime, isPlaying, id, shortDescription, longDescription, bonusContentId));
                    }
                } finally {
                    cursor.close();
                }
                return tracks;
            }

            @Override
            public void finalize() {
                query.release();
            }
        });
    }

    /**
     * Writes the CourseMeta list into course_meta in one transaction, marked successful only when
     * every row went in without throwing.
     */
    @Override // app.cache.db.AppDataStore
    public void saveCourseMeta(List<CourseMeta> list) {
        database.beginTransaction();
        try {
            // Each CourseMeta replaces any stored row for the same id.
            courseMetaInsertion.insert(list);
            database.setTransactionSuccessful();
        } finally {
            database.endTransaction();
        }
    }

    @Override // app.cache.db.AppDataStore
    public Maybe<TrackEntity> observeLesson(String id) {
        // Looks up one track_info row by id. The Maybe emits that track, or completes empty when
        // the id is absent or null.
        RoomSQLiteQuery query = RoomSQLiteQuery.acquire("SELECT * FROM track_info where id=?", 1);
        if (id == null) {
            query.bindNull(1);
        } else {
            query.bindString(1, id);
        }
        return Maybe.fromCallable(new Callable() {
            @Override
            public Object call() throws Exception {
                Cursor cursor = CourseContentDao.this.database.query(query);
                TrackEntity track;
                try {
                    int numberColumn = cursor.getColumnIndexOrThrow("number");
                    int nameColumn = cursor.getColumnIndexOrThrow("name");
                    int mediaTypeColumn = cursor.getColumnIndexOrThrow("mediaType");
                    int mediaUrlColumn = cursor.getColumnIndexOrThrow("mediaURL");
                    int mediaSizeColumn = cursor.getColumnIndexOrThrow("mediaSize");
                    int isSampleColumn = cursor.getColumnIndexOrThrow("isSample");
                    int trackTimeColumn = cursor.getColumnIndexOrThrow("trackTime");
                    int trackTimeMillisColumn = cursor.getColumnIndexOrThrow("trackTimeMillis");
                    int isPlayingColumn = cursor.getColumnIndexOrThrow("isPlaying");
                    int idColumn = cursor.getColumnIndexOrThrow("id");
                    int courseIdColumn = cursor.getColumnIndexOrThrow("courseId");
                    int hasPurchasedColumn = cursor.getColumnIndexOrThrow("hasPurchased");
                    int sessionIdColumn = cursor.getColumnIndexOrThrow("sessionId");
                    // Only the first matching row is mapped into a TrackEntity. No row leaves
                    // track null, which the Maybe turns into an empty completion.
                    if (cursor.moveToFirst()) {
                        long number = cursor.getLong(numberColumn);
                        String name = cursor.getString(nameColumn);
                        String mediaTypeName = cursor.getString(mediaTypeColumn);
                        MediaType mediaType = CourseContentDao.this.enumConverters.stringToMediaType(mediaTypeName);
                        String mediaURL = cursor.getString(mediaUrlColumn);
                        long mediaSize = cursor.getLong(mediaSizeColumn);
                        boolean isSample = cursor.getInt(isSampleColumn) != 0;
                        String trackTime = cursor.getString(trackTimeColumn);
                        int trackTimeMillis = cursor.getInt(trackTimeMillisColumn);
                        boolean isPlaying = cursor.getInt(isPlayingColumn) != 0;
                        String trackId = cursor.getString(idColumn);
                        String courseId = cursor.getString(courseIdColumn);
                        boolean hasPurchased = cursor.getInt(hasPurchasedColumn) != 0;
                        String sessionId = cursor.getString(sessionIdColumn);
                        track = new TrackEntity(number, name, mediaType, mediaURL, mediaSize, isSample, trackTime,
                                trackTimeMillis, isPlaying, trackId, courseId, hasPurchased, sessionId);
                    } else {
                        track = null;
                    }
                } finally {
                    cursor.close();
                }
                return track;
            }

            @Override
            public void finalize() {
                query.release();
            }
        });
    }

    @Override // app.cache.db.AppDataStore
    public void clearCourses() {
        // Follows the same acquire, transaction, release order as clearProgress. course_meta rows
        // are kept.
        SupportSQLiteStatement stmt = deleteAllCourses.acquire();
        database.beginTransaction();
        try {
            stmt.executeUpdateDelete();
            database.setTransactionSuccessful();
        } catch (Throwable error) {
            database.endTransaction();
            deleteAllCourses.release(stmt);
            throw error;
        }
        database.endTransaction();
        // hand the statement back to the shared slot
        deleteAllCourses.release(stmt);
    }

    /**
     * Writes the SessionEntity list into session_info in one transaction, marked successful only
     * when every row went in without throwing.
     */
    @Override // app.cache.db.AppDataStore
    public void saveSessions(List<SessionEntity> list) {
        database.beginTransaction();
        try {
            // The null-collection rule of sessionInfoInsertion applies to each session in the
            // list.
            sessionInfoInsertion.insert(list);
            database.setTransactionSuccessful();
        } finally {
            database.endTransaction();
        }
    }
}
