/*
 * Gathers a comic's resources in one response by running three other processors on the same
 * request: shot frames, then shots, then media. Each processor builds its own response. The list
 * from each one is appended to this response's data in that fixed order. The annotated fields
 * describe the request parameters those processors read.
 */
package cn.prirorio.mobilecms.bean.pub.process;

import cn.prirorio.mobilecms.api.ApiField;
import cn.prirorio.mobilecms.api.ApiProcess;
import cn.prirorio.mobilecms.bean.enu.ApiType;
import cn.prirorio.mobilecms.bean.pub.method.ComicResourceGet;
import cn.prirorio.mobilecms.bean.pub.obj.ApiException;
import cn.prirorio.mobilecms.bean.pub.response.ComicMediasGetResponse;
import cn.prirorio.mobilecms.bean.pub.response.ComicResourceGetResponse;
import cn.prirorio.mobilecms.bean.pub.response.ComicShotFramesGetResponse;
import cn.prirorio.mobilecms.bean.pub.response.ComicShotsGetResponse;
import cn.prirorio.mobilecms.bean.pub.response.Response;

import javax.servlet.http.HttpServletRequest;

/**
 *
 * 获取漫画资源：动效帧、镜头与媒体
 */
@ApiProcess(method = ComicResourceGet.class, response = ComicResourceGetResponse.class)
public class ComicResourceGetProcess extends ProcessBase implements Process {

	// 附加字段
	@ApiField(name = "comic_chapter_ids", type = Integer.class, intro = "章节ID", defaultVal = "", demo = "1", isMust = false)
	String comic_chapter_ids;

	// 附加字段
	@ApiField(name = "comic_id", type = Integer.class, intro = "杂志ID", defaultVal = "", demo = "1", isMust = true)
	Integer comic_id;

	// 附加字段
	@ApiField(name = "fields", type = String.class, intro = "可以被显示的字段", defaultVal = "id,x,y,w,h", demo = "id,x,y,w,h", isMust = true)
	String fields;

	public ComicResourceGet getMethod() {
		return (ComicResourceGet) method;
	}

	public ApiType getApiType() {
		return ApiType.getTypeArticle();
	}

	@Override
	public Response process(HttpServletRequest request) throws ApiException {
		super.initprocess(request, superdao);

		//动效帧
		ComicShotFramesGetProcess mMSFG = new ComicShotFramesGetProcess();
		// The cast assumes the sub-processor returns its declared response type; any other type
		// throws ClassCastException.
		ComicShotFramesGetResponse mMSFGresp = (ComicShotFramesGetResponse) mMSFG.process(request);
		// Appending the frames first fixes their position ahead of the shots and the media.
		this.resp.addObjectData(mMSFGresp.getComicFrames());

		//镜头
		ComicShotsGetProcess mMSG = new ComicShotsGetProcess();
		ComicShotsGetResponse mMSGresp = (ComicShotsGetResponse) mMSG.process(request);
		this.resp.addObjectData(mMSGresp.getShots());

		//媒体
		ComicMediasGetProcess mMMG = new ComicMediasGetProcess();
		ComicMediasGetResponse mMMGresp = (ComicMediasGetResponse) mMMG.process(request);
		this.resp.addObjectData(mMMGresp.getMedias());

		return resp;
	}

}
