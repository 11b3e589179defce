/*
 * Registers or refreshes an iOS device token. A token shorter than 64 characters ends the request
 * with the response returned without data. Otherwise, an existing DeviceToken row with the same
 * token has its update time, session code and user agent rewritten, and an unknown token is
 * inserted as a new iOS device. The token is echoed back as the response data.
 */
package cn.prirorio.mobilecms.bean.pub.process;

import cn.prirorio.mobilecms.api.ApiProcess;
import cn.prirorio.mobilecms.bean.DeviceToken;
import cn.prirorio.mobilecms.bean.enu.ApiType;
import cn.prirorio.mobilecms.bean.pub.method.MessagePushIos;
import cn.prirorio.mobilecms.bean.pub.obj.ApiException;
import cn.prirorio.mobilecms.bean.pub.response.MessagePushIosResponse;
import cn.prirorio.mobilecms.bean.pub.response.Response;
import cn.prirorio.mobilecms.util.MobileSessionUtil;

import java.io.UnsupportedEncodingException;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import javax.servlet.http.HttpServletRequest;

@ApiProcess(method = MessagePushIos.class, response = MessagePushIosResponse.class)
public class MessagePushIosProcess  extends ProcessBase implements Process{
	@Override
	public MessagePushIos getMethod() {
		return (MessagePushIos) method;
	}

	public ApiType getApiType() {
		return ApiType.getTypeAd();
	}

	@Override
	public Response process(HttpServletRequest request) throws ApiException {
		super.initprocess(request, superdao);
		if(getMethod().getToken().length()<64){
			System.out.println("token 长度不足");
			return resp;
		}
		String hql="select token from DeviceToken token where token.token=:token";
		Map map = new HashMap();
		map.put("token",getMethod().getToken());
		// At most one row is fetched, and only its id is used for the update.
		List<DeviceToken> list = (List<DeviceToken>) superdao.getByHql(hql, map, 0, 1);
		if(list.size()>0){
			hql="update DeviceToken token set token.updateTime=:updateTime,token.code=:code,token.userAgent=:userAgent where token.id=:id";
			Map updateMap = new HashMap();
			updateMap.put("id",list.get(0).getId());
			updateMap.put("updateTime",new Date());
			updateMap.put("code",MobileSessionUtil.getSessionCode(request));
			if(request.getHeader("user-agent")!=null){
				try{
					// The header string is turned back into its ISO-8859-1 bytes and decoded as
					// UTF-8, so a user agent sent as UTF-8 bytes is stored with its characters
					// intact. Java requires both charsets, so the exception does not occur.
					updateMap.put("userAgent",  new String(request.getHeader("user-agent").getBytes("iso-8859-1"),"utf-8"));
				}catch(UnsupportedEncodingException e){
					e.printStackTrace();
				}
			}else{
				// With no header present, userAgent is bound to null so the named parameter in the
				// update is still set.
				updateMap.put("userAgent", request.getHeader("user-agent"));
			}
			superdao.updateByHql(hql,updateMap);
		}else{
			// New tokens are stored with the raw user-agent header, without the re-decoding
			// applied on update.
			DeviceToken token =DeviceToken.createIosDevice(request.getHeader("user-agent"),getMethod().getToken(),MobileSessionUtil.getSessionCode(request));
			superdao.insert(token);
		}
		resp.addObjectData(getMethod().getToken());
		return resp;
	}



}
