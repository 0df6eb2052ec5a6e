/*
 * Hosts the navigation drawer and fragment navigation graph, and mirrors the view model's sign-in
 * state onto the drawer header. onCreate injects dependencies before super.onCreate, builds the
 * views, subscribes to the LiveData fields and then registers the interactor as a lifecycle
 * observer. Drawer items go to navigation destinations, except sign-in, which starts a separate
 * activity. The options menu offers rating and upgrading. The dbUpdateRequired flag drives
 * DbErrorObserver, which switches between an error screen with a locked drawer and the dictionary
 * screen.
 */
package com.zenvavio.kamusku.ui.main

import android.content.DialogInterface
import android.content.Intent
import android.graphics.Color
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.view.Menu
import android.view.MenuItem
import android.view.View
import android.widget.Toast
import androidx.appcompat.app.AlertDialog
import androidx.core.view.GravityCompat
import androidx.drawerlayout.widget.DrawerLayout
import androidx.lifecycle.Observer
import androidx.navigation.Navigation
import androidx.navigation.fragment.NavHostFragment
import androidx.navigation.ui.NavigationUI
import com.alrito.kamusku.R
import com.alrito.kamusku.databinding.ActivityMainHostBinding
import com.google.android.material.navigation.NavigationView
import com.zenvavio.kamusku.data.local.preferences.AppPreferences
import com.zenvavio.kamusku.fragment.DbErrorFragmentDirections
import com.zenvavio.kamusku.ui.BaseActivity
import com.zenvavio.kamusku.ui.dbupdate.DbUpdateActivity
import com.zenvavio.kamusku.ui.signin.SignInActivity
import com.zenvavio.kamusku.util.ViewUtils
import com.squareup.picasso.Picasso
import dagger.android.AndroidInjection
import javax.inject.Inject

