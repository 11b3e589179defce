/*
 * Lists the frames of a magazine, optionally narrowed to one chapter, and adds the list to the
 * response. `process` reads the two ids from the parsed method fields and queries `Frame` by
 * `articleId`. `processV2` reads the annotated fields and queries `VComicFrame` by `comicId`. Both
 * call `initprocess` with the request and `superdao` before building the query, and both append a
 * filter only for an id that is present.
 */
package cn.prirorio.mobilecms.bean.pub.process;

import cn.prirorio.mobilecms.api.ApiField;
import cn.prirorio.mobilecms.api.ApiProcess;
import cn.prirorio.mobilecms.bean.Frame;
import cn.prirorio.mobilecms.bean.VComicFrame;
import cn.prirorio.mobilecms.bean.enu.ApiType;
import cn.prirorio.mobilecms.bean.pub.method.MagFramesGet;
import cn.prirorio.mobilecms.bean.pub.obj.ApiException;
import cn.prirorio.mobilecms.bean.pub.response.MagFramesGetResponse;
import cn.prirorio.mobilecms.bean.pub.response.Response;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import javax.servlet.http.HttpServletRequest;

@ApiProcess(method = MagFramesGet.class, response = MagFramesGetResponse.class)
public class MagFramesGetProcess extends ProcessBase implements Process {

	/**
	 * `fields` is required and defaults to the five listed column names, while the two id
	 * parameters have empty defaults and may arrive absent.
	 */
	@ApiField(intro="可以被显示的字段",demo="id,music_id,sound_id,video_id,shot_id",defaultVal="id,music_id,sound_id,video_id,shot_id",isMust=true,name="fields",type=String.class)
	String fields;
	@ApiField(intro="杂志编号ID",demo="12",defaultVal="",name="mag_id",type=Integer.class)
	Integer mag_id;
	@ApiField(intro="杂志章节编号ID",demo="12",defaultVal="",name="mag_chapter_id",type=Integer.class)
	Integer mag_chapter_id;
	
	@Override
	public MagFramesGet getMethod() {

		return (MagFramesGet) this.method;

	}
	
	public ApiType getApiType()
	{
		return ApiType.getTypeEffect();
	}

	@Override
	public Response process(HttpServletRequest request) throws ApiException {

		this.initprocess(request,superdao);

		try {
			// A failure here is only printed; the method goes on and fills whatever `resp` holds.
			initResponse();
		} catch (Exception e) {
			e.printStackTrace();
		}
		
		Map map =new HashMap();
		Integer mag_id=null;
		Integer chapter_id=null;
		// Each id stays null unless its parsed field carries a value, so an absent parameter
		// simply drops its filter.
		if(getMethodFields().get("mag_id").getValue()!=null)
			mag_id=(Integer) getMethodFields().get("mag_id").getValue();
		if(getMethodFields().get("mag_chapter_id").getValue()!=null)
			chapter_id=(Integer) getMethodFields().get("mag_chapter_id").getValue();
		// `1=1` lets each optional filter start with `and`; with neither id given, every frame is
		// returned.
		String hql ="select frame from Frame frame where 1=1 ";
		
		if(mag_id!=null){
			// The name after the colon must equal the map key; for example `mag_id=12` alone
			// yields `... where 1=1 and frame.articleId=:mag_id` with `{mag_id=12}`.
			hql +=" and frame.articleId=:mag_id ";
			map.put("mag_id", mag_id);
		}
			
		if(chapter_id!=null){
			hql +=" and frame.chapterId=:chapter_id";
			map.put("chapter_id", chapter_id);
		}
		List<Frame> listframe =this.superdao.getByHql(hql, map);
		
		
		resp.addObjectData(listframe);
		
		return resp;
	}

	@Override
	public Response processV2(HttpServletRequest request) throws ApiException {

		this.initprocess(request,superdao);

		Map map =new HashMap();
		
		// Same query shape on `VComicFrame`, where the magazine id filters `comicId` instead of
		// `articleId`.
		String hql ="select frame from VComicFrame frame where 1=1 ";
		
		// Uses the annotated fields directly rather than `getMethodFields()`.
		if(mag_id!=null){
			hql +=" and frame.comicId=:mag_id ";
			map.put("mag_id", mag_id);
		}
			
		if(mag_chapter_id!=null){
			hql +=" and frame.chapterId=:chapter_id";
			map.put("chapter_id", mag_chapter_id);
		}
		List<VComicFrame> listframe =this.superdao.getByHql(hql, map);
		
		
		resp.addObjectData(listframe);
		
		return resp;
	}
}
