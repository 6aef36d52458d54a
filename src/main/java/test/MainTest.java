/*
 * Manual run that times one sendSms call against a local server and prints either the message or
 * the error code, with the elapsed milliseconds.
 */
package test;

import com.taltario.sms.coder.RequestHeader;
import com.taltario.sms.coder.ResponseResult;
import com.taltario.sms.service.SmsClient;

public class MainTest {

	public static void main(String[] args) {
		String host="127.0.0.1";
    	int port = 8080;
    	SmsClient client = new SmsClient(host,port);
    	
    	try {
    		long curr = System.currentTimeMillis();
    		
    		ResponseResult result =	client.sendSms(new RequestHeader("13800000001,13800000005","发送短信测试","YOUR_SMS_KEY"));
    		
    		// Code 0 is read as success; sendSms reports failures through code and msg instead of
    		// throwing.
    		if(result.code == 0) {
    			System.out.println("调用成功；" + (System.currentTimeMillis()-curr)+"毫秒。");
    			System.out.println(result.msg);
    		}else {
    			System.out.println("调用失败：" + result.code + "," + result.msg + "；" + (System.currentTimeMillis()-curr)+"毫秒。");
    		}
    	}catch (Exception e) {
			e.printStackTrace();
		}
	}

}
