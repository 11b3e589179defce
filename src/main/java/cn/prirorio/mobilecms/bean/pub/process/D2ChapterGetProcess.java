/*
 * Fetches a chapter by the requested id, raises its view count by one, saves it and returns it in
 * a map under the key chapter.
 */
package cn.prirorio.mobilecms.bean.pub.process;

import cn.prirorio.mobilecms.api.ApiProcess;
import cn.prirorio.mobilecms.bean.D2Chapter;
import cn.prirorio.mobilecms.bean.pub.method.D2ChapterGet;
import cn.prirorio.mobilecms.bean.pub.obj.ApiException;
import cn.prirorio.mobilecms.bean.pub.response.D2ChapterGetResponse;
import cn.prirorio.mobilecms.bean.pub.response.Response;

import java.util.HashMap;
import java.util.Map;

import javax.servlet.http.HttpServletRequest;

@ApiProcess(method = D2ChapterGet.class,response=D2ChapterGetResponse.class)
public class D2ChapterGetProcess extends ProcessBase implements Process{

	@Override
	public D2ChapterGet getMethod() {
		return (D2ChapterGet)method;
	}

	@Override
	public Response process(HttpServletRequest request) throws ApiException {
		initprocess(request);
		Map<String,Object> map=new HashMap<String,Object>();
		if(getMethod().getChapter_id()!=null){
			D2Chapter chapter=(D2Chapter) superdao.get(D2Chapter.class, getMethod().getChapter_id());
			// The key is set even when no chapter is found, so clients then see chapter mapped to
			// null; with no id given, the map stays empty.
			map.put("chapter", chapter);
			if(chapter!=null){
				chapter.setViewCount(chapter.getViewCount()+1);
				superdao.update(chapter);
			}
		}
		resp.addObjectData(map);
		return resp;
	}
	
	
	
}
