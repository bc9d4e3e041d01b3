/*
 * Stand-in for the report server's data source manager: the server table data by name, added by
 * the host.
 */
package com.fr.file;

import com.fr.data.impl.DBTableData;

import java.util.HashMap;
import java.util.Map;

public class DatasourceManager {

    private static final DatasourceManager INSTANCE = new DatasourceManager();

    private Map<String, DBTableData> tableDatas = new HashMap<String, DBTableData>();

    public static DatasourceManager getProviderInstance() {
        return INSTANCE;
    }

    public synchronized void putTableData(String name, DBTableData tableData) {
        tableDatas.put(name, tableData);
    }

    public synchronized DBTableData getTableData(String name) {
        return tableDatas.get(name);
    }
}
