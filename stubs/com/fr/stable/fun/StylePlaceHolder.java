/*
 * Stand-in for the report server's style placeholder extension.
 */
package com.fr.stable.fun;

public interface StylePlaceHolder extends Level {

    public String placeHolderContent();
}
