/*
 * A single-table Room database at version 1, built lazily once. Double-checked locking on the
 * companion ensures that concurrent first calls create only one instance.
 */
package com.example.sadas.room

import androidx.room.Database
import androidx.room.Room
import androidx.room.RoomDatabase
import com.example.sadas.SadaApplication
import com.example.sadas.room.table.MediaPlayRecordEntity

@Database(entities = [MediaPlayRecordEntity::class], version = 1, exportSchema = false)
abstract class SadaDatabase : RoomDatabase() {

    abstract fun mediaPlayRecordDao(): MediaPlayRecordDao

    companion object {
        /**
         * Volatile makes an instance written by one thread visible to the others without locking.
         */
        @Volatile
        private var instance: SadaDatabase? = null

        fun getInstance(): SadaDatabase = instance ?: synchronized(this) {
            // The second null check inside the lock stops a thread that waited from building a
            // second database.
            instance ?: Room.databaseBuilder(SadaApplication.application, SadaDatabase::class.java, "sada.db")
                .build().also { instance = it }
        }
    }
}
