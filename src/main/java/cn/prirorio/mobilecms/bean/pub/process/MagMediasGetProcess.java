/*
 * Returns the distinct media referenced by a magazine's frame views, optionally limited to a set
 * of chapters. process queries FrameView by articleId, while processV2 runs the same filter
 * against VComicFrameView using comicId. In both, each filter is added only when its parameter is
 * present, and the list goes into the response as its single data item.
 */
package cn.prirorio.mobilecms.bean.pub.process;

import cn.prirorio.mobilecms.api.ApiField;
import cn.prirorio.mobilecms.api.ApiProcess;
import cn.prirorio.mobilecms.bean.Media;
import cn.prirorio.mobilecms.bean.enu.ApiType;
import cn.prirorio.mobilecms.bean.pub.method.MagMediasGet;
import cn.prirorio.mobilecms.bean.pub.obj.ApiException;
import cn.prirorio.mobilecms.bean.pub.response.MagMediasGetResponse;
import cn.prirorio.mobilecms.bean.pub.response.Response;
import cn.prirorio.mobilecms.util.FormatText;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import javax.servlet.http.HttpServletRequest;

@ApiProcess(response = MagMediasGetResponse.class, method = MagMediasGet.class)
public class MagMediasGetProcess extends ProcessBase implements Process {

	@Override
	public MagMediasGet getMethod() {
		return (MagMediasGet) method;
	}

	// 杂志ID
	@ApiField(name = "mag_id", type = Integer.class,demo="",isMust=true,intro="杂志ID",defaultVal="")
	Integer mag_id;
	// 杂志章节编号id
	@ApiField(name = "mag_chapter_ids", type = String.class,demo="1,2,3",isMust=false,intro="杂志章节编号id,逗号分割",defaultVal="")
	String mag_chapter_ids;
	// 可以被显示的字段
	@ApiField(name = "fields", type = String.class,demo="id,title",isMust=true,intro="可以被显示的字段",defaultVal="id,title")
	String fields;

	public ApiType getApiType() {
		return ApiType.getTypeEffect();
	}

	@Override
	public Response process(HttpServletRequest request) throws ApiException {
		super.initprocess(request, superdao);

		Map map = new HashMap();

		// DISTINCT collapses media that appear in several frames into one result.
		String hql = "select DISTINCT media From Media media,FrameView frameView where media.id=frameView.mediaId ";

		if (mag_id != null)
		{
			hql += "and frameView.articleId=:mag_id ";
			map.put("mag_id", mag_id);
		}

		// "1,2,3" is turned into an integer array bound to the IN list.
		if (mag_chapter_ids != null)
		{
			hql += "and frameView.chapterId in (:mag_chapter_ids) ";
			map.put("mag_chapter_ids", FormatText.getIntArr(mag_chapter_ids));
		}

		List<Media> listmedia = superdao.getByHql(hql, map);

		resp.addObjectData(listmedia);

		return resp;
	}
	
	@Override
	public Response processV2(HttpServletRequest request)
			throws ApiException {
		super.initprocess(request, superdao);
		
		Map map = new HashMap();

		// Same query as process, but against the comic frame view, so mag_id binds to comicId.
		String hql = "select DISTINCT media From Media media,VComicFrameView frameView where media.id=frameView.mediaId ";

		if (mag_id != null)
		{
			hql += "and frameView.comicId=:comic_id ";
			map.put("comic_id", mag_id);
		}

		if (mag_chapter_ids != null)
		{
			hql += "and frameView.chapterId in (:comic_chapter_ids) ";
			map.put("comic_chapter_ids", FormatText.getIntArr(mag_chapter_ids));
		}

		List<Media> listmedia = superdao.getByHql(hql, map);

		resp.addObjectData(listmedia);

		return resp;
	}

}
