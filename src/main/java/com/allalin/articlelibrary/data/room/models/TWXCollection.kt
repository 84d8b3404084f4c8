package com.allalin.articlelibrary.data.room.models

import androidx.room.ColumnInfo
import androidx.room.Entity
import androidx.room.PrimaryKey

/**
 * A collection of a project's content items, one row of `collections`. The constructor takes the
 * columns in the order that TWXCollectionsDao_Impl passes them.
 */
@Entity(tableName = "collections")
class TWXCollection(
    @PrimaryKey @ColumnInfo(name = "id") val id: String?,
    @ColumnInfo(name = "paid_collection_id") val paidCollectionId: String?,
    @ColumnInfo(name = "preview_collection_id") val previewCollectionId: String?,
    @ColumnInfo(name = "collection_style_id") val collectionStyleId: String?,
    @ColumnInfo(name = "project_id") val projectId: String?,
    @ColumnInfo(name = "name") val name: String?,
    @ColumnInfo(name = "title") val title: String?,
    // null: not known yet
    @ColumnInfo(name = "is_free") var isFree: Boolean?,
    @ColumnInfo(name = "is_most_recent") val isMostRecent: Boolean,
    @ColumnInfo(name = "is_root") val isRoot: Boolean,
    @ColumnInfo(name = "requires_entitlements") val requiresEntitlements: Boolean,
    @ColumnInfo(name = "product_identifier") val productIdentifier: String?,
    @ColumnInfo(name = "sort_mode") val sortMode: String?,
    @ColumnInfo(name = "open_collection_as") val openCollectionAs: String?,
    @ColumnInfo(name = "previous_open_collection_as") val previousOpenCollectionAs: String?,
    @ColumnInfo(name = "sort_order") val sortOrder: Long,
    @ColumnInfo(name = "purchase_title") val purchaseTitle: String?,
    @ColumnInfo(name = "purchase_info") val purchaseInfo: String?,
    @ColumnInfo(name = "is_offline") val isOffline: Boolean,
    @ColumnInfo(name = "is_atomic") val isAtomic: Boolean,
    @ColumnInfo(name = "published_on") val publishedOn: Int?,
    @ColumnInfo(name = "created_on") val createdOn: Int?,
    @ColumnInfo(name = "is_hamburger_menu") val isHamburgerMenu: Boolean
)
