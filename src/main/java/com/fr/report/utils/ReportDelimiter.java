package com.fr.report.utils;

import com.fr.stable.StringUtils;

/**
 * 角色标识: "角色类型" + DELIMITER + "角色id", e.g. "1$$5". The delimiter holds neither ':' nor '#',
 * which the workflow operators split on.
 */
public class ReportDelimiter {

    public static final String DELIMITER = "$$";

    /**
     * A roleType that itself holds $$ does not split back, since readers cut at the first $$.
     */
    public static String getUserAndRoleString(String roleType, long roleId) {
        return roleType + DELIMITER + roleId;
    }

    /**
     * Null gives false, so both getters below return empty for null.
     */
    public static boolean containsRoleDelimiter(String str) {
        return str != null && str.contains(DELIMITER);
    }

    /**
     * The part before the delimiter; empty where there is none.
     */
    public static String getRoleType(String roleString) {
        if (!containsRoleDelimiter(roleString)) {
            return StringUtils.EMPTY;
        }
        // Cuts at the first delimiter: "1$$5$$6" gives "1".
        return roleString.substring(0, roleString.indexOf(DELIMITER));
    }

    /**
     * The part after the delimiter; empty where there is none.
     */
    public static String getRoleId(String roleString) {
        if (!containsRoleDelimiter(roleString)) {
            return StringUtils.EMPTY;
        }
        // Everything after the first delimiter: "1$$5$$6" gives "5$$6", "1$$" gives an empty id.
        return roleString.substring(roleString.indexOf(DELIMITER) + DELIMITER.length());
    }
}
