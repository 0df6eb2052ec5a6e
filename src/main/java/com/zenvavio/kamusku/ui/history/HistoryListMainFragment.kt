/*
 * Shows the history screen as tabs in a pager. The screen's own toolbar becomes the activity's
 * action bar and is wired to the navigation controller. onCreateView must inflate the binding
 * before onViewCreated uses it for the toolbar, pager and tabs. Tab labels are picked by pager
 * position. The options menu is rebuilt from the history menu resource, and its clear item only
 * posts a ClearHistoryEvent on the default EventBus, leaving any clearing to whoever subscribes.
 */
package com.zenvavio.kamusku.ui.history

import adapter.HistoryPagerAdapter
import android.os.Bundle
import android.view.LayoutInflater
import android.view.Menu
import android.view.MenuInflater
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.navigation.fragment.findNavController
import androidx.navigation.ui.AppBarConfiguration
import androidx.navigation.ui.NavigationUI
import com.alrito.kamusku.DictionaryPage
import com.alrito.kamusku.R
import com.google.android.material.tabs.TabLayout
import com.google.android.material.tabs.TabLayoutMediator
import app.ui.binding.FragmentMainBookmarkBinding
import event.ClearHistoryEvent
import logging.Logger
import org.greenrobot.eventbus.EventBus

class HistoryListMainFragment : Fragment() {
    /**
     * Both lateinit fields are set during view creation, and reading them earlier throws.
     */
    private lateinit var viewBinding: FragmentMainBookmarkBinding
    private lateinit var pagerAdapter: HistoryPagerAdapter

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        viewBinding = FragmentMainBookmarkBinding.inflate(inflater, container, false)
        return viewBinding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val navController = findNavController()

        // The cast throws if this fragment is hosted by any activity other than DictionaryPage.
        val activity = (requireActivity() as DictionaryPage)
        // No openable layout is given, so up navigation never opens a drawer. If the controller
        // cannot go up, the fallback reports the event as not handled.
        val appBarConfiguration = AppBarConfiguration
            .Builder(navController.graph)
            .setOpenableLayout(null)
            .setFallbackOnNavigateUpListener(HistoryAlwaysFalse)
            .build()
        activity.setSupportActionBar(viewBinding.toolbar)
        NavigationUI.setupWithNavController(viewBinding.toolbar, navController, appBarConfiguration)

        // Passing the child fragment manager and this fragment's lifecycle ties the pages to this
        // fragment rather than to the activity.
        pagerAdapter = HistoryPagerAdapter(childFragmentManager, lifecycle)
        viewBinding.bookmarksViewPager.adapter = pagerAdapter

        viewBinding.bookmarksTabLayout.tabMode = TabLayout.MODE_FIXED
        viewBinding.bookmarksTabLayout.tabGravity = TabLayout.GRAVITY_FILL

        // The mediator must be attached after the pager has its adapter, or attach throws. It then
        // creates one tab per adapter page and lets configureTab label each one.
        TabLayoutMediator(
            viewBinding.bookmarksTabLayout,
            viewBinding.bookmarksViewPager
        ) { tab, position ->
            configureTab(tab, position)
        }.attach()

        requireActivity().setTitle(R.string.history)
        // Turning on the options menu and then invalidating it makes the activity call
        // onCreateOptionsMenu again, so the history menu replaces whatever was shown before.
        setHasOptionsMenu(true)
        requireActivity().invalidateOptionsMenu()
    }

    private fun configureTab(tab: TabLayout.Tab, position: Int) {
        // Only positions 0 and 1 get a label, and any other position leaves its tab without text.
        when (position) {
            0 -> tab.text = getString(R.string.eng_ind)
            1 -> tab.text = getString(R.string.ind_eng)
        }
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        if (item.itemId == R.id.clear_history_menuitem) {
            Logger.log("Clear history clicked")
            // Returning true marks the click as consumed, so it is not passed on to super.
            EventBus.getDefault().post(ClearHistoryEvent())
            return true
        }
        return super.onOptionsItemSelected(item)
    }

    override fun onCreateOptionsMenu(menu: Menu, inflater: MenuInflater) {
        // Clearing first drops items left by other screens before the history menu is inflated.
        menu.clear()
        inflater.inflate(R.menu.history_activity_menu, menu)
        Logger.log("On create options menu")
    }

    // Fallback for navigate-up: never handles it.
    private object HistoryAlwaysFalse : () -> Boolean {
        override fun invoke(): Boolean = false
    }

    companion object
}
