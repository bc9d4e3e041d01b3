/*
 * Stand-in for the report platform's directory of users and roles, the calls the workflow makes.
 */
package com.fr.base.platform;

import com.fr.json.JSONArray;

public interface PlatformProvider {

    /**
     * Entries {value: the user id as text, username, realname}.
     */
    public JSONArray getAllUsers(boolean flag);

    /**
     * Entries {value: the role string, departmentname, postname}.
     */
    public JSONArray getAllRoles();

    public long getUserIdByName(String userName);

    public long[] getCompanyRolesByUserId(long userId);

    public long[] getCustomRolesByUserId(long userId);

    public long[] getUsersByCompanyRoleId(long roleId);

    public long[] getUsersByCustomRoleId(long roleId);
}
