/*
 * Holds the navigation arguments of the word detail screen: a required dictionary type, plus an
 * optional word id and word. fromBundle reads them from a Bundle through the static factory. It
 * fills defaults for absent optional keys and throws when the dictionary type is missing or null.
 * equals, hashCode and toString use all three values.
 */
package app.dictionary.detail;

import android.os.Bundle;
import android.os.Parcelable;

import com.zenvavio.kamusku.module.dictionary.entity.DictionaryType;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

import java.io.Serializable;

import androidx.navigation.NavArgs;

public final class WordDetailFragmentArgs implements NavArgs {
  public static final WordDetailFragmentArgsFactory factory = new WordDetailFragmentArgsFactory(null);

  private final DictionaryType dictionaryType;

  private final int wordId;

  /**
   * May be null, because the bundle can map the word key to a null string.
   */
  private final String word;

  public WordDetailFragmentArgs(final DictionaryType dictionaryType, final int wordId,
      final String word) {
    Intrinsics.checkNotNullParameter(dictionaryType, "dictionaryType");
    this.dictionaryType = dictionaryType;
    this.wordId = wordId;
    this.word = word;
  }

  public static final WordDetailFragmentArgs fromBundle(final Bundle bundle) {
    return WordDetailFragmentArgs.factory.create(bundle);
  }

  public final DictionaryType getDictionaryType() {
    return this.dictionaryType;
  }

  public final String getWord() {
    return this.word;
  }

  public final int getWordId() {
    return this.wordId;
  }

  public final boolean equals(final Object other) {
    if (this == other) {
      return true;
    } else {
      if (!(other instanceof WordDetailFragmentArgs)) {
        return false;
      } else {
        final WordDetailFragmentArgs otherArgs = (WordDetailFragmentArgs) other;
        if (this.dictionaryType != otherArgs.dictionaryType) {
          return false;
        } else if (this.wordId != otherArgs.wordId) {
          return false;
        } else {
          if (!Intrinsics.areEqual(this.word, otherArgs.word)) {
            return false;
          }

          return true;
        }
      }
    }
  }

  public final int hashCode() {
    // Combines the fields as (typeHash * 31 + wordId) * 31 + wordHash. For example, a type hash of
    // 2, wordId 5 and a null word give (62 + 5) * 31 + 0 = 2077.
    int result = (this.dictionaryType.hashCode() * 31 + this.wordId) * 31;
    String word = this.word;
    int wordHash;
    if (word == null) {
      wordHash = 0;
    } else {
      wordHash = word.hashCode();
    }

    return result + wordHash;
  }

  public final String toString() {
    return "WordDetailFragmentArgs(dictionaryType=" + this.dictionaryType + ", wordId=" + this.wordId + ", word=" + this.word + ')';
  }

  public static final class WordDetailFragmentArgsFactory {
    private WordDetailFragmentArgsFactory() {
    }

    public final WordDetailFragmentArgs create(final Bundle bundle) {
      Intrinsics.checkNotNullParameter(bundle, "bundle");
      // The class loader is set before any read so that Parcelable or Serializable values in the
      // bundle can be rebuilt.
      bundle.setClassLoader(WordDetailFragmentArgs.class.getClassLoader());
      int wordId;
      if (bundle.containsKey("wordId")) {
        wordId = bundle.getInt("wordId");
      } else {
        wordId = 0;
      }

      String word;
      if (bundle.containsKey("word")) {
        word = bundle.getString("word");
      } else {
        // An absent word key yields the literal text "null", not a null reference, while a key
        // present with a null value yields a real null.
        word = "null";
      }

      if (bundle.containsKey("dictionaryType")) {
        // Throws unless DictionaryType is Parcelable or Serializable (enums are Serializable), so
        // the bundle read is tried only for storable types.
        if (!Parcelable.class.isAssignableFrom(DictionaryType.class) && !Serializable.class.isAssignableFrom(DictionaryType.class)) {
          throw (new UnsupportedOperationException(DictionaryType.class.getName() + " must implement Parcelable or Serializable or must be an Enum."));
        } else {
          // A value of another type under this key fails the cast with ClassCastException.
          final DictionaryType dictionaryType = (DictionaryType) bundle.get("dictionaryType");
          if (dictionaryType == null) {
            throw (new IllegalArgumentException("Argument \"dictionaryType\" is marked as non-null but was passed a null value."));
          } else {
            return new WordDetailFragmentArgs(dictionaryType, wordId, word);
          }
        }
      } else {
        // The dictionary type has no default, so leaving it out of the bundle is an error.
        throw (new IllegalArgumentException("Required argument \"dictionaryType\" is missing and does not have an android:defaultValue"));
      }
    }

    public WordDetailFragmentArgsFactory(DefaultConstructorMarker $constructor_marker) {
      this();
    }
  }
}
