package com.zenvavio.kamusku.model;

import app.db.schema.Table;

/**
 * The old version's Indonesian bookmark table; the word-list loader reads it by this class.
 */
@Table("ind_bookmark")
public abstract class IndBookmark {
}
