package com.obbetia.logsdk.http;

import com.obbetia.logsdk.util.JsonHelper;

import java.util.ArrayList;
import java.util.List;

public class LogClient {
    protected RestCommunicator communicator;
    protected String type;

    public LogClient() {
        this.communicator = new RestCommunicator();
        // type is the path segment appended to baseUrl, so every request goes to .../logpack/TV/.
        this.type = "TV";
    }

    /**
     * 批量上传
     */
    public HttpResult sendBatch(List<List<Object>> list) {

        // The whole batch is sent as one JSON array of arrays. If serialization fails, toJson
        // throws and nothing is posted.
        String content = JsonHelper.getInstance().toJson(list);
        return send(content);
    }

    /**
     * 发送http请求
     */
    public HttpResult send(String content) {
        HttpResult ret;
        try {
            List<HttpParam> lstParams = new ArrayList<HttpParam>();
            // HttpTransport posts only the first parameter's value. The name "con" is not
            // transmitted.
            lstParams.add(new HttpParam(this, "con", content));
            ret = this.communicator.send(this.type, lstParams);

        } catch (Exception ex) {
            ret = new HttpResult(700, ex.getMessage());
        }
        return ret;
    }

}
