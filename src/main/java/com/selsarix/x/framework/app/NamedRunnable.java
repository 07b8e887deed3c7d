/*
 * Runnable base class that carries a name, which subclasses read from a protected field.
 */
package com.selsarix.x.framework.app;

public abstract class NamedRunnable implements Runnable {
	
	protected String name = null;
	
	public final void setName(String name){
	   this.name = name;
	}
    
}
