/*
 * Stand-in for the report server's formula calculator; the table data here takes no parameters
 * from it.
 */
package com.fr.script;

public class Calculator {

    public static Calculator createCalculator() {
        return new Calculator();
    }
}
