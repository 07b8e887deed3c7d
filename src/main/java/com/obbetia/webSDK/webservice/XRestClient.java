/*
 * Builds and sends calls to a REST service, adding session-wide parameters to each request and
 * optionally signing it with an MD5 digest and decrypting the reply. Channel, session, device-info
 * and SDK-version values are static, so every client instance shares them, while the app ID, auth
 * key, communicator and thread pool belong to one instance. The public xcallFunc assembles a
 * CallParam list, appends timestamp, appid and sig when signing, and hands the list to the private
 * overload. That overload calls XRestCommunicator synchronously or, once a callback listener is
 * set, queues a CallTask on the thread pool. setSession must be given a non-empty value before any
 * call, and setAsyncCallbackListener must come before asynchronous use because it creates the
 * pool.
 */
package com.obbetia.webSDK.webservice;

import com.obbetia.webSDK.thread.ITask;
import com.obbetia.webSDK.thread.ThreadPool;
import com.obbetia.webSDK.webservice.base.authorization.Verify;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;

import org.apache.commons.sky.codec.digest.DigestUtils;

public class XRestClient
{
    protected static String gamecenter_channel = "";
    protected static String channel = "";
    /**
     * Shared by all instances; when it is null or empty, xcallFunc refuses to send and
     * getCallParams returns null.
     */
    protected static String session = "";
    protected static String tvinfo = "";
	protected static String sdkver= "";
    String namespace = "";
    String controller = "";
    
    
    protected XRestCommunicator communicator = null;

    /**
     * When non-null, calls run on worker threads and the synchronous entry points return
     * RestCallResult.NULL instead of the reply.
     */
    protected IAsyncCallbackListener asyncCallBackListener = null;
    
    /**
     * Only setAsyncCallbackListener creates this, and asynchronous calls dereference it, so they
     * depend on a listener having been set first.
     */
    protected ThreadPool threadPoolManager = null;
    
    /**
     * One name/value pair of a request, kept in the order it is sent; value is an Object so the
     * timestamp can be a Long, and it is turned into text with toString when it is sent or signed.
     */
    public static class CallParam
    {
		final XRestClient owner;
	    public String name = "";
	    public Object value = null;
	    
	    public CallParam(XRestClient owner, String name, Object value)
	    {
			this.owner = owner;
			this.name = name;
			this.value = value;
	    }
    }
    
    /**
     * Handed to the listener by a worker thread, pairing the action name with its result.
     */
    public static class CallResult
    {
		final XRestClient owner;
	    public String actionName = "";
	    public RestCallResult value = null;
	    
	    public CallResult(XRestClient owner, String actionName, RestCallResult value)
	    {
			this.owner = owner;
			this.actionName = actionName;
			this.value = value;
	    }
	    
	    public int getErrorCode()
	    {
	    	// A missing result reports code 700, the same code the synchronous path uses for a
	    	// thrown exception.
	    	return this.value == null ? 700 : this.value.getErrorCode();
	    }
	    
	    public String getErrorMessage()
	    {
	    	return this.value == null ? "" : this.value.getErrorMessage();
	    }
    }
    
    /**
     * Work item run on a pool thread: it performs the blocking call, decrypts the reply when
     * flagged, then reports to the listener on that same worker thread.
     */
    public static class CallTask implements ITask
    {
    	final XRestClient owner;
    	private XRestClient restClient = null;
    	
    	private String actionName = "";
    	private List<CallParam> params = null;
    	/**
    	 * Set after construction by asyncxcallFunc, and true only for signed calls.
    	 */
    	boolean decrypt = false;
    	
    	CallTask(XRestClient owner, XRestClient restClient, String actionName, List params)
    	{
    		this.owner = owner;
    		
    		this.restClient = restClient;
    		this.actionName = actionName;
    		this.params = params;
    	}
    	public void execute()
    	{
    		// syncCallFunc turns failures into error results, so the listener is still called when
    		// the request fails.
    		RestCallResult result = this.owner.communicator.syncCallFunc(actionName, params);
    		if (decrypt) {
    			result = this.owner.toDecrypt(result);
    		}
    		// The listener is read when the task runs, so a listener set in the meantime receives
    		// this result.
    		this.restClient.asyncCallBackListener.onCallbackInThread(new CallResult(this.owner, actionName, result));
    	}
    };

    /**
     * 
     * @param address
     *            service entry point
     * @param namespace
     *            namespace
     * @param controller
     *            controller name
     */
    public XRestClient(String address, String namespace, String controller)
    {
        this.namespace = namespace;
        this.controller = controller;
        communicator = new XRestCommunicator(address);
    }
    
    public static String getGamecenter_channel() {
		return gamecenter_channel;
	}
	public static void setGamecenter_channel(String gamecenter_channel) {
		XRestClient.gamecenter_channel = gamecenter_channel;
	}
	//webservice验证
	protected String appID = "";
    /**
     * Keys both the request signature and the decryption of signed replies.
     */
    protected String authKey = "";
	public String getAppID() {
		return appID;
	}
	public void setAppID(String appID) {
		this.appID = appID;
	}
	public String getAuthKey() {
		return authKey;
	}
	public void setAuthKey(String authKey) {
		this.authKey = authKey;
	}
	
