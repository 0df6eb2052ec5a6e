/*
 * Hosts the settings screen inside its own toolbar layout. The toolbar is installed as the
 * activity's action bar and hooked to the navigation controller for up navigation, and the title
 * is set to the settings label. The options menu is enabled only so that it can be cleared, which
 * means no items carried over from other screens stay visible here. onCreateView creates the
 * binding that onViewCreated later relies on.
 */
package com.zenvavio.kamusku.ui.settings

import android.os.Bundle
import android.view.LayoutInflater
import android.view.Menu
import android.view.MenuInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.navigation.fragment.findNavController
import androidx.navigation.ui.AppBarConfiguration
import androidx.navigation.ui.NavigationUI
import com.alrito.kamusku.DictionaryPage
import com.alrito.kamusku.R
import app.ui.binding.FragmentSettingsContainerBinding
import logging.Logger

class SettingsContainerFragment : Fragment() {
    private lateinit var viewBinding: FragmentSettingsContainerBinding

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // The menu is enabled before the view exists, so the clearing in onCreateOptionsMenu takes
        // effect as soon as the activity builds its menu.
        setHasOptionsMenu(true)
        viewBinding = FragmentSettingsContainerBinding.inflate(inflater, container, false)
        return viewBinding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val navController = findNavController()

        // The cast throws unless the host activity is DictionaryPage.
        val activity = (requireActivity() as DictionaryPage)
        // Without an openable layout and with a fallback that returns false, up navigation stays
        // with the nav controller, and nothing else handles it when the controller cannot go up.
        val appBarConfiguration = AppBarConfiguration.Builder(navController.graph)
            .setOpenableLayout(null)
            .setFallbackOnNavigateUpListener(SettingsAlwaysFalse)
            .build()

        activity.setSupportActionBar(viewBinding.toolbar)
        NavigationUI.setupWithNavController(viewBinding.toolbar, navController, appBarConfiguration)
        requireActivity().setTitle(R.string.settings)
        // Invalidating forces the activity to rebuild its menu, which runs the clearing below.
        requireActivity().invalidateOptionsMenu()
    }

    override fun onCreateOptionsMenu(menu: Menu, inflater: MenuInflater) {
        // No menu is inflated, so the settings screen shows no options items.
        menu.clear()
        Logger.log("OnCreateOptionsMenu Settings")
    }

    // Fallback for navigate-up: never handles it.
    private object SettingsAlwaysFalse : () -> Boolean {
        override fun invoke(): Boolean = false
    }

    companion object
}
