/*
 * Builds the navigation request that opens the word detail destination. The companion's create
 * wraps a dictionary type, a word id and a word in a private NavDirections implementation. That
 * implementation rebuilds its arguments Bundle on every read, under the keys "wordId", "word" and
 * "dictionaryType". Its equality, hash and string form all use those three values, so two requests
 * built from equal inputs compare equal. The outer class has only a private constructor and is
 * abstract, so it serves as a holder for create.
 */
package com.zenvavio.kamusku.ui.dictionary

import android.os.Bundle
import android.os.Parcelable
import androidx.navigation.NavDirections
import com.alrito.kamusku.R
import com.zenvavio.kamusku.module.dictionary.entity.DictionaryType
import java.io.Serializable

abstract class DictionaryNavigation private constructor() {
    public companion object {
        // The default word is the literal text "null", not a null reference.
        public fun create(
            dictionaryType: DictionaryType,
            wordId: Int = 0,
            word: String? = "null",
        ): NavDirections = OpenWordDetailAction(
            dictionaryType,
            wordId,
            word,
        )
    }

    private class OpenWordDetailAction(
        private val dictionaryType: DictionaryType,
        private val wordId: Int,
        private val word: String?,
    ) : NavDirections {
        /**
         * Every instance points at the same openWordDetail action, so only the arguments tell two
         * requests apart.
         */
        override val actionId: Int = R.id.openWordDetail

        override val arguments: Bundle
            get() {
                val result = Bundle()
                result.putInt("wordId", this.wordId)
                result.putString("word", this.word)
                // The check runs against the declared class rather than the value, so every call
                // takes the same branch. Parcelable is tried first. Java enums are Serializable,
                // so an enum type with no Parcelable support is stored by the second branch.
                if (Parcelable::class.java.isAssignableFrom(DictionaryType::class.java)) {
                    result.putParcelable("dictionaryType", this.dictionaryType as Parcelable)
                } else if (Serializable::class.java.isAssignableFrom(DictionaryType::class.java)) {
                    result.putSerializable("dictionaryType", this.dictionaryType as Serializable)
                } else {
                    // If neither interface fits, every read of arguments throws, so the error only
                    // shows up when something asks for the Bundle.
                    throw UnsupportedOperationException(
                        "${DictionaryType::class.java.name} must implement Parcelable or Serializable " +
                            "or must be an Enum.",
                    )
                }
                return result
            }

        override fun equals(other: Any?): Boolean {
            if (this === other) return true
            if (other !is OpenWordDetailAction) return false
            if (this.dictionaryType != other.dictionaryType) return false
            if (this.wordId != other.wordId) return false
            if (this.word != other.word) return false
            return true
        }

        override fun hashCode(): Int {
            // Hashing uses the usual 31-multiplier combination, and a null word adds 0. For
            // example, with a type hash of 1, id 2 and a null word, the result is (31*1+2)*31+0 =
            // 1023.
            var result = this.dictionaryType.hashCode()
            result = 31 * result + this.wordId
            result = 31 * result + (this.word?.hashCode() ?: 0)
            return result
        }

        override fun toString(): String =
            "OpenWordDetail(" +
                "dictionaryType=${this.dictionaryType}, " +
                "wordId=${this.wordId}, " +
                "word=${this.word}" +
                ")"
    }
}
