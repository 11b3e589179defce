/*
 * Bundles three lookups into one response. It runs MagShotFramesGetProcess, MagShotsGetProcess and
 * MagMediasGetProcess on the same request and adds their frames, shots and medias to this response
 * in that order. Each sub-process reads its own parameters from the request.
 */
package cn.prirorio.mobilecms.bean.pub.process;

import cn.prirorio.mobilecms.api.ApiField;
import cn.prirorio.mobilecms.api.ApiProcess;
import cn.prirorio.mobilecms.bean.enu.ApiType;
import cn.prirorio.mobilecms.bean.pub.method.MagResourceGet;
import cn.prirorio.mobilecms.bean.pub.obj.ApiException;
import cn.prirorio.mobilecms.bean.pub.response.MagMediasGetResponse;
import cn.prirorio.mobilecms.bean.pub.response.MagResourceGetResponse;
import cn.prirorio.mobilecms.bean.pub.response.MagShotFramesGetResponse;
import cn.prirorio.mobilecms.bean.pub.response.MagShotsGetResponse;
import cn.prirorio.mobilecms.bean.pub.response.Response;

import javax.servlet.http.HttpServletRequest;

/**
 * 描述：杂志元素资源集合
 * */
@ApiProcess(method = MagResourceGet.class, response = MagResourceGetResponse.class)
public class MagResourceGetProcess extends ProcessBase implements Process {
	@ApiField(name = "mag_id", type = Integer.class, demo = "1", defaultVal = "", intro = "杂志ID", isMust = true)
	Integer mag_id;
	@ApiField(name = "mag_chapter_ids", type = String.class, demo = "1", defaultVal = "", intro = "章节ID,可以输入多个章节编号,英文逗号分割", isMust = false)
	String mag_chapter_ids;
	/**
	 * The documented default for fields is id,x,y,w,h.
	 */
	@ApiField(name = "fields", type = String.class, demo = "id,x,y,w,h", defaultVal = "id,x,y,w,h", intro = "可以被显示的字段", isMust = true)
	String fields;

	@Override
	public MagResourceGet getMethod() {
		return (MagResourceGet) method;
	}

	public ApiType getApiType() {
		return ApiType.getTypeArticle();
	}

	@Override
	public Response process(HttpServletRequest request) throws ApiException {
		super.initprocess(request, superdao);

		// Each sub-process is created fresh and given the same request, so the parameters in the
		// request decide what all three return.
		MagShotFramesGetProcess mMSFG = new MagShotFramesGetProcess();
		MagShotFramesGetResponse mMSFGresp = (MagShotFramesGetResponse) mMSFG
				.process(request);
		// Order matters to clients: frames go first, shots second and medias third in the response
		// data.
		resp.addObjectData(mMSFGresp.getMagFrames());
		
		MagShotsGetProcess mMSG=new MagShotsGetProcess();
		MagShotsGetResponse mMSGresp=(MagShotsGetResponse)mMSG.process(request);
		resp.addObjectData(mMSGresp.getShots());
		
		
		MagMediasGetProcess mMMG = new MagMediasGetProcess();
		// The cast assumes MagMediasGetProcess returns a MagMediasGetResponse; any other type
		// raises ClassCastException.
		MagMediasGetResponse mMMGresp = (MagMediasGetResponse) mMMG
				.process(request);
		resp.addObjectData(mMMGresp.getMedias());
		return resp;
	}

}
