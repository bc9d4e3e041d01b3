/*
 * Stand-in for the report server's privilege provider: it holds the privilege filter.
 */
package com.fr.privilege;

import com.fr.privilege.base.PrivilegeFilter;

public class PrivilegeManager {

    private static PrivilegeManager providerInstance = new PrivilegeManager();

    private PrivilegeFilter privilegeFilter = new PrivilegeFilter();

    public static PrivilegeManager getProviderInstance() {
        return providerInstance;
    }

    public PrivilegeFilter getPrivilegeFilter() {
        return privilegeFilter;
    }
}
