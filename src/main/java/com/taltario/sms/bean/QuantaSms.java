/*
 * One SMS message: a mobile number and its text, held in public fields that the accessors also
 * read and write.
 */
package com.taltario.sms.bean;

public class QuantaSms {

	public String mobile;
	public String content;

	public String getMobile() {
		return mobile;
	}

	public void setMobile(String mobile) {
		this.mobile = mobile;
	}

	public String getContent() {
		return content;
	}

	public void setContent(String content) {
		this.content = content;
	}
	
}
