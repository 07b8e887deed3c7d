/*
 * A setting that is on or off ("on").
 */
package com.elraro.system.data;

public class TCSwitchSetData extends TCSetData {

    public boolean on;

    public TCSwitchSetData(byte[] data) {
        super(data);
        on = parse(data).getBooleanValue("on");
    }
}
