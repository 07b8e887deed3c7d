/*
 * Names that LogModuleHandle sends to dedicated handlers; Other is its fallback for any unlisted
 * log name.
 */
package com.obbetia.webSDK.log;

/**
 * 需要拆成多个日志提交的日志名称，非拆分日志直接提交，不需要在此写
 * @see {@link LogAPIForSubmitter} {@link LogModuleHandle}
 */
public enum LogConstants$ComplexLogName{
	VideoSeek,
	VideoPlayAction,
	VideoStuck,
	ModuleAction,
	ExternAccess,
	SignalSourceChoose,
	NetworkConnect,
	TVTimelong,
	ServiceReload,
	CrashStack,
	ActivityPath,
	Other
}
