/*
 * Stand-in for the report server's env: the folder the server works in.
 */
package com.fr.base;

public class Env {

    private String path;

    public Env(String path) {
        this.path = path;
    }

    public String getPath() {
        return path;
    }
}
