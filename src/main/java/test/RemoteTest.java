/*
 * Manual run that sends one message three times to the same number, on port 8099.
 */
package test;

import com.taltario.sms.service.SmsClient;

import java.util.ArrayList;
import java.util.List;

public class RemoteTest {

	public static void main(String[] args) {
		
		// The host comes from the sms.host system property, with the built-in default used only
		// when it is unset.
		String host=System.getProperty("sms.host", "203.0.113.10");
    	int port = 8099;
    	SmsClient client = new SmsClient(host,port);
    	List<String> mobiles = new ArrayList<String>();
    	mobiles.add("13800000001");
    	mobiles.add("13800000001");
    	mobiles.add("13800000001");
    	
    	client.send(mobiles,"外网调用内网mas机发送短信测试","YOUR_SMS_KEY");
	}

}
