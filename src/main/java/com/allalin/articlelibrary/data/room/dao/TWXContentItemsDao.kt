/*
 * Room DAO for content items: inserts replace a row with the same id, and getById reads one row or
 * null.
 */
package com.allalin.articlelibrary.data.room.dao

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import com.allalin.articlelibrary.data.room.models.TWXContentItem

@Dao
interface TWXContentItemsDao {
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    fun insert(vararg items: TWXContentItem)

    @Query("SELECT * FROM content_items WHERE id=:id")
    fun getById(id: String?): TWXContentItem?
}
