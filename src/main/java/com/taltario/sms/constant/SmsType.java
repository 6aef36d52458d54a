/*
 * Maps numeric codes to SMS types; get returns pdf for any unknown code.
 */
package com.taltario.sms.constant;

public enum SmsType {

	pdf(0),
	xls(1);
	
	public final int code;
	
	private SmsType(int code){
		this.code = code;
	}
	
	public static SmsType get(int code){
		for(SmsType e:values()){
			if(e.code == code){
				return e;
			}
		}
		return pdf;
	}
	
}
