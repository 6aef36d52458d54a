/*
 * Wraps the list of SMS records carried by a server reply, read through ResponseResult.smsVO.
 */
package com.taltario.sms.vo;

import com.taltario.sms.bean.QuantaSms;

import java.util.List;

public class QuantaSmsVO {

	public List<QuantaSms> smsList;

	public List<QuantaSms> getSmsList() {
		return smsList;
	}

	public void setSmsList(List<QuantaSms> smsList) {
		this.smsList = smsList;
	}
	
	
}
