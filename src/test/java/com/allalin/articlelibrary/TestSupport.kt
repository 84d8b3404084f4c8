/*
 * Test helpers for the Robolectric tests. waitUntil polls a condition while draining the main
 * looper. query runs a block on the database through TWXDatabaseHelper.executeTask, then blocks on
 * waitUntil until onResult has stored the answer. collection, contentItem and insertDuration build
 * rows with fixed defaults; the product identifiers they set, "col.<id>" and "item.<id>", are the
 * ones tests register in StandInStore.
 */
package com.allalin.articlelibrary

import android.content.ContentValues
import android.database.sqlite.SQLiteDatabase
import android.os.Looper
import com.allalin.articlelibrary.data.room.RoomCallback
import com.allalin.articlelibrary.data.room.TWXDatabase
import com.allalin.articlelibrary.data.room.TWXDatabaseHelper
import com.allalin.articlelibrary.data.room.models.TWXCollection
import com.allalin.articlelibrary.data.room.models.TWXContentItem
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

/** Runs the main looper until the condition holds, for at most ten seconds. */
fun waitUntil(condition: () -> Boolean) {
    val deadline = System.currentTimeMillis() + 10_000
    while (!condition()) {
        // check throws IllegalStateException once ten seconds have passed, so a callback that
        // never comes fails the test instead of hanging it.
        check(System.currentTimeMillis() < deadline) { "timed out" }
        // Runs tasks posted to the main looper, where results may be delivered; the short sleep
        // gives background threads time to progress.
        shadowOf(Looper.getMainLooper()).idle()
        Thread.sleep(5)
    }
}

/** Runs the block through TWXDatabaseHelper.executeTask, as the app does, and returns its result. */
@Suppress("UNCHECKED_CAST")
fun <T> query(block: (TWXDatabase) -> T): T {
    var answered = false
    var value: Any? = null
    TWXDatabaseHelper.executeTask(RuntimeEnvironment.getApplication(), object : RoomCallback<T> {
        override fun executeQuery(database: TWXDatabase): T? = block(database)

        override fun onResult(result: Any?) {
            value = result
            answered = true
        }
    })
    waitUntil { answered }
    return value as T
}

/**
 * Positional arguments follow TWXCollection's constructor; collection("c1") gets product
 * identifier "col.c1" and sort order 0, with the other optional columns null or false.
 */
fun collection(id: String, projectId: String? = "p1", isFree: Boolean? = false, name: String? = "name-$id", title: String? = "Title $id", isRoot: Boolean = false, isHamburgerMenu: Boolean = false) =
    TWXCollection(id, null, null, null, projectId, name, title, isFree, false, isRoot, false, "col.$id", null, null, null, 0L, null, null, false, false, null, null, isHamburgerMenu)

fun contentItem(id: String, collectionId: String = "c1", isFree: Boolean = false, size: Long? = null, targetId: String? = null) =
    TWXContentItem(id, "p1", collectionId, targetId, size, "Item $id", "item.$id", null, null, isFree)

/** Durations come from the server; the app only reads them, so tests write the rows directly. */
fun insertDuration(database: TWXDatabase, id: String, productIdentifier: String, projectId: String = "p1") {
    val values = ContentValues()
    values.put("id", id)
    values.put("project_id", projectId)
    values.put("title", "Duration $id")
    values.put("product_identifier", productIdentifier)
    // CONFLICT_REPLACE lets a test insert the same duration id again; the summary column is left
    // null.
    database.openHelper.writableDatabase.insert("durations", SQLiteDatabase.CONFLICT_REPLACE, values)
}
