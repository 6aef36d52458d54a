/*
 * Holds one call's status code, message and optional SMS list; raiseError turns an exception into
 * an error result.
 */
package com.taltario.sms.coder;

import com.taltario.sms.constant.ErrorCode;
import com.taltario.sms.vo.QuantaSmsVO;

/**
 * 短息返回结果
 *
 */
public class ResponseResult {

	public int code;
	public String msg;
	
	public QuantaSmsVO smsVO;
	
	public ResponseResult raiseError(Throwable cause){
		this.code = ErrorCode.DO_EXCEPTION;
		this.msg = cause.getMessage();
		return this;
	}
	
}
