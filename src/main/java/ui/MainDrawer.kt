package ui

import android.app.Activity
import android.content.Context
import android.view.inputmethod.InputMethodManager

/**
 * The main screen's drawer: when it opens, the keyboard goes.
 */
object MainDrawer {
    fun onOpened(activity: Activity) {
        val view = activity.currentFocus ?: return
        (activity.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager)
            .hideSoftInputFromWindow(view.windowToken, 0)
    }
}
