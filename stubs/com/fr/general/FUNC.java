/*
 * Stand-in for the report server's licensed functions. Resetting drops the server back to the
 * unlicensed set; the stand-in records that it happened, for the host to read.
 */
package com.fr.general;

public class FUNC {

    private static volatile boolean functionsReset = false;

    public static void resetFunctions() {
        functionsReset = true;
    }

    public static boolean isFunctionsReset() {
        return functionsReset;
    }
}
