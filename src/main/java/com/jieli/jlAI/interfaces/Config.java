/*
 * Holds named parameters in a HashMap. Setting an existing name replaces its value, and getParams
 * returns the live map, so edits through it change this config.
 */
package com.jieli.jlAI.interfaces;

import java.util.HashMap;
import java.util.Map;

/**
 * @ClassName: Config
 * @Description: Config
 **/
public abstract class Config {
    public final Map<String, Object> values = new HashMap<String, Object>();
    public void setParam(String name, Object value) {
        values.put(name, value);
    }

    public Object getParam(String name) {
        return values.get(name);
    }


    public Map<String, Object> getParams() {
        return values;
    }

}
