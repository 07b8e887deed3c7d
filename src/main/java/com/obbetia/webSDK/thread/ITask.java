package com.obbetia.webSDK.thread;

public interface ITask {
	void execute();
}
