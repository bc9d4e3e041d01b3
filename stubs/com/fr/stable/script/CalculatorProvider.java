/*
 * Stand-in for the report server's calculator; only a type here.
 */
package com.fr.stable.script;

public interface CalculatorProvider {
}
