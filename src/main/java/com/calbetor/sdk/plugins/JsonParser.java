/*
 * Turns a flat map into JSON text, using each key's string form and skipping null values.
 */
package com.calbetor.sdk.plugins;

import org.json.JSONException;
import org.json.JSONObject;

import java.util.Map;

public class JsonParser {
    /**
     * The map as the text of a JSON object; entries with a null value are left out.
     */
    public static String simpleMapToJsonStr(Map<?, ?> map) {
        JSONObject json = new JSONObject();
        try {
            for (Map.Entry<?, ?> entry : map.entrySet()) {
                if (entry.getValue() != null) {
                    // A value JSONObject rejects, such as a non-finite double, throws here; the
                    // catch ends the loop, and the entries put so far are still returned.
                    json.put(String.valueOf(entry.getKey()), entry.getValue());
                }
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return json.toString();
    }
}
