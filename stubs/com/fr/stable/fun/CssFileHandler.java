/*
 * Stand-in for the report server's stylesheet file extension.
 */
package com.fr.stable.fun;

public interface CssFileHandler extends WebFileHandler {
}
