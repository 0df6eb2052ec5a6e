/*
 * Mutable description of one table column, filled through setters by TableSchema.fromClass: the
 * Java field name, the column name, a ColumnType and a primary-key flag. A fresh instance holds
 * null and false until these are set.
 */
package app.db.schema;

public class ColumnDefinition {

    private String fieldName;
    private String columnName;
    private ColumnType type;
    private boolean primaryKey;

    public ColumnDefinition() {
    }

    public String getFieldName() {
        return fieldName;
    }

    public String getColumnName() {
        return columnName;
    }

    public ColumnType getType() {
        return type;
    }

    public void setFieldName(String fieldname) {
        this.fieldName = fieldname;
    }

    public void setColumnName(String columnName) {
        this.columnName = columnName;
    }

    public void setPrimaryKey(boolean primaryKey) {
        this.primaryKey = primaryKey;
    }

    public void setType(ColumnType type) {
        this.type = type;
    }
}
