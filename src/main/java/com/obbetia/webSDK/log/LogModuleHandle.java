/*
 * Decodes incoming records and routes each one by log name: names that match a
 * LogConstants$ComplexLogName constant go to a dedicated handler singleton, and the rest are
 * submitted directly through logCollector in a format that depends on devType. The object is a
 * process-wide singleton whose devType and mac are fixed by whichever getInstance call runs first;
 * later calls return that instance and ignore their arguments. EntryPoint and logCollector come
 * from ALogHandler and are passed on to every sub-handler.
 */
package com.obbetia.webSDK.log;

public class LogModuleHandle extends ALogHandler {
	static private Object lock = new Object();
	private static LogModuleHandle instance = null;
	/**
	 * getInstance overwrites this default with its argument, which may be null; the default branch
	 * treats null like TV.
	 */
	private DeviceType devType = DeviceType.TV;
	/**
	 * Stays empty when the three-argument getInstance creates the instance; only the CrashStack
	 * route reads it.
	 */
	private String mac = "";
	private LogModuleHandle(String EntryPoint, ILogSdk logCollector) {
		super(EntryPoint, logCollector);
	}
	public static LogModuleHandle getInstance(String EntryPoint, ILogSdk logCollector, DeviceType devType) {
		synchronized (lock) {
			if (instance == null) {
				instance = new LogModuleHandle(EntryPoint, logCollector);
				instance.devType = devType;
			}
		}
		return instance;
	}
	/**
	 * Only the call that creates the instance sets mac, so if the other overload ran first, this
	 * one's mac is ignored.
	 */
	public static LogModuleHandle getInstance(String EntryPoint, ILogSdk logCollector, DeviceType devType, String mac) {
		synchronized (lock) {
			if (instance == null) {
				instance = new LogModuleHandle(EntryPoint, logCollector);
				instance.devType = devType;
				instance.mac = mac;
			}
		}
		return instance;
	}
	
	@Override
	public void handleData(String data) {
		String[] logdata = LogDataCode.decodeLogData(data, EntryPoint, logCollector);
		// A null result from decodeLogData drops the record with no output; otherwise element 0 is
		// the name and element 1 is the value.
		if (logdata != null) {
			String logName = logdata[0];
			String logValue = logdata[1];
			LogConstants$ComplexLogName complexLogName = LogConstants$ComplexLogName.Other;
			// valueOf throws for any name that is not a constant, and the catch leaves Other, so
			// unknown names reach the default branch.
			try {
				complexLogName = LogConstants$ComplexLogName.valueOf(logName);
			} catch (Exception e) {
			}
			
			switch(complexLogName) {
			case VideoSeek:
				VideoLogHandler.getInstance(EntryPoint, logCollector, devType).handleData(logValue);
				break;
			case VideoPlayAction:
				VideoLogHandler.getInstance(EntryPoint, logCollector, devType).handleData(logValue);
				
				// contains matches "Start" anywhere in the value, not only in the action field.
				if (devType.equals(DeviceType.A) && logValue.contains("Start")) {// 二次分析
					ActivityPathLogHandler.getInstance(EntryPoint, logCollector, devType).VideoActionLog(logValue);
				}
				
				break;
			case VideoStuck:
				VideoErrorLogHandler.getInstance(EntryPoint, logCollector, devType).handleData(logValue);
				break;
			case ModuleAction:
				ModuleLogHandler.getInstance(EntryPoint, logCollector, devType).handleData(logValue);
				break;
			case ExternAccess:
				ExternAccessLogHandler.getInstance(EntryPoint, logCollector).handleData(logValue);
				break;
			case SignalSourceChoose:
				ModuleLogHandler.getInstance(EntryPoint, logCollector, devType).handleSignalSourceData(logValue);
				TVChannelLogHandler.getInstance(EntryPoint, logCollector).handleSignalSourceData(logValue);
				break;
			case NetworkConnect:
				// Unlike the other routes, the name is passed along too, joined to the value by
				// CacheLogHandler.separator.
				CacheLogHandler.getInstance(EntryPoint, logCollector).handleData(logName + CacheLogHandler.separator + logValue);
				break;
			case TVTimelong:
				TVChannelLogHandler.getInstance(EntryPoint, logCollector).handleData(logValue);
				break;
			case ServiceReload:
				ServiceReloadLogHandler.getInstance(EntryPoint, logCollector).handleData(logValue);
				break;
			case CrashStack:
				CrashLogHandler.getInstance(EntryPoint, logCollector, mac).handleData(logValue);
				break;
			case ActivityPath:
				if (devType.equals(DeviceType.A)) {	// 二次分析
					ActivityPathLogHandler.getInstance(EntryPoint, logCollector, devType).handleData(logValue);
				} else if (devType.equals(DeviceType.TV)) {
					// Fills the placeholder that ActivityPathLog writes in the second field.
					logValue = logValue.replace("SystemVersionPlace", LogAPIForPush.systemversion);
					logCollector.log(logName, logValue);
					System.out.println("shenshu " + logName + " submit : " + logValue);
				}
				break;
				
			default:
				// Device types other than null, TV and A submit nothing here.
				if (devType == null || devType.equals(DeviceType.TV)) {
					// Only VideoErrorRecordNew gets the system version and a separator put in
					// front, becoming its first field.
					if (logName.equals("VideoErrorRecordNew")) {
						logValue = LogAPIForPush.systemversion + LogDataCode.SEPARATOR + logValue;
					}
					logCollector.log(logName, logValue);
					System.out.println("shenshu " + logName + " submit : " + logValue);
				}else if(devType.equals(DeviceType.A)){
					// drop the last two fields and terminate the record with a newline
					StringBuffer message = new StringBuffer();
					// Limit -1 keeps trailing empty fields. For fields a, b, c, d the loop appends
					// a plus a separator, then b, then a newline; with fewer than three fields
					// only the newline remains.
					String [] messages = logValue.split(LogDataCode.SEPARATOR, -1);
					for (int i = 0; i < messages.length - 3; i++) {
						message.append(messages[i]);
						message.append(LogDataCode.SEPARATOR);
					}
					if (messages.length >= 3) {
						message.append(messages[messages.length-3]);
					}
					message.append((char)0x0A);
					String messageRe = message.toString();
					
					// The name gets an "A" prefix, so Search is submitted as ASearch.
					String logname_ = "A" + logName;
					logCollector.log(logname_, messageRe);
					System.out.println("shenshu " + logname_  + " submit : " + messageRe);
					
				}
				break;
			}
		}
	}
	
	public static void main(String[] args) {
		
	}
}
