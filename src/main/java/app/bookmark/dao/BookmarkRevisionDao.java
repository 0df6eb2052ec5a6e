package app.bookmark.dao;

import com.zenvavio.kamusku.module.dictionary.entity.DictionaryType;

import ub.e_2;

import z7.BookmarkLatestRevisionNumber;

/**
 * Reads and writes the revision number stored per dictionary type in BookmarkLatestRevisionNumber.
 */
public interface BookmarkRevisionDao {
  Object updateRevision(BookmarkLatestRevisionNumber revision, e_2 $completion);

  Object getRevisionByType(DictionaryType type, e_2 $completion);
}
