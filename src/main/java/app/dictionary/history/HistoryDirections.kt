/*
 * Builds the navigation action that opens a word's detail screen, packing the dictionary type,
 * word id and word text into its arguments. The only way in is the companion factory, which
 * returns a private OpenWordDetail typed as plain NavDirections. Its arguments getter builds a
 * fresh Bundle each time it is read. Equality and hashing cover all three values, so two actions
 * with the same arguments compare equal.
 */
package app.dictionary.history

import android.os.Bundle
import android.os.Parcelable
import androidx.navigation.NavDirections
import com.alrito.kamusku.R
import com.zenvavio.kamusku.module.dictionary.entity.DictionaryType
import java.io.Serializable

public class HistoryDirections private constructor() {
  public companion object {
    /**
     * Defaults give wordId 0 and give word the four-character text "null", not a null reference.
     */
    public fun createOpenWordDetail(
      dictionaryType: DictionaryType,
      wordId: Int = 0,
      word: String? = "null"
    ): NavDirections = OpenWordDetail(dictionaryType, wordId, word)
  }

  private class OpenWordDetail(
    public val dictionaryType: DictionaryType,
    public val wordId: Int,
    public val word: String?
  ) : NavDirections {
    public override val actionId: Int = R.id.openWordDetail

    public override val arguments: Bundle
      get() {
        val result = Bundle()
        result.putInt("wordId", this.wordId)
        result.putString("word", this.word)
        // The type check picks the Bundle method at run time. A Parcelable type goes in as a
        // Parcelable, otherwise a Serializable one (an enum qualifies) goes in as Serializable,
        // and any other type throws when arguments is read.
        if (Parcelable::class.java.isAssignableFrom(DictionaryType::class.java)) {
          result.putParcelable("dictionaryType", this.dictionaryType as Parcelable)
        } else if (Serializable::class.java.isAssignableFrom(DictionaryType::class.java)) {
          result.putSerializable("dictionaryType", this.dictionaryType as Serializable)
        } else {
          throw UnsupportedOperationException(DictionaryType::class.java.name +
              " must implement Parcelable or Serializable or must be an Enum.")
        }
        return result
      }

    public override fun equals(other: Any?): Boolean {
      if (this === other) {
        return true
      }
      if (other !is OpenWordDetail) {
        return false
      }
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

    public override fun hashCode(): Int {
      var result = dictionaryType.hashCode()
      result = 31 * result + wordId
      result = 31 * result + (word?.hashCode() ?: 0)
      return result
    }

    public override fun toString(): String = "OpenWordDetail(" +
        "dictionaryType=" + dictionaryType +
        ", wordId=" + wordId +
        ", word=" + word +
        ")"
  }
}
