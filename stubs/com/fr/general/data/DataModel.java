/*
 * Stand-in for the report server's data model: the rows a table data gave, columns from 0.
 */
package com.fr.general.data;

import java.util.List;

public class DataModel {

    private List<Object[]> rows;

    public DataModel(List<Object[]> rows) {
        this.rows = rows;
    }

    public int getRowCount() {
        return rows.size();
    }

    /**
     * A row or column out of range throws IndexOutOfBoundsException.
     */
    public Object getValueAt(int row, int column) {
        return rows.get(row)[column];
    }
}
