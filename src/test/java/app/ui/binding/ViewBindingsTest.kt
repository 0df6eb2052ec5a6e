package app.ui.binding

import android.view.View
import android.view.ViewGroup
import androidx.appcompat.app.AppCompatActivity
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentFactory
import androidx.navigation.fragment.NavHostFragment
import com.alrito.kamusku.R
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertSame
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
@Config(application = android.app.Application::class)
class ViewBindingsTest {
    private val activity = Robolectric.buildActivity(AppCompatActivity::class.java).create().get().apply {
        // a screen not in the build yet, or one that needs the app's component (issue 9): a fragment that a layout
        // names gets a plain one
        supportFragmentManager.fragmentFactory = object : FragmentFactory() {
            override fun instantiate(classLoader: ClassLoader, className: String): Fragment =
                runCatching { super.instantiate(classLoader, className) }.getOrNull()
                    ?.takeUnless { it is dagger.hilt.internal.GeneratedComponentManager<*> } ?: Fragment()
        }
    }
    private val inflater = activity.layoutInflater
    private val content = activity.findViewById<ViewGroup>(android.R.id.content)

    private fun inflate(layout: Int): View = inflater.inflate(layout, null)

    @Test
    fun eachBindingFindsTheViewsOfItsLayout() {
        // bind() throws when a view it binds is missing or of another type
        assertEquals(R.id.app_name_textview, AboutBinding.inflate(inflater, null, false).appNameTextView.id)
        FragmentBookmarksBinding.inflate(inflater, null, false)
        FragmentHistoryListBinding.inflate(inflater, null, false)
        FragmentDbErrorBinding.inflate(inflater, null, false)
        SignInBinding.inflate(inflater, null, false)
        FragmentMainBookmarkBinding.inflate(inflater, null, false)
        WordDetailBinding.inflate(inflater, null, false)
        FragmentSettingsContainerBinding.inflate(inflater, content, true)
        AdBannerBinding.bind(inflate(R.layout.item_word_detail_banner_ad))
        AdContainerBinding.bind(inflate(R.layout.item_online_translation_ad))
        AdContainerBinding.bind(inflate(R.layout.viewholder_native_ad_detail))
        EmptyLayoutBinding.bind(inflate(R.layout.item_more_result_title))
        DefinitionCardBinding.bind(inflate(R.layout.item_word_definition))
        RelatedItemsCardBinding.bind(inflate(R.layout.item_related_words))
        WordItemBinding.bind(inflate(R.layout.item_related_word))
        val history = ResultCardBinding.bind(inflate(R.layout.item_translation_history))
        assertEquals(R.id.useResultAsSourceImageButton, history.useResultAsSourceImageButton.id)
        val alternative = AlternativeItemBinding.bind(inflate(R.layout.item_alternative))
        assertEquals(R.id.useAlternativeAsSourceImageButton, alternative.useAlternativeAsSourceImageButton.id)
        // a data-binding layout without variables: its tags put each view in its slot
        val entry = DictionaryEntryBindingImpl(null, inflate(R.layout.item_dictionary_entry))
        assertEquals(R.id.entryTextView, entry.entryTextView.id)
        assertEquals(R.id.detailIndicatorImageView, entry.detailIndicatorImageView.id)
    }

    @Test
    fun hostBindingHoldsTheDrawerAndTheNavHostWithEveryDestination() {
        val binding = MainHostBinding.inflate(inflater, content, true)

        assertSame(binding.root, binding.drawerLayout)
        val navController = (activity.supportFragmentManager.findFragmentById(R.id.mainFragmentContainer) as NavHostFragment).navController
        assertEquals(R.id.dictionaryFragment, navController.currentDestination!!.id)
        val menu = binding.navigationView.menu
        for (i in 0 until menu.size()) {
            val id = menu.getItem(i).itemId
            if (id != R.id.translationHistory && id != R.id.nav_sign_in) assertNotNull(navController.graph.findNode(id))
        }
        navController.navigate(R.id.openWordDetail, android.os.Bundle().apply {
            putSerializable("dictionaryType", com.zenvavio.kamusku.module.dictionary.entity.DictionaryType.IdEn)
        })
        assertEquals(R.id.wordDetailFragment, navController.currentDestination!!.id)
    }
}
