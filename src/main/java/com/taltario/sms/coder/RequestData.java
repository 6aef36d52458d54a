/*
 * Carries the request header that SmsClientHandler writes to the channel.
 */
package com.taltario.sms.coder;

public class RequestData {

	public RequestHeader header;
	
}
