/*
 * Runs database work off the main thread. It keeps one Room database per Application, runs each
 * task on a single worker thread, and posts the task's result back to the main looper.
 */
package com.allalin.articlelibrary.data.room

import android.content.Context
import android.os.Handler
import android.os.Looper
import androidx.room.Room
import java.util.concurrent.Executors

object TWXDatabaseHelper {
    private const val DATABASE_NAME = "articlelibrary.db"

    /**
     * With one thread, tasks run one at a time in the order executeTask submits them.
     */
    private val executor = Executors.newSingleThreadExecutor()
    private var database: TWXDatabase? = null
    private var application: Context? = null

    /**
     * The application's one database, built on its first use. A new Application (as each
     * Robolectric test has) gets a database of its own.
     */
    @Synchronized
    private fun getDatabase(context: Context): TWXDatabase {
        val applicationContext = context.applicationContext
        if (database == null || application !== applicationContext) {
            database = Room.databaseBuilder(applicationContext, TWXDatabase::class.java, DATABASE_NAME).build()
            application = applicationContext
        }
        return database!!
    }

    fun <T> executeTask(context: Context, callback: RoomCallback<T>) {
        // The database is resolved on the caller's thread, before the task is queued.
        val database = getDatabase(context)
        executor.execute {
            val result = callback.executeQuery(database)
            Handler(Looper.getMainLooper()).post { callback.onResult(result) }
        }
    }
}
