/*
 * Stand-in for the report server's cell style; only a type here.
 */
package com.fr.base;

public class Style {
}
