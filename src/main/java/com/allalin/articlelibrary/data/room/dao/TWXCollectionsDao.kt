/*
 * Room DAO for the collections table, with replacing inserts, deletes by row or by id, and lookups
 * by id, project, root or menu flag, name, title and product identifier. A name lookup matches the
 * name exactly, the id against the lowercased input, or the title ignoring case, so "Intro" finds
 * a row named "Intro", one with id "intro" or one titled "INTRO". The size query adds each item's
 * own content_size to that of the item it targets, so an item of 10 that targets one of 5
 * contributes 15.
 */
package com.allalin.articlelibrary.data.room.dao

import android.database.Cursor
import androidx.room.Dao
import androidx.room.Delete
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import com.allalin.articlelibrary.data.room.models.TWXCollection

@Dao
interface TWXCollectionsDao {
    /**
     * A row with an existing id is replaced, not rejected.
     */
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    fun insert(vararg items: TWXCollection)

    @Delete
    fun delete(vararg collection: TWXCollection)

    @Query("DELETE FROM collections WHERE id=:collectionId")
    fun delete(collectionId: String?)

    @Query("DELETE FROM collections")
    fun clearAll()

    @Query("SELECT * FROM collections")
    fun getAll(): List<TWXCollection>

    /**
     * If several rows match, only one is returned.
     */
    @Query("SELECT * FROM collections WHERE is_root=1 AND project_id=:projectId")
    fun getRoot(projectId: String?): TWXCollection?

    @Query("SELECT * FROM collections WHERE name=:collectionName OR id=lower(:collectionName) OR lower(title)=lower(:collectionName)")
    fun find(collectionName: String?): TWXCollection?

    @Query("SELECT sum(ct.content_size) FROM content_items ci INNER JOIN content_items ct ON ci.target_content_item_id==ct.id OR ci.id==ct.id WHERE ci.project_id=:projectId AND ci.collection_id=:collectionId")
    fun getCollectionSize(projectId: String?, collectionId: String?): Long?

    @Query("SELECT * FROM collections WHERE is_hamburger_menu=1 AND project_id=:projectId")
    fun getHamburgerMenuCollection(projectId: String?): TWXCollection?

    @Query("SELECT * FROM collections WHERE  id=:id")
    fun getById(id: String?): TWXCollection?

    @Query("SELECT * FROM collections WHERE  product_identifier=:productIdentifier")
    fun findByProductIdentifier(productIdentifier: String?): TWXCollection?

    @Query("SELECT id,is_offline,is_free FROM collections WHERE  project_id=:id")
    fun getCursorAllByProjectId(id: String?): Cursor

    @Query("SELECT * FROM collections WHERE  project_id=:projectId")
    fun getByProjectId(projectId: String?): List<TWXCollection>

    /**
     * Yields true when at least one row has the id.
     */
    @Query("SELECT count(id)>0 FROM collections WHERE  id=:collectionId")
    fun hasCollection(collectionId: String?): Boolean
}
