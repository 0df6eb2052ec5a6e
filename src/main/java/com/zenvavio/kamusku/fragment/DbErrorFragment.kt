/*
 * Shows a database error message received through navigation arguments and offers a button that
 * launches DbUpdateActivity. The message is copied from args in onCreate, before any view exists,
 * and is shown once onViewCreated binds the layout. Both the toolbar setup and the retry launch
 * cast the host to AppCompatActivity, so the fragment needs such a host.
 */
package com.zenvavio.kamusku.fragment

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.app.AppCompatActivity
import androidx.fragment.app.Fragment
import androidx.navigation.fragment.navArgs
import app.ui.binding.FragmentDbErrorBinding
import com.zenvavio.kamusku.ui.dbupdate.DbUpdateActivity

class DbErrorFragment : Fragment() {
  companion object {
    /**
     * Called from the retry button listener, it passes the fixed code 9274 unchanged to
     * DbUpdateActivity.start.
     */
    private fun startDbUpdate(fragment: DbErrorFragment, view: View?) {
      val appCompatActivity = fragment.requireActivity() as AppCompatActivity
      DbUpdateActivity.start(appCompatActivity, 9274)
    }
  }

  private lateinit var viewBinding: FragmentDbErrorBinding
  private val args: DbErrorFragmentArgs by navArgs()
  private var errorMessage: String? = null

  override fun onCreate(savedInstanceState: Bundle?) {
    super.onCreate(savedInstanceState)
    errorMessage = args.errorMessage
  }

  override fun onCreateView(
    inflater: LayoutInflater,
    container: ViewGroup?,
    savedInstanceState: Bundle?
  ): View? {
    viewBinding = FragmentDbErrorBinding.inflate(inflater, container, false)
    return viewBinding.root
  }

  override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
    super.onViewCreated(view, savedInstanceState)

    val appCompatActivity = requireActivity() as AppCompatActivity
    appCompatActivity.setSupportActionBar(viewBinding.toolbar)

    viewBinding.errorMessageTextView.text = errorMessage
    viewBinding.tryAgainButton.setOnClickListener { view -> startDbUpdate(this, view) }
  }
}
