/*
 * Stand-in for the report server's weblet creator; only a type here.
 */
package com.fr.stable.web;

public interface WebletCreator {
}
