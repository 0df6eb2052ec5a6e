package app.history2;

import app.history3.History;

import com.zenvavio.kamusku.module.dictionary.entity.DictionaryType;

import ub.Continuation;

/**
 * Each method is a suspending call: the returned Object is either the real result or the coroutine
 * suspension marker.
 */
public interface HistoryDao {
  public abstract Object deleteByType(DictionaryType type,
      Continuation $completion);

  public abstract Object deleteByWordIdAndType(int wordId, DictionaryType type,
      Continuation $completion);

  public abstract Object deleteUpTo(long upToId, Continuation $completion);

  public abstract Object insert(History history, Continuation $completion);

  public abstract Object selectByType(DictionaryType type,
      Continuation $completion);
}
