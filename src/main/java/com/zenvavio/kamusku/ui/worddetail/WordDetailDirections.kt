/*
 * Builds the navigation action that opens the word-detail screen and packs its dictionary type,
 * word id and word into the argument Bundle. The constructor and the action class are both
 * private, so callers can only get an action from the companion factory, and they see it only as
 * NavDirections. The equals and hashCode methods compare all three fields, so two actions built
 * from the same arguments are equal.
 */
package com.zenvavio.kamusku.ui.worddetail

import android.os.Bundle
import android.os.Parcelable
import androidx.navigation.NavDirections
import com.alrito.kamusku.R
import com.zenvavio.kamusku.module.dictionary.entity.DictionaryType
import java.io.Serializable

abstract class WordDetailDirections private constructor() {

    private class OpenWordDetailAction(private val dictionaryType: DictionaryType,
            private val wordId: Int,
            private val word: String?) : NavDirections {
        override val actionId: Int = R.id.openWordDetail

        override val arguments: Bundle
            get() {
                return Bundle().apply {
                    putInt("wordId", this@OpenWordDetailAction.wordId)
                    putString("word", this@OpenWordDetailAction.word)
                    // The type check runs each time the arguments are read. Parcelable is tested
                    // first, so a type that implements both interfaces is stored as Parcelable.
                    // Enums implement Serializable through java.lang.Enum, so they fall into the
                    // second branch. A type that matches neither throws here when the Bundle is
                    // read, not when the action is built.
                    if (Parcelable::class.java.isAssignableFrom(DictionaryType::class.java)) {
                        putParcelable("dictionaryType", this@OpenWordDetailAction.dictionaryType as
                                Parcelable)
                    } else if (Serializable::class.java.isAssignableFrom(DictionaryType::class.java)) {
                        putSerializable("dictionaryType", this@OpenWordDetailAction.dictionaryType as
                                Serializable)
                    } else {
                        throw UnsupportedOperationException(DictionaryType::class.java.name + " must implement Parcelable or Serializable or must be an Enum.")
                    }
                }
            }

        override  fun equals(other: Any?): Boolean {
            if (this === other) {
                return true
            }
            if (other == null || javaClass != other.javaClass) {
                return false
            }

            other as OpenWordDetailAction

            if (dictionaryType != other.dictionaryType) {
                return false
            }
            if (wordId != other.wordId) {
                return false
            }
            if (word != other.word) {
                return false
            }

            return true
        }

        override  fun hashCode(): Int {
            // Mixes the fields with the usual multiplier of 31, and a null word adds 0. For
            // example, with a type hash of h, wordId 5 and a null word, the result is (31*h +
            // 5)*31.
            var result = dictionaryType.hashCode()
            result = 31 * result + wordId
            result = 31 * result + (word?.hashCode() ?: 0)
            return result
        }

        override  fun toString(): String {
            return "OpenWordDetail(dictionaryType=$dictionaryType, wordId=$wordId, word=$word)"
        }
    }

    companion object Factory {
        /**
         * wordId defaults to 0, and WordDetailFragment.onViewCreated treats 0 as "no id", which
         * makes it load the entry by word instead.
         */
        fun openWordDetail(dictionaryType: DictionaryType, wordId: Int = 0, word: String? = "null"):
                NavDirections = OpenWordDetailAction(dictionaryType, wordId, word)
    }
}
