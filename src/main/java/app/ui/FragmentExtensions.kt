/*
 * Lets an AndroidViewModel read a string resource through its Application context.
 */
package app.ui

import androidx.annotation.StringRes
import androidx.lifecycle.AndroidViewModel

fun AndroidViewModel.getStringRes(@StringRes id: Int): String =
    getApplication<android.app.Application>().getString(id)
