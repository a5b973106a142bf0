/*
 * Describes the cache database's schema to Room's open helper. It creates and drops the tables,
 * checks that they exist, and forwards create and open events to the CacheDatabase_Impl. The
 * TABLES array drives both dropAllTables and onValidateSchema, while createAllTables lists its
 * statements separately, so a new table has to be added in both places. The version passed in goes
 * to RoomOpenHelper.Delegate.
 */
package app.cache.db;

import android.database.Cursor;

import androidx.room.RoomOpenHelper;
import androidx.sqlite.db.SupportSQLiteDatabase;

import com.solvotro.breakthrough.logic.cache.CacheDatabase_Impl;

/**
 * Creates the cache tables and their indexes. The file_info column names here must match the names
 * FileInfoDao_Impl binds and reads. Its reads look columns up by name and throw when one is
 * missing.
 */
public class CacheDatabaseOpenDelegate extends RoomOpenHelper.Delegate {
    /**
     * The database that receives onTablesDropped, onDatabaseCreated and onDatabaseOpened from the
     * callbacks below.
     */
    public final CacheDatabase_Impl database;

    public CacheDatabaseOpenDelegate(CacheDatabase_Impl database,int version) {
        super(version);
        this.database = database;
    }

    /**
     * Each index statement comes after the CREATE TABLE for the table it names, because an index
     * needs its table to exist. Most tables key on a text id. file_info keys on trackId, so it
     * holds at most one row per track. bonus_content_info takes an AUTOINCREMENT integer id. The
     * last statement writes the row with id 42, and INSERT OR REPLACE overwrites that row on a
     * rerun instead of adding another.
     */
    @Override
    public void createAllTables(SupportSQLiteDatabase db) {
        // Only type, mediaType, cvfullUrl and bgfullUrl may hold null; every other column is NOT
        // NULL, so inserts must supply a value for each of them.
        db.execSQL("CREATE TABLE IF NOT EXISTS `course_info` (`name` TEXT NOT NULL, `sku` TEXT NOT NULL, `shortDescription` TEXT NOT NULL, `longDescription` TEXT NOT NULL, `type` TEXT, `mediaType` TEXT, `completion` INTEGER NOT NULL, `inProgress` INTEGER NOT NULL, `themeColor` INTEGER NOT NULL, `id` TEXT NOT NULL, `hasPurchased` INTEGER NOT NULL, `isComingSoon` INTEGER NOT NULL, `cvfullUrl` TEXT, `bgfullUrl` TEXT, PRIMARY KEY(`id`))");
        db.execSQL("CREATE TABLE IF NOT EXISTS `session_info` (`id` TEXT NOT NULL, `title` TEXT NOT NULL, `courseId` TEXT NOT NULL, `hasPurchased` INTEGER NOT NULL, `collectionid` TEXT, `collectionname` TEXT, PRIMARY KEY(`id`))");
        // The index statements have no IF NOT EXISTS, so unlike the tables they fail if the index
        // already exists in the file.
        db.execSQL("CREATE  INDEX `index_session_info_courseId` ON `session_info` (`courseId`)");
        // trackTime is text and trackTimeMillis is an integer; both are NOT NULL, so every row
        // needs both values.
        db.execSQL("CREATE TABLE IF NOT EXISTS `track_info` (`number` INTEGER NOT NULL, `name` TEXT NOT NULL, `mediaType` TEXT NOT NULL, `mediaURL` TEXT, `mediaSize` INTEGER NOT NULL, `isSample` INTEGER NOT NULL, `trackTime` TEXT NOT NULL, `trackTimeMillis` INTEGER NOT NULL, `isPlaying` INTEGER NOT NULL, `id` TEXT NOT NULL, `courseId` TEXT NOT NULL, `hasPurchased` INTEGER NOT NULL, `sessionId` TEXT NOT NULL, PRIMARY KEY(`id`))");
        db.execSQL("CREATE  INDEX `index_track_info_courseId` ON `track_info` (`courseId`)");
        db.execSQL("CREATE  INDEX `index_track_info_sessionId` ON `track_info` (`sessionId`)");
        db.execSQL("CREATE TABLE IF NOT EXISTS `course_meta` (`id` TEXT NOT NULL, `lastTrackId` TEXT NOT NULL, PRIMARY KEY(`id`))");
        db.execSQL("CREATE TABLE IF NOT EXISTS `track_meta` (`id` TEXT NOT NULL, `trackProgress` INTEGER NOT NULL, PRIMARY KEY(`id`))");
        // requestId is an INTEGER NOT NULL and gets its own index below, so rows can be looked up
        // by it without a full table scan.
        db.execSQL("CREATE TABLE IF NOT EXISTS `file_info` (`trackId` TEXT NOT NULL, `name` TEXT NOT NULL, `courseId` TEXT NOT NULL, `url` TEXT NOT NULL, `progress` INTEGER NOT NULL, `requestId` INTEGER NOT NULL, `status` TEXT NOT NULL, `error` TEXT NOT NULL, PRIMARY KEY(`trackId`))");
        db.execSQL("CREATE  INDEX `index_file_info_courseId` ON `file_info` (`courseId`)");
        db.execSQL("CREATE  INDEX `index_file_info_requestId` ON `file_info` (`requestId`)");
        // bonusContentId is an INTEGER like bonus_content_info.id, but no foreign key links the
        // two, so SQLite does not enforce the match.
        db.execSQL("CREATE TABLE IF NOT EXISTS `bonus_track_info` (`number` INTEGER NOT NULL, `name` TEXT NOT NULL, `mediaType` TEXT NOT NULL, `mediaURL` TEXT, `mediaSize` INTEGER NOT NULL, `isSample` INTEGER NOT NULL, `trackTime` TEXT NOT NULL, `isPlaying` INTEGER NOT NULL, `id` TEXT NOT NULL, `shortDescription` TEXT NOT NULL, `longDescription` TEXT NOT NULL, `bonusContentId` INTEGER NOT NULL, PRIMARY KEY(`id`))");
        db.execSQL("CREATE  INDEX `index_bonus_track_info_bonusContentId` ON `bonus_track_info` (`bonusContentId`)");
        db.execSQL("CREATE TABLE IF NOT EXISTS `bonus_content_info` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `title` TEXT NOT NULL, `subtitle` TEXT NOT NULL, `productId` TEXT NOT NULL, `color` TEXT NOT NULL, `cvfullUrl` TEXT)");
        // room_master_table is not in TABLES, so dropAllTables keeps it and onValidateSchema does
        // not check for it.
        db.execSQL("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
        db.execSQL("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, \"3b759df5b05701c1f8b3d63726f65bd6\")");
    }

    /**
     * The tables this schema creates, in creation order.
     */
    static final String[] TABLES = {"course_info", "session_info", "track_info", "course_meta", "track_meta",
            "file_info", "bonus_track_info", "bonus_content_info"};

    @Override
    public void dropAllTables(SupportSQLiteDatabase db) {
        // SQLite drops indexes together with their table, and no foreign keys are declared, so the
        // order of TABLES does not matter here.
        for (String table : TABLES) {
            db.execSQL("DROP TABLE IF EXISTS `" + table + "`");
        }
        // Runs only after every drop has succeeded; a failing DROP throws and skips this call.
        database.onTablesDropped(db);
    }

    @Override
    public void onCreate(SupportSQLiteDatabase db) {
        // The create callback is forwarded to the database object, and no SQL runs here.
        database.onDatabaseCreated(db);
    }

    @Override
    public void onOpen(SupportSQLiteDatabase db) {
        database.onDatabaseOpened(db);
    }

    /**
     * Checks that every table of this schema exists in the opened file.
     */
    @Override
    public RoomOpenHelper.ValidationResult onValidateSchema(SupportSQLiteDatabase db) {
        for (String table : TABLES) {
            // The table name is bound as an argument, and a match needs type 'table', so a view or
            // index with that name does not count.
            Cursor cursor = db.query("SELECT name FROM sqlite_master WHERE type = 'table' AND name = ?", new Object[]{table});
            try {
                if (!cursor.moveToFirst()) {
                    // Returns at the first missing table, so the message names only that one and
                    // later tables go unchecked.
                    return new RoomOpenHelper.ValidationResult(false, table + " is missing.");
                }
            } finally {
                // The finally block closes the cursor on the early return as well.
                cursor.close();
            }
        }
        // Reached only when all eight tables exist; column types, nullability and indexes are not
        // compared.
        return new RoomOpenHelper.ValidationResult(true, null);
    }

}
