/*
 * Stand-in for the SMS gateway server (the "mas" machine) that SmsClient talks to; the real one
 * is outside code that can't be had here. It sends nothing: each "sent" message is printed on the
 * console and kept in memory.
 *
 * Per connection: reads one request frame as SmsEncoder writes it (4-byte length, JSON of
 * RequestData), answers one ResponseResult frame as SmsDecoder reads it, then closes. A request
 * with content is a send, one message per comma-separated number; one without is a status query.
 *
 * Usage: SmsGateway <port> [key]   (listens on 127.0.0.1; the key defaults to YOUR_SMS_KEY)
 */
package gateway;

import com.fasterxml.jackson.databind.JsonNode;
import com.fasterxml.jackson.databind.ObjectMapper;
import com.taltario.sms.bean.QuantaSms;
import com.taltario.sms.coder.ResponseResult;
import com.taltario.sms.constant.ErrorCode;
import com.taltario.sms.vo.QuantaSmsVO;

import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.IOException;
import java.net.InetAddress;
import java.net.ServerSocket;
import java.net.Socket;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class SmsGateway {

	private final ServerSocket server;
	private final String key;
	private final List<QuantaSms> sent = new ArrayList<QuantaSms>();
	private final ObjectMapper mapper = new ObjectMapper();

	public SmsGateway(int port, String key) throws IOException {
		this.server = new ServerSocket(port, 50, InetAddress.getLoopbackAddress());
		this.key = key;
	}

	public static void main(String[] args) throws IOException {
		SmsGateway gateway = new SmsGateway(Integer.parseInt(args[0]), args.length > 1 ? args[1] : "YOUR_SMS_KEY");
		System.out.println("SMS gateway stand-in listening on 127.0.0.1:" + gateway.getPort());
		gateway.serve();
	}

	public int getPort() {
		return server.getLocalPort();
	}

	public void serve() throws IOException {
		while (true) {
			try (Socket socket = server.accept()) {
				DataInputStream in = new DataInputStream(socket.getInputStream());
				byte[] request = new byte[in.readInt()];
				in.readFully(request);
				byte[] answer = mapper.writeValueAsBytes(answer(mapper.readTree(request).path("header")));
				DataOutputStream out = new DataOutputStream(socket.getOutputStream());
				out.writeInt(answer.length);
				out.write(answer);
				out.flush();
			}
		}
	}

	private ResponseResult answer(JsonNode header) {
		ResponseResult result = new ResponseResult();
		if (!key.equals(header.path("key").asText())) {
			result.code = ErrorCode.FORBIDDEN;
			result.msg = "key refused";
			return result;
		}
		String content = header.path("content").asText(null);
		List<String> mobiles = Arrays.asList(header.path("mobile").asText().split(","));
		result.smsVO = new QuantaSmsVO();
		result.smsVO.smsList = new ArrayList<QuantaSms>();
		if (content == null) {
			// no content: a status query for what was sent to these numbers, in the order sent
			for (QuantaSms sms : sent) {
				if (mobiles.contains(sms.getMobile())) {
					result.smsVO.smsList.add(sms);
				}
			}
			result.msg = result.smsVO.smsList.size() + " message(s) found";
			return result;
		}
		for (String mobile : mobiles) {
			QuantaSms sms = new QuantaSms();
			sms.setMobile(mobile);
			sms.setContent(content);
			System.out.println("sent to " + mobile + ": " + content);
			sent.add(sms);
			result.smsVO.smsList.add(sms);
		}
		result.msg = "sent " + result.smsVO.smsList.size() + " message(s)";
		return result;
	}

}
