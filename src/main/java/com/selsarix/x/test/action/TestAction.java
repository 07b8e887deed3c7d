/*
 * Base for typed test steps that render themselves as fastjson JSON; toString uses the same text.
 */
package com.selsarix.x.test.action;

import com.alibaba.fastjson.JSON;

public abstract class TestAction<T> {
	public enum TEST_TYPE{FOCUS,CLICK}
	private TEST_TYPE type = null;
	public TestAction(){}
	public TestAction(TEST_TYPE type){
		this.type = type;
	}
	public String toJSONString(){
		// Sets this thread's context class loader to the concrete class's loader before
		// serializing, and it stays set afterward.
		Thread.currentThread().setContextClassLoader( getClass().getClassLoader());
		return JSON.toJSONString(this);
	}
	@Override
	public String toString(){
		return toJSONString();
	}
	public abstract boolean checkResult(T result);
}
