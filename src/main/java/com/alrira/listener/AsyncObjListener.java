/*
 * Callback contract passing one untyped Object, which implementers must cast themselves.
 */
package com.alrira.listener;

public interface AsyncObjListener {

	void onCompleted(Object ob);
	
}
