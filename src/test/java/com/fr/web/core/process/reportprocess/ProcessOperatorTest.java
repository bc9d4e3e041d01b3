/*
 * Checks ProcessOperator, which is built from operator strings whose fields are split by ##,
 * against a fixed directory of users and roles and a fixed table. The class setup fills the
 * MemoryPlatformProvider singleton, starts the engine module and registers an in-memory HSQLDB
 * table as server table data T. The setup runs once for the whole class, so every test shares that
 * state. The tests only build operators from strings and check their ids, names, JSON, membership
 * and equality.
 */
package com.fr.web.core.process.reportprocess;

import com.fr.TestEnv;
import com.fr.base.platform.MemoryPlatformProvider;
import com.fr.data.impl.DBTableData;
import com.fr.data.impl.JDBCDatabaseConnection;
import com.fr.file.DatasourceManager;
import com.fr.general.ModuleContext;
import com.fr.json.JSONArray;
import com.fr.json.JSONObject;
import com.fr.report.module.EngineModule;
import com.fr.stable.bridge.StableFactory;
import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;

import java.sql.Connection;
import java.sql.PreparedStatement;

import static org.junit.Assert.*;

public class ProcessOperatorTest {

    /**
     * Two role entries, 1$$10 for the company role Sales Manager and 2$$20 for the custom role
     * Auditors, as the name and JSON assertions below expect.
     */
    private static final String ROLES = "2##0##1$$10##2$$20";

    @BeforeClass
    public static void startPlatformAndEngine() throws Exception {
        TestEnv.create();
        StableFactory.registerMarkedClass("PlatformProvider", MemoryPlatformProvider.class);
        MemoryPlatformProvider platform = MemoryPlatformProvider.getInstance();
        // Users get ids 1 to 4; role 10 holds bob and carol and role 20 holds carol and dave, so
        // carol (3) is in both roles.
        platform.addUser(1, "alice", "Alice A");
        platform.addUser(2, "bob", "Bob B");
        platform.addUser(3, "carol", "Carol C");
        platform.addUser(4, "dave", "Dave D");
        platform.addCompanyRole(10, "Sales", "Manager", new long[]{2, 3});
        platform.addCustomRole(20, "Auditors", new long[]{3, 4});
        ModuleContext.startModule(EngineModule.class.getName());

        // A named in-memory HSQLDB database stays in the JVM after its connection closes, so table
        // data T can still query it later.
        JDBCDatabaseConnection db = new JDBCDatabaseConnection("org.hsqldb.jdbc.JDBCDriver", "jdbc:hsqldb:mem:flow", "sa", "");
        Connection conn = db.createConnection();
        conn.createStatement().execute("CREATE TABLE flow (c0 VARCHAR(20), c1 VARCHAR(20), c2 VARCHAR(20))");
        PreparedStatement insert = conn.prepareStatement("INSERT INTO flow VALUES (?, ?, ?)");
        // Columns 0 and 1 hold user names and column 2 a yes/no flag; the third row leaves column
        // 0 empty.
        String[][] rows = {{"alice", "carol", "yes"}, {"bob", "dave", "no"}, {"", "carol", "yes"}};
        for (String[] row : rows) {
            for (int i = 0; i < row.length; i++) {
                insert.setString(i + 1, row[i]);
            }
            insert.execute();
        }
        conn.close();
        // DBTableData runs SELECT * FROM flow again each time a data model is made from it.
        DatasourceManager.getProviderInstance().putTableData("T", new DBTableData(db, "SELECT * FROM flow"));
    }

    @AfterClass
    public static void stop() {
        ModuleContext.stopModules();
    }

    @Test
    public void usersAndRolesUndertakeTheirTasks() {
        ProcessOperator users = new ProcessOperator("1##0##1");
        ProcessOperator roles = new ProcessOperator(ROLES);

        // The ids are the entries after the second field.
        assertArrayEquals(new String[]{"1$$10", "2$$20"}, roles.getIds());
        // Bob (2) undertakes the roles through role 10 and dave (4) through role 20, while alice
        // is in neither role.
        assertTrue(users.isUnderTakeBy(1));
        assertFalse(users.isUnderTakeBy(2));
        assertTrue(roles.isUnderTakeBy(2));
        assertTrue(roles.isUnderTakeBy(4));
        assertFalse(roles.isUnderTakeBy(1));
    }

