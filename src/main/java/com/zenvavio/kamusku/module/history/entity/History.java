/*
 * Holds one word record: a nullable id, a word id, a dictionary type and the word text. equals,
 * hashCode and toString all cover these four fields in the same order, so two instances are equal
 * exactly when every field matches. Null-aware comparison goes through Intrinsics.areEqual.
 */
package com.zenvavio.kamusku.module.history.entity;

import com.zenvavio.kamusku.module.dictionary.entity.DictionaryType;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

/*
  Digunakan untuk menyimpan riwayat kata yang pernah dicari.
 */

public final class History {

  private final Long id;
  private final int wordId;
  private final DictionaryType dictionaryType;
  private String word;

  public History(Long id, int wordId, DictionaryType dictionaryType, String word) {
    this.id = id;
    this.wordId = wordId;
    this.dictionaryType = dictionaryType;
    this.word = word;
  }

  // Bit 1 of defaultsMask means the id was left out and defaults to null
  public History(Long id, int wordId, DictionaryType dictionaryType, String word, int defaultsMask, DefaultConstructorMarker marker) {
    // Only bit 1 is checked. For example, a mask of 1 discards whatever id is passed and stores
    // null, while a mask of 0 keeps it; the marker argument is not used.
    this((defaultsMask & 1) != 0 ? null : id, wordId, dictionaryType, word);
  }

  public DictionaryType getDictionaryType()
  {
    return this.dictionaryType;
  }

  public Long getId() {
    return id;
  }

  public String getWord() {
    return word;
  }

  public int getWordId() {
    return wordId;
  }

  @Override
  public boolean equals(Object obj) {
    if (obj == this) {
      return true;
    } else if (!(obj instanceof History)) {
      return false;
    } else {
      History other = (History) obj;
      // Intrinsics.areEqual counts two null ids as equal, so records without an id are compared on
      // their other three fields.
      return !Intrinsics.areEqual(this.id, other.id)
              ? false
              : (this.wordId != other.wordId
              ? false
              : (this.dictionaryType != other.dictionaryType
              ? false
              : Intrinsics.areEqual(this.word, other.word)));
    }
  }

  @Override
  public int hashCode() {
    Long idValue = this.id;
    int result = idValue == null ? 0 : idValue.hashCode();
    // A null id contributes 0, but dictionaryType and word are dereferenced directly, so either
    // being null makes hashCode throw NullPointerException.
    result = (result * 31 + this.wordId) * 31 + this.dictionaryType.hashCode();
    return result * 31 + this.word.hashCode();
  }

  @Override
  public String toString() {
    return "History(id="
            + this.id
            + ", wordId="
            + this.wordId
            + ", dictionaryType="
            + this.dictionaryType
            + ", word="
            + this.word
            + ")";
  }
}
