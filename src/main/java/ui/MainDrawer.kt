package ui

import android.app.Activity
import util.KeyboardUtil

/**
 * The main screen's drawer: when it opens, the keyboard goes.
 */
object MainDrawer {
    fun onOpened(activity: Activity) = KeyboardUtil.hide(activity)
}
