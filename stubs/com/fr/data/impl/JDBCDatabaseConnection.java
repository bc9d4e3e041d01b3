/*
 * Stand-in for the report server's JDBC connection settings.
 */
package com.fr.data.impl;

import java.sql.Connection;
import java.sql.DriverManager;

public class JDBCDatabaseConnection {

    private String driver;
    private String url;
    private String user;
    private String password;

    public JDBCDatabaseConnection(String driver, String url, String user, String password) {
        this.driver = driver;
        this.url = url;
        this.user = user;
        this.password = password;
    }

    public Connection createConnection() throws Exception {
        Class.forName(driver);
        return DriverManager.getConnection(url, user, password);
    }
}
