package com.obbetia.webSDK.webservice;

import com.obbetia.webSDK.thread.ITask;
import com.obbetia.webSDK.thread.ThreadPool;
import com.obbetia.webSDK.thread.ThreadPool.WorkThread;
import com.obbetia.webSDK.webservice.base.authorization.Verify;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * 调用类
 * 
 *
 */
public class RestClient {
	/**
	 * 会话 session 字符串
	 */
	protected static String session = "";
	/**
	 * 域名key
	 */
	protected String namespace = "";
	/**
	 * 控制器key
	 */
	protected String controller = "";
	/**
	 * 内部通讯服务类，处理具体的通讯 固定为 RestCommunicator
	 */
	protected RestCommunicator communicator = null;
	/**
	 * 异步回调接口
	 */
	protected IAsyncCallbackListener asyncCallBackListener = null;

	/**
	 * 内部线程池对象，执行异步方式调用的逻辑 固定 ThreadPool
	 */
	protected ThreadPool threadPoolManager = null;

	/**
	 * application ID
	 */
	protected String appID = "";
	/**
	 * 签名 key
	 */
	protected String authKey = "";

	/**
	 * 构造函数
	 * 
	 * @param namespace
	 *            域名
	 * @param controller
	 *            控制器
	 * @param entryPoint
	 *            服务请求的入口地址，必须使用http或https协议开头，如"http://localhost"
	 */
	public RestClient(String entryPoint, String namespace, String controller) {
		this.namespace = namespace;
		this.controller = controller;
		this.communicator = new RestCommunicator(entryPoint);
	}

	public String getAppID() {
		return appID;
	}

	public void setAppID(String appID) {
		this.appID = appID;
	}

	public String getAuthKey() {
		return authKey;
	}

	public void setAuthKey(String auth_key) {
		this.authKey = auth_key;
	}

	/**
	 * 调用func
	 * 
	 * @param actionName
	 *            控制器 方法名
	 * @param params
	 *            可变参数列表，键值对类型，key:参数名，value：参数值
	 * @return RestCallResult
	 */
	public RestCallResult callFunc(String actionName, Map<String, String> params) {
		return callFunc(actionName, params, false);
	}

	/**
	 * 调用func
	 * 
	 * @param actionName
	 *            action 方法名
	 * @param params
	 *            可变参数列表，键值对类型，key:参数名，value：参数值
	 * @param isauth
	 *            是否使用认证方式，true 是 false 否
	 * @return RestCallResult
	 */
	public RestCallResult callFunc(String actionName, Map<String, String> params, boolean isauth) {
		RestCallResult rcr = null;

		// 没有session提交数据，直接返回
		if (getSession() == null || getSession().equals("")) {
			System.out.println("NoSession :: no session no communication, that's the rule");
			return new RestCallResult(800, "no session no communication, that's the rule");
		}

		List<CallParam> cps = new ArrayList<CallParam>();
		// 路由参数
		cps.add(new CallParam("_r", namespace + "/" + controller + "/" + actionName));
		// session参数
		cps.add(new CallParam("_s", getSession()));

		// params must not be null. Null values are sent as "".
		for (String key : params.keySet()) {
			String val = params.get(key);
			if (val == null) {
				val = "";
			}
			cps.add(new CallParam(key, val));
		}

		if (isauth) {
			// The timestamp is in seconds. timestamp and appid are added before signing so they
			// are covered by the signature. "sig" is appended after signing, so it is not part of
			// its own input.
			long timestamp = System.currentTimeMillis() / 1000L;
			cps.add(new CallParam("timestamp", timestamp));
			cps.add(new CallParam("appid", appID));
			String sig = Verify.getSignature(authKey, cps);
			cps.add(new CallParam("sig", sig));
		}

		if (isauth && asyncCallBackListener != null) {
			// The worker thread decrypts the result before passing it to the listener.
			asyncCallFunc(actionName, cps, true);
			return RestCallResult.NULL;
		}
		rcr = callFunc(actionName, cps);
		if (isauth) {
			// Only authenticated calls have their result decrypted with authKey.
			rcr = toDecrypt(rcr);
		}

		return rcr;
	}

	/**
	 * 将返回结果进行解密，将rcr中重的结果进行解密
	 * 
	 * @param rcr
	 *            返回结果
	 * @return 返回新的结果对象 RestCallResult
	 */
	public RestCallResult toDecrypt(RestCallResult rcr) {
		// A null or empty result gives RestCallResult.NULL instead of being decrypted.
		RestCallResult _rcr = RestCallResult.NULL;
		if (rcr.getObject() != null && !rcr.getObject().toString().equals("")) {
			String res = Verify.strCode(rcr.getObject().toString(), false, authKey);
			_rcr = new RestCallResult(res);
		}
		return _rcr;
	}