	/**
     * Invoke the interface.
     * 
     * @param actionName
     *            Interface action
     * @param args
     *            Interface parameter
     */
    public RestCallResult xcallFunc(String actionName, Map<String, String> args)
    {
    	// Delegates with sign false, so the reply comes back as received.
    	return this.xcallFunc(actionName, args,false);
    }
    
    /*
     * 得到rest请求的CallParams
     */
    public List<CallParam> getCallParams(String actionName, Map<String, String> args)
    {
    	// Builds the same list as the unsigned part of xcallFunc but sends nothing; with no
    	// session it returns null, not an empty list.
    	List<CallParam> listParams = null;
    	
    	if (getSession()==null || getSession().equals("")) {
    		System.out.println("NoSession :: no session no communication, that's the rule");
    		return listParams;
    	}
    	
    	listParams = new ArrayList<CallParam>();
    	// Fixed parameters come first, in the order _c, _t, _v, _s. The first three are skipped
    	// when empty, and _s is always present because the session check above guarantees it.
    	if (getChannel() != null && !getChannel().equals(""))
    		listParams.add(new CallParam(this, "_c", getChannel()));
    	
    	if (getTvinfo() != null && !getTvinfo().equals(""))
    		listParams.add(new CallParam(this, "_t", getTvinfo()));
    	
    	if (getSdkver() != null && !getSdkver().equals(""))
    		listParams.add(new CallParam(this, "_v", getSdkver()));
    	
    	listParams.add(new CallParam(this, "_s", getSession()));
    	
        // Caller arguments follow in the map's own iteration order, with null values sent as empty
        // strings; a TreeMap gives sorted keys and a HashMap an unspecified order.
        Iterator<String> keyAll = args.keySet().iterator();
            
        String key = "";
        String value = "";
        
        while (keyAll.hasNext())
        {
            key = keyAll.next();
            
            value = args.get(key);
            
            value = (value == null) ? "" : value;
            
            listParams.add(new CallParam(this, key, value));
        }
    	
    	return listParams;
    }
    
    /**
     * Invoke the interface.
     * 
     * @param actionName
     *            Interface action
     * @param args
     *            Interface parameter
     * @param sign
     *            whether to sign the request and decrypt the response
     */
    public RestCallResult xcallFunc(String actionName, Map<String, String> args , boolean sign)
    {
    	RestCallResult ret;
    	
    	// Returns an error result with code 800, without contacting the server, when no session is
    	// set.
    	if (getSession()==null || getSession().equals("")) {
    		System.out.println("NoSession :: no session no communication, that's the rule");
    		return new RestCallResult(800,"no session no communication, that's the rule");
    	}
    	
    	List<CallParam> listParams = new ArrayList<CallParam>();
    	if (getChannel() != null && !getChannel().equals(""))
    		listParams.add(new CallParam(this, "_c", getChannel()));
    	
    	if (getTvinfo() != null && !getTvinfo().equals(""))
    		listParams.add(new CallParam(this, "_t", getTvinfo()));
    	
    	if (getSdkver() != null && !getSdkver().equals(""))
    		listParams.add(new CallParam(this, "_v", getSdkver()));
    	
    	listParams.add(new CallParam(this, "_s", getSession()));
    	
        Iterator<String> keyAll = args.keySet().iterator();
            
        String key = "";
        String value = "";
        
        while (keyAll.hasNext())
        {
            key = keyAll.next();
            
            value = args.get(key);
            
            value = (value == null) ? "" : value;
            
            listParams.add(new CallParam(this, key, value));
        }
        
        // The signature covers every parameter added so far plus timestamp and appid, so sig is
        // computed before it is appended and is not part of its own input.
        if (sign) {
        	//签名, authKey
    		Long timestamp = System.currentTimeMillis()/1000L;
    		// Unix time in seconds because of the division by 1000; the same Long is read back by
    		// getSignature through toString.
    		listParams.add(new CallParam(this, "timestamp", timestamp));
    		listParams.add(new CallParam(this, "appid", appID));
    		String sig = XRestClient.getSignature(authKey, listParams);
    		listParams.add(new CallParam(this, "sig", sig));
		} 

        // With a listener set, a signed call is sent on a worker thread with decrypt true, and
        // this method returns RestCallResult.NULL at once; the decrypted result reaches
        // onCallbackInThread.
        if (sign && this.asyncCallBackListener != null) {
        	// The worker thread decrypts the result before passing it to the listener.
        	asyncxcallFunc(actionName, listParams, true);
        	return RestCallResult.NULL;
        }
        // Resolves to the private List overload, which gives the reply directly or
        // RestCallResult.NULL when a listener is set; here that only happens for unsigned calls.
        ret = this.xcallFunc(actionName, listParams);	
        
        // Only synchronous signed calls reach this decryption, because asynchronous signed calls
        // returned above.
        if (sign) {
        	//解密
        	ret = this.toDecrypt(ret);
        }
        
    	return ret;
    }
    
