/*
 * Stand-in for the report server's web service; only a type here.
 */
package com.fr.stable.fun;

public interface Service {
}
