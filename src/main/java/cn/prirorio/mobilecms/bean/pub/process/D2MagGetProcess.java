/*
 * Fetches a magazine by the requested id, raises its view count by one, saves it and returns it in
 * a map under the key mag.
 */
package cn.prirorio.mobilecms.bean.pub.process;

import cn.prirorio.mobilecms.api.ApiProcess;
import cn.prirorio.mobilecms.bean.D2Mag;
import cn.prirorio.mobilecms.bean.pub.method.D2MagGet;
import cn.prirorio.mobilecms.bean.pub.obj.ApiException;
import cn.prirorio.mobilecms.bean.pub.response.D2MagGetResponse;
import cn.prirorio.mobilecms.bean.pub.response.Response;

import java.util.HashMap;
import java.util.Map;

import javax.servlet.http.HttpServletRequest;

@ApiProcess(method = D2MagGet.class,response=D2MagGetResponse.class)
public class D2MagGetProcess extends ProcessBase implements Process{

	@Override
	public D2MagGet getMethod() {
		return (D2MagGet)method;
	}

	@Override
	public Response process(HttpServletRequest request) throws ApiException {
		initprocess(request);

		Map<String,Object> map=new HashMap<String,Object>();
	if(this.getMethod().getMag_id()!=null){
		//更新阅读量
		D2Mag mag=(D2Mag) superdao.get(D2Mag.class, this.getMethod().getMag_id());
		// Unlike the chapter lookup, mag is put only when the row exists, so a missing id or row
		// yields an empty map.
		if(mag!=null){
		mag.setViewCount(mag.getViewCount()+1);
		superdao.update(mag);
		map.put("mag", mag);
		}
	}
		resp.addObjectData(map);
	return resp;
	}
}
