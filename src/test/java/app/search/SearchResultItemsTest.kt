/*
 * Builds single rows of the search lists by calling a GroupieAdapter's create and bind methods
 * directly, with no RecyclerView, inside a set-up AppCompatActivity. Entry rows read the installed
 * dictionary. The translation history test reuses one holder for two items to act like recycling.
 * The ad row is bound, recycled and bound again. View models come from SearchScreen, and its store
 * is cleared after each test.
 */
package app.search

import android.os.Looper
import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import androidx.recyclerview.widget.RecyclerView
import app.dictionary.store.SqliteDictionaryRepository
import com.alrito.kamusku.R
import com.xwray.groupie.GroupieAdapter
import com.zenvavio.kamusku.module.dictionary.entity.DictionaryType
import com.zenvavio.kamusku.model.Language
import com.zenvavio.kamusku.ui.dictionary.TranslationHistoryItem
import app.history.OnlineTranslationHistory
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

/** The rows of the search screen's lists, as its adapters show them. */
@RunWith(RobolectricTestRunner::class)
@Config(application = android.app.Application::class)
class SearchResultItemsTest {
    /**
     * A real activity supplies a themed context for inflating the rows.
     */
    private val activity = Robolectric.buildActivity(AppCompatActivity::class.java).setup().get()
    private val screen = SearchScreen()

    @After
    fun clear() = screen.clear()

    private fun GroupieAdapter.row(position: Int): View {
        // Each call makes a new holder of the row's view type, with a throwaway FrameLayout as
        // parent.
        val holder = onCreateViewHolder(FrameLayout(activity), getItemViewType(position))
        onBindViewHolder(holder, position)
        return holder.itemView
    }

    @Test
    fun anEntryRowShowsTheHeadwordAndMeaningsWithoutExamplesOrForms() {
        val dog = runBlocking { SqliteDictionaryRepository(activity).findWordByText("dog", DictionaryType.EnId)!! }
        val adapter = GroupieAdapter()
        adapter.add(DictionaryEntryItem(dog))
        adapter.add(MoreResultTitleItem())

        val row = adapter.row(0)
        val text = row.findViewById<TextView>(R.id.entryTextView).text.toString()
        // Two spaces separate the headword from the part of speech, and neither the example
        // sentence nor the plural form appears.
        assertTrue(text, text.startsWith("dog  kb. anjing"))
        assertFalse(text, text.contains("barks") || text.contains("dogs"))
        // The indicator is visible on an entry row.
        assertEquals(View.VISIBLE, row.findViewById<View>(R.id.detailIndicatorImageView).visibility)
        // The title row only has to inflate and bind without throwing.
        adapter.row(1)
    }

    @Test
    fun aRecycledHistoryCardShowsTheAlternativesTitleWhenItHasAlternatives() {
        val handler = object : TranslationHistoryItem.TranslationHistoryActionHandler {
            override fun onCopy(text: String) {}
            override fun onSpeak(text: String, sourceLang: Language) {}
            override fun onShare(text: String) {}
            override fun onUseAsSource(text: String, dictionaryType: DictionaryType) {}
        }
        val adapter = GroupieAdapter()
        adapter.add(TranslationHistoryItem(OnlineTranslationHistory.create(DictionaryType.EnId, "rice", "nasi", emptyList()), handler))
        adapter.add(TranslationHistoryItem(OnlineTranslationHistory.create(DictionaryType.EnId, "I love rice", "saya cinta nasi", listOf("aku cinta nasi")), handler))
        // One holder, made for position 0's type, is bound to both items in turn, as a
        // RecyclerView does with a recycled view.
        val holder = adapter.onCreateViewHolder(FrameLayout(activity), adapter.getItemViewType(0))
        adapter.onBindViewHolder(holder, 0)
        val title = holder.itemView.findViewById<View>(R.id.alternativesTitleTextView)
        // With no alternatives the title is hidden.
        assertEquals(View.GONE, title.visibility)

        adapter.onBindViewHolder(holder, 1)
        // Binding the item with alternatives on the same holder shows the title again.
        assertEquals(View.VISIBLE, title.visibility)
        // The nested list gets one item for its single alternative.
        assertEquals(1, holder.itemView.findViewById<RecyclerView>(R.id.alternativesRecyclerView).adapter!!.itemCount)
    }

    @Test
    fun aFailedAdRowBoundAgainShowsTheRemoveAdsImage() {
        val adapter = GroupieAdapter()
        adapter.add(AdItem(screen.newViewModel()))
        val holder = adapter.onCreateViewHolder(FrameLayout(activity), adapter.getItemViewType(0))
        val frame = holder.itemView.findViewById<FrameLayout>(R.id.adFrameLayout)
        adapter.onBindViewHolder(holder, 0)
        // Idling lets the ad request settle; the test expects it to fail and leave an ImageView in
        // the frame.
        shadowOf(Looper.getMainLooper()).idle()
        assertTrue(frame.getChildAt(0) is ImageView)

        adapter.onViewRecycled(holder)
        // The same holder is recycled and then bound again.
        adapter.onBindViewHolder(holder, 0)
        shadowOf(Looper.getMainLooper()).idle()
        // There is still only one child, so binding again does not stack a second image on top of
        // the first.
        assertEquals(1, frame.childCount)
        assertTrue(frame.getChildAt(0) is ImageView)
    }
}
