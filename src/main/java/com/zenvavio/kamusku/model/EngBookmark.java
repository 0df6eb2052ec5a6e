package com.zenvavio.kamusku.model;

import app.db.schema.Table;

/**
 * The old version's English bookmark table; the word-list loader reads it by this class.
 */
@Table("eng_bookmark")
public abstract class EngBookmark {
}
