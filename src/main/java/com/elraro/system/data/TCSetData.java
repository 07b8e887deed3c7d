/*
 * One TV setting item as the system sends it: the bytes are a JSON object naming its "type" (a
 * SkyConfigType), its "name" and whether it is "enable"d, with the fields of its type.
 */
package com.elraro.system.data;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;

import java.nio.charset.StandardCharsets;

public abstract class TCSetData {

    public enum SkyConfigType {
        SKY_CONFIG_ENUM,
        SKY_CONFIG_SWITCH,
        SKY_CONFIG_RANGE,
        SKY_CONFIG_INFO,
    }

    public String name;
    public boolean enable;

    protected TCSetData(byte[] data) {
        JSONObject json = parse(data);
        name = json.getString("name");
        enable = json.getBooleanValue("enable");
    }

    /**
     * The type that the bytes name, null when they name none.
     */
    public static SkyConfigType getType(byte[] data) {
        String type = parse(data).getString("type");
        return type == null ? null : SkyConfigType.valueOf(type);
    }

    protected static JSONObject parse(byte[] data) {
        return JSON.parseObject(new String(data, StandardCharsets.UTF_8));
    }
}
