/*
 * Bookmark screen hosted by DictionaryPage: it inflates its binding, makes its toolbar the
 * activity's action bar wired to navigation, and shows a two-tab pager of bookmark lists.
 * onCreateView must run before onViewCreated, which reads the binding. The tab mediator asks
 * configureTab for each tab's label as the tabs are created.
 */
package com.zenvavio.kamusku.ui.bookmarklist

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.navigation.fragment.findNavController
import androidx.navigation.ui.AppBarConfiguration
import androidx.navigation.ui.setupWithNavController
import com.alrito.kamusku.DictionaryPage
import com.alrito.kamusku.R
import com.google.android.material.tabs.TabLayout
import com.google.android.material.tabs.TabLayoutMediator
import adapter.BookmarkListPagerAdapter
import app.ui.binding.FragmentMainBookmarkBinding

class BookmarkListMainFragment : Fragment() {

    companion object

    private lateinit var pagerAdapter: BookmarkListPagerAdapter
    private lateinit var binding : FragmentMainBookmarkBinding

    override fun onAttach(context: Context) {
        super.onAttach(context)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        binding = FragmentMainBookmarkBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        val navController = findNavController()
        // This cast throws if any other activity hosts the fragment, so the fragment works only
        // inside DictionaryPage.
        val appCompatActivity = requireActivity() as DictionaryPage

        // The graph's start destination counts as top level, and no drawer is attached. When the
        // controller cannot navigate up, the listener returns false and nothing else happens.
        val appBarConfiguration =
            AppBarConfiguration.Builder(navController.graph).setOpenableLayout(null)
                .setFallbackOnNavigateUpListener { false }.build()

        appCompatActivity.setSupportActionBar(binding.toolbar)

        binding.toolbar.setupWithNavController(navController, appBarConfiguration)

        // Pages are child fragments tied to this fragment's lifecycle rather than to its view's.
        pagerAdapter = BookmarkListPagerAdapter(childFragmentManager, lifecycle)
        binding.bookmarksViewPager.adapter = pagerAdapter
        binding.bookmarksTabLayout.tabMode = TabLayout.MODE_FIXED
        binding.bookmarksTabLayout.tabGravity = TabLayout.GRAVITY_FILL

        TabLayoutMediator(binding.bookmarksTabLayout, binding.bookmarksViewPager) { tab, position ->
            configureTab(tab, position)
        }.attach()

        requireActivity().setTitle(R.string.bookmarks)
        requireActivity().invalidateOptionsMenu()
    }

    private fun configureTab(tab: TabLayout.Tab, position: Int) {
        // Only positions 0 and 1 get labels, so any further page would show a blank tab.
        when (position) {
            0 -> tab.text = getString(R.string.eng_ind)
            1 -> tab.text = getString(R.string.ind_eng)

        }
    }


}
