/*
 * Stand-in for the report server's JSON exception; hands on to org.json.
 */
package com.fr.json;

public class JSONException extends org.json.JSONException {

    public JSONException(String message) {
        super(message);
    }
}
