/*
 * Integer codes placed in ResponseResult.code; DO_EXCEPTION marks a local exception.
 */
package com.taltario.sms.constant;

public interface ErrorCode {

	/**
	 * 未定义类型
	 */
	public static final int NO_DEF = 1000;
	
	/**
	 * 未授权
	 */
	public static final int FORBIDDEN = 1001;
	
	public static final int DO_EXCEPTION = 2000;
	
}
