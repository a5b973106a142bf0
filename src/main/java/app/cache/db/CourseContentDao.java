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

import i.v.l_2;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;
import java.util.concurrent.atomic.AtomicBoolean;

import l.a.u;

/**
 * Cache access for seven tables: track_info, session_info, course_info, bonus_content_info,
 * bonus_track_info, track_meta and course_meta. Every write is INSERT OR REPLACE, so saving a row
 * whose key already exists replaces the stored row instead of failing or adding a duplicate. Reads
 * build fresh entities from a cursor that is closed in a finally block, even when a column lookup
 * throws.
 */
public final class CourseContentDao implements CourseDao {
    /**
     * Turns the stored mediaType text back into a MediaType on every read of track_info and
     * bonus_track_info.
     */
    public final EnumConverters enumConverters = new EnumConverters();
    public final i.v.h_2 database;
    /**
     * Each insertion below binds by position: index N in d() must match the N-th column named in
     * the INSERT text returned by its own b(). Adding, removing or reordering a column means
     * changing both together.
     */
    public final i.v.c trackInfoInsertion;
    public final i.v.c sessionInfoInsertion;
    public final i.v.c courseInfoInsertion;
    public final i.v.c bonusContentInsertion;
    public final i.v.c bonusTrackInsertion;
    public final i.v.c trackMetaInsertion;
    public final i.v.c courseMetaInsertion;
    /**
     * Fixed-text statements. The ones ending in "?" take one string argument, which their caller
     * binds at index 1.
     */
    public final l_2 deleteAllCourseMeta;
    public final l_2 deleteCourseMetaById;
    public final l_2 deleteTrackMetaById;
    public final l_2 deleteAllTrackMeta;
    public final l_2 deleteTrackMetaOfCourse;
    public final l_2 deleteAllTracks;
    public final l_2 deleteAllSessions;
    public final l_2 deleteAllCourses;

