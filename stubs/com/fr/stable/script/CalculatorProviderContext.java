/*
 * Stand-in for the report server's calculator context: it holds the value converter.
 */
package com.fr.stable.script;

public class CalculatorProviderContext {

    private static ValueConverter valueConverter;

    public static void setValueConverter(ValueConverter converter) {
        valueConverter = converter;
    }

    public static ValueConverter getValueConverter() {
        return valueConverter;
    }
}