	/**
	 * 异步调用方式回调设置
	 * 
	 * @param l
	 *            回调函数
	 */
	public void setAsyncCallbackListener(IAsyncCallbackListener l) {
		// Once a listener is set, every later call on this client is asynchronous. Each call of
		// this setter destroys the previous pool and creates a new one.
		asyncCallBackListener = l;
		if (threadPoolManager != null) {
			threadPoolManager.destroy();
		}
		threadPoolManager = new ThreadPool();
	}

	/**
	 * 非认证调用
	 * 
	 * @param actionName
	 *            action 方法名
	 * @param callParams
	 *            可变参数列表，内部是 CallParam对象列表
	 * @return RestCallResult
	 */
	protected RestCallResult callFunc(String actionName, List<CallParam> callParams) {
		RestCallResult rcr = null;
		if (asyncCallBackListener == null) { // 同步方式调用函数
			try {
				rcr = communicator.syncCallFunc(actionName, callParams);
			} catch (Exception e) {
				rcr = new RestCallResult(700, e.getMessage());
			}
		} else { // 异步方式调用函数
			asyncCallFunc(actionName, callParams, false);
			// Async calls return NULL at once. The real result goes to onCallbackInThread on a
			// worker thread.
			rcr = RestCallResult.NULL;
		}
		return rcr;
	}

	/**
	 * 异步方式请求
	 * 
	 * @param actionName
	 *            action 方法名
	 * @param callParams
	 *            可变参数列表，内部是 CallParam对象列表
	 */
	private void asyncCallFunc(String actionName, List<CallParam> callParams, boolean decrypt) {
		CallTask task = new CallTask(this, actionName, callParams);
		task.decrypt = decrypt;
		WorkThread workThread = threadPoolManager.getExecutor();
		workThread.setTask(task);
		workThread.startTask();
	}

	/**
	 * 销毁异步调用的线程池
	 */
	public void finish() {
		if (threadPoolManager != null) {
			threadPoolManager.destroy();
		}
	}

	/**
	 * 设置静态变量 session
	 * 
	 * @param session
	 *            session 字符串
	 */
	public static void setSession(String session) {
		RestClient.session = session;
	}

	/**
	 * 获取静态参数 session
	 * 
	 * @return session 字符串 String
	 */
	public static String getSession() {
		return RestClient.session;
	}

	/**
	 * 设置请求方式
	 * 
	 * @param requestMethod
	 *            GET , POST
	 */
	public void setHttpMethod(String requestMethod) {
		this.communicator.setRequestMethod(requestMethod);
	}

	/**
	 * 调用参数
	 */
	public static class CallParam {
		public String name = "";
		public Object value = null;

		public CallParam(String name, Object value) {
			this.name = name;
			this.value = value;
		}
	}

	/**
	 * 异步调用结果
	 */
	public static class CallResult {
		public String actionName = "";
		public RestCallResult value = null;

		public CallResult(String actionName, RestCallResult value) {
			this.actionName = actionName;
			this.value = value;
		}

		public int getErrorCode() {
			return value == null ? 700 : value.getErrorCode();
		}

		public String getErrorMessage() {
			return value == null ? "" : value.getErrorMessage();
		}
	}

	/**
	 * 异步调用回调接口
	 */
	public interface IAsyncCallbackListener {
		void onCallbackInThread(CallResult result);
	}

	/**
	 * 内部线程类，处理异步调用方式的回调事件
	 * 
	 *
	 */
	public class CallTask implements ITask {
		private RestClient restClient = null; // RestClient调用
		private String actionName = "";
		private List<CallParam> params = null;
		private boolean decrypt = false;

		/**
		 * 构造函数
		 * 
		 * @param client RestClient 对象
		 * @param actionName 方法名
		 * @param paramList 参数列表
		 */
		CallTask(RestClient client, String actionName, List<CallParam> paramList) {
			this.restClient = client;
			this.actionName = actionName;
			this.params = paramList;
		}

		public void execute() {
			// Runs on a pool thread, so the listener must handle being called off the caller's
			// thread.
			RestCallResult rcr = communicator.syncCallFunc(actionName, this.params);
			if (decrypt) {
				rcr = restClient.toDecrypt(rcr);
			}
			restClient.asyncCallBackListener.onCallbackInThread(new CallResult(
					actionName, rcr));
		}

	}
}