    public RestCallResult toDecrypt(RestCallResult ret){
    	RestCallResult resultTemp ;
    	// The reply object's string form is run through Verify.strCode with authKey and rewrapped;
    	// a null or empty object gives RestCallResult.NULL.
    	if (ret.getObject() != null && !ret.getObject().toString().equals("")) {
    		String deTemp = ret.getObject().toString();
    		deTemp = Verify.strCode(deTemp, false, authKey);
    		resultTemp = new RestCallResult(deTemp);
    		
		}else {
			resultTemp = RestCallResult.NULL; 
		}
    	
    	return resultTemp;
    }
    
    public void setAsyncCallbackListener(IAsyncCallbackListener asyncCallBackListener)
    {
        // Each call discards any old pool and creates a new one, even for a null listener; a null
        // listener switches calls back to synchronous mode but still leaves a pool.
        this.asyncCallBackListener = asyncCallBackListener;
        if (threadPoolManager != null)
            threadPoolManager.destroy();
        threadPoolManager = new ThreadPool();
    }
    
    private RestCallResult xcallFunc(String actionName, List<CallParam> params)
    {
    	// Starts as RestCallResult.NULL, which is what callers get back in asynchronous mode.
    	RestCallResult result = RestCallResult.NULL;
        // Synchronous call unless an asynchronous listener is set
        if (this.asyncCallBackListener == null)
        {
            try
            {
                result = communicator.syncCallFunc(actionName, params);
            }
            catch (Exception ex)
            {
                // Exceptions escaping the communicator become code 700 with the exception message.
                result = new RestCallResult(700, ex.getMessage());
            }
        }
        else
        {
            asyncxcallFunc(actionName, params, false);
        }
        
        return result;
    }

    private void asyncxcallFunc(final String actionName, final List<CallParam> params, boolean decrypt)
    {
    	// The client is passed as both owner and restClient, so the task uses this instance's
    	// communicator, key and listener.
    	CallTask task = new CallTask(this, this, actionName, params);
    	task.decrypt = decrypt;
    	
    	// Takes a worker from the pool and starts it on the task; this method returns without
    	// waiting for the reply.
    	ThreadPool.WorkThread thread = threadPoolManager.getExecutor();
    	
    	thread.setTask(task);
    	thread.startTask();
    }

    /**
     * Interface for asynchronous invocation
     */
    public interface IAsyncCallbackListener
    {
        public void onCallbackInThread(CallResult result);
        public void onCallbackMainThread(CallResult result);
    }
    
    
    /**
     * Release the thread pool
     */
    public void finish()
    {
        // Does nothing when no listener was ever set, since the pool is then null.
        if (threadPoolManager != null)
            threadPoolManager.destroy();
    }
    
	public static void setSession(String session) {
		XRestClient.session = session;
	}
	public static String getSession() {
		return session;
	}

	public static String getChannel() {
		return channel;
	}

	public static void setChannel(String channel) {
		XRestClient.channel = channel;
	}

	public static String getTvinfo() {
		return tvinfo;
	}

	public static void setTvinfo(String tvinfo) {
		XRestClient.tvinfo = tvinfo;
	}

	public static String getSdkver() {
		return sdkver;
	}

	public static void setSdkver(String sdkver) {
		XRestClient.sdkver = sdkver;
	}

	public void setHttpMethod(String method)
	{
		// Forwarded to the communicator, which ignores anything other than GET or POST.
		this.communicator.setRequestMethod(method);
	}
    //签名规则：以密钥开头，按key字典排序依次拼接非空参数的key和value，最后拼接时间戳，取md5（小写）
    public static String getSignature(String appKey, List<CallParam> args) {
        // Puts every parameter into a TreeMap, so keys are joined in sorted order and a later
        // duplicate name replaces an earlier one. The result is the lowercase MD5 hex of appKey,
        // then key+value for each non-empty value, then the timestamp again. Example: appKey k
        // with _s=abc, appid empty and timestamp=100 hashes k_sabctimestamp100100, since _ sorts
        // before letters and appid is skipped. Without a timestamp parameter the result is null.
        String signature = null;  
        String timestamp = "";  
        TreeMap<String, String> newArgs = new TreeMap<String, String>();;  
        String value = null;  
  
        for (int i = 0; i < args.size(); i++) {  
            newArgs.put(args.get(i).name, args.get(i).value.toString());  
            if (args.get(i).name.equals("timestamp")) {  
                timestamp = args.get(i).value.toString();  
            }  
  
        }  
        if (!timestamp.equals("")) {  
            //加入webkey  
            Iterator<String> it = newArgs.keySet().iterator();  
            StringBuilder signatureBuf = new StringBuilder(appKey);  
  
            while (it.hasNext()) {  
                String key = it.next();  
                value = newArgs.get(key);  
                // 取出每一个非空参数的key和value，拼接在一起  
                if (!value.equals("") && !appKey.equals("sig")) {  
                    signatureBuf.append(key).append(value);  
                }  
            }  
            // 拼接时间戳  
            signatureBuf.append(timestamp);  
            signature = DigestUtils.md5Hex(signatureBuf.toString());  
        }  
  
        return signature;  
    }
    
}