    public CourseContentDao(i.v.h_2 database) {
        this.database = database;
        // Thirteen placeholders. Booleans go in as 1 or 0, and the read side treats any nonzero
        // value as true.
        trackInfoInsertion = new i.v.c(database) {
            @Override
            public void d(i.x.a.f.e stmt, Object value) {
                TrackEntity track = (TrackEntity) value;
                stmt.b.bindLong(1, track.number);
                String name = track.name;
                if (name == null) {
                    stmt.b.bindNull(2);
                } else {
                    stmt.b.bindString(2, name);
                }
                // Stored as the constant's name. Rows written before a MediaType constant is
                // renamed keep the old text.
                MediaType mediaType = track.mediaType;
                String mediaTypeName = mediaType.name();
                if (mediaTypeName == null) {
                    stmt.b.bindNull(3);
                } else {
                    stmt.b.bindString(3, mediaTypeName);
                }
                String mediaURL = track.mediaURL;
                if (mediaURL == null) {
                    stmt.b.bindNull(4);
                } else {
                    stmt.b.bindString(4, mediaURL);
                }
                stmt.b.bindLong(5, track.mediaSize);
                stmt.b.bindLong(6, (long) (track.isSample ? 1 : 0));
                String trackTime = track.trackTime;
                if (trackTime == null) {
                    stmt.b.bindNull(7);
                } else {
                    stmt.b.bindString(7, trackTime);
                }
                // trackTimeMillis exists in track_info only. bonus_track_info has no such column,
                // so indexes after 7 shift down by one there.
                stmt.b.bindLong(8, track.trackTimeMillis);
                stmt.b.bindLong(9, (long) (track.isPlaying ? 1 : 0));
                String id = track.id;
                if (id == null) {
                    stmt.b.bindNull(10);
                } else {
                    stmt.b.bindString(10, id);
                }
                String courseId = track.courseId;
                if (courseId == null) {
                    stmt.b.bindNull(11);
                } else {
                    stmt.b.bindString(11, courseId);
                }
                stmt.b.bindLong(12, (long) (track.hasPurchased ? 1 : 0));
                String sessionId = track.sessionId;
                if (sessionId == null) {
                    stmt.b.bindNull(13);
                } else {
                    stmt.b.bindString(13, sessionId);
                }
            }

            @Override
            public String b() {
                return "INSERT OR REPLACE INTO `track_info`(`number`,`name`,`mediaType`,`mediaURL`,`mediaSize`,`isSample`,`trackTime`,`trackTimeMillis`,`isPlaying`,`id`,`courseId`,`hasPurchased`,`sessionId`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?)";
            }
        };
        // Columns 5 and 6 hold the flattened CollectionDto. A null collection and a collection
        // whose id and name are both null write the same two NULLs. Both read back in
        // getMediaItems as a null collection.
        sessionInfoInsertion = new i.v.c(database) {
            @Override
            public void d(i.x.a.f.e stmt, Object value) {
                SessionEntity session = (SessionEntity) value;
                String id = session.id;
                if (id == null) {
                    stmt.b.bindNull(1);
                } else {
                    stmt.b.bindString(1, id);
                }
                String title = session.title;
                if (title == null) {
                    stmt.b.bindNull(2);
                } else {
                    stmt.b.bindString(2, title);
                }
                String courseId = session.courseId;
                if (courseId == null) {
                    stmt.b.bindNull(3);
                } else {
                    stmt.b.bindString(3, courseId);
                }
                stmt.b.bindLong(4, (long) (session.hasPurchased ? 1 : 0));
                CollectionDto collection = session.collection;
                if (collection != null) {
                    String collectionId = collection.id;
                    if (collectionId == null) {
                        stmt.b.bindNull(5);
                    } else {
                        stmt.b.bindString(5, collectionId);
                    }
                    String collectionName = collection.name;
                    if (collectionName == null) {
                        stmt.b.bindNull(6);
                    } else {
                        stmt.b.bindString(6, collectionName);
                    }
                } else {
                    stmt.b.bindNull(5);
                    stmt.b.bindNull(6);
                }
            }

            @Override
            public String b() {
                return "INSERT OR REPLACE INTO `session_info`(`id`,`title`,`courseId`,`hasPurchased`,`collectionid`,`collectionname`) VALUES (?,?,?,?,?,?)";
            }
        };
        // Only fullUrl of each NetworkImage is written: cvfullUrl at 13 and bgfullUrl at 14. On
        // read, a NetworkImage is rebuilt from that url alone. A null image and an image with a
        // null url both store NULL, and both read back as a null image.
        courseInfoInsertion = new i.v.c(database) {
            @Override
            public void d(i.x.a.f.e stmt, Object value) {
                CourseEntity course = (CourseEntity) value;
                String name = course.name;
                if (name == null) {
                    stmt.b.bindNull(1);
                } else {
                    stmt.b.bindString(1, name);
                }
                String sku = course.sku;
                if (sku == null) {
                    stmt.b.bindNull(2);
                } else {
                    stmt.b.bindString(2, sku);
                }
                String shortDescription = course.shortDescription;
                if (shortDescription == null) {
                    stmt.b.bindNull(3);
                } else {
                    stmt.b.bindString(3, shortDescription);
                }
                String longDescription = course.longDescription;
                if (longDescription == null) {
                    stmt.b.bindNull(4);
                } else {
                    stmt.b.bindString(4, longDescription);
                }
                String type = course.type;
                if (type == null) {
                    stmt.b.bindNull(5);
                } else {
                    stmt.b.bindString(5, type);
                }
                String mediaType = course.mediaType;
                if (mediaType == null) {
                    stmt.b.bindNull(6);
                } else {
                    stmt.b.bindString(6, mediaType);
                }
                stmt.b.bindLong(7, course.completion);
                stmt.b.bindLong(8, (long) (course.inProgress ? 1 : 0));
                stmt.b.bindLong(9, course.themeColor);
                String id = course.id;
                if (id == null) {
                    stmt.b.bindNull(10);
                } else {
                    stmt.b.bindString(10, id);
                }
                stmt.b.bindLong(11, (long) (course.hasPurchased ? 1 : 0));
                stmt.b.bindLong(12, (long) (course.isComingSoon ? 1 : 0));
                NetworkImage coverImage = course.coverImage;
                if (coverImage != null) {
                    String fullUrl = coverImage.fullUrl;
                    if (fullUrl == null) {
                        stmt.b.bindNull(13);
                    } else {
                        stmt.b.bindString(13, fullUrl);
                    }
                } else {
                    stmt.b.bindNull(13);
                }
                NetworkImage backgroundImage = course.backgroundImage;
                if (backgroundImage != null) {
                    String fullUrl = backgroundImage.fullUrl;
                    if (fullUrl == null) {
                        stmt.b.bindNull(14);
                    } else {
                        stmt.b.bindString(14, fullUrl);
                    }
                } else {
                    stmt.b.bindNull(14);
                }
            }

            @Override
            public String b() {
                return "INSERT OR REPLACE INTO `course_info`(`name`,`sku`,`shortDescription`,`longDescription`,`type`,`mediaType`,`completion`,`inProgress`,`themeColor`,`id`,`hasPurchased`,`isComingSoon`,`cvfullUrl`,`bgfullUrl`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
            }
        };
        // Index 1 passes through nullif(?, 0), so an id of 0 reaches the table as NULL rather than
        // 0. Any other id is passed as given.
        bonusContentInsertion = new i.v.c(database) {
            @Override
            public void d(i.x.a.f.e stmt, Object value) {
                BonusContentEntity content = (BonusContentEntity) value;
                stmt.b.bindLong(1, content.id);
                String title = content.title;
                if (title == null) {
                    stmt.b.bindNull(2);
                } else {
                    stmt.b.bindString(2, title);
                }
                String subtitle = content.subtitle;
                if (subtitle == null) {
                    stmt.b.bindNull(3);
                } else {
                    stmt.b.bindString(3, subtitle);
                }
                String productId = content.productId;
                if (productId == null) {
                    stmt.b.bindNull(4);
                } else {
                    stmt.b.bindString(4, productId);
                }
                String color = content.color;
                if (color == null) {
                    stmt.b.bindNull(5);
                } else {
                    stmt.b.bindString(5, color);
                }
                NetworkImage coverImage = content.coverImage;
                if (coverImage != null) {
                    String fullUrl = coverImage.fullUrl;
                    if (fullUrl == null) {
                        stmt.b.bindNull(6);
                    } else {
                        stmt.b.bindString(6, fullUrl);
                    }
                } else {
                    stmt.b.bindNull(6);
                }
            }

            @Override
            public String b() {
                return "INSERT OR REPLACE INTO `bonus_content_info`(`id`,`title`,`subtitle`,`productId`,`color`,`cvfullUrl`) VALUES (nullif(?, 0),?,?,?,?,?)";
            }
        };
        // Twelve columns, with no trackTimeMillis. Here index 8 is isPlaying and index 9 is id,
        // whereas in track_info they are 9 and 10. Binding code copied between the two track
        // insertions without adjusting indexes writes values into the wrong columns.
        bonusTrackInsertion = new i.v.c(database) {
            @Override
            public void d(i.x.a.f.e stmt, Object value) {
                BonusTrackEntity track = (BonusTrackEntity) value;
                stmt.b.bindLong(1, track.number);
                String name = track.name;
                if (name == null) {
                    stmt.b.bindNull(2);
                } else {
                    stmt.b.bindString(2, name);
                }
                MediaType mediaType = track.mediaType;
                String mediaTypeName = mediaType.name();
                if (mediaTypeName == null) {
                    stmt.b.bindNull(3);
                } else {
                    stmt.b.bindString(3, mediaTypeName);
                }
                String mediaURL = track.mediaURL;
                if (mediaURL == null) {
                    stmt.b.bindNull(4);
                } else {
                    stmt.b.bindString(4, mediaURL);
                }
                stmt.b.bindLong(5, track.mediaSize);
                stmt.b.bindLong(6, (long) (track.isSample ? 1 : 0));
                String trackTime = track.trackTime;
                if (trackTime == null) {
                    stmt.b.bindNull(7);
                } else {
                    stmt.b.bindString(7, trackTime);
                }
                stmt.b.bindLong(8, (long) (track.isPlaying ? 1 : 0));
                String id = track.id;
                if (id == null) {
                    stmt.b.bindNull(9);
                } else {
                    stmt.b.bindString(9, id);
                }
                String shortDescription = track.shortDescription;
                if (shortDescription == null) {
                    stmt.b.bindNull(10);
                } else {
                    stmt.b.bindString(10, shortDescription);
                }
                String longDescription = track.longDescription;
                if (longDescription == null) {
                    stmt.b.bindNull(11);
                } else {
                    stmt.b.bindString(11, longDescription);
                }
                // Bound as given, 0 included. Unlike bonus_content_info.id, this value does not go
                // through nullif.
                stmt.b.bindLong(12, track.bonusContentId);
            }

            @Override
            public String b() {
                return "INSERT OR REPLACE INTO `bonus_track_info`(`number`,`name`,`mediaType`,`mediaURL`,`mediaSize`,`isSample`,`trackTime`,`isPlaying`,`id`,`shortDescription`,`longDescription`,`bonusContentId`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?)";
            }
        };
        // A second save whose id collides on the table's key replaces the earlier progress instead
        // of failing.
        trackMetaInsertion = new i.v.c(database) {
            @Override
            public void d(i.x.a.f.e stmt, Object value) {
                TrackMeta meta = (TrackMeta) value;
                String id = meta.id;
                if (id == null) {
                    stmt.b.bindNull(1);
                } else {
                    stmt.b.bindString(1, id);
                }
                long trackProgress = meta.trackProgress;
                stmt.b.bindLong(2, trackProgress);
            }

            @Override
            public String b() {
                return "INSERT OR REPLACE INTO `track_meta`(`id`,`trackProgress`) VALUES (?,?)";
            }
        };
        // A second save whose id collides on the table's key replaces the earlier lastTrackId.
        courseMetaInsertion = new i.v.c(database) {
            @Override
            public void d(i.x.a.f.e stmt, Object value) {
                CourseMeta meta = (CourseMeta) value;
                String id = meta.id;
                if (id == null) {
                    stmt.b.bindNull(1);
                } else {
                    stmt.b.bindString(1, id);
                }
                String lastTrackId = meta.lastTrackId;
                if (lastTrackId == null) {
                    stmt.b.bindNull(2);
                } else {
                    stmt.b.bindString(2, lastTrackId);
                }
            }

            @Override
            public String b() {
                return "INSERT OR REPLACE INTO `course_meta`(`id`,`lastTrackId`) VALUES (?,?)";
            }
        };
        new AtomicBoolean(false);
        deleteAllCourseMeta = new l_2(database) {
            @Override
            public String b() {
                return "DELETE FROM course_meta";
            }
        };
        deleteCourseMetaById = new l_2(database) {
            @Override
            public String b() {
                return "DELETE FROM course_meta where id=?";
            }
        };
        deleteTrackMetaById = new l_2(database) {
            @Override
            public String b() {
                return "DELETE FROM track_meta where id=?";
            }
        };
        deleteAllTrackMeta = new l_2(database) {
            @Override
            public String b() {
                return "DELETE FROM track_meta";
            }
        };
        // The subquery finds track ids through track_info, so this only reaches progress rows
        // while the course's tracks are still in track_info. Run it before "DELETE FROM
        // track_info" (clearCache); otherwise that course's track_meta rows are left behind.
        deleteTrackMetaOfCourse = new l_2(database) {
            @Override
            public String b() {
                return "DELETE FROM track_meta where id in (SELECT id from track_info where courseId=?)";
            }
        };
        deleteAllTracks = new l_2(database) {
            @Override
            public String b() {
                return "DELETE FROM track_info";
            }
        };
        deleteAllSessions = new l_2(database) {
            @Override
            public String b() {
                return "DELETE FROM session_info";
            }
        };
        deleteAllCourses = new l_2(database) {
            @Override
            public String b() {
                return "DELETE FROM course_info";
            }
        };
    }

