package com.allalin.articlelibrary.data.room.models

import androidx.room.ColumnInfo
import androidx.room.Entity
import androidx.room.PrimaryKey

/**
 * A subscription duration that a project sells, one row of `durations`.
 */
@Entity(tableName = "durations")
class TWXDuration(
    @PrimaryKey @ColumnInfo(name = "id") val id: String,
    @ColumnInfo(name = "project_id") val projectId: String?,
    @ColumnInfo(name = "title") val title: String?,
    @ColumnInfo(name = "product_identifier") val productIdentifier: String?,
    @ColumnInfo(name = "summary") val summary: String?
)
