package com.zenvavio.kamusku.model;

/**
 * Abstract base with no members; subclasses supply all state and behaviour.
 */
public abstract class BaseEntity {
}
