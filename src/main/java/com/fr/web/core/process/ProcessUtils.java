package com.fr.web.core.process;

import com.fr.base.platform.PlatformProvider;
import com.fr.json.JSONArray;
import com.fr.json.JSONObject;
import com.fr.report.utils.ReportDelimiter;
import com.fr.stable.StringUtils;
import com.fr.stable.bridge.StableFactory;
import com.fr.web.core.process.reportprocess.ProcessOperator;

import java.util.LinkedHashSet;
import java.util.Set;

/**
 * 流程中用到的用户和角色工具
 */
public class ProcessUtils {

    /**
     * The platform's users and roles, as the host registered them under "PlatformProvider".
     */
    public static PlatformProvider P() {
        // Looked up on each call rather than cached; the cast fails if another type sits under
        // this mark.
        return (PlatformProvider) StableFactory.getMarkedObject("PlatformProvider");
    }

    /**
     * The number the string holds; -1 where it holds none.
     */
    public static long getIdFromStr(String str) {
        // Null and "12a" land in the catch; " 42 " gives 42 after trim. A string holding -1 also
        // returns -1, indistinguishable from no number.
        try {
            return Long.parseLong(str.trim());
        } catch (Exception e) {
            return -1;
        }
    }

    /**
     * 用户的真实姓名
     */
    public static String getUserName(long userId) {
        // Matches the entry whose "value" is the id in decimal, for example "7"; no match gives
        // empty.
        return findField(P().getAllUsers(false), String.valueOf(userId), "realname");
    }

    /**
     * 用户名
     */
    public static String getUserNameById(long userId) {
        // Same lookup as getUserName, reading "username" instead of "realname".
        return findField(P().getAllUsers(false), String.valueOf(userId), "username");
    }

    /**
     * 组织岗位名: department and post
     */
    public static String getCompanyRoleName(long roleId) {
        // Company roles are keyed as ROLE_COMPANY, then $$, then the id.
        String value = ReportDelimiter.getUserAndRoleString(ProcessOperator.ROLE_COMPANY + StringUtils.EMPTY, roleId);
        JSONArray roles = P().getAllRoles();
        // Department and post are joined with no separator; an unknown role gives empty.
        return findField(roles, value, "departmentname") + findField(roles, value, "postname");
    }

    /**
     * 自定义角色名
     */
    public static String getCustomRoleName(long roleId) {
        String value = ReportDelimiter.getUserAndRoleString(ProcessOperator.ROLE_CUSTOM + StringUtils.EMPTY, roleId);
        return findField(P().getAllRoles(), value, "postname");
    }

    /**
     * 去重, the first order kept
     */
    public static long[] unique(long[] values) {
        // LinkedHashSet keeps first occurrences in order: {3, 1, 3, 2} gives {3, 1, 2}. An empty
        // array gives an empty one.
        Set<Long> set = new LinkedHashSet<Long>();
        for (long value : values) {
            set.add(value);
        }
        long[] result = new long[set.size()];
        int i = 0;
        for (Long value : set) {
            result[i++] = value;
        }
        return result;
    }

    /**
     * The field of the entry whose value is the given one; empty where there is no such entry.
     */
    private static String findField(JSONArray array, String value, String field) {
        // Linear scan; the first matching entry wins and later duplicates are ignored.
        for (int i = 0; i < array.length(); i++) {
            JSONObject object = array.getJSONObject(i);
            if (value.equals(object.getString("value"))) {
                return object.getString(field);
            }
        }
        return StringUtils.EMPTY;
    }
}
