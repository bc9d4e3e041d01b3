/*
 * Stand-in for the report server's value converter; only a type here.
 */
package com.fr.stable.script;

public interface ValueConverter {
}