    /**
     * Returns every track_info row. There is no ORDER BY, so the order is whatever SQLite returns.
     * The query object is built now, but the cursor is opened only when call() runs.
     */
    @Override // app.cache.db.CourseDao
    public u<List<TrackEntity>> getAllLessons() {
        i.v.j_2 query = i.v.j_2.o("SELECT * FROM track_info", 0);
        return u.e(new Callable() {
            @Override
            public Object call() throws Exception {
                Cursor cursor = CourseContentDao.this.database.h(query);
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
                    // Presized to the row count. An empty table gives an empty list, not null.
                    tracks = new ArrayList<>(cursor.getCount());
                    while (cursor.moveToNext()) {
                        long number = cursor.getLong(numberColumn);
                        String name = cursor.getString(nameColumn);
                        String mediaTypeName = cursor.getString(mediaTypeColumn);
                        MediaType mediaType = CourseContentDao.this.enumConverters.toMediaType(mediaTypeName);
                        String mediaURL = cursor.getString(mediaUrlColumn);
                        long mediaSize = cursor.getLong(mediaSizeColumn);
                        boolean isSample = cursor.getInt(isSampleColumn) != 0;
                        String trackTime = cursor.getString(trackTimeColumn);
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
                    // Runs even if a getColumnIndexOrThrow above throws for a missing column, so
                    // the cursor is not leaked.
                    cursor.close();
                }
                return tracks;
            }

            // finalize runs when the callable is garbage collected, not when call() returns.
            @Override
            public void finalize() {
                query.Y();
            }
        });
    }

