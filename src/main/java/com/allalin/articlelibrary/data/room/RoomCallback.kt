package com.allalin.articlelibrary.data.room

/**
 * Work for TWXDatabaseHelper.executeTask: executeQuery runs on a worker thread, and its return value
 * reaches onResult on the main thread.
 */
interface RoomCallback<T> {
    fun executeQuery(database: TWXDatabase): T?

    fun onResult(result: Any?)
}
