/*
 * Stand-in for the report server's web file extension: file paths and their encoding.
 */
package com.fr.stable.fun;

public interface WebFileHandler extends Level {

    public String[] pathsForFiles();

    public String encode();
}
