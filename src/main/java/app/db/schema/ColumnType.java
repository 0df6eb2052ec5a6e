/*
 * Storage kinds TableSchema assigns to annotated fields by their Java type.
 */
package app.db.schema;

public enum ColumnType {
    INTEGER, TEXT, REAL, BOOLEAN, BLOB
}