    /**
     * Deletes every track_meta row, which is all track progress. course_meta and track_info are
     * untouched.
     */
    @Override // app.cache.db.CourseDao
    public void clearProgress() {
        // The statement is taken before database.c() and before the try. A throw here skips both
        // the try and its cleanup.
        i.x.a.f.e stmt = deleteAllTrackMeta.a();
        database.c();
        try {
            // database.i() is reached only if the delete did not throw. On a throw, e() still runs
            // once, the statement is passed to c(), and the original error is rethrown.
            stmt.m();
            database.i();
        } catch (Throwable error) {
            database.e();
            deleteAllTrackMeta.c(stmt);
            throw error;
        }
        // On the success path, e() runs exactly once, here, after i().
        database.e();
        // hand the statement back to the shared slot
        if (stmt == deleteAllTrackMeta.c) {
            deleteAllTrackMeta.a.set(false);
        }
    }

    /**
     * Deletes the track_meta row with this id. A null id is bound as SQL NULL, and "id=NULL"
     * matches no row, so nothing is deleted.
     */
    @Override // app.cache.db.CourseDao
    public void removeItem(String id) {
        i.x.a.f.e stmt = deleteTrackMetaById.a();
        database.c();
        try {
            if (id == null) {
                stmt.b.bindNull(1);
            } else {
                stmt.b.bindString(1, id);
            }
            stmt.m();
            database.i();
        } catch (Throwable error) {
            database.e();
            deleteTrackMetaById.c(stmt);
            throw error;
        }
        database.e();
        // hand the statement back to the shared slot
        if (stmt == deleteTrackMetaById.c) {
            deleteTrackMetaById.a.set(false);
        }
    }

