/*
 * Click test step that stores an expected name and checks a reported string against it, passing
 * when the reported string occurs inside the name.
 */
package com.selsarix.x.test.action;

import org.junit.Assert;

public class ClickAction extends TestAction<String>{
	public enum CLICK_ACTION{ACTIVITY,ACTION,VIDEO}
	
	private String name = "";
	public ClickAction(){}
	public ClickAction(CLICK_ACTION what,String name){
		super(TEST_TYPE.CLICK);
		this.name = name;
		System.out.println("name is "+name);
	}
	public void setName(String name){
		this.name = name;
	}
	public String getName(){
		return name;
	}
	@Override
	public boolean checkResult(String result) {
		// Example: name "a.MainActivity" with result "MainActivity" passes; with no match the
		// assertion throws AssertionError, which carries both values.
		if(name.contains(result)){
			Assert.assertTrue("launcher failed need is "+name+" but actual is "+result,true);
			return true;
		}else{
			Assert.assertTrue("launcher failed need is "+name+" but actual is "+result,false);
			return false;
		}
		
		
	}
}
