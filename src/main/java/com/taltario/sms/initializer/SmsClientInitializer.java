/*
 * Builds each client channel's pipeline. The decoder and the handler are given the same
 * ResponseResult, so the decoded reply lands in the object the caller returns.
 */
package com.taltario.sms.initializer;

import com.taltario.sms.coder.RequestData;
import com.taltario.sms.coder.ResponseResult;
import com.taltario.sms.coder.SmsDecoder;
import com.taltario.sms.coder.SmsEncoder;
import com.taltario.sms.handler.SmsClientHandler;

import io.netty.channel.ChannelInitializer;
import io.netty.channel.ChannelPipeline;
import io.netty.channel.socket.SocketChannel;

public class SmsClientInitializer extends ChannelInitializer<SocketChannel> {

	private RequestData request;
	private ResponseResult result;
	
	public SmsClientInitializer(RequestData request,ResponseResult result){
		this.request = request;
		this.result = result;
	}
	
	@Override
	public void initChannel(SocketChannel ch) throws Exception {
        ChannelPipeline pipeline = ch.pipeline();

        pipeline.addLast("encoder", new SmsEncoder());
        // A new decoder is created per channel because it keeps per-connection read state.
        pipeline.addLast("decoder", new SmsDecoder(this.result));
        
        // The handler is added after the codecs, so it receives decoded ResponseResult objects and
        // its writes pass through the encoder.
        pipeline.addLast(new SmsClientHandler(this.request,this.result));
	}

}
