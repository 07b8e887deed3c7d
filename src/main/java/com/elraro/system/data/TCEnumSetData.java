/*
 * A setting with one choice out of a list: "enumList" and the index of the "current" one.
 */
package com.elraro.system.data;

import com.alibaba.fastjson.JSONObject;

import java.util.List;

public class TCEnumSetData extends TCSetData {

    public List<String> enumList;
    public int current;

    public TCEnumSetData(byte[] data) {
        super(data);
        JSONObject json = parse(data);
        enumList = json.getJSONArray("enumList").toJavaList(String.class);
        current = json.getIntValue("current");
    }
}
