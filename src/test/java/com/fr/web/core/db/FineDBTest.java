/*
 * Checks how the embedded database from FineDB behaves around the module host's stop and around an
 * env switch. Each test gets a fresh env folder from TestEnv. Two helpers open a connection from
 * FineDB.getDB, write to or read a one-column table t, and close it. The tests then call
 * ModuleContext.stopModules, which runs the stop listeners, and check the files the database
 * leaves under the env's finedb folder.
 */
package com.fr.web.core.db;

import com.fr.TestEnv;
import com.fr.data.impl.JDBCDatabaseConnection;
import com.fr.general.ModuleContext;
import org.apache.commons.io.FileUtils;
import org.junit.After;
import org.junit.Test;

import java.io.File;
import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;

import static org.junit.Assert.*;

public class FineDBTest {

    private static void insert(String value) throws Exception {
        Connection conn = FineDB.getDB().createConnection();
        // CACHED makes HSQLDB keep the rows in the db.data file, which the first test expects to
        // find after the stop; IF NOT EXISTS lets every insert call run this on a database that
        // already has t.
        conn.createStatement().execute("CREATE CACHED TABLE IF NOT EXISTS t (v VARCHAR(20))");
        PreparedStatement statement = conn.prepareStatement("INSERT INTO t VALUES (?)");
        statement.setString(1, value);
        statement.execute();
        conn.close();
    }

    private static String read() throws Exception {
        Connection conn = FineDB.getDB().createConnection();
        // The values of all rows are joined with no separator, so "kept" matches only when t holds
        // that single row.
        ResultSet rs = conn.createStatement().executeQuery("SELECT v FROM t");
        StringBuilder sb = new StringBuilder();
        while (rs.next()) {
            sb.append(rs.getString(1));
        }
        conn.close();
        return sb.toString();
    }

    @After
    public void stop() {
        // Runs the stop listeners after every test, including tests that already stopped once, so
        // an exception from a repeated stop fails the test.
        ModuleContext.stopModules();
    }

    @Test
    public void rowsSurviveTheHostStop() throws Exception {
        File env = TestEnv.create();
        insert("kept");
        ModuleContext.stopModules();

        // The database files are on disk after the stop, and read, which opens FineDB.getDB again,
        // shows the database is still usable.
        assertTrue(new File(env, "finedb/db.script").isFile());
        assertTrue(new File(env, "finedb/db.data").isFile());
        assertEquals("kept", read());
    }

    @Test
    public void theStopRestoresTheBackupOnce() throws Exception {
        File backupEnv = TestEnv.create();
        insert("backup");
        ModuleContext.stopModules();
        // A second env that holds a backup named b1: a config.xml under frbak/b1/resources now
        // and, copied next, the first env's database files with the row backup.
        File env = TestEnv.create("frbak/b1/resources/config.xml", "<config/>");
        FileUtils.copyDirectory(new File(backupEnv, "finedb"), new File(env, "frbak/b1/finedb"));
        // The second env's own database gets the row old; read is expected to give backup alone,
        // so the restore must replace these rows rather than add to them.
        insert("old");
        FineDB.setServerConfigBackupPath("b1");

        ModuleContext.stopModules();

        assertEquals("backup", read());
        assertEquals("<config/>", FileUtils.readFileToString(new File(env, "resources/config.xml"), "UTF-8"));
        // After the restore the backup folders are expected to be gone and the backup path cleared
        // to the empty string.
        assertFalse(new File(env, "frbak/b1/finedb").exists());
        assertFalse(new File(env, "frbak/b1/resources").exists());
        assertEquals("", FineDB.getServerConfigBackupPath());
    }

    @Test
    public void anEnvSwitchOpensTheNewEnvsDatabase() throws Exception {
        TestEnv.create();
        JDBCDatabaseConnection first = FineDB.getDB();
        insert("first");
        File env = TestEnv.create();

        // After the second TestEnv.create, getDB is expected to give a new object, and opening it
        // makes HSQLDB create db.properties in the new env's finedb folder.
        assertNotSame(first, FineDB.getDB());
        FineDB.getDB().createConnection().close();
        assertTrue(new File(env, "finedb/db.properties").isFile());
    }
}
