/*
 * Stand-in for the report server's JSON array; hands on to org.json.
 */
package com.fr.json;

public class JSONArray extends org.json.JSONArray {

    public JSONArray() {
        super();
    }

    public JSONObject getJSONObject(int index) {
        return JSONObject.wrap(super.getJSONObject(index));
    }
}
