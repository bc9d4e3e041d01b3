/*
 * Stand-in for the report server's array utilities; hands on to commons-lang3.
 */
package com.fr.stable;

public class ArrayUtils {

    public static final String[] EMPTY_STRING_ARRAY = new String[0];

    /**
     * The result keeps the first array's component type.
     */
    public static <T> T[] addAll(T[] array1, T[] array2) {
        return org.apache.commons.lang3.ArrayUtils.addAll(array1, array2);
    }

    public static long[] addAll(long[] array1, long[] array2) {
        return org.apache.commons.lang3.ArrayUtils.addAll(array1, array2);
    }

    public static int getLength(Object array) {
        return org.apache.commons.lang3.ArrayUtils.getLength(array);
    }

    public static boolean contains(Object[] array, Object object) {
        return org.apache.commons.lang3.ArrayUtils.contains(array, object);
    }
}
