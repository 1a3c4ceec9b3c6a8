/*
 * A Thread subclass whose run only calls Thread.run, so it does nothing without a Runnable.
 */
package com.solrenor.service;

public class ThreadService extends Thread{
	@Override
	public void run() {
		super.run();
		
	}
}
