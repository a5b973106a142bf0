/*
 * Abstract Room database class that declares no DAOs or members of its own.
 */
package com.solvotro.breakthrough.logic.cache

import androidx.room.RoomDatabase

abstract class CacheDatabase : RoomDatabase() {
}
