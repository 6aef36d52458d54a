/*
 * Sends SMS requests and status queries, each over its own TCP connection. sendSms starts a fresh
 * event loop group and connects. It lets the pipeline send the header and fill a shared
 * ResponseResult, then blocks until the channel closes. Errors are returned as an error result
 * rather than thrown. send and getStutas build a RequestHeader from a phone list and delegate to
 * sendSms.
 */
package com.taltario.sms.service;

import com.taltario.sms.bean.QuantaSms;
import com.taltario.sms.coder.RequestData;
import com.taltario.sms.coder.RequestHeader;
import com.taltario.sms.coder.ResponseResult;
import com.taltario.sms.initializer.SmsClientInitializer;

import io.netty.bootstrap.Bootstrap;
import io.netty.channel.ChannelFuture;
import io.netty.channel.ChannelOption;
import io.netty.channel.EventLoopGroup;
import io.netty.channel.nio.NioEventLoopGroup;
import io.netty.channel.socket.nio.NioSocketChannel;

import java.util.List;

/**
 * 短信发送客户端
 *
 */
public class SmsClient {

	private String host;
	private int port;
	public SmsClient(String host, int port) {
		super();
		this.host = host;
		this.port = port;
	}
	
	public ResponseResult sendSms(RequestHeader header){
		
		RequestData msg = new RequestData();
		// A missing key gets a default here, which changes the caller's header object.
		if(header.key == null) {
			header.key = "YOUR_SMS_KEY";
		}
		msg.header = header;
		
		// Configure the client.
        EventLoopGroup workerGroup = new NioEventLoopGroup();
        
        
        // Filled by the decoder, or by the handler on error; if the channel closes without a
        // reply, its fields keep their defaults (code 0, null msg).
        ResponseResult response = new ResponseResult();
        try {
            Bootstrap b = new Bootstrap();
            b.group(workerGroup);
            b.channel(NioSocketChannel.class);
            b.option(ChannelOption.SO_KEEPALIVE, true);
            b.handler(new SmsClientInitializer(msg,response));

            // Start the client.
            ChannelFuture f = b.connect(this.host, this.port).sync();

            // Blocks until the decoder or the handler closes the channel.
            f.channel().closeFuture().sync();
            
            return response;
        }catch(Exception e){
        	response.raiseError(e);

            return response;
        }finally {
            // Each call creates and shuts down its own group, so no event loop threads are kept
            // between calls.
            workerGroup.shutdownGracefully();
        }
		
	}
	
	/**
	 * 发送消息
	 * @param mobiles 手机列表
	 * @param content 消息内容
	 * @return 发送结果，手机列表为空时为 null
	 */
	public ResponseResult send(List<String> mobiles,String content,String key){
		if(mobiles.isEmpty()){
			return null;
		}
		StringBuffer sb = new StringBuffer();
		// For ["a","b"] the loop builds "a,b," and the trailing comma is removed, giving "a,b".
		if(mobiles.size() == 1) {
			sb.append(mobiles.get(0));
		}else if(mobiles.size() > 1){
			for(int i = 0; i < mobiles.size(); i ++) {
				sb.append(mobiles.get(i)).append(",");
			}
			sb.deleteCharAt(sb.length() - 1);
		}
		RequestHeader sms = new RequestHeader(sb.toString(),content,key);
		return sendSms(sms);
	}
	
	
	public List<QuantaSms> getStutas(List<String> mobiles){
		// Sends only the joined numbers, with null content and key; sendSms fills in the default
		// key. Returns null when the reply has no smsVO.
		ResponseResult result = sendSms(new RequestHeader(String.join(",", mobiles),null,null));
		return result.smsVO == null ? null : result.smsVO.smsList;
	}
	
	
}
