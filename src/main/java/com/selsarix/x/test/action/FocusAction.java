/*
 * Focus test step holding an expected focus position and an item count; checkResult compares only
 * the position.
 */
package com.selsarix.x.test.action;

import junit.framework.Assert;

public class FocusAction extends TestAction<Integer>{
	private int focusPos = -1;
	private int total = 0;
	
	public FocusAction(){}
	public FocusAction(int total,int pos){
		super(TEST_TYPE.FOCUS);
		this.focusPos = pos;
		this.total = total;
	}
	
	public void setTotal(int size){
		this.total = size;
	}
	public int getTotal(){
		return total;
	}
	@Override
	public boolean checkResult(Integer result) {
		// A mismatch, such as stored 2 and result 3, makes assertEquals throw; a null result
		// throws when it is unboxed.
		Assert.assertEquals("expect focus is "+result+" actual focus is "+focusPos,result.intValue(),focusPos);
		if(  focusPos == result)
			return true;
		else
			return false;
	}
	
	public void setFocusPos(int pos){
		this.focusPos  = pos;
	}
	
	public int getFocusPos(){
		return focusPos;
	}
	public static void main(String[] args){
		String a = "aaabb\nccc\n   \naaa";
		System.out.println(a.lastIndexOf("\n", 1));
		
	}
}
