/*
 * Stand-in for the report server's JavaScript file extension.
 */
package com.fr.stable.fun;

public interface JavaScriptFileHandler extends WebFileHandler {
}
