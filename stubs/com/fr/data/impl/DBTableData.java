/*
 * Stand-in for the report server's table data: an SQL query run on a database connection.
 */
package com.fr.data.impl;

import com.fr.general.data.DataModel;
import com.fr.script.Calculator;

import java.sql.Connection;
import java.sql.ResultSet;
import java.sql.Statement;
import java.util.ArrayList;
import java.util.List;

public class DBTableData {

    private JDBCDatabaseConnection database;
    private String query;

    public DBTableData(JDBCDatabaseConnection database, String query) {
        this.database = database;
        this.query = query;
    }

    /**
     * Runs the query and gives all its rows.
     */
    public DataModel createDataModel(Calculator calculator, String name) throws Exception {
        List<Object[]> rows = new ArrayList<Object[]>();
        Connection connection = database.createConnection();
        try {
            Statement statement = connection.createStatement();
            ResultSet resultSet = statement.executeQuery(query);
            int columnCount = resultSet.getMetaData().getColumnCount();
            while (resultSet.next()) {
                Object[] row = new Object[columnCount];
                for (int i = 0; i < columnCount; i++) {
                    row[i] = resultSet.getObject(i + 1);
                }
                rows.add(row);
            }
        } finally {
            connection.close();
        }
        return new DataModel(rows);
    }
}
