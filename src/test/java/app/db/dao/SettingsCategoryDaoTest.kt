/*
 * Writes head categories and their sub-categories through the settings-category DAO into Room,
 * then reads the subs back into a map keyed by head id. The first test closes and reopens the
 * database to check that the rows persist and that the schema is accepted. The second test uses
 * 2500 heads, which the test's name treats as more than SQLite can bind in one query.
 */
package app.db.dao

import androidx.collection.ArrayMap
import androidx.room.Room
import androidx.room.util.performSuspending
import com.pellemex.expensemanager.db.PelleMexAndroidDB
import com.pellemex.expensemanager.settings.model.SettingCategoryDB
import com.pellemex.expensemanager.settings.model.SettingCategoryListDB
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config

// The lower layer alone: a plain Application instead of the manifest's MyApp.
@RunWith(RobolectricTestRunner::class)
@Config(application = android.app.Application::class)
class SettingsCategoryDaoTest {

    /**
     * A named, file-backed database, so a second call opens the same stored data.
     */
    private fun open(): PelleMexAndroidDB =
        Room.databaseBuilder(RuntimeEnvironment.getApplication(), PelleMexAndroidDB::class.java, "pelleMexAndroid-db").build()

    private fun head(id: String) = SettingCategoryDB(_id = id, title = "head $id", type = "EXPENSE")

    /**
     * Every sub carries amount 5, which the first test checks comes back unchanged.
     */
    private fun sub(id: String, headId: String) = SettingCategoryListDB(_id = id, title = "sub $id", color = "#FFFFFF",
        headSubCategoryAmount = 5L, headCategoryId = headId)

    private fun readBack(db: PelleMexAndroidDB, vararg heads: String): ArrayMap<String, MutableList<SettingCategoryListDB>> {
        val map = ArrayMap<String, MutableList<SettingCategoryListDB>>()
        // Only the keys placed in the map are filled, and a head with no subs keeps its empty
        // list.
        heads.forEach { map[it] = mutableListOf() }
        // loadSubCategories is a suspending call on the connection Room hands in. runBlocking
        // makes the test wait for it.
        runBlocking { performSuspending(db, true, false) { db.settingsCategoryDao().loadSubCategories(it, map) } }
        return map
    }

    @Test
    fun categoriesWrittenToTheCacheAreReadBackUnderTheirHeadAfterReopening() {
        val db = open()
        runBlocking {
            db.settingsCategoryDao().loadSubCategoryLists(listOf(head("h1"), head("h2")),
                listOf(sub("s1", "h1"), sub("s2", "h2"), sub("s3", "h1")))
        }
        db.close()

        // A second open checks the stored identity hash and schema against the delegate's.
        val reopened = open()
        val map = readBack(reopened, "h1", "h2", "h3")
        // Sorted before comparing, because the order in which rows come back is not part of the
        // check.
        assertEquals(listOf("s1", "s3"), map["h1"]!!.map { it._id }.sorted())
        assertEquals(listOf("sub s2"), map["h2"]!!.map { it.title })
        assertEquals(5L, map["h2"]!!.single().headSubCategoryAmount)
        // h3 was never written, so its pre-seeded entry must stay empty rather than be removed or
        // given null.
        assertEquals(emptyList<SettingCategoryListDB>(), map["h3"])
        reopened.close()
    }

    @Test
    fun moreHeadsThanSqliteBindsAreReadInChunks() {
        val db = open()
        val ids = (1..2500).map { "h$it" }
        runBlocking { db.settingsCategoryDao().loadSubCategoryLists(ids.map(::head), ids.map { sub("s-$it", it) }) }
        val map = readBack(db, *ids.toTypedArray())
        // Each of the 2500 heads must get exactly its own single sub, which shows that no chunk of
        // keys was dropped or mixed with another.
        assertEquals(ids.map { listOf("s-$it") }, ids.map { id -> map[id]!!.map { it._id } })
        db.close()
    }
}