    /**
     * Writes one bonus_content_info row; see the nullif rule on its id above. The insert sits
     * between database.c() and e(), and i() is reached only when the insert returns normally.
     */
    @Override // app.cache.db.CourseDao
    public void saveItem(BonusContentEntity item) {
        database.c();
        try {
            bonusContentInsertion.f(item);
            database.i();
        } finally {
            database.e();
        }
    }

    /**
     * Tracks of one course, no ORDER BY. Arguments are bound here, when the method is called, not
     * when call() runs later.
     */
    @Override // app.cache.db.CourseDao
    public u<List<TrackEntity>> findLessons(String courseId) {
        i.v.j_2 query = i.v.j_2.o("SELECT * FROM track_info WHERE courseId=?", 1);
        if (courseId == null) {
            query.z(1);
        } else {
            query.G(1, courseId);
        }
        return u.e(new Callable() {
            @Override
            public Object call() throws Exception {
                Cursor cursor = CourseContentDao.this.database.h(query);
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
                        MediaType mediaType = CourseContentDao.this.enumConverters.toMediaType(mediaTypeName);
                        String mediaURL = cursor.getString(mediaUrlColumn);
                        long mediaSize = cursor.getLong(mediaSizeColumn);
                        boolean isSample = cursor.getInt(isSampleColumn) != 0;
                        String trackTime = cursor.getString(trackTimeColumn);
                        int trackTimeMillis = cursor.getInt(trackTimeMillisColumn);
                        boolean isPlaying = cursor.getInt(isPlayingColumn) != 0;
                        String id = cursor.getString(idColumn);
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
                query.Y();
            }
        });
    }

    /**
     * Empties track_info only. Progress in track_meta survives, but afterwards deleteLesson can no
     * longer find it, because its subquery goes through track_info.
     */
    @Override // app.cache.db.CourseDao
    public void clearCache() {
        i.x.a.f.e stmt = deleteAllTracks.a();
        database.c();
        try {
            stmt.m();
            database.i();
        } catch (Throwable error) {
            database.e();
            deleteAllTracks.c(stmt);
            throw error;
        }
        database.e();
        // hand the statement back to the shared slot
        if (stmt == deleteAllTracks.c) {
            deleteAllTracks.a.set(false);
        }
    }

