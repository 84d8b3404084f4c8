package com.allalin.articlelibrary.data.room.models

import androidx.room.ColumnInfo
import androidx.room.Entity
import androidx.room.PrimaryKey

/**
 * One content item of a collection, one row of `content_items`. An item may point to a target item
 * whose size counts with its own.
 */
@Entity(tableName = "content_items")
class TWXContentItem(
    @PrimaryKey @ColumnInfo(name = "id") val id: String,
    @ColumnInfo(name = "project_id") val projectId: String?,
    @ColumnInfo(name = "collection_id") val collectionId: String?,
    @ColumnInfo(name = "target_content_item_id") val targetContentItemId: String?,
    @ColumnInfo(name = "content_size") val contentSize: Long?,
    @ColumnInfo(name = "title") val title: String?,
    @ColumnInfo(name = "product_identifier") val productIdentifier: String?,
    @ColumnInfo(name = "purchase_title") val purchaseTitle: String?,
    @ColumnInfo(name = "purchase_info") val purchaseInfo: String?,
    @ColumnInfo(name = "is_free") var isFree: Boolean
)
