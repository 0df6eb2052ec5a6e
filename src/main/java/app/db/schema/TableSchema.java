/*
 * Builds a table description by reflection over a class. The Table annotation gives the table
 * name, and each field carrying a Column annotation becomes one ColumnDefinition. getColumnNames
 * reads the column names back in the order they were added.
 */
package app.db.schema;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;


/**
 * Database table schema.
 */
public class TableSchema {

    private String tableName;
    /**
     * Raw list that holds only ColumnDefinition objects; getColumnNames casts each element.
     */
    private List columns = new ArrayList<>();

    public static TableSchema fromClass(Class clazz) {
        Table t = (Table) clazz.getAnnotation(Table.class);
        // A class without a Table annotation is rejected with IllegalArgumentException before any
        // field is read.
        if (t == null) {
            throw new IllegalArgumentException("Table name not defined");
        }
        TableSchema schema = new TableSchema();
        schema.setTableName(t.value());

        // Only fields this class declares are scanned, not inherited ones, and reflection returns
        // them in no guaranteed order.
        Field[] fields = clazz.getDeclaredFields();
        for (int i = 0; i < fields.length; i++) {
            Field field = fields[i];
            Column c = field.getAnnotation(Column.class);
            if (c != null) {
                ColumnDefinition colDef = new ColumnDefinition();
                colDef.setColumnName(c.name());
                colDef.setFieldName(field.getName());
                colDef.setPrimaryKey(c.primaryKey());

                // Types match exact classes, so a String field becomes TEXT and an int becomes
                // INTEGER. A boxed Integer or any type not listed leaves the type null.
                ColumnType type = null;
                if (field.getType().equals(String.class)) {
                    type = ColumnType.TEXT;
                } else if (field.getType().equals(long.class) || field.getType().equals(int.class)) {
                    type = ColumnType.INTEGER;
                } else if (field.getType().equals(float.class) || field.getType().equals(double.class)) {
                    type = ColumnType.REAL;
                } else if (field.getType().equals(boolean.class)) {
                    type = ColumnType.BOOLEAN;
                } else if (field.getType().equals(byte[].class)) {
                    type = ColumnType.BLOB;
                }
                colDef.setType(type);
                schema.columns.add(colDef);
            }
        }

        return schema;
    }

    /**
     * Returns the field itself, so a caller's changes to the list alter this schema.
     */
    public List getColumns() {
        return columns;
    }

    /**
     * Fetch all the column names
     *
     * @return Array of strings contains column names
     */
    public String[] getColumnNames() {
        String[] columnNames = new String[columns.size()];
        int i = 0;
        for (Object col : columns) {
            columnNames[i++] = ((ColumnDefinition) col).getColumnName();
        }

        return columnNames;
    }

    public String getTableName() {
        return tableName;
    }

    public void setTableName(String tableName) {
        this.tableName = tableName;
    }
}
