/*
 * Turns raw bytes into a typed TCSetData: TCSetData.getType gives the SkyConfigType for the bytes,
 * and the switch hands the same bytes to the matching subclass constructor.
 */
package com.elraro.system.data;

public class SetDataFactory {

    public static TCSetData createSetData(byte[] data) {
        try {
            TCSetData.SkyConfigType type = TCSetData.getType(data);
            if (type == null) {
                return null;
            }
            switch (type) {
            case SKY_CONFIG_ENUM:
                return new TCEnumSetData(data);
            case SKY_CONFIG_SWITCH:
                return new TCSwitchSetData(data);
            case SKY_CONFIG_RANGE:
                return new TCRangeSetData(data);
            case SKY_CONFIG_INFO:
                return new TCInfoSetData(data);
            default:
                return null;
            }
        } catch (Exception e) {
            // Any exception from type lookup or construction is printed and swallowed, so callers
            // get null for failing input, just as for a null or unhandled type.
            e.printStackTrace();
        }
        return null;
    }
}
