/*
 * A setting that only shows a text ("info"), such as a version.
 */
package com.elraro.system.data;

public class TCInfoSetData extends TCSetData {

    public String info;

    public TCInfoSetData(byte[] data) {
        super(data);
        info = parse(data).getString("info");
    }
}
