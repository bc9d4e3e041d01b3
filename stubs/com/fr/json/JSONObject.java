/*
 * Stand-in for the report server's JSON object; hands on to org.json.
 */
package com.fr.json;

public class JSONObject extends org.json.JSONObject {

    public JSONObject() {
        super();
    }

    /**
     * A stored object of this package is given as it is, so changes to it reach this object.
     */
    public JSONObject getJSONObject(String key) {
        return wrap(super.getJSONObject(key));
    }

    static JSONObject wrap(org.json.JSONObject object) {
        if (object instanceof JSONObject) {
            return (JSONObject) object;
        }
        JSONObject result = new JSONObject();
        for (String key : object.keySet()) {
            result.put(key, object.get(key));
        }
        return result;
    }
}
