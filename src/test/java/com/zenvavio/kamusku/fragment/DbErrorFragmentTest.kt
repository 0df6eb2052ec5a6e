package com.zenvavio.kamusku.fragment

import android.os.Looper
import android.view.ViewGroup
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentFactory
import androidx.navigation.fragment.NavHostFragment
import app.ui.binding.MainHostBinding
import com.alrito.kamusku.R
import directions.DictionaryDirections
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

/** DictionaryPage's directions on a failed DB update: the DB error screen, showing the message. */
@RunWith(RobolectricTestRunner::class)
@Config(application = android.app.Application::class)
class DbErrorFragmentTest {
    @Test
    fun errorDirectionsShowTheMessageOnTheDbErrorScreen() {
        val activity = Robolectric.buildActivity(AppCompatActivity::class.java).setup().get()
        // the dictionary screen is not in the build yet: the start destination gets a plain fragment
        activity.supportFragmentManager.fragmentFactory = object : FragmentFactory() {
            override fun instantiate(classLoader: ClassLoader, className: String): Fragment =
                runCatching { super.instantiate(classLoader, className) }.getOrElse { Fragment() }
        }
        MainHostBinding.inflate(activity.layoutInflater, activity.findViewById<ViewGroup>(android.R.id.content), true)
        val host = activity.supportFragmentManager.findFragmentById(R.id.mainFragmentContainer) as NavHostFragment

        host.navController.navigate(DictionaryDirections.toDictionary("disk full"))
        shadowOf(Looper.getMainLooper()).idle()

        assertEquals(R.id.dbErrorFragment, host.navController.currentDestination!!.id)
        val screen = host.childFragmentManager.primaryNavigationFragment as DbErrorFragment
        assertEquals("disk full", screen.requireView().findViewById<TextView>(R.id.errorMessageTextView).text.toString())
    }
}
