/*
 * Inflates two data-binding layouts under a resumed AppCompatActivity and checks both directions.
 * Values set on a view model reach the views after executePendingBindings, and clicks or typed
 * text reach the view model. The online result layout is bound to a model from SearchScreen, which
 * the @After clears. The feedback layout gets a FeedbackViewModel built on RetrofitAltModule's
 * client.
 */
package app.ui.binding

import android.content.ClipboardManager
import android.content.Context
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.app.AppCompatActivity
import app.search.SearchScreen
import app.search.idleUntil
import app.translation.FeedbackViewModel
import com.alrito.kamusku.R
import feedbackmodule.FeedbackApiModule_ProvideFeedbackFactory
import app.di.RetrofitAltModule
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

/** The data-binding layouts: the view model variable drives the views, and the clicks reach its handlers. */
@RunWith(RobolectricTestRunner::class)
@Config(application = android.app.Application::class)
class DataBindingCheckTest {
    /**
     * setup() takes the activity to resumed, so it can serve as lifecycle owner and the LiveData
     * observers below are active.
     */
    private val activity = Robolectric.buildActivity(AppCompatActivity::class.java).setup().get()
    private val inflater = activity.layoutInflater
    private val screen = SearchScreen()

    @After
    fun clear() = screen.clear()

    @Test
    fun onlineTranslationResult() {
        val vm = screen.newViewModel()
        // The view is inflated with no parent and then wrapped with bind, unlike the feedback
        // test, which inflates through the binding class.
        val b = OnlineTranslationResultBinding.bind(inflater.inflate(R.layout.item_online_translation_result, null))
        b.setViewModel(vm)
        b.lifecycleOwner = activity
        vm.translatedText.value = "anjing"
        // Binding changes are applied later, so executePendingBindings applies them now, before
        // the views are read.
        b.executePendingBindings()
        assertEquals("anjing", b.resultTextView.text.toString())
        // favoriteTextView follows showProgress: it is GONE while that value is unset and VISIBLE
        // once it is true.
        assertEquals(View.GONE, b.favoriteTextView.visibility)
        vm.showProgress.value = true
        b.executePendingBindings()
        assertEquals(View.VISIBLE, b.favoriteTextView.visibility)

        val shared = mutableListOf<String>()
        var feedbackAsked = false
        vm.shareTextEvent.observe(activity) { shared += it }
        vm.feedbackEvent.observe(activity) { feedbackAsked = true }
        // Share sends the text through shareTextEvent, favorite raises feedbackEvent, and copy
        // puts the text on the clipboard, as the asserts below show.
        b.shareButton.performClick()
        b.favoriteButton.performClick()
        b.copyButton.performClick()
        // The share event may arrive after the click returns, so the test waits for it.
        idleUntil { shared.isNotEmpty() }
        assertEquals(listOf("anjing"), shared)
        assertTrue(feedbackAsked)
        val clipboard = activity.getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager
        assertEquals("anjing", clipboard.primaryClip!!.getItemAt(0).text.toString())
    }

    @Test
    fun feedback() {
        val vm = FeedbackViewModel(activity.application,
            FeedbackApiModule_ProvideFeedbackFactory.provideFeedback(RetrofitAltModule.provideRetrofitAlt(activity)))
        val b = FragmentTranslationFeedbackBinding.inflate(inflater, null, false)
        b.viewModel = vm
        b.lifecycleOwner = activity
        b.executePendingBindings()
        // Typing into the field writes back to feedbackText through two-way binding.
        b.feedbackEditText.setText("good")
        assertEquals("good", vm.feedbackText.value)

        var closed = false
        vm.feedbackSentEvent.observe(activity) { closed = true }
        // The answer buttons are found by position: the root's second child holds them as its
        // first two children.
        val answers = (b.root as ViewGroup).getChildAt(1) as ViewGroup
        // Tapping the second answer and then the first leaves only the first highlighted: primary
        // becomes colorOnSurface and secondary goes back to inactiveColorOnSurface.
        answers.getChildAt(1).performClick()
        assertEquals(R.attr.colorOnSurface, vm.secondaryTextColor.value)
        answers.getChildAt(0).performClick()
        assertEquals(R.attr.colorOnSurface, vm.primaryTextColor.value)
        assertEquals(R.attr.inactiveColorOnSurface, vm.secondaryTextColor.value)
        b.secondaryButton.performClick()
        assertTrue(closed)
    }
}
