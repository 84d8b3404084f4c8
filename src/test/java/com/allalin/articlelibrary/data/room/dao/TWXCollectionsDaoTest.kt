/*
 * Exercises TWXCollectionsDao through query, so each call takes TWXDatabaseHelper's task path
 * against the test database. It covers inserting, replacing and deleting rows, the single-row
 * lookups, case handling in find, project-scoped root and menu lookups, the summed collection size
 * and the cursor over one project's rows.
 */
package com.allalin.articlelibrary.data.room.dao

import com.allalin.articlelibrary.collection
import com.allalin.articlelibrary.contentItem
import com.allalin.articlelibrary.query
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class TWXCollectionsDaoTest {
    /**
     * Ids are sorted so results do not depend on the order getAll returns.
     */
    private fun ids() = query { it.collectionsDao()!!.getAll().mapNotNull { c -> c.id }.sorted() }

    @Test
    fun storesAndDeletesCollections() {
        query { it.collectionsDao()!!.insert(collection("c1"), collection("c2"), collection("c3"), collection("c4")) }
        assertEquals(listOf("c1", "c2", "c3", "c4"), ids())

        // delete with a fresh object removes the row with the same id, as Room matches entities by
        // primary key.
        query { it.collectionsDao()!!.delete(collection("c1")) }
        query { it.collectionsDao()!!.delete("c2") }
        assertEquals(listOf("c3", "c4"), ids())

        query { it.collectionsDao()!!.clearAll() }
        assertEquals(emptyList<String>(), ids())
    }

    @Test
    fun insertKeepsUnknownFreeStateAndReplacesById() {
        query { it.collectionsDao()!!.insert(collection("c1", isFree = null), collection("c2", isFree = true)) }
        // isFree is nullable, so an unknown free state is stored and read back as null, not false.
        assertNull(query { it.collectionsDao()!!.getById("c1") }!!.isFree)

        query { it.collectionsDao()!!.insert(collection("c2", isFree = false, title = "New")) }
        val replaced = query { it.collectionsDao()!!.getAll() }.single { it.id == "c2" }
        assertEquals(false, replaced.isFree)
        assertEquals("New", replaced.title)
        // Inserting c2 again replaced its row: still two ids, with the new title and free state.
        assertEquals(listOf("c1", "c2"), ids())
    }

    @Test
    fun looksUpCollections() {
        query { it.collectionsDao()!!.insert(collection("c1"), collection("c2", projectId = "p2")) }

        assertEquals(2, query { it.collectionsDao()!!.getAll() }.size)
        assertEquals("Title c1", query { it.collectionsDao()!!.getById("c1") }!!.title)
        // A missing id gives null rather than throwing.
        assertNull(query { it.collectionsDao()!!.getById("c9") })
        assertEquals(listOf("c2"), query { it.collectionsDao()!!.getByProjectId("p2") }.map { it.id })
        // find matches the name column too: "name-c1" is c1's name.
        assertEquals("c1", query { it.collectionsDao()!!.find("name-c1") }!!.id)
        assertEquals("c2", query { it.collectionsDao()!!.findByProductIdentifier("col.c2") }!!.id)
        assertTrue(query { it.collectionsDao()!!.hasCollection("c1") })
        assertFalse(query { it.collectionsDao()!!.hasCollection("c9") })
    }

    @Test
    fun findMatchesLowerCasedIdAndTitleIgnoringCase() {
        query { it.collectionsDao()!!.insert(collection("news", name = null, title = "Breaking Stories"), collection("Mixed", name = null, title = null)) }

        assertEquals("news", query { it.collectionsDao()!!.find("NEWS") }!!.id)
        // Both names are null, so these matches come from the id compared to the lower-cased
        // argument and from the title compared ignoring case.
        assertEquals("news", query { it.collectionsDao()!!.find("breaking STORIES") }!!.id)
        // An id stored with capitals is not found through the lower-cased argument.
        assertNull(query { it.collectionsDao()!!.find("Mixed") })
    }

    @Test
    fun findsOnlyTheGivenProjectsRootAndMenu() {
        query {
            it.collectionsDao()!!.insert(
                collection("root1", isRoot = true), collection("menu1", isHamburgerMenu = true),
                collection("root2", projectId = "p2", isRoot = true), collection("menu2", projectId = "p2", isHamburgerMenu = true)
            )
        }

        // root1 is also a root but lies in p1, so the project id decides.
        assertEquals("root2", query { it.collectionsDao()!!.getRoot("p2") }!!.id)
        assertEquals("menu1", query { it.collectionsDao()!!.getHamburgerMenuCollection("p1") }!!.id)
        assertNull(query { it.collectionsDao()!!.getRoot("p3") })
        // A null project id matches no row.
        assertNull(query { it.collectionsDao()!!.getHamburgerMenuCollection(null) })
    }

    @Test
    fun collectionSizeAddsTargetItemsAndIsNullWhenEmpty() {
        query {
            it.itemDao()!!.insert(
                contentItem("a", size = 100, targetId = "b"), contentItem("b", collectionId = "c2", size = 40),
                contentItem("c", size = 10)
            )
        }

        // 150 = a's 100 + c's 10 in c1, plus 40 for b, the target of a, although b itself lies in
        // c2.
        assertEquals(150L, query { it.collectionsDao()!!.getCollectionSize("p1", "c1") })
        // With no items the size is null, not 0.
        assertNull(query { it.collectionsDao()!!.getCollectionSize("p1", "empty") })
    }

    @Test
    fun cursorHoldsIdOfflineAndFreeStateOfTheProject() {
        query { it.collectionsDao()!!.insert(collection("c1", isFree = true), collection("c2", projectId = "p2")) }

        val rows = query { database ->
            database.collectionsDao()!!.getCursorAllByProjectId("p1").use { cursor ->
                assertEquals(listOf("id", "is_offline", "is_free"), cursor.columnNames.toList())
                // Booleans come back as integers 0 and 1.
                generateSequence { if (cursor.moveToNext()) listOf(cursor.getString(0), cursor.getInt(1), cursor.getInt(2)) else null }.toList()
            }
        }
        // Only p1's c1 is returned: not offline (0) and free (1).
        assertEquals(listOf(listOf("c1", 0, 1)), rows)
    }
}
