/*
 * An activity that hosts a navigation graph inside a drawer layout and binds the view model's
 * LiveData to the drawer header, the drawer menu and the options menu. onCreate inflates the
 * binding before it registers observers, because every observer writes into views reached through
 * viewBinding. Drawer and options-menu selections go to navigation, the sign-in activity, an
 * EventBus event or the interactor's purchase flow. When the view model reports a database error,
 * the activity switches to an error screen and locks the drawer closed.
 */
package com.alrito.kamusku

import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.view.Menu
import android.view.MenuItem
import android.view.View
import android.widget.Toast
import androidx.appcompat.app.AlertDialog
import androidx.core.view.GravityCompat
import androidx.drawerlayout.widget.DrawerLayout
import androidx.navigation.Navigation
import androidx.navigation.fragment.NavHostFragment
import androidx.navigation.ui.NavigationUI
import app.auth.SignInService
import app.account.AccountNavigator
import app.account.AccountView
import app.account.DictionaryViewModel
import ui.MainDrawer
import app.ui.binding.MainHostBinding
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import com.google.android.material.navigation.NavigationView
import com.zenvavio.kamusku.ui.dbupdate.DbUpdateActivity
import com.zenvavio.kamusku.ui.signin.SignInActivity
import com.squareup.picasso.Picasso
import dagger.hilt.android.AndroidEntryPoint
import dev.chrisbanes.insetter.applyInsetter
import logging.Logger
import event.PremiumPurchaseEvent
import event.TranslationHistoryEvent
import directions.DictionaryDirections
import javax.inject.Inject