    /**
     * Reads bonus_content_info and uses only the first row. With no ORDER BY, which row comes
     * first is not fixed when there are several.
     */
    @Override // app.cache.db.CourseDao
    public u<BonusContentEntity> getCurrentSession() {
        i.v.j_2 query = i.v.j_2.o("SELECT * FROM bonus_content_info", 0);
        return u.e(new Callable() {
            @Override
            public Object call() throws Exception {
                Cursor cursor = CourseContentDao.this.database.h(query);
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
                    if (cursor.moveToFirst()) {
                        long id = cursor.getLong(idColumn);
                        String title = cursor.getString(titleColumn);
                        String subtitle = cursor.getString(subtitleColumn);
                        String productId = cursor.getString(productIdColumn);
                        String color = cursor.getString(colorColumn);
                        // A NULL cvfullUrl gives a null coverImage, not a NetworkImage with a null
                        // url.
                        if (!cursor.isNull(coverUrlColumn)) {
                            String fullUrl = cursor.getString(coverUrlColumn);
                            coverImage = new NetworkImage(fullUrl);
                        }
                        content = new BonusContentEntity(id, title, subtitle, productId, coverImage, color);
                    }
                    // An empty table ends in this exception instead of a null result, so callers
                    // get an error when nothing is cached.
                    if (content == null) {
                        throw new i.v.b("Query returned empty result set: " + query.b);
                    }
                } finally {
                    cursor.close();
                }
                return content;
            }

            @Override
            public void finalize() {
                query.Y();
            }
        });
    }

    /**
     * Writes the BonusTrackEntity list into bonus_track_info under one c()/e() pair. If any row
     * throws, i() is not reached.
     */
    @Override // app.cache.db.CourseDao
    public void saveTags(List<BonusTrackEntity> list) {
        database.c();
        try {
            bonusTrackInsertion.e(list);
            database.i();
        } finally {
            database.e();
        }
    }

    /**
     * Every course_info row, no ORDER BY.
     */
    @Override // app.cache.db.CourseDao
    public u<List<CourseEntity>> getCourses() {
        i.v.j_2 query = i.v.j_2.o("SELECT * FROM course_info", 0);
        return u.e(new Callable() {
            @Override
            public Object call() throws Exception {
                Cursor cursor = CourseContentDao.this.database.h(query);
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
                        int completion = cursor.getInt(completionColumn);
                        boolean inProgress = cursor.getInt(inProgressColumn) != 0;
                        int themeColor = cursor.getInt(themeColorColumn);
                        String id = cursor.getString(idColumn);
                        boolean hasPurchased = cursor.getInt(hasPurchasedColumn) != 0;
                        boolean isComingSoon = cursor.getInt(isComingSoonColumn) != 0;
                        NetworkImage coverImage;
                        // Each image is rebuilt on its own, so a course can come back with a cover
                        // and no background, or the reverse.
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
                query.Y();
            }
        });
    }

    /**
     * Writes the TrackEntity list into track_info under one c()/e() pair. i() is reached only when
     * every row went in without throwing.
     */
    @Override // app.cache.db.CourseDao
    public void saveLessons(List<TrackEntity> list) {
        database.c();
        try {
            trackInfoInsertion.e(list);
            database.i();
        } finally {
            database.e();
        }
    }

    /**
     * Deletes the track_meta rows of one course's tracks; the track_info rows themselves stay.
     * This works only while those tracks are still in track_info. A null courseId binds SQL NULL,
     * which matches no track.
     */
    @Override // app.cache.db.CourseDao
    public void deleteLesson(String courseId) {
        i.x.a.f.e stmt = deleteTrackMetaOfCourse.a();
        database.c();
        try {
            if (courseId == null) {
                stmt.b.bindNull(1);
            } else {
                stmt.b.bindString(1, courseId);
            }
            stmt.m();
            database.i();
        } catch (Throwable error) {
            database.e();
            deleteTrackMetaOfCourse.c(stmt);
            throw error;
        }
        database.e();
        // hand the statement back to the shared slot
        if (stmt == deleteTrackMetaOfCourse.c) {
            deleteTrackMetaOfCourse.a.set(false);
        }
    }

    /**
     * Empties session_info only.
     */
    @Override // app.cache.db.CourseDao
    public void clearSessions() {
        i.x.a.f.e stmt = deleteAllSessions.a();
        database.c();
        try {
            stmt.m();
            database.i();
        } catch (Throwable error) {
            database.e();
            deleteAllSessions.c(stmt);
            throw error;
        }
        database.e();
        // hand the statement back to the shared slot
        if (stmt == deleteAllSessions.c) {
            deleteAllSessions.a.set(false);
        }
    }

    /**
     * Writes or replaces one track_meta row. i() is reached only when the insert returns normally.
     */
    @Override // app.cache.db.CourseDao
    public void saveProgress(TrackMeta progress) {
        database.c();
        try {
            trackMetaInsertion.f(progress);
            database.i();
        } finally {
            database.e();
        }
    }

    /**
     * Every track_meta row as TrackMeta(id, trackProgress), no ORDER BY.
     */
    @Override // app.cache.db.CourseDao
    public u<List<TrackMeta>> getProgressList() {
        i.v.j_2 query = i.v.j_2.o("SELECT * FROM track_meta", 0);
        return u.e(new Callable() {
            @Override
            public Object call() throws Exception {
                Cursor cursor = CourseContentDao.this.database.h(query);
                List<TrackMeta> metas;
                try {
                    int idColumn = cursor.getColumnIndexOrThrow("id");
                    int trackProgressColumn = cursor.getColumnIndexOrThrow("trackProgress");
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
                query.Y();
            }
        });
    }

    /**
     * Deletes from course_meta, not track_meta, so the id here is a course_meta id. A null id
     * binds SQL NULL and deletes nothing.
     */
    @Override // app.cache.db.CourseDao
    public void deleteProgress(String id) {
        i.x.a.f.e stmt = deleteCourseMetaById.a();
        database.c();
        try {
            if (id == null) {
                stmt.b.bindNull(1);
            } else {
                stmt.b.bindString(1, id);
            }
            stmt.m();
            database.i();
        } catch (Throwable error) {
            database.e();
            deleteCourseMetaById.c(stmt);
            throw error;
        }
        database.e();
        // hand the statement back to the shared slot
        if (stmt == deleteCourseMetaById.c) {
            deleteCourseMetaById.a.set(false);
        }
    }

    /**
     * Every course_meta row as CourseMeta(id, lastTrackId), no ORDER BY.
     */
    @Override // app.cache.db.CourseDao
    public u<List<CourseMeta>> getFavorites() {
        i.v.j_2 query = i.v.j_2.o("SELECT * FROM course_meta", 0);
        return u.e(new Callable() {
            @Override
            public Object call() throws Exception {
                Cursor cursor = CourseContentDao.this.database.h(query);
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
                query.Y();
            }
        });
    }

    /**
     * At most one TrackMeta for this id. When no row matches, call() returns null instead of
     * throwing, unlike the bonus content read.
     */
    @Override // app.cache.db.CourseDao
    public l.a.h_2<TrackMeta> observeProgress(String id) {
        i.v.j_2 query = i.v.j_2.o("SELECT * FROM track_meta WHERE id=?", 1);
        if (id == null) {
            query.z(1);
        } else {
            query.G(1, id);
        }
        return l.a.h_2.f(new Callable() {
            @Override
            public Object call() throws Exception {
                Cursor cursor = CourseContentDao.this.database.h(query);
                TrackMeta meta;
                try {
                    int idColumn = cursor.getColumnIndexOrThrow("id");
                    int trackProgressColumn = cursor.getColumnIndexOrThrow("trackProgress");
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
                query.Y();
            }
        });
    }

    @Override // app.cache.db.CourseDao
    public void saveCourses(List<CourseEntity> list) {
        database.c();
        try {
            courseInfoInsertion.e(list);
            database.i();
        } finally {
            database.e();
        }
    }

    /**
     * Writes the TrackMeta list into track_meta under one c()/e() pair. Rows whose id collides
     * with a stored one replace it.
     */
    @Override // app.cache.db.CourseDao
    public void saveProgressList(List<TrackMeta> list) {
        database.c();
        try {
            trackMetaInsertion.e(list);
            database.i();
        } finally {
            database.e();
        }
    }

    /**
     * At most one CourseMeta for this id. When no row matches, call() returns null.
     */
    @Override // app.cache.db.CourseDao
    public l.a.h_2<CourseMeta> observeCourse(String id) {
        i.v.j_2 query = i.v.j_2.o("SELECT * FROM course_meta WHERE id=?", 1);
        if (id == null) {
            query.z(1);
        } else {
            query.G(1, id);
        }
        return l.a.h_2.f(new Callable() {
            @Override
            public Object call() throws Exception {
                Cursor cursor = CourseContentDao.this.database.h(query);
                CourseMeta meta;
                try {
                    int idColumn = cursor.getColumnIndexOrThrow("id");
                    int lastTrackIdColumn = cursor.getColumnIndexOrThrow("lastTrackId");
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
                query.Y();
            }
        });
    }

    /**
     * Progress rows for a set of track ids, no ORDER BY. Repeating an id does not repeat its row,
     * because IN matches each stored row at most once.
     */
    @Override // app.cache.db.CourseDao
    public u<List<TrackMeta>> getProgressByIds(List<String> ids) {
        StringBuilder builder = new StringBuilder();
        builder.append("SELECT * FROM track_meta where id IN (");
        // ids itself must not be null; size() on a null list throws NullPointerException before
        // any query is built.
        int size = ids.size();
        // one "?" placeholder per id
        i.v.n.b.a(builder, size);
        i.v.j_2 query = i.v.j_2.o(builder.append(")").toString(), size);
        // The k-th id binds at position k, counting from 1. A null id still takes its position, so
        // ["a", null, "c"] uses positions 1, 2 and 3, matching the size of 3 passed above.
        int argIndex = 1;
        for (String id : ids) {
            if (id == null) {
                query.z(argIndex);
            } else {
                query.G(argIndex, id);
            }
            argIndex++;
        }
        return u.e(new Callable() {
            @Override
            public Object call() throws Exception {
                Cursor cursor = CourseContentDao.this.database.h(query);
                List<TrackMeta> metas;
                try {
                    int idColumn = cursor.getColumnIndexOrThrow("id");
                    int trackProgressColumn = cursor.getColumnIndexOrThrow("trackProgress");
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
                query.Y();
            }
        });
    }

    /**
     * Empties course_meta only, which holds the rows getFavorites and observeCourse read.
     * track_meta is left alone.
     */
    @Override // app.cache.db.CourseDao
    public void reset() {
        i.x.a.f.e stmt = deleteAllCourseMeta.a();
        database.c();
        try {
            stmt.m();
            database.i();
        } catch (Throwable error) {
            database.e();
            deleteAllCourseMeta.c(stmt);
            throw error;
        }
        database.e();
        // hand the statement back to the shared slot
        if (stmt == deleteAllCourseMeta.c) {
            deleteAllCourseMeta.a.set(false);
        }
    }

    /**
     * Every session_info row as SessionEntity, no ORDER BY.
     */
    @Override // app.cache.db.CourseDao
    public u<List<SessionEntity>> getMediaItems() {
        i.v.j_2 query = i.v.j_2.o("SELECT * FROM session_info", 0);
        return u.e(new Callable() {
            @Override
            public Object call() throws Exception {
                Cursor cursor = CourseContentDao.this.database.h(query);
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
                        // The collection is null only when both columns are NULL. If either holds
                        // a value, a CollectionDto is built and the other field may be null.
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
                query.Y();
            }
        });
    }

    /**
     * Every bonus_track_info row as BonusTrackEntity, no ORDER BY.
     */
    @Override // app.cache.db.CourseDao
    public u<List<BonusTrackEntity>> getTags() {
        i.v.j_2 query = i.v.j_2.o("SELECT * FROM bonus_track_info", 0);
        return u.e(new Callable() {
            @Override
            public Object call() throws Exception {
                Cursor cursor = CourseContentDao.this.database.h(query);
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
                        MediaType mediaType = CourseContentDao.this.enumConverters.toMediaType(mediaTypeName);
                        String mediaURL = cursor.getString(mediaUrlColumn);
                        long mediaSize = cursor.getLong(mediaSizeColumn);
                        boolean isSample = cursor.getInt(isSampleColumn) != 0;
                        String trackTime = cursor.getString(trackTimeColumn);
                        boolean isPlaying = cursor.getInt(isPlayingColumn) != 0;
                        String id = cursor.getString(idColumn);
                        String shortDescription = cursor.getString(shortDescriptionColumn);
                        String longDescription = cursor.getString(longDescriptionColumn);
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
                query.Y();
            }
        });
    }

    /**
     * Writes the CourseMeta list into course_meta under one c()/e() pair. i() is reached only when
     * every row went in without throwing.
     */
    @Override // app.cache.db.CourseDao
    public void saveFavorites(List<CourseMeta> list) {
        database.c();
        try {
            courseMetaInsertion.e(list);
            database.i();
        } finally {
            database.e();
        }
    }

    /**
     * At most one track_info row for this id. When no row matches, call() returns null.
     */
    @Override // app.cache.db.CourseDao
    public l.a.h_2<TrackEntity> observeLesson(String id) {
        i.v.j_2 query = i.v.j_2.o("SELECT * FROM track_info where id=?", 1);
        if (id == null) {
            query.z(1);
        } else {
            query.G(1, id);
        }
        return l.a.h_2.f(new Callable() {
            @Override
            public Object call() throws Exception {
                Cursor cursor = CourseContentDao.this.database.h(query);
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
                    if (cursor.moveToFirst()) {
                        long number = cursor.getLong(numberColumn);
                        String name = cursor.getString(nameColumn);
                        String mediaTypeName = cursor.getString(mediaTypeColumn);
                        MediaType mediaType = CourseContentDao.this.enumConverters.toMediaType(mediaTypeName);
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
                query.Y();
            }
        });
    }

    /**
     * Empties course_info only. Tracks, sessions and both meta tables stay.
     */
    @Override // app.cache.db.CourseDao
    public void clearAll() {
        i.x.a.f.e stmt = deleteAllCourses.a();
        database.c();
        try {
            stmt.m();
            database.i();
        } catch (Throwable error) {
            database.e();
            deleteAllCourses.c(stmt);
            throw error;
        }
        database.e();
        // hand the statement back to the shared slot
        if (stmt == deleteAllCourses.c) {
            deleteAllCourses.a.set(false);
        }
    }

    /**
     * Writes the SessionEntity list into session_info under one c()/e() pair. i() is reached only
     * when every row went in without throwing.
     */
    @Override // app.cache.db.CourseDao
    public void saveMediaItems(List<SessionEntity> list) {
        database.c();
        try {
            sessionInfoInsertion.e(list);
            database.i();
        } finally {
            database.e();
        }
    }
}
