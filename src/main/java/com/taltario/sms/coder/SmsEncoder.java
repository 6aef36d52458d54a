/*
 * Writes each outgoing RequestData as one frame: a 4-byte length, then its JSON bytes from the
 * mapper SmsDecoder creates.
 */
package com.taltario.sms.coder;

import io.netty.buffer.ByteBuf;
import io.netty.channel.ChannelHandlerContext;
import io.netty.handler.codec.MessageToByteEncoder;

/**
 * 请求编码：4字节长度 + JSON
 *
 */
public class SmsEncoder extends MessageToByteEncoder<RequestData> {

	@Override
	protected void encode(ChannelHandlerContext ctx, RequestData msg,
			ByteBuf out) throws Exception {
		byte[] body = SmsDecoder.newMapper().writeValueAsBytes(msg);
		// The prefix counts only body bytes, so a reader takes 4 bytes, then exactly that many
		// more.
		out.writeInt(body.length);
		out.writeBytes(body);
	}

}
