/*
 * Inflates word-detail list items in a themed context, binds each at position 0, and records what
 * the event bus delivers to this test's subscribers. One test parses a tagged definition, then
 * clicks the speak button, the example's play control and the synonym, and checks the three posted
 * events in that order. The other test lets a banner ad fail to load and checks for the fallback
 * image, whose tap posts a purchase event.
 */
package app.ads

import android.os.Looper
import android.view.ContextThemeWrapper
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView
import androidx.viewbinding.ViewBinding
import app.api.ApiServiceProvider
import app.di.RetrofitModule
import app.dictionary.parser.DictionaryParser
import app.ui.binding.AdBannerBinding
import app.ui.binding.DefinitionCardBinding
import com.alrito.kamusku.R
import com.zenvavio.kamusku.model.Language
import com.zenvavio.kamusku.module.dictionary.entity.DictionaryType.EnId
import dictionary.text.ContentElement
import event.OtherDictItemClickedEvent
import event.PremiumPurchaseEvent
import event.SpeakEvent
import event.SpeakWordEvent
import items.BaseItem
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

/** The word-detail cards as the list binds them, and what their taps post. */
@RunWith(RobolectricTestRunner::class)
@Config(application = android.app.Application::class)
class WordDetailItemsTest {
    /**
     * Layouts are inflated under AppTheme so the theme attributes they use resolve.
     */
    private val context = ContextThemeWrapper(RuntimeEnvironment.getApplication(), R.style.AppTheme)
    /**
     * Filled in delivery order by the subscribers below; the tests index into it, so that order
     * matters.
     */
    private val posted = mutableListOf<Any>()

    @Subscribe fun onWord(event: OtherDictItemClickedEvent) { posted += event }
    @Subscribe fun onSpeakWord(event: SpeakWordEvent) { posted += event }
    @Subscribe fun onSpeak(event: SpeakEvent) { posted += event }
    @Subscribe fun onPurchase(event: PremiumPurchaseEvent) { posted += event }

    /**
     * Registered before each test and unregistered after it, so an earlier test instance stops
     * receiving events.
     */
    @Before
    fun listen() = EventBus.getDefault().register(this)

    @After
    fun stopListening() = EventBus.getDefault().unregister(this)

    /**
     * Inflates the item's layout against a throwaway parent without attaching it, wraps it in the
     * item's binding and binds it as position 0.
     */
    private fun bind(item: BaseItem): ViewBinding =
        item.createViewBinding(LayoutInflater.from(context).inflate(item.getLayoutId(), FrameLayout(context), false)).also { item.bind(it, 0) }

    /**
     * Returns the view and all its descendants depth-first, parent before children, so first { }
     * finds the earliest match in layout order.
     */
    private fun views(group: View): List<View> =
        listOf(group) + if (group is ViewGroup) (0 until group.childCount).flatMap { views(group.getChildAt(it)) } else emptyList()

    @Test
    fun definitionCardSpeaksAndOpensItsSynonyms() {
        @Suppress("UNCHECKED_CAST")
        val elements = DictionaryParser().parse("kb. anjing <ex>the dog barks</ex> <mn>anjing itu menggonggong</mn> <syn>hound</syn>", EnId)
            as List<ContentElement>
        val card = bind(WordDefinitionItem(context, "dog", elements, EnId)) as DefinitionCardBinding
        assertEquals("dog", card.wordTextView.text.toString())

        // The three clicks post in this order, which is the order the assertions read back from
        // posted.
        card.speakWordImageButton.performClick()
        views(card.definitionViewGroup).first { it.contentDescription == "Play audio" }.performClick()
        views(card.definitionViewGroup).first { it is TextView && it.text.toString() == "hound" }.performClick()

        assertEquals(SpeakWordEvent::class, posted[0]::class)
        val sentence = posted[1] as SpeakEvent
        // The example is spoken as US English with its first letter capitalised: "the dog barks"
        // becomes "The dog barks".
        assertEquals("The dog barks" to Language.US_ENGLISH, sentence.sentence to sentence.language)
        val synonym = (posted[2] as OtherDictItemClickedEvent).entry
        // The synonym opens as an entry in the same EnId dictionary.
        assertEquals("hound" to EnId, synonym.word to synonym.dictionaryType)
    }

    @Test
    fun failedAdLoadShowsTheRemoveAdsImage() {
        val stats = ApiServiceProvider.provideService(RetrofitModule.provideRetrofit(context))
        val banner = bind(BannerAdItem(stats, ads.AdSettings(context))) as AdBannerBinding

        // Running the main looper's queued work lets the ad load finish and fail before the frame
        // is inspected.
        shadowOf(Looper.getMainLooper()).idle()

        val image = banner.adFrameLayout.getChildAt(0) as ImageView
        // The frame must hold the fallback image alone, with no ad view beside it.
        assertEquals(1, banner.adFrameLayout.childCount)
        assertEquals(R.drawable.remove_ads_big_banner, shadowOf(image.drawable).createdFromResId)
        image.performClick()
        // single() also proves that the image tap posted exactly one event and nothing else was
        // posted.
        assertEquals(PremiumPurchaseEvent::class, posted.single()::class)
    }
}
