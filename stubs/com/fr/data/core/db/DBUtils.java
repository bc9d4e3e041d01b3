/*
 * Stand-in for the report server's database utilities: the embedded database is an HSQLDB file
 * database named db in <env>/<name>/.
 */
package com.fr.data.core.db;

import com.fr.base.FRContext;
import com.fr.data.impl.JDBCDatabaseConnection;
import com.fr.stable.StableUtils;

public class DBUtils {

    /**
     * @param version taken as the server passes it; the HSQLDB files do not depend on it
     */
    public static JDBCDatabaseConnection getEmbeddedDB(String name, int version) {
        String path = StableUtils.pathJoin(new String[]{FRContext.getCurrentEnv().getPath(), name, "db"});
        return new JDBCDatabaseConnection("org.hsqldb.jdbc.JDBCDriver", "jdbc:hsqldb:file:" + path, "sa", "");
    }
}
