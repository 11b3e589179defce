/*
 * Builds a combined comic bundle by running other process classes one inside another, each step
 * gated by a marker in the fields string. The comic itself is always added. Chapters are added
 * only for "comic_chapters", details only when that also holds, shots only inside details, and
 * frames only inside shots. For example, fields "shots" alone yields just the comic. processV2
 * also passes this instance's DAOs to each child before calling its processV2.
 */
package cn.prirorio.mobilecms.bean.pub.process;

import cn.prirorio.mobilecms.api.ApiProcess;
import cn.prirorio.mobilecms.bean.enu.ApiType;
import cn.prirorio.mobilecms.bean.pub.method.ComicPlusGet;
import cn.prirorio.mobilecms.bean.pub.obj.ApiException;
import cn.prirorio.mobilecms.bean.pub.response.ComicChaptersGetResponse;
import cn.prirorio.mobilecms.bean.pub.response.ComicDetailFramesGetResponse;
import cn.prirorio.mobilecms.bean.pub.response.ComicDetailsGetResponse;
import cn.prirorio.mobilecms.bean.pub.response.ComicGetResponse;
import cn.prirorio.mobilecms.bean.pub.response.ComicPlusGetResponse;
import cn.prirorio.mobilecms.bean.pub.response.ComicShotFramesGetResponse;
import cn.prirorio.mobilecms.bean.pub.response.ComicShotsGetResponse;
import cn.prirorio.mobilecms.bean.pub.response.Response;

import javax.servlet.http.HttpServletRequest;

@ApiProcess(method = ComicPlusGet.class, response = ComicPlusGetResponse.class)
public class ComicPlusGetProcess extends ProcessBase implements Process {

	@Override
	public ComicPlusGet getMethod() {
		return (ComicPlusGet) method;
	}

	public ApiType getApiType() {
		return ApiType.getTypeArticle();
	}

	@Override
	public Response process(HttpServletRequest request) throws ApiException {
		super.initprocess(request, superdao);
		ComicGetProcess cg = new ComicGetProcess();
		// The child process receives the same request, so it reads the same parameters; its
		// response is cast to the concrete response type.
		ComicGetResponse cgresp = (ComicGetResponse) cg.process(request);
		resp.addObjectData(cgresp.getComic());
		// indexOf matches substrings, so any field name containing the marker counts; for example,
		// "frames" also matches "frame" further down.
		if (this.getMethod().getFields().indexOf("comic_chapters") != -1) {
			ComicChaptersGetProcess ccg = new ComicChaptersGetProcess();
			ComicChaptersGetResponse respccgr = (ComicChaptersGetResponse) ccg.process(request);
			resp.addObjectData(respccgr.getComicChapters());
			if (this.getMethod().getFields().indexOf("comic_details") != -1) {
				ComicDetailsGetProcess cdg = new ComicDetailsGetProcess();
				ComicDetailsGetResponse respcdg = (ComicDetailsGetResponse) cdg.process(request);
				resp.addObjectData(respcdg.getComicDetails());
				if (this.getMethod().getFields().indexOf("shots") != -1) {
					ComicShotsGetProcess mMSG = new ComicShotsGetProcess();
					ComicShotsGetResponse mMSGresp = (ComicShotsGetResponse) mMSG.process(request);
					resp.addObjectData(mMSGresp.getShots());
					// The "frame" marker adds two lists: shot frames first, then detail frames.
					if (this.getMethod().getFields().indexOf("frame") != -1) {
						ComicShotFramesGetProcess mMSFG = new ComicShotFramesGetProcess();
						ComicShotFramesGetResponse mMSFGresp = (ComicShotFramesGetResponse) mMSFG.process(request);
						resp.addObjectData(mMSFGresp.getComicFrames());
						ComicDetailFramesGetProcess mCDFG = new ComicDetailFramesGetProcess();
						ComicDetailFramesGetResponse mCDFGresp = (ComicDetailFramesGetResponse) mCDFG.process(request);
						resp.addObjectData(mCDFGresp.getComicFrames());
					}
					
				}
			}

		}
		return resp;
	}

	@Override
	public Response processV2(HttpServletRequest request) throws ApiException {
		super.initprocess(request, superdao);
		ComicGetProcess cg = new ComicGetProcess();
		// Children created with new are given this instance's superdao and superdaoFh before they
		// run.
		cg.setSuperdao(superdao);
		cg.setSuperdaoFh(superdaoFh);
		// ComicGetProcess.processV2 reads and writes its comic through resp.getComic(), so it is
		// given its own fresh ComicGetResponse here.
		cg.setResp(new ComicGetResponse());
		ComicGetResponse cgresp = (ComicGetResponse) cg.processV2(request);
		resp.addObjectData(cgresp.getComic());
		if (this.getMethod().getFields().indexOf("comic_chapters") != -1) {
			ComicChaptersGetProcess ccg = new ComicChaptersGetProcess();
			ccg.setSuperdao(superdao);
			ccg.setSuperdaoFh(superdaoFh);
			ComicChaptersGetResponse respccgr = (ComicChaptersGetResponse) ccg.processV2(request);
			resp.addObjectData(respccgr.getComicChapters());
			if (this.getMethod().getFields().indexOf("comic_details") != -1) {
				ComicDetailsGetProcess cdg = new ComicDetailsGetProcess();
				cdg.setSuperdao(superdao);
				cdg.setSuperdaoFh(superdaoFh);
				ComicDetailsGetResponse respcdg = (ComicDetailsGetResponse) cdg.processV2(request);
				resp.addObjectData(respcdg.getComicDetails());
				if (this.getMethod().getFields().indexOf("shots") != -1) {
					ComicShotsGetProcess mMSG = new ComicShotsGetProcess();
					mMSG.setSuperdao(superdao);
					mMSG.setSuperdaoFh(superdaoFh);
					ComicShotsGetResponse mMSGresp = (ComicShotsGetResponse) mMSG.processV2(request);
					resp.addObjectData(mMSGresp.getShots());
					if (this.getMethod().getFields().indexOf("frame") != -1) {
						ComicShotFramesGetProcess mMSFG = new ComicShotFramesGetProcess();
						mMSFG.setSuperdao(superdao);
						mMSFG.setSuperdaoFh(superdaoFh);
						ComicShotFramesGetResponse mMSFGresp = (ComicShotFramesGetResponse) mMSFG.processV2(request);
						resp.addObjectData(mMSFGresp.getComicFrames());
						ComicDetailFramesGetProcess mCDFG = new ComicDetailFramesGetProcess();
						mCDFG.setSuperdao(superdao);
						mCDFG.setSuperdaoFh(superdaoFh);
						ComicDetailFramesGetResponse mCDFGresp = (ComicDetailFramesGetResponse) mCDFG.processV2(request);
						resp.addObjectData(mCDFGresp.getComicFrames());
					}
					
				}
			}

		}
		return resp;
	}
}
