/*
 * Stand-in for the report server's JavaScript placeholder extension.
 */
package com.fr.stable.fun;

public interface JavaScriptPlaceHolder extends Level {

    public String placeHolderContent();
}