    @Test
    public void namesStringsAndUserIds() {
        ProcessOperator roles = new ProcessOperator(ROLES);

        // The members {2,3} and {3,4} are expected to merge into 2, 3, 4, with carol listed once.
        assertArrayEquals(new long[]{2, 3, 4}, roles.getAllUserId());
        assertEquals(ROLES, roles.toString());
        // A company role's name joins department and post (Sales and Manager); the custom role has
        // an empty department and shows only Auditors; users show their real names.
        assertEquals("Role:SalesManager,Auditors", roles.toNameString());
        assertEquals("User:Alice A,Bob B", new ProcessOperator("1##0##1##2").toNameString());
        assertEquals(ProcessOperator.TYPE_ROLE, ProcessOperator.getOperatorType("1$$10"));
        assertEquals(ProcessOperator.TYPE_USER, ProcessOperator.getOperatorType("1"));
        assertEquals("Alice A", ProcessOperator.getOperatorName("1"));
        assertEquals("Auditors", ProcessOperator.getOperatorName("2$$20"));
        JSONObject json = ProcessOperator.getOperatorJSON("1$$10");
        assertEquals("1$$10", json.getString("value"));
        assertEquals("SalesManager", json.getString("text"));
        assertEquals("Bob B", ProcessOperator.getOperatorJSON("2").getString("text"));
    }

    @Test
    public void jsonArraysForAllFilteredOrOneUser() {
        ProcessOperator roles = new ProcessOperator(ROLES);

        // An empty need object with true is expected to give both roles, and a need object with
        // key 2$$20 to keep only that role.
        assertEquals(2, roles.toJSONArray(new JSONObject(), true, new JSONArray(), null).length());
        JSONObject need = new JSONObject();
        need.put("2$$20", 1);
        JSONArray needed = roles.toJSONArray(need, true, new JSONArray(), null);
        assertEquals(1, needed.length());
        assertEquals("2$$20", needed.getJSONObject(0).getString("value"));
        // With false and a user name, carol belongs to both roles yet only 1$$10 is expected;
        // alice, in no role, gives an empty array.
        JSONArray carols = roles.toJSONArray(new JSONObject(), false, new JSONArray(), "carol");
        assertEquals(1, carols.length());
        assertEquals("1$$10", carols.getJSONObject(0).getString("value"));
        assertEquals(0, roles.toJSONArray(new JSONObject(), false, new JSONArray(), "alice").length());
    }

    @Test
    public void containsUserNamesButNotPlainIdsForRoles() {
        // A user operator that lists the name alice is expected to contain alice's id 1 but not 2.
        assertTrue(new ProcessOperator("1##0##alice").contains(1));
        assertFalse(new ProcessOperator("1##0##alice").contains(2));
        // A role operator whose entry reads 2 is not expected to contain user id 2; it does
        // contain its own role string.
        assertFalse(new ProcessOperator("2##0##2").contains(2));
        assertTrue(new ProcessOperator(ROLES).contains("2$$20"));
    }

    @Test
    public void dataSourceOperatorsReadTheTable() {
        // Second field 3 with table T and column 0: the column holds alice, bob and an empty cell,
        // and ids 1, 2 and 3 are expected.
        assertArrayEquals(new String[]{"1", "2", "3"}, new ProcessOperator("1##3##T##0").getIds());

        // Two data-source parts joined by a colon, the second ending in ##1: carol and dave are
        // expected once each (3 and 4), although carol fills two rows. Each is expected to get an
        // operate entry keyed by the column-0 user of its row (alice 1, bob 2), set to
        // NOT_COMPLETE.
        ProcessOperator next = new ProcessOperator("1##3##T##0:1##3##T##0##1");
        assertArrayEquals(new String[]{"3", "4"}, next.getIds());
        assertEquals(ProcessTaskImpl.NOT_COMPLETE, next.getOperateJSON().getJSONObject("3").getInt("1"));
        assertEquals(ProcessTaskImpl.NOT_COMPLETE, next.getOperateJSON().getJSONObject("4").getInt("2"));
        assertEquals(2, next.getOperateJSON().length());

        // The extra argument yes is expected to leave only carol, the column-1 user of both rows
        // whose column 2 is yes.
        assertArrayEquals(new String[]{"3"}, new ProcessOperator("1##3##T##1", "yes").getIds());
    }

    @Test
    public void indexedOperatorsAndEquality() {
        // The int argument picks entries: 1 is expected to give only B, while 3 gives all of A, B
        // and C.
        assertArrayEquals(new String[]{"B"}, new ProcessOperator("1##A##B##C", 1).getIds());
        assertArrayEquals(new String[]{"A", "B", "C"}, new ProcessOperator("1##A##B##C", 3).getIds());
        // Equality is expected to ignore the second field (0 against 5) but not the type or the
        // list of entries.
        assertEquals(new ProcessOperator("1##0##A"), new ProcessOperator("1##5##A"));
        assertNotEquals(new ProcessOperator("1##0##A"), new ProcessOperator("2##0##A"));
        assertNotEquals(new ProcessOperator("1##0##A"), new ProcessOperator("1##0##A##B"));
    }
}
