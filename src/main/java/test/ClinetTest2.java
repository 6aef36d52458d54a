/*
 * Manual run that calls sendSms directly with a comma-joined number string against a local server.
 * It prints the mobile and content of each returned record.
 */
package test;

import com.taltario.sms.bean.QuantaSms;
import com.taltario.sms.coder.RequestHeader;
import com.taltario.sms.coder.ResponseResult;
import com.taltario.sms.service.SmsClient;
import com.taltario.sms.vo.QuantaSmsVO;

import java.util.ArrayList;
import java.util.List;

public class ClinetTest2 {

	public static void main(String[] args) {
		String host="127.0.0.1";
    	int port = 8080;
    	SmsClient client = new SmsClient(host,port);
    	List<String> mobiles = new ArrayList<String>();
    	mobiles.add("13800000001");
    	mobiles.add("13800000002");
    	mobiles.add("13800000003");
    	mobiles.add("13800000004");
    	
    	ResponseResult result =	client.sendSms(new RequestHeader("13800000001,13800000005","发送短信测试","YOUR_SMS_KEY"));
    	
    	// smsVO is null after an error or when the reply carries none, so records are printed only
    	// when the server returned them.
    	if(result.smsVO != null) {
    		QuantaSmsVO vo = result.smsVO;
    		
    		for(QuantaSms sms :vo.smsList) {
    			System.out.println(sms.getMobile());
    			System.out.println(sms.getContent());
    		}
    	}
	}

}
