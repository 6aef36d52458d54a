/*
 * Serves as the last handler in the client pipeline. It sends the request as soon as the
 * connection opens. It closes the channel when a decoded reply arrives or on any error, and it
 * records errors in the shared ResponseResult.
 */
package com.taltario.sms.handler;

import com.taltario.sms.coder.RequestData;
import com.taltario.sms.coder.ResponseResult;

import io.netty.channel.ChannelHandlerContext;
import io.netty.channel.SimpleChannelInboundHandler;

import java.util.logging.Level;
import java.util.logging.Logger;

public class SmsClientHandler extends SimpleChannelInboundHandler<ResponseResult> {

	private static final Logger logger = Logger.getLogger(SmsClientHandler.class.getName());
	
	private RequestData request;
	private ResponseResult result;
	
	public SmsClientHandler(RequestData request,ResponseResult result){
		this.request = request;
		this.result = result;
	}
	
	@Override
	public void exceptionCaught(ChannelHandlerContext ctx, Throwable cause) {
		logger.log(Level.SEVERE,"请求出错",cause);
		this.result.raiseError(cause);
		ctx.close();
	}


	public void channelActive(ChannelHandlerContext ctx) throws Exception {
		
		// The request goes out on connect, so each connection carries exactly one request.
		ctx.writeAndFlush(this.request);
	}


	@Override
	protected void messageReceived(ChannelHandlerContext ctx,
			ResponseResult msg) throws Exception {
		// msg is the shared result the decoder already filled, so only the close is needed.
		ctx.close();
	}

}
