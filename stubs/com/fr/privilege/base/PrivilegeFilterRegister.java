/*
 * Stand-in for the report server's privilege filter register: it holds the filter for the host.
 */
package com.fr.privilege.base;

public class PrivilegeFilterRegister {

    private static PrivilegeFilter privilegeFilter;

    public static void registPrivilegeFilter(PrivilegeFilter filter) {
        privilegeFilter = filter;
    }

    public static PrivilegeFilter getPrivilegeFilter() {
        return privilegeFilter;
    }
}
