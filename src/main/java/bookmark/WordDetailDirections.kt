/*
 * Builds the navigation action that opens the word detail screen, carrying a dictionary type, a
 * word id and a word. The outer class cannot be instantiated, so callers go through create. The
 * action rebuilds its arguments Bundle on each read, and its equality and hash cover all three
 * values.
 */
package bookmark

import android.os.Bundle
import android.os.Parcelable
import androidx.navigation.NavDirections
import com.alrito.kamusku.R
import com.zenvavio.kamusku.module.dictionary.entity.DictionaryType
import java.io.Serializable

internal abstract class WordDetailDirections private constructor() {
  public companion object {
    /**
     * The defaults are wordId 0 and word set to the four-character text "null", not a null
     * reference.
     */
    public fun create(dictionaryType: DictionaryType, wordId: Int = 0,
        word: String? = "null"): NavDirections = OpenWordDetailAction(dictionaryType, wordId, word)
  }

  private class OpenWordDetailAction(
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
        // The branch depends only on the DictionaryType class, so every read takes the same one.
        // Enums are Serializable, so an enum type takes the second branch unless it also
        // implements Parcelable.
        if (Parcelable::class.java.isAssignableFrom(DictionaryType::class.java)) {
          result.putParcelable("dictionaryType", dictionaryType as Parcelable)
        }
        else if (Serializable::class.java.isAssignableFrom(DictionaryType::class.java)) {
          result.putSerializable("dictionaryType", dictionaryType as Serializable)
        }
        else
        {
          throw UnsupportedOperationException(DictionaryType::class.java.name +
                " must implement Parcelable or Serializable or must be an Enum.")
        }
        return result
      }

    public override fun toString(): String =
        "OpenWordDetail(dictionaryType=$dictionaryType, wordId=$wordId, word=$word)"

    /**
     * Combines the three fields with a multiplier of 31; for example, a type hash h, wordId 5 and
     * a null word give 31 * (31 * h + 5) + 0.
     */
    public override fun hashCode(): Int {
      var result = dictionaryType.hashCode()
      result = 31 * result + wordId.hashCode()
      result = 31 * result + (word?.hashCode() ?: 0)
      return result
    }

    public override fun equals(other: Any?): Boolean {
      if (this === other) return true
      // Equality compares the same three fields as hashCode, so equal actions always hash equally.
      if (other !is OpenWordDetailAction) return false

      if (dictionaryType != other.dictionaryType) return false
      if (wordId != other.wordId) return false
      if (word != other.word) return false

      return true
    }
  }
}
