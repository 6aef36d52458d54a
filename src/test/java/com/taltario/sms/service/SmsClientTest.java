/*
 * Runs SmsClient against an SmsGateway on loopback in a background thread, covering sends to
 * several numbers, a send then status lookups, key refusal and the default key, and the error
 * result when nothing listens. One gateway and one client are shared by every test, so messages
 * sent in one test stay in the gateway's memory for the others.
 */
package com.taltario.sms.service;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import com.taltario.sms.bean.QuantaSms;
import com.taltario.sms.coder.RequestHeader;
import com.taltario.sms.coder.ResponseResult;
import com.taltario.sms.constant.ErrorCode;

import gateway.SmsGateway;

import java.net.ServerSocket;
import java.util.Arrays;
import java.util.List;

import org.junit.BeforeClass;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.Timeout;

public class SmsClientTest {

	private static SmsClient client;

	/**
	 * A hung connection fails its test after 10 seconds instead of stalling the suite.
	 */
	@Rule
	public Timeout timeout = Timeout.seconds(10);

	@BeforeClass
	public static void startGateway() throws Exception {
		// Port 0 lets the system pick a free port, read back through getPort for the client.
		final SmsGateway gateway = new SmsGateway(0, "YOUR_SMS_KEY");
		Thread thread = new Thread(() -> {
			try {
				gateway.serve();
			} catch (Exception e) {
				throw new RuntimeException(e);
			}
		});
		// As a daemon, the thread running the endless serve loop does not keep the JVM alive.
		thread.setDaemon(true);
		thread.start();
		client = new SmsClient("127.0.0.1", gateway.getPort());
	}

	@Test
	public void sendSmsToTwoNumbers() {
		// Two comma-separated numbers come back as two messages, in the order given.
		ResponseResult result = client.sendSms(new RequestHeader("13800000001,13800000005", "发送短信测试", "YOUR_SMS_KEY"));
		assertEquals(0, result.code);
		List<QuantaSms> sent = result.smsVO.smsList;
		assertEquals(2, sent.size());
		assertEquals("13800000001", sent.get(0).getMobile());
		assertEquals("13800000005", sent.get(1).getMobile());
		assertEquals("发送短信测试", sent.get(1).getContent());
	}

	@Test
	public void sendThenGetStutas() {
		client.send(Arrays.asList("13900000001", "13900000002"), "状态查询测试", null);

		// Only the second number is queried, so only its message must return.
		List<QuantaSms> status = client.getStutas(Arrays.asList("13900000002"));
		assertEquals(1, status.size());
		assertEquals("13900000002", status.get(0).getMobile());
		assertEquals("状态查询测试", status.get(0).getContent());
		// A number never sent to gives an empty list rather than null.
		assertTrue(client.getStutas(Arrays.asList("13900000009")).isEmpty());
	}

	@Test
	public void wrongKeyIsRefusedAndNullKeySendsTheDefault() {
		ResponseResult refused = client.sendSms(new RequestHeader("13800000001", "test", "wrong-key"));
		assertEquals(ErrorCode.FORBIDDEN, refused.code);
		assertNull(refused.smsVO);

		// The gateway accepts only its own key, so a null key succeeding shows the client sends
		// that default.
		assertEquals(0, client.sendSms(new RequestHeader("13800000001", "test", null)).code);
	}

	@Test
	public void unreachableGatewayIsReportedInTheResult() throws Exception {
		int port;
		// Binding port 0 and closing at once leaves a port nothing listens on, so connecting is
		// refused.
		try (ServerSocket free = new ServerSocket(0)) {
			port = free.getLocalPort();
		}
		ResponseResult result = new SmsClient("127.0.0.1", port).sendSms(new RequestHeader("13800000001", "test", null));
		assertEquals(ErrorCode.DO_EXCEPTION, result.code);
		assertTrue(result.msg, result.msg.contains("Connection refused"));
		// send reports the same failure code as sendSms.
		assertEquals(ErrorCode.DO_EXCEPTION, new SmsClient("127.0.0.1", port).send(Arrays.asList("13800000001"), "test", null).code);
	}

}
