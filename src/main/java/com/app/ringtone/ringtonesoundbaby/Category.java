package com.app.ringtone.ringtonesoundbaby;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * One category of assets/summary.json: its display name, the code naming its tone list
 * (assets/<code>.json), and whether it is free.
 */
public class Category {
    public String name;
    public String code;
    private final boolean free;

    public Category(JSONObject obj) throws JSONException {
        name = obj.getString("name");
        code = obj.getString("code");
        free = obj.getBoolean("free");
    }

    public boolean isFree() {
        return free;
    }
}
