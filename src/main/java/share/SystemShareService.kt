/*
 * Wraps the text in a plain-text send intent and starts the system chooser from the given
 * activity, so the user picks the target app.
 */
package share

import android.app.Activity
import android.content.Intent

/**
 * Shares text through the system chooser.
 */
class SystemShareService(private val activity: Activity) : ShareService {
    override fun share(text: String) {
        val intent = Intent(Intent.ACTION_SEND).setType("text/plain").putExtra(Intent.EXTRA_TEXT, text)
        activity.startActivity(Intent.createChooser(intent, null))
    }
}
