package com.zenvavio.kamusku.fragment

import androidx.core.view.GravityCompat
import androidx.drawerlayout.widget.DrawerLayout
import com.alrito.kamusku.DictionaryPage
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import start.AppHost
import start.newProcess

/** A failed DB update: the DB error screen shows the message with the drawer locked; "try again" installs it. */
@RunWith(RobolectricTestRunner::class)
class DbErrorFragmentTest {
    @Test
    fun failedInstallShowsTheErrorScreenAndTryAgainInstallsTheDictionary() {
        // a folder where the dictionary's file goes: installing it fails
        val blocker = RuntimeEnvironment.getApplication().getDatabasePath("KamusDB").apply { mkdirs() }
        newProcess()
        val host = AppHost().launch()
        val page = host.top as DictionaryPage

        assertTrue(host.screen().any { it.startsWith("The dictionary could not be installed") })
        assertEquals(DrawerLayout.LOCK_MODE_LOCKED_CLOSED, page.drawerLayout.getDrawerLockMode(GravityCompat.START))

        blocker.delete()
        host.act("tap:Try again")
        assertEquals(listOf("DictionaryPage", "DbUpdateActivity", "DbUpdateActivity"), host.started)
        assertTrue(host.screen().contains("[Type a word]"))
        assertEquals(DrawerLayout.LOCK_MODE_UNLOCKED, page.drawerLayout.getDrawerLockMode(GravityCompat.START))
    }
}
