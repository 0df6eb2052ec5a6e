package directions

import android.os.Bundle
import androidx.navigation.NavDirections
import com.alrito.kamusku.R

/**
 * DictionaryPage's directions while the drawer is locked: the DB error screen (global action actionDbError) with the
 * error message, from which "try again" reopens the DB update.
 */
object DictionaryDirections {
    fun toDbError(errorMessage: String): NavDirections = object : NavDirections {
        override val actionId: Int = R.id.actionDbError

        override val arguments: Bundle
            get() = Bundle().apply { putString("errorMessage", errorMessage) }
    }
}
