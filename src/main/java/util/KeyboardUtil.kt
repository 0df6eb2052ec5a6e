/*
 * Shows or hides the soft keyboard through the input method manager, which is looked up from the
 * activity on each call.
 */
package util

import android.app.Activity
import android.content.Context
import android.view.View
import android.view.inputmethod.InputMethodManager

/**
 * Shows and hides the soft keyboard.
 */
object KeyboardUtil {
    fun hide(activity: Activity) {
        // When nothing is focused, the decor view still supplies the window token the keyboard is
        // hidden from.
        val view = activity.currentFocus ?: activity.window.decorView
        inputMethodManager(activity).hideSoftInputFromWindow(view.windowToken, 0)
    }

    fun show(activity: Activity, view: View) {
        inputMethodManager(activity).showSoftInput(view, InputMethodManager.SHOW_IMPLICIT)
    }

    private fun inputMethodManager(activity: Activity) =
        activity.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
}
