/*
 * Checks and requests RECORD_AUDIO; with a null activity it reports not granted and requests
 * nothing.
 */
package permission

import android.Manifest
import android.app.Activity
import android.content.pm.PackageManager
import androidx.core.app.ActivityCompat
import androidx.core.content.ContextCompat

/**
 * The microphone permission that voice search needs.
 */
object PermissionUtil {
    /**
     * Tags this request in the activity's permission-result callback.
     */
    private const val REQUEST_RECORD_AUDIO = 3207

    fun isGranted(activity: Activity?): Boolean = activity != null &&
        ContextCompat.checkSelfPermission(activity, Manifest.permission.RECORD_AUDIO) == PackageManager.PERMISSION_GRANTED

    fun request(activity: Activity?) {
        activity ?: return
        // Returns at once; the user's answer arrives later through that callback.
        ActivityCompat.requestPermissions(activity, arrayOf(Manifest.permission.RECORD_AUDIO), REQUEST_RECORD_AUDIO)
    }
}
