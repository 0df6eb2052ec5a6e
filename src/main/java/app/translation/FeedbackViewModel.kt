/*
 * Holds the state of a translation feedback screen: the source text, translation and dictionary
 * type to report, the user's typed feedback, and the visibility and tab-color values the layout
 * reads. sendFeedback posts a NewTranslationFeedbackDto through feedbackBackend on viewModelScope.
 * It reports the outcome to the view through feedbackSentEvent and toastMessage.
 */
package app.translation

import android.app.Application
import android.view.View
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import com.alrito.kamusku.R
import com.zenvavio.kamusku.module.dictionary.entity.DictionaryType
import com.zenvavio.kamusku.module.feedback.backend.dto.NewTranslationFeedbackDto
import event.LiveEvent
import feedback.FeedbackBackend
import kotlinx.coroutines.launch

class FeedbackViewModel(
    application: Application,
    private val feedbackBackend: FeedbackBackend
) : AndroidViewModel(application) {
    /**
     * Both tab label colors start as R.attr.inactiveColorOnSurface, so neither tab looks active
     * until activatePrimaryTab or activateSecondaryTab runs.
     */
    val primaryTextColor = MutableLiveData(R.attr.inactiveColorOnSurface)
    val secondaryTextColor = MutableLiveData(R.attr.inactiveColorOnSurface)

    val feedbackText = MutableLiveData<String>()
    val loadingVisibility = MutableLiveData(View.INVISIBLE)
    val sendButtonVisibility = MutableLiveData(View.VISIBLE)

    val feedbackSentEvent = LiveEvent<Unit>()
    val toastMessage = LiveEvent<String>()

    /**
     * These are plain vars filled by the fragment from its arguments; sendFeedback reads them only
     * when the coroutine builds the DTO.
     */
    var sourceText = ""
    var translationResult = ""
    var dictionaryType = DictionaryType.EnId

    fun signalFeedbackSent() {
        feedbackSentEvent.value = Unit
    }

    fun sendFeedback() {
        // Hide the send button and show the loading indicator while sending
        sendButtonVisibility.value = View.INVISIBLE
        loadingVisibility.value = View.VISIBLE

        // On success the send button stays hidden and the loading indicator stays visible, because
        // only the failure branch restores them.
        viewModelScope.launch {
            try {
                feedbackBackend.send(
                    NewTranslationFeedbackDto(
                        sourceText,
                        translationResult,
                        dictionaryType.value,
                        feedbackText.value
                    )
                )
                // The close signal is raised before the thank-you toast text is posted.
                signalFeedbackSent()
                toastMessage.value = getApplication<Application>().getString(R.string.thank_you_feedback)
            } catch (e: Exception) {
                // On failure the error toast is shown and the send button and loading indicator
                // are reset, so the user can send again.
                toastMessage.value = getApplication<Application>().getString(R.string.send_feedback_failed)
                sendButtonVisibility.value = View.VISIBLE
                loadingVisibility.value = View.INVISIBLE
            }
        }
    }

    /**
     * Each of these two methods gives R.attr.colorOnSurface to exactly one tab label and sets the
     * other back to the inactive color.
     */
    fun activateSecondaryTab() {
        secondaryTextColor.value = R.attr.colorOnSurface
        primaryTextColor.value = R.attr.inactiveColorOnSurface
    }

    fun activatePrimaryTab() {
        primaryTextColor.value = R.attr.colorOnSurface
        secondaryTextColor.value = R.attr.inactiveColorOnSurface
    }
}
