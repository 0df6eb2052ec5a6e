/*
 * Runs a feedback form about a word's translation: the yes/no tints, the visibility of the form
 * and the spinner, and the typed translation are LiveData for the screen to bind. onSubmit builds
 * a NewTranslationFeedbackDto from word, meaning, dictionaryType.value and translation, then sends
 * it through FeedbackBackend in viewModelScope. Success or failure is reported through one-shot
 * LiveEvents. word, meaning and dictionaryType have to be set before onSubmit, or the defaults are
 * sent.
 */
package com.zenvavio.kamusku.ui.translationfeedback

import android.app.Application
import android.view.View
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import com.alrito.kamusku.R
import com.zenvavio.kamusku.KamuskuApplication
import com.zenvavio.kamusku.module.dictionary.entity.DictionaryType
import com.zenvavio.kamusku.module.feedback.backend.dto.NewTranslationFeedbackDto
import event.LiveEvent
import feedback.FeedbackBackend
import javax.inject.Inject
import kotlinx.coroutines.launch

class TranslationFeedbackViewModel @Inject constructor(
    application: Application,
    private val feedbackBackend: FeedbackBackend
) : AndroidViewModel(application) {

    /**
     * Tints hold theme attribute ids, not colour values, and both start inactive, so neither
     * answer shows as chosen at first.
     */
    val yesTint = MutableLiveData(R.attr.inactiveColorOnSurface)
    val noTint = MutableLiveData(R.attr.inactiveColorOnSurface)
    val translation = MutableLiveData<String?>()
    val progressVisibility = MutableLiveData(View.INVISIBLE)
    val contentVisibility = MutableLiveData(View.VISIBLE)
    val closeEvent = LiveEvent<Unit>()
    val messageEvent = LiveEvent<String>()

    var word: String = ""
    var meaning: String = ""
    var dictionaryType: DictionaryType = DictionaryType.EnId

    fun requestClose() {
        closeEvent.value = Unit
    }

    /**
     * Before the send, the form is hidden and the spinner shown. On success the close event fires
     * before the thank-you message; on any exception the failure message fires and the two views
     * swap back, so the user can submit again.
     */
    fun onSubmit() {
        contentVisibility.value = View.INVISIBLE
        progressVisibility.value = View.VISIBLE

        viewModelScope.launch {
            try {
                val newTranslationFeedbackDto =
                    NewTranslationFeedbackDto(word, meaning, dictionaryType.value, translation.value)
                feedbackBackend.send(newTranslationFeedbackDto)
                closeEvent.value = Unit
                messageEvent.value = getApplication<KamuskuApplication>().getString(R.string.thank_you_feedback)
            } catch (error: Exception) {
                messageEvent.value = getApplication<KamuskuApplication>().getString(R.string.send_feedback_failed)
                contentVisibility.value = View.VISIBLE
                progressVisibility.value = View.INVISIBLE
            }
        }
    }

    fun selectNo() {
        noTint.value = R.attr.colorOnSurface
        yesTint.value = R.attr.inactiveColorOnSurface!!
    }

    fun selectYes() {
        yesTint.value = R.attr.colorOnSurface!!
        noTint.value = R.attr.inactiveColorOnSurface!!
    }



}
