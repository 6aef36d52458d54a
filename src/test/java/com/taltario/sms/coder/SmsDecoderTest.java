/*
 * Checks that SmsDecoder, fed length-prefixed JSON through an EmbeddedChannel, fills the
 * ResponseResult it was built with and passes that same object on, whether the frame arrives split
 * or followed by extra bytes.
 */
package com.taltario.sms.coder;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;

import io.netty.buffer.ByteBuf;
import io.netty.buffer.Unpooled;
import io.netty.channel.embedded.EmbeddedChannel;

import java.nio.charset.StandardCharsets;

import org.junit.Test;

public class SmsDecoderTest {

	@Test
	public void answerInSeveralPiecesFillsTheResult() {
		byte[] body = "{\"code\":0,\"msg\":\"ok\",\"smsVO\":{\"smsList\":[{\"mobile\":\"13800000001\",\"content\":\"hi\"}]}}"
				.getBytes(StandardCharsets.UTF_8);
		ByteBuf frame = Unpooled.buffer().writeInt(body.length).writeBytes(body);
		ResponseResult result = new ResponseResult();
		EmbeddedChannel channel = new EmbeddedChannel(new SmsDecoder(result));

		// 3 bytes is less than the 4-byte prefix and the next 10 stop inside the body, so the
		// decoder must keep partial input across writes.
		channel.writeInbound(frame.readBytes(3));
		channel.writeInbound(frame.readBytes(10));
		channel.writeInbound(frame.readBytes(frame.readableBytes()));
		channel.finish();

		// assertSame shows the decoder emits the object given to its constructor, not a fresh one.
		assertSame(result, channel.readInbound());
		assertEquals("ok", result.msg);
		assertEquals("13800000001", result.smsVO.smsList.get(0).getMobile());
		assertEquals("hi", result.smsVO.smsList.get(0).getContent());
	}

	@Test
	public void answerIsPassedOnWithoutWaitingForCloseAndLaterBytesAreIgnored() {
		byte[] body = "{\"code\":0,\"msg\":\"ok\"}".getBytes(StandardCharsets.UTF_8);
		ResponseResult result = new ResponseResult();

		EmbeddedChannel channel = new EmbeddedChannel(new SmsDecoder(result));
		channel.writeInbound(Unpooled.buffer().writeInt(body.length).writeBytes(body));
		// No finish() here, so the answer must come out as soon as the frame is complete.
		assertSame(result, channel.readInbound());

		// A second decoder fills the same result object; the newline after the frame must not hold
		// back or spoil the answer.
		EmbeddedChannel withMoreBytes = new EmbeddedChannel(new SmsDecoder(result));
		withMoreBytes.writeInbound(Unpooled.buffer().writeInt(body.length).writeBytes(body).writeByte('\n'));
		assertSame(result, withMoreBytes.readInbound());
		assertEquals("ok", result.msg);
	}

}
