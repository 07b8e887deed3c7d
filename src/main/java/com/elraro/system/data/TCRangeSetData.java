/*
 * A setting with a value ("current") between "min" and "max".
 */
package com.elraro.system.data;

import com.alibaba.fastjson.JSONObject;

public class TCRangeSetData extends TCSetData {

    public int min;
    public int max;
    public int current;

    public TCRangeSetData(byte[] data) {
        super(data);
        JSONObject json = parse(data);
        min = json.getIntValue("min");
        max = json.getIntValue("max");
        current = json.getIntValue("current");
    }
}
