/*
 * Puts AlternativeItem rows into a GroupieAdapter inside a RecyclerView that fills a resumed
 * activity. The test lays the list out by hand and reads each row back through
 * AlternativeItemBinding. The handler records every action as a string, so a single list shows
 * which callbacks ran, in what order and with which arguments. Replacing the items checks that the
 * rows update.
 */
package com.zenvavio.kamusku.ui.dictionary

import android.view.View
import androidx.appcompat.app.AppCompatActivity
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.ui.binding.AlternativeItemBinding
import com.xwray.groupie.GroupieAdapter
import com.zenvavio.kamusku.model.Language
import com.zenvavio.kamusku.module.dictionary.entity.DictionaryType
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
@Config(application = android.app.Application::class)
class AlternativeItemTest {
    private val actions = mutableListOf<String>()
    /**
     * Each callback appends one line, so the order of actions is the order of the taps.
     */
    private val handler = object : AlternativeItem.AlternativeActionHandler {
        override fun onCopy(text: String) { actions += "copy $text" }
        override fun onSpeak(text: String, sourceLang: Language) { actions += "speak $text $sourceLang" }
        override fun onShare(text: String) { actions += "share $text" }
        override fun onUseAsSource(text: String, dictionaryType: DictionaryType) { actions += "use $text $dictionaryType" }
    }

    /**
     * Measures and lays out at a fixed 480 by 800 so the RecyclerView makes child views for its
     * items now. Only the children that fit are returned, each wrapped in its binding.
     */
    private fun RecyclerView.rows(): List<AlternativeItemBinding> {
        measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(800, View.MeasureSpec.EXACTLY))
        layout(0, 0, 480, 800)
        return (0 until childCount).map { AlternativeItemBinding.bind(getChildAt(it)) }
    }

    @Test
    fun listShowsAlternativesUpdatesThemAndActsOnTheTappedOne() {
        val activity = Robolectric.buildActivity(AppCompatActivity::class.java).setup().get()
        val adapter = GroupieAdapter()
        val recyclerView = RecyclerView(activity).apply {
            layoutManager = LinearLayoutManager(activity)
            // With no item animator, rows removed by clear() leave at once instead of staying as
            // animating children that rows() would count.
            itemAnimator = null
            this.adapter = adapter
        }
        activity.setContentView(recyclerView)

        adapter.addAll(listOf(AlternativeItem("anjing", Language.INDONESIAN, handler), AlternativeItem("asu", Language.INDONESIAN, handler)))
        assertEquals(listOf("anjing", "asu"), recyclerView.rows().map { it.alternativeTextView.text.toString() })

        // After the clear and the add, single() fails if any old row is still a child.
        adapter.clear()
        val dog = AlternativeItem("dog", Language.US_ENGLISH, handler)
        adapter.add(dog)
        val row = recyclerView.rows().single()
        assertEquals("dog", row.alternativeTextView.text.toString())

        // the actions show on a tap of the text and act on this row's alternative
        assertEquals(View.GONE, row.copyAlternativeImageButton.visibility)
        row.alternativeTextView.performClick()
        assertEquals(View.VISIBLE, row.copyAlternativeImageButton.visibility)
        row.copyAlternativeImageButton.performClick()
        row.useAlternativeAsSourceImageButton.performClick()
        // Speak and share were never tapped, so only two entries appear; a US_ENGLISH item is used
        // as source with EnId.
        assertEquals(listOf("copy dog", "use dog EnId"), actions)
    }
}
