/*
 * Manual run that sends one message to four numbers through a local server on port 8080 and
 * ignores the result.
 */
package test;

import com.taltario.sms.service.SmsClient;

import java.util.ArrayList;
import java.util.List;

public class ClinetTest {

	public static void main(String[] args) {
		String host="127.0.0.1";
    	int port = 8080;
    	SmsClient client = new SmsClient(host,port);
    	List<String> mobiles = new ArrayList<String>();
    	mobiles.add("13800000001");
    	mobiles.add("13800000002");
    	mobiles.add("13800000003");
    	mobiles.add("13800000004");
    	
    	client.send(mobiles,"mas短信测试3","YOUR_SMS_KEY");
    	
	}

}