class MainHostActivity : BaseActivity(), NavigationView.OnNavigationItemSelectedListener,
  DbUpdateOpener {

  private lateinit var viewBinding: ActivityMainHostBinding

  @Inject
  lateinit var preferences: AppPreferences

  @Inject
  lateinit var viewModel: MainViewModel

  @Inject
  lateinit var interactor: MainInteractor

  /**
   * Not private because DbErrorObserver locks and unlocks the drawer through it. It reads the
   * lateinit binding, so it must not be used before setupViews has run.
   */
  val drawerLayout: DrawerLayout
    get() {
      return viewBinding.drawerLayout
    }

  override fun onCreate(savedInstanceState: Bundle?) {
    // Injection comes first so the injected fields are set before super.onCreate and the code
    // below read them.
    AndroidInjection.inject(this)
    super.onCreate(savedInstanceState)

    setupViews()

    // Must follow setupViews, because every observer writes into viewBinding.
    observeViewModel()

    // The interactor receives this activity's lifecycle events from here on.
    lifecycle.addObserver(interactor)
  }

  override fun onStart() {
    super.onStart()
  }

  private fun setupViews() {

    viewBinding = ActivityMainHostBinding.inflate(layoutInflater)
    setContentView(viewBinding.root)

    if (Build.VERSION.SDK_INT < Build.VERSION_CODES.M) {
      window.statusBarColor = Color.BLACK
    }

    // The keyboard is hidden each time the drawer finishes opening.
    viewBinding.drawerLayout.addDrawerListener(object : DrawerLayout.SimpleDrawerListener() {
      override fun onDrawerOpened(drawerView: View) {
        ViewUtils.hideKeyboard(this@MainHostActivity)
      }
    })

    viewBinding.navigationView.setNavigationItemSelectedListener(this)

    (supportFragmentManager
      .findFragmentById(R.id.mainFragmentContainer) as NavHostFragment).navController
      .addOnDestinationChangedListener { _, destination, _ ->
        if (destination.id == R.id.dictionaryFragment) {
          // Only the dictionary destination re-checks its drawer item here. Other destinations
          // leave the checked state as this listener found it.
          viewBinding.navigationView.setCheckedItem(R.id.dictionaryFragment)
        }
      }

    // Tapping the header asks for confirmation first. signOut runs only on the positive button,
    // and cancel just dismisses the dialog.
    viewBinding.userInfoViewGroup.setOnClickListener {
      val dialog = AlertDialog.Builder(this)
        .setMessage(getString(R.string.sign_out_confirmation))
        .setPositiveButton(android.R.string.yes) { _, _ -> interactor.signOut() }
        .setNegativeButton(android.R.string.cancel, DismissDialogListener)
        .create()

      dialog.show()
    }
  }

  private fun observeViewModel() {
    viewModel.signInVisible.observe(this, Observer {
      viewBinding.navigationView.menu.findItem(R.id.nav_sign_in).isVisible = it
    })

    viewModel.userInfoVisible.observe(this, Observer {
      viewBinding.userInfoViewGroup.visibility = if (it) View.VISIBLE else View.GONE
    })

    viewModel.userName.observe(this, Observer {
      viewBinding.nameTextView.text = it
    })

    viewModel.userEmail.observe(this, Observer {
      viewBinding.emailTextView.text = it
    })

    viewModel.userPhotoUrl.observe(this, Observer {
      Picasso.get().load(it).into(viewBinding.profilePictureImageView)
    })

    // INVISIBLE rather than GONE keeps the photo's space while the progress bar takes its place.
    viewModel.isLoading.observe(this, Observer {
      if (it) {
        viewBinding.profilePictureImageView.visibility = View.INVISIBLE
        viewBinding.signOutProgressBar.visibility = View.VISIBLE
      } else {
        viewBinding.profilePictureImageView.visibility = View.VISIBLE
        viewBinding.signOutProgressBar.visibility = View.INVISIBLE
      }
    })

    viewModel.showUpgrade.observe(this, Observer {
      // Rebuilds the menu, so onCreateOptionsMenu runs again and reads the new showUpgrade value.
      invalidateOptionsMenu()
    })

    viewModel.toastMessage.observe(this, Observer {
      Toast.makeText(this, it, Toast.LENGTH_SHORT).show()
    })

    viewModel.dbUpdateRequired.observe(this,
      DbErrorObserver(viewModel, this))
  }

  override fun onCreateOptionsMenu(menu: Menu?): Boolean {
    menuInflater.inflate(R.menu.main_menu, menu)

    // The upgrade item is removed only when the value is exactly false. Null, before any value is
    // posted, keeps the item.
    if (viewModel.showUpgrade.value == false && menu != null) {
      menu.removeItem(R.id.menuitem_upgrade_to_pro)
    }

    return super.onCreateOptionsMenu(menu)
  }

  override fun onNavigationItemSelected(item: MenuItem): Boolean {
    // Any item other than sign-in closes the drawer and navigates to the destination whose id
    // matches the item id. The sign-in item leaves the drawer open.
    if (item.itemId != R.id.nav_sign_in) {
      drawerLayout.closeDrawer(GravityCompat.START)
      return NavigationUI.onNavDestinationSelected(item,
        Navigation.findNavController(this, R.id.mainFragmentContainer))
    }

    // Sign-in request code
    SignInActivity.start(this, 9913)
    // Returning true marks the sign-in item as handled after launching the sign-in screen.
    return true
  }

  override fun onOptionsItemSelected(item: MenuItem): Boolean {
    when (item.itemId) {
      R.id.menuitem_rate_app -> {
        val appPackageName = "com.alrito.kamusku"
        startActivity(Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=$appPackageName")))
      }
      R.id.menuitem_upgrade_to_pro -> interactor.upgradeToPro(this)
    }
    // Both handled items still fall through, so the result comes from the superclass.
    return super.onOptionsItemSelected(item)
  }

  override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
    super.onActivityResult(requestCode, resultCode, data)
  }

  override fun openDbUpdate() {
    // The launch is posted to the UI thread, so openDbUpdate may be invoked from another thread.
    runOnUiThread {
      // Database update request code
      DbUpdateActivity.start(this, 9274)
    }
  }

  companion object

  /**
   * Holds no state, so one instance serves every dialog.
   */
  private object DismissDialogListener : DialogInterface.OnClickListener {
    override fun onClick(dialog: DialogInterface, which: Int) {
      dialog.dismiss()
    }
  }

  // Shows the database error screen and locks the drawer, or returns to the dictionary
  private class DbErrorObserver(private val viewModel: MainViewModel,
    private val activity: MainHostActivity) : Observer<Boolean> {
    /**
     * True navigates to the error screen with the current message and locks the drawer closed.
     * False acts only when the current destination is missing or is not the dictionary. For
     * example, if an error is cleared while the error screen shows, it navigates to the dictionary
     * and unlocks the drawer. A false value while the dictionary is already showing changes
     * nothing.
     */
    override fun onChanged(dbErrorVisible: Boolean) {
      if (dbErrorVisible) {
        val message = viewModel.dbErrorMessage.value ?: ""
        val direction = DbErrorFragmentDirections.actionDbError(message)
        Navigation.findNavController(activity, R.id.mainFragmentContainer).navigate(direction)
        activity.drawerLayout.setDrawerLockMode(DrawerLayout.LOCK_MODE_LOCKED_CLOSED)
      } else {
        val navController = Navigation.findNavController(activity, R.id.mainFragmentContainer)
        val currentDestination = navController.currentDestination
        if (currentDestination == null ||
          currentDestination.id != R.id.dictionaryFragment) {
          navController.navigate(R.id.dictionaryFragment)
          activity.drawerLayout.setDrawerLockMode(DrawerLayout.LOCK_MODE_UNLOCKED)
        }
      }
    }
  }
}
