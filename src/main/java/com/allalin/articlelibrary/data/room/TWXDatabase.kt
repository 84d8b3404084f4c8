/*
 * Room database over the collections, content items and durations tables at schema version 1, with
 * one DAO accessor per table.
 */
package com.allalin.articlelibrary.data.room

import androidx.room.Database
import androidx.room.RoomDatabase
import com.allalin.articlelibrary.data.room.dao.TWXCollectionsDao
import com.allalin.articlelibrary.data.room.dao.TWXContentItemsDao
import com.allalin.articlelibrary.data.room.dao.TWXDurationsDao
import com.allalin.articlelibrary.data.room.models.TWXCollection
import com.allalin.articlelibrary.data.room.models.TWXContentItem
import com.allalin.articlelibrary.data.room.models.TWXDuration

@Database(entities = [TWXCollection::class, TWXContentItem::class, TWXDuration::class], version = 1)
abstract class TWXDatabase : RoomDatabase() {
    /**
     * Declared nullable, but TWXDatabase_Impl creates each DAO on its first call and never returns
     * null.
     */
    abstract fun collectionsDao(): TWXCollectionsDao?

    abstract fun itemDao(): TWXContentItemsDao?

    abstract fun durationsDao(): TWXDurationsDao?
}
