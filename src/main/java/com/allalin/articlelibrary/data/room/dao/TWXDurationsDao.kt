/*
 * Room DAO that reads all durations belonging to one project.
 */
package com.allalin.articlelibrary.data.room.dao

import androidx.room.Dao
import androidx.room.Query
import com.allalin.articlelibrary.data.room.models.TWXDuration

@Dao
interface TWXDurationsDao {
    @Query("SELECT * FROM durations WHERE project_id=:projectId")
    fun getByProjectId(projectId: String?): List<TWXDuration>
}
