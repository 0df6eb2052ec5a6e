package database

import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config

/** The words of the old "Bookmark" database that the bookmark migration moves over. */
@RunWith(RobolectricTestRunner::class)
@Config(application = android.app.Application::class)
class WordListLoaderTest {
    private val context = RuntimeEnvironment.getApplication()

    @Test
    fun oldBookmarkWordsAreReadPerDirection() {
        BookmarkDatabase2(context).writableDatabase.use {
            it.execSQL("INSERT INTO eng_bookmark (word) VALUES ('dog'), ('book')")
            it.execSQL("INSERT INTO ind_bookmark (word) VALUES ('rumah')")
            it.execSQL("INSERT INTO eng_history (word) VALUES ('cat')")
        }
        assertEquals(listOf("dog", "book"), EngWordListLoader(context).loadWords())
        assertEquals(listOf("rumah"), IndWordListLoader(context).loadWords())
    }
}
