/*
 * Decodes the server reply for one connection. The first pass reads a 4-byte length prefix once at
 * least 8 bytes are buffered. The next passes wait until that many bytes are available, then parse
 * them as JSON into a ResponseResult. The values are copied into the ResponseResult shared with
 * the handler and the caller, and the channel is closed. Bytes that arrive after the first body
 * are skipped.
 */
package com.taltario.sms.coder;

import com.fasterxml.jackson.annotation.JsonInclude;
import com.fasterxml.jackson.databind.ObjectMapper;
import com.fasterxml.jackson.databind.SerializationFeature;

import io.netty.buffer.ByteBuf;
import io.netty.channel.ChannelHandlerContext;
import io.netty.handler.codec.ByteToMessageDecoder;
import io.netty.handler.codec.CorruptedFrameException;

import java.text.SimpleDateFormat;
import java.util.List;

public class SmsDecoder extends ByteToMessageDecoder {

	/**
	 * -1 means the length prefix is not read yet; after that it holds the body size in bytes.
	 */
	private int headLength = -1;
	private ResponseResult result;
	public SmsDecoder(ResponseResult result) {
		super();
		this.result = result;
	}

	/**
	 * Set once the body has been taken, so any later bytes on this channel are discarded.
	 */
	private boolean resultReaded = false;
	
	@Override
	protected void decode(ChannelHandlerContext ctx, ByteBuf in,
			List<Object> out) throws Exception {
		if(this.headLength == -1 && in.readableBytes() < 8) {
			return;
		}
		
		// Returning after the prefix leaves the body to a later decode call.
		if(this.headLength == -1) {
			int length = in.readInt();
			if(length < 0) {
				throw new CorruptedFrameException("negative length: " + length);
			}
			this.headLength = length;
			return;
		}
		
		if(!this.resultReaded) {
			// Waits for the whole body, so a reply split over several reads is parsed only when
			// complete.
			if(in.readableBytes() < this.headLength) {
				return;
			}
		}
		
		if(!this.resultReaded) {
			this.resultReaded = true;
		}else {
			in.skipBytes(in.readableBytes());
			return;
		}
		
		ObjectMapper mapper = newMapper();
    	
    	byte[] body = new byte[this.headLength];
    	in.readBytes(body);
    	ResponseResult r = mapper.readValue(body,ResponseResult.class); 
    	// Copies into the shared instance rather than replacing it, since SmsClient returns that
    	// same object.
    	this.result.code = r.code;
    	this.result.msg = r.msg;
    	this.result.smsVO = r.smsVO;
    	out.add(this.result);
    	// Closing completes the close future that sendSms is blocked on.
    	ctx.close();
		
	}

	static ObjectMapper newMapper() {
		ObjectMapper mapper = new ObjectMapper();
		//忽略无法转换的对象
		mapper.configure(SerializationFeature.FAIL_ON_EMPTY_BEANS,false);
		//忽略值为null的字段  
		mapper.setSerializationInclusion(JsonInclude.Include.NON_NULL);  
    	//设置日期格式  
    	mapper.setDateFormat(new SimpleDateFormat("yyyy-MM-dd HH:mm:ss"));
    	return mapper;
	}
	
}
