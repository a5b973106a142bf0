/*
 * Implements the cache database through Room: createOpenHelper builds a RoomOpenHelper around
 * CacheDatabaseOpenDelegate with version 9, and the delegate calls back into the three hook
 * methods below as the file is created, migrated or opened. The invalidation tracker watches eight
 * tables, the same eight that clearAllTables empties.
 */
package com.solvotro.breakthrough.logic.cache;

import androidx.room.DatabaseConfiguration;
import androidx.room.InvalidationTracker;
import androidx.room.RoomDatabase;
import androidx.room.RoomOpenHelper;
import androidx.sqlite.db.SupportSQLiteDatabase;
import androidx.sqlite.db.SupportSQLiteOpenHelper;

import app.cache.db.AppDataStore;
import app.cache.db.CacheDatabaseOpenDelegate;
import app.cache.db.TrackDao;

import java.util.HashMap;

/**
 * The Room implementation of CacheDatabase (schema version 9). The DAOs are created lazily by the
 * DI factories (CacheDaoFactory, TrackDaoFactory) and cached in the two fields below.
 */
public final class CacheDatabase_Impl extends CacheDatabase {
    /**
     * Volatile so a DAO stored from one thread is seen fully built by the others.
     */
    public volatile AppDataStore appDataStore;

    public volatile TrackDao trackDao;

    @Override
    protected SupportSQLiteOpenHelper createOpenHelper(DatabaseConfiguration configuration) {
        final SupportSQLiteOpenHelper.Callback openCallback = new RoomOpenHelper(configuration,
                new CacheDatabaseOpenDelegate(this, 9), "3b759df5b05701c1f8b3d63726f65bd6",
                "1f7d8e4d8c33b115518f6ae6e7d33e8b");
        final SupportSQLiteOpenHelper.Configuration sqliteConfig = SupportSQLiteOpenHelper.Configuration
                .builder(configuration.context).name(configuration.name).callback(openCallback).build();
        // The configured open-helper factory creates the actual SQLite helper, named after the
        // configured database name.
        return configuration.sqliteOpenHelperFactory.create(sqliteConfig);
    }

    @Override
    protected InvalidationTracker createInvalidationTracker() {
        // Both maps are empty because no shadow tables or views are declared.
        return new InvalidationTracker(this, new HashMap<String, String>(0),
                new HashMap<String, java.util.Set<String>>(0), "course_info", "session_info", "track_info",
                "course_meta", "track_meta", "file_info", "bonus_track_info", "bonus_content_info");
    }

    @Override
    public void clearAllTables() {
        // Rejects main-thread calls unless the configuration allows them.
        super.assertNotMainThread();
        final SupportSQLiteDatabase db = super.getOpenHelper().getWritableDatabase();
        try {
            super.beginTransaction();
            db.execSQL("DELETE FROM `course_info`");
            db.execSQL("DELETE FROM `session_info`");
            db.execSQL("DELETE FROM `track_info`");
            db.execSQL("DELETE FROM `course_meta`");
            db.execSQL("DELETE FROM `track_meta`");
            db.execSQL("DELETE FROM `file_info`");
            db.execSQL("DELETE FROM `bonus_track_info`");
            db.execSQL("DELETE FROM `bonus_content_info`");
            super.setTransactionSuccessful();
        } finally {
            super.endTransaction();
            // Runs even after a failed delete: the finally block ends the transaction, rolled back
            // when it was not marked successful, and then checkpoints the write-ahead log into the
            // main file.
            db.query("PRAGMA wal_checkpoint(FULL)").close();
            // VACUUM cannot run inside a transaction, so it is skipped when the caller holds an
            // outer one that endTransaction left open.
            if (!db.inTransaction()) {
                db.execSQL("VACUUM");
            }
        }
    }

    /** Called by the open delegate after the tables were created. */
    public void onDatabaseCreated(SupportSQLiteDatabase db) {
        if (mCallbacks != null) {
            for (RoomDatabase.Callback callback : mCallbacks) {
                callback.onCreate(db);
            }
        }
    }

    /** Called by the open delegate after a destructive migration dropped the tables. */
    public void onTablesDropped(SupportSQLiteDatabase db) {
        if (mCallbacks != null) {
            for (RoomDatabase.Callback callback : mCallbacks) {
                callback.onDestructiveMigration(db);
            }
        }
    }

    /** Called by the open delegate once the database file is open. */
    public void onDatabaseOpened(SupportSQLiteDatabase db) {
        // Stored before the tracker is initialised and before callbacks run, so both already see
        // an open database.
        mDatabase = db;
        internalInitInvalidationTracker(db);
        if (mCallbacks != null) {
            for (RoomDatabase.Callback callback : mCallbacks) {
                callback.onOpen(db);
            }
        }
    }
}
