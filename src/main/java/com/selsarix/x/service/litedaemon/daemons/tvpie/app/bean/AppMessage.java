/*
 * Envelope for commands; the handlers parse incoming data into it and then parse its params again
 * into a command-specific bean.
 */
package com.selsarix.x.service.litedaemon.daemons.tvpie.app.bean;

import com.selsarix.x.framework.data.JObject;

import java.util.UUID;

public class AppMessage extends JObject {
    public String id;
    public String msg;
    public String extra;
    public String params;
    public String result;

    /**
     * Each new instance gets a random UUID as its id and empty strings in the other fields, so a
     * fresh instance has no null field.
     */
    public AppMessage() {
        this.id = UUID.randomUUID().toString();
        this.msg = "";
        this.extra = "";
        this.params = "";
        this.result = "";
    }

    /**
     * Builds a sample message and prints it through its toString.
     */
    public static void main(String[] args) {
        AppMessage am = new AppMessage();
        am.msg = "aaaaamsg";
        am.extra = "aaaaaextra";
        System.out.println(am);
    }

}
