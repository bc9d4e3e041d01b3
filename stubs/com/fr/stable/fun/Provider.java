/*
 * Stand-in for the report server's provider mark.
 */
package com.fr.stable.fun;

public interface Provider {

    public String mark4Provider();
}
