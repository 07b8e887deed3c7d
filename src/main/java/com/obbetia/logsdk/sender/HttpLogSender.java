/*
 * Uploads one event as a single-row batch through LogClient. The row is the sender's tag followed
 * by the event's values, and any failure is printed rather than thrown to the caller.
 */
package com.obbetia.logsdk.sender;

import com.obbetia.logsdk.http.HttpResult;
import com.obbetia.logsdk.http.LogClient;

import java.util.ArrayList;
import java.util.List;

public class HttpLogSender extends AbstractLogSender implements LogSender{

    public HttpLogSender(String tag) {
        super(tag);
    }
    @Override
    public void send(String[] values) {
        // For tag ASAppStart and its seven values, the row holds eight elements, with the tag
        // first.
        List<Object> rowObj = new ArrayList<Object>();
        rowObj.add(tag);
        List<List<Object>> rowsObjs = new ArrayList<List<Object>>();
        for(String val : values ){
            rowObj.add(val);
        }
        rowsObjs.add(rowObj);

        LogClient client = new LogClient();
        try {
            HttpResult httpRes = client.sendBatch(rowsObjs);
            System.out.println("qiming Response :: code="+httpRes.getStatusCode()+"; content="+tag+","+httpRes.getData());
            if( httpRes.getStatusCode() != 200){
                httpRes.getStatusCode();
            }
        }
        catch(Exception e){
            System.err.println("qiming send failed :: tag="+tag+"; error="+e);
            e.printStackTrace();
        }
    }
}
