package event

import android.content.Intent

/**
 * An activity's result, posted on the EventBus by BaseActivity so that the screen's controllers see it.
 */
class ActivityResultEvent(private val requestCode: Int, private val resultCode: Int, private val intent: Intent?) {
    fun requestCode() = requestCode

    fun resultCode() = resultCode

    fun intent() = intent
}
