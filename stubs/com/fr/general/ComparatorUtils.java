/*
 * Stand-in for the report server's comparator utilities: null-safe equality.
 */
package com.fr.general;

public class ComparatorUtils {

    public static boolean equals(Object obj1, Object obj2) {
        return obj1 == null ? obj2 == null : obj1.equals(obj2);
    }
}
