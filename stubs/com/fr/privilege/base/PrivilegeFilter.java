/*
 * Stand-in for the report server's privilege filter; only a type here.
 */
package com.fr.privilege.base;

public class PrivilegeFilter {
}
