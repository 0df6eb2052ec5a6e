/*
 * Shows the about screen inside a DictionaryPage host: onCreateView inflates the layout, then
 * onViewCreated wires the toolbar to navigation and the drawer and fills in a version line. The
 * binding field is set only in onCreateView, so nothing may read it before that call.
 */
package com.zenvavio.kamusku.fragment

import android.content.pm.PackageManager
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.navigation.fragment.findNavController
import androidx.navigation.ui.NavigationUI
import app.ui.binding.AboutBinding
import com.alrito.kamusku.DictionaryPage
import com.alrito.kamusku.R

class AboutFragment : Fragment() {
  companion object {}

  lateinit var viewBinding: AboutBinding

  override fun onCreateView(
    inflater: LayoutInflater,
    container: ViewGroup?,
    savedInstanceState: Bundle?
  ): View? {
    viewBinding = AboutBinding.inflate(inflater, container, false)
    return viewBinding.root
  }

  override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
    super.onViewCreated(view, savedInstanceState)

    // Any other host activity makes this cast throw ClassCastException.
    val dictionaryPage = requireActivity() as DictionaryPage
    dictionaryPage.setSupportActionBar(viewBinding.toolbar)
    NavigationUI.setupWithNavController(
      viewBinding.toolbar,
      findNavController(),
      dictionaryPage.drawerLayout
    )

    val version = StringBuilder()
      .append(getString(R.string.app_name))
      .append(" ")
      .append("v")

    // If the package lookup fails, the version number is left out and the text reads "<app name> v
    // by:".
    try {
      version.append(
        requireActivity().packageManager.getPackageInfo(
          requireActivity().packageName,
          0
        ).versionName
      )
    } catch (e: PackageManager.NameNotFoundException) {
      e.printStackTrace()
    }

    version.append(" ")
      .append("by:")

    viewBinding.appNameTextView.text = version.toString()
    requireActivity().setTitle(R.string.about_zenvavio)
    requireActivity().invalidateOptionsMenu()
  }
}
