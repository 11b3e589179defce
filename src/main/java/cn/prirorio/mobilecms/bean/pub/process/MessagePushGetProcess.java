/*
 * Returns one push message for the calling app. It first looks up the newest published push
 * message that has already begun and is linked to the session's app through a LinkTag of type 9.
 * If the client's id equals that message's id, null is returned. If the id names a different
 * message, that message is loaded instead. The result, possibly null, is added to the response.
 */
package cn.prirorio.mobilecms.bean.pub.process;

import cn.prirorio.mobilecms.api.ApiProcess;
import cn.prirorio.mobilecms.bean.App;
import cn.prirorio.mobilecms.bean.Message;
import cn.prirorio.mobilecms.bean.Version;
import cn.prirorio.mobilecms.bean.enu.ApiType;
import cn.prirorio.mobilecms.bean.pub.method.MessagePushGet;
import cn.prirorio.mobilecms.bean.pub.obj.ApiException;
import cn.prirorio.mobilecms.bean.pub.response.MessagePushGetResponse;
import cn.prirorio.mobilecms.bean.pub.response.Response;
import cn.prirorio.mobilecms.util.MobileSessionUtil;

import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import javax.servlet.http.HttpServletRequest;

@ApiProcess(method = MessagePushGet.class, response = MessagePushGetResponse.class)
public class MessagePushGetProcess  extends ProcessBase implements Process{
	@Override
	public MessagePushGet getMethod() {
		return (MessagePushGet) method;
	}

	public ApiType getApiType() {
		return ApiType.getTypeAd();
	}

	@Override
	public Response process(HttpServletRequest request) throws ApiException {
		super.initprocess(request, superdao);
		String hql="select message from Message message,LinkTag link  where message.id=link.messageId and link.appId=?  and message.publish=true  and link.type=? and message.pubBegin<=?  and message.isPush=?  order by message.pubBegin desc,message.id desc";
		Map map = new HashMap();
		// The positional values follow the order of the ? marks: the app id of the session's
		// version, link type 9, the current time for pubBegin<=now, and isPush=true.
		map.put(map.size(),MobileSessionUtil.getSessionVersion(request).getAppId());
		map.put(map.size(),9);
		map.put(map.size(),new Date());
		map.put(map.size(),true);
		// Offset 0 with at most one row, combined with the ordering by pubBegin and then id
		// descending, yields the single newest message.
		List<Message> list = (List<Message>) superdao.getByHql(hql, map, 0, 1);
		Message message = null;
		if(list.size()>0){
			 message = list.get(0);
		}
		// A client that already holds the newest message gets null back, and the by-id lookup
		// below is then skipped.
		if(getMethod().getId()!=null && message!=null && message.getId().intValue()== getMethod().getId().intValue()){
			message =null;
		}
		if(message != null &&message.getType()!=null &&message.getType().intValue()== Message.TYPE_APP_UPDATE){
			Version currentversion = MobileSessionUtil.getSessionVersion(request);
			App app = (App) superdao.get(App.class, currentversion.getAppId());
			Version version = new Version();
			version.setPublish(true);
			version.setAppId(app.getId());
			superdao.addOrderBy("id:desc");
			superdao.setMaxresult(1);
			List<Version> listversion = superdao.getList(version);
			if(listversion.size()>0){
				Version newversion = listversion.get(0);
				if(newversion.getId().intValue()==currentversion.getId().intValue()){
//					已经更新了
				}
			}
			
		}
		// If the client sends another id, that message is loaded by id instead, but only if it is a
		// published push message linked to the session's app. This only runs
		// when a newest message exists, so no message at all still yields null.
		if(getMethod().getId()!=null && message!=null &&getMethod().getId()!= message.getId().intValue()){
			// This query does not filter on link type or pubBegin, unlike the newest-message
			// query.
			String idhql="select message from Message message,LinkTag link  where message.id=link.messageId and message.id=?  and link.appId=?  and message.publish=true  and message.isPush=?";
			Map idmap = new HashMap();
			idmap.put(idmap.size(),getMethod().getId());
			idmap.put(idmap.size(),MobileSessionUtil.getSessionVersion(request).getAppId());
			idmap.put(idmap.size(),true);
			List<Message> idlist = (List<Message>) superdao.getByHql(idhql, idmap, 0, 1);
			message = idlist.size()>0 ? idlist.get(0) : null;
		}
		// The data is null when no message qualifies or when the client already has the newest
		// one.
		resp.addObjectData(message);
		return resp;
	}



}
