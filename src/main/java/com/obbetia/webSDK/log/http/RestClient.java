/*
 * Sends one log payload to the log server. callFunc wraps the content in a single con parameter
 * and hands it to a RestCommunicator, whose path the constructor chose. appKey is appended to that
 * path as the final segment. Any exception becomes a result with code 700.
 */
package com.obbetia.webSDK.log.http;

import com.obbetia.webSDK.utils.SkyJSONUtil;
import com.obbetia.webSDK.webservice.RestCallResult;

import java.util.ArrayList;
import java.util.List;

public class RestClient {
    protected RestCommunicator communicator;

    protected String appKey = "TV";

    /**
     * These constructors post to the logpack path.
     */
    public RestClient() {
        communicator = new RestCommunicator();
    }

    public RestClient(String appKey) {
        this.appKey = appKey;
        communicator = new RestCommunicator();
    }

    /**
     * Only "log" and "err" are accepted; any other value throws, and a null method throws
     * NullPointerException from equals.
     */
    public RestClient(String appKey, String method) throws Throwable {
        this.appKey = appKey;
        if (method.equals("log")) {
            communicator = new RestCommunicator(RestCommunicator.SubmitMethod.LOG);
        } else {
            if (method.equals("err")) {
                communicator = new RestCommunicator(RestCommunicator.SubmitMethod.ERROR);
            } else {
                throw new Throwable("Communicator Method is wrong");
            }
        }

    }

    /**
     * The rows are compiled to a string by SkyJSONUtil before posting.
     */
    public RestCallResult callFunc(List<List<Object>> lc) {
        return this.callFunc(SkyJSONUtil.getInstance().compile(lc));
    }

    public RestCallResult callFunc(String postContent) {
        try {
            List<CallParam> params = new ArrayList<CallParam>();
            params.add(new CallParam("con", postContent));
            return communicator.syncCallFunc(this.appKey, params);
        } catch (Exception ex) {
            return new RestCallResult(700, ex.getMessage());
        }
    }

    public class CallParam {
        public String name = "";

        public Object value = null;

        public CallParam(String _name, Object _value) {
            name = _name;
            value = _value;
        }
    }

    /**
     * A missing result reports code 700, the same code callFunc uses for exceptions.
     */
    public class CallResult {
        public String actionName = "";

        public RestCallResult value = null;

        public CallResult(String _actionName, RestCallResult _result) {
            actionName = _actionName;
            value = _result;
        }

        public int getErrorCode() {
            return (value == null) ? 700 : value.getErrorCode();
        }

        public String getErrorMessage() {
            return (value == null) ? "" : value.getErrorMessage();
        }
    }
}
