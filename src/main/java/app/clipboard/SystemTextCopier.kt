/*
 * Puts text on the Android system clipboard as a plain-text clip, replacing whatever primary clip
 * was there before.
 */
package app.clipboard

import android.content.ClipData
import android.content.ClipboardManager
import android.content.Context

class SystemTextCopier(private val context: Context) : ClipboardService {

    private val clipboardManager = context.getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager

    override fun copy(text: String) {
        // The first argument is the clip's label; the text becomes the clip's single item.
        clipboardManager.setPrimaryClip(ClipData.newPlainText("kamusku", text))
    }
}
