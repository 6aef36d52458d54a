/*
 * Bundles one request's mobile string, content and key; in the tests the mobile string may hold
 * several comma-separated numbers.
 */
package com.taltario.sms.coder;

public class RequestHeader {

	public String mobile;
	public String content;
	public String key;
	
	public RequestHeader(String mobile, String content, String key) {
		this.mobile = mobile;
		this.content = content;
		this.key = key;
	}
	
}
