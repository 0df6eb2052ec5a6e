package com.zenvavio.kamusku.model;

import wa.Table;

/**
 * Abstract base with no members; subclasses supply all state and behaviour.
 */
@Table("ind_bookmark")
public abstract class BaseRecord {
}
