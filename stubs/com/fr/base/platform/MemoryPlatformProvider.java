/*
 * Stand-in for the report platform: a plain in-memory directory of users, company roles
 * (department and post) and custom roles, filled by the host and registered with StableFactory
 * under "PlatformProvider".
 */
package com.fr.base.platform;

import com.fr.json.JSONArray;
import com.fr.json.JSONObject;
import com.fr.report.utils.ReportDelimiter;
import com.fr.stable.StringUtils;
import com.fr.web.core.process.reportprocess.ProcessOperator;

import java.util.LinkedHashMap;
import java.util.Map;

public class MemoryPlatformProvider implements PlatformProvider {

    private static final MemoryPlatformProvider INSTANCE = new MemoryPlatformProvider();

    private JSONArray users = new JSONArray();
    private JSONArray roles = new JSONArray();
    private Map<Long, long[]> companyRoleMembers = new LinkedHashMap<Long, long[]>();
    private Map<Long, long[]> customRoleMembers = new LinkedHashMap<Long, long[]>();

    public static MemoryPlatformProvider getInstance() {
        return INSTANCE;
    }

    public synchronized void addUser(long id, String userName, String realName) {
        JSONObject user = new JSONObject();
        user.put("value", String.valueOf(id));
        user.put("username", userName);
        user.put("realname", realName);
        users.put(user);
    }

    public synchronized void addCompanyRole(long id, String departmentName, String postName, long[] members) {
        addRole(ProcessOperator.ROLE_COMPANY, id, departmentName, postName);
        companyRoleMembers.put(id, members);
    }

    public synchronized void addCustomRole(long id, String name, long[] members) {
        addRole(ProcessOperator.ROLE_CUSTOM, id, StringUtils.EMPTY, name);
        customRoleMembers.put(id, members);
    }

    private void addRole(int roleType, long id, String departmentName, String postName) {
        JSONObject role = new JSONObject();
        role.put("value", ReportDelimiter.getUserAndRoleString(String.valueOf(roleType), id));
        role.put("departmentname", departmentName);
        role.put("postname", postName);
        roles.put(role);
    }

    public synchronized JSONArray getAllUsers(boolean flag) {
        return users;
    }

    public synchronized JSONArray getAllRoles() {
        return roles;
    }

    /**
     * -1 where no user has that name.
     */
    public synchronized long getUserIdByName(String userName) {
        for (int i = 0; i < users.length(); i++) {
            JSONObject user = users.getJSONObject(i);
            if (user.getString("username").equals(userName)) {
                return Long.parseLong(user.getString("value"));
            }
        }
        return -1;
    }

    public synchronized long[] getCompanyRolesByUserId(long userId) {
        return rolesOf(companyRoleMembers, userId);
    }

    public synchronized long[] getCustomRolesByUserId(long userId) {
        return rolesOf(customRoleMembers, userId);
    }

    public synchronized long[] getUsersByCompanyRoleId(long roleId) {
        return membersOf(companyRoleMembers, roleId);
    }

    public synchronized long[] getUsersByCustomRoleId(long roleId) {
        return membersOf(customRoleMembers, roleId);
    }

    private static long[] rolesOf(Map<Long, long[]> roleMembers, long userId) {
        long[] result = new long[0];
        for (Map.Entry<Long, long[]> entry : roleMembers.entrySet()) {
            if (org.apache.commons.lang3.ArrayUtils.contains(entry.getValue(), userId)) {
                result = org.apache.commons.lang3.ArrayUtils.add(result, entry.getKey());
            }
        }
        return result;
    }

    private static long[] membersOf(Map<Long, long[]> roleMembers, long roleId) {
        long[] members = roleMembers.get(roleId);
        return members == null ? new long[0] : members.clone();
    }
}