@AndroidEntryPoint class DictionaryPage : Hilt_DictionaryPage(), NavigationView.OnNavigationItemSelectedListener,
		AccountNavigator {

	@Inject lateinit var signInService: SignInService

	/**
	 * The getter reads viewBinding, so it can only be used after setupViews has assigned it.
	 */
	val drawerLayout: DrawerLayout
		get() = viewBinding.drawerLayout

	@Inject
	lateinit var viewModel: DictionaryViewModel

	private lateinit var viewBinding: MainHostBinding

	@Inject
	lateinit var interactor: AccountView

	override fun onCreate(savedInstanceState: Bundle?) {
		super.onCreate(savedInstanceState)
		setupViews()
		observeViewModel()
		// Registering the interactor as a lifecycle observer lets it follow this activity's
		// lifecycle callbacks.
		lifecycle.addObserver(interactor)
	}

	private fun setupViews() {
		viewBinding = MainHostBinding.inflate(layoutInflater)
		setContentView(viewBinding.root)

		viewBinding.drawerLayout.addDrawerListener(object : DrawerLayout.SimpleDrawerListener() {
			override fun onDrawerOpened(drawerView: View) {
				MainDrawer.onOpened(this@DictionaryPage)
			}
		})
		viewBinding.navigationView.setNavigationItemSelectedListener(this)

		// The `as` cast throws if the container holds no NavHostFragment.
		val navController = (supportFragmentManager.findFragmentById(R.id.mainFragmentContainer) as NavHostFragment).navController
		// Only a return to the dictionary re-checks its drawer item. Other destinations leave the
		// checked item as it was.
		navController.addOnDestinationChangedListener { _, destination, _ ->

					if (destination.id == R.id.dictionaryFragment) {
						viewBinding.navigationView.setCheckedItem(R.id.dictionaryFragment)
					}
				}
		// A tap on the user header opens a confirmation dialog. Only the positive button signs
		// out.
		viewBinding.userInfoViewGroup.setOnClickListener { view ->
			val dialog: AlertDialog = AlertDialog.Builder(this)
					.setMessage(getString(R.string.sign_out_confirmation))
					.setPositiveButton(android.R.string.yes) { _, _ -> interactor.signOut() }
					.setNegativeButton(android.R.string.cancel) { dialog, _ -> dialog.dismiss() }
					.create()
			dialog.show()
		}
		// The status-bar inset is applied as padding, so the fragment content starts below the
		// status bar.
		viewBinding.mainFragmentContainer.applyInsetter {
			type(statusBars = true) {
				padding()
			}
		}
		// The left navigation-bar inset and the left display-cutout inset are both applied as
		// margins on the drawer.
		viewBinding.navigationView.applyInsetter {
			type(navigationBars = true) {
				margin(left = true)
			}
			type(displayCutout = true) {
				margin(left = true)
			}
		}
	}

	private fun observeViewModel() {
		viewModel.signInVisible.observe(this) { visible: Boolean ->
			val signInMenuItem: MenuItem = viewBinding.navigationView.menu.findItem(R.id.nav_sign_in)
			signInMenuItem.isVisible = visible
		}
		// A null value throws at the `!!`, so the view model must post only true or false here.
		viewModel.userInfoVisible.observe(this) { value: Boolean? ->
			viewBinding.userInfoViewGroup.visibility = if (value!!) View.VISIBLE else View.GONE
		}
		viewModel.title.observe(this) { text: String? ->
			viewBinding.nameTextView.text = text
		}
		viewModel.subtitle.observe(this) { subtitle: String? ->
			viewBinding.emailTextView.text = subtitle
		}
		viewModel.imageUrl.observe(this) { imageUrl: String? ->
			Picasso.get()
					.load(imageUrl)
					.into(viewBinding.profilePictureImageView)
		}
		viewModel.loading.observe(this) { loading: Boolean? ->
			if (loading!!) {
				viewBinding.profilePictureImageView.visibility = View.INVISIBLE
				viewBinding.signOutProgressBar.visibility = View.VISIBLE
			} else {
				viewBinding.profilePictureImageView.visibility = View.VISIBLE
				viewBinding.signOutProgressBar.visibility = View.INVISIBLE
			}
		}
		// Invalidating the menu makes onCreateOptionsMenu run again, which re-reads showUpgrade.
		viewModel.showUpgrade.observe(this) { showUpgrade: Boolean? -> invalidateOptionsMenu() }
		viewModel.toast.observe(this) { text: String? -> Toast.makeText(this, text, Toast.LENGTH_SHORT).show() }
		// Locked passes the DB update's error message (dbErrorMessage), or an empty string when there is none. Unlocked
		// navigates and unlocks only when the current destination is not the dictionary, so
		// otherwise the lock mode is left as it was.
		viewModel.dbErrorVisible.observe(this) { dbErrorVisible ->

			// Locked: show the DB error screen with the message and keep the drawer closed
			if (dbErrorVisible) {
				Navigation.findNavController(this, R.id.mainFragmentContainer)
						.navigate(DictionaryDirections.toDbError(viewModel.dbErrorMessage.value ?: ""))
				this.drawerLayout.setDrawerLockMode(DrawerLayout.LOCK_MODE_LOCKED_CLOSED)
			} else {
				val currentDestination = Navigation.findNavController(this, R.id.mainFragmentContainer).currentDestination
				if (currentDestination == null
					|| currentDestination.id != R.id.dictionaryFragment
				) {
					Navigation.findNavController(this, R.id.mainFragmentContainer)
							.navigate(R.id.dictionaryFragment)
					this.drawerLayout.setDrawerLockMode(DrawerLayout.LOCK_MODE_UNLOCKED)
				}
			}
		}
	}

	override fun onNavigationItemSelected(item: MenuItem): Boolean {
		// Sign-in returns true right away, so the drawer stays open and no navigation happens.
		if (item.itemId == R.id.nav_sign_in) {
			SignInActivity.launch(this, AA_REQUEST_LOGIN)
			return true
		}
		// The event is posted first, and then the item falls through to normal navigation like any
		// other item.
		if (item.itemId == R.id.translationHistory) EventBus.getDefault().post(TranslationHistoryEvent())
		drawerLayout.closeDrawer(GravityCompat.START)
		// The navigation component navigates only when the item id matches a destination in the
		// graph. Its result tells the listener whether the item was handled.
		return NavigationUI.onNavDestinationSelected(item, Navigation.findNavController(this, R.id.mainFragmentContainer))
	}

	override fun onCreateOptionsMenu(menu: Menu?): Boolean {
		menuInflater.inflate(R.menu.main_menu, menu)
		// The upgrade item is removed only when the value is exactly false, so a null value leaves
		// it shown.
		if (viewModel.showUpgrade.value == false) menu?.removeItem(R.id.menuitem_upgrade_to_pro)
		return super.onCreateOptionsMenu(menu)
	}

	override fun onDestroy() {
		super.onDestroy()
		Logger.log("MainHostActivity destroyed")
	}

	override fun onDbUpdateRequired() {
		// Starting the activity through runOnUiThread keeps the launch on the main thread when
		// this callback is invoked from another thread.
		runOnUiThread { DbUpdateActivity.start(this, DB_DOWNLOAD_REQUEST_CODE) }
	}

	@Subscribe
	fun onInitiatePremiumPurchaseEvent(event: PremiumPurchaseEvent) {
		interactor.onPurchase(this)
	}

	override fun onNewIntent(intent: Intent) {
		super.onNewIntent(intent)
		// Storing the intent makes later calls to getIntent return this new intent.
		setIntent(intent)
		Logger.log("on new intent")
		// Popping up to and including the dictionary and then navigating to it again leaves a
		// fresh dictionary on top. For example, a stack of dictionary then settings becomes
		// dictionary alone.
		Navigation.findNavController(this, R.id.mainFragmentContainer)
				.popBackStack(R.id.dictionaryFragment, true)
		Navigation.findNavController(this, R.id.mainFragmentContainer).navigate(R.id.dictionaryFragment)
	}

	override fun onOptionsItemSelected(item: MenuItem): Boolean {
		when (item.itemId) {
			R.id.menuitem_rate_app                                ->                                 {
              val uri = Uri.parse("market://details?id=com.alrito.kamusku")
              val goToMarket = Intent(Intent.ACTION_VIEW, uri)
              startActivity(goToMarket)
            }
			R.id.menuitem_upgrade_to_pro                          ->                                 interactor.onPurchase(this)
		}
		// The superclass is always called, so its result is returned even for items handled above.
		return super.onOptionsItemSelected(item)
	}

	companion object {
		/**
		 * These request codes are passed to the started activities so that their results can be
		 * told apart.
		 */
		private const val AA_REQUEST_LOGIN = 9913
		private const val DB_DOWNLOAD_REQUEST_CODE = 9274
	}
}
