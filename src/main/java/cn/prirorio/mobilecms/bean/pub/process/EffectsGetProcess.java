/*
 * Returns the Effect list that the dao yields for a new, unset Effect object, after first setting
 * up the response with the fields parameter.
 */
package cn.prirorio.mobilecms.bean.pub.process;

import cn.prirorio.mobilecms.api.ApiField;
import cn.prirorio.mobilecms.api.ApiProcess;
import cn.prirorio.mobilecms.bean.Effect;
import cn.prirorio.mobilecms.bean.Media;
import cn.prirorio.mobilecms.bean.enu.ApiType;
import cn.prirorio.mobilecms.bean.pub.method.EffectsGet;
import cn.prirorio.mobilecms.bean.pub.obj.ApiException;
import cn.prirorio.mobilecms.bean.pub.response.EffectsGetResponse;
import cn.prirorio.mobilecms.bean.pub.response.Response;

import java.util.List;

import javax.servlet.http.HttpServletRequest;

@ApiProcess(method = EffectsGet.class,response=EffectsGetResponse.class)
public class EffectsGetProcess extends ProcessBase implements Process{

	@Override
	public EffectsGet getMethod() {
		return (EffectsGet)method;
	}
	public ApiType getApiType(){
		return ApiType.getTypeEffect();
	}
	/**
	 * 可以被显示的字段
	 */
	@ApiField(intro = "可以被显示的字段,test",isMust=true,defaultVal="id,title",demo="id,title",name = "fields") 
	String  fields;
	@Override
	public Response process(HttpServletRequest request) throws ApiException {
		//初始化参数
		super.initprocess(request,superdao);
		// A failure while applying fields is printed and swallowed, so the effect list is still
		// returned.
		try {
			//尝试使用fields参数过滤数据
			super.initResponse();
		} catch (Exception e) {
			e.printStackTrace();
		}
		Effect effect=new Effect();
		List<Effect> listeffect=superdao.getList(effect);
		//加入返回值
		resp.addObjectData(listeffect);
		return resp;
	}

	/**
	 * Searches linearly by id value and returns null when id is null or nothing matches.
	 */
	private Media getMedia(List<Media> listmedia, Integer id) {
		if(id!=null){
		for(Media m:listmedia){
			if(m.getId().intValue()==id.intValue()){
				return m;
			}
		}
	}
		return null;
	}
}
