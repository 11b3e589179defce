/*
 * Assembles a full magazine bundle by calling the single-purpose magazine processes in sequence
 * against the same request. It always adds the magazine itself, then adds chapters, details, shots
 * and frames only as far as the fields list asks. Each level is nested inside the previous one, so
 * a deeper level is fetched only when every level above it is also requested. processV2 follows
 * the same path but hands both DAOs to each sub-process before calling its processV2.
 */
package cn.prirorio.mobilecms.bean.pub.process;

import cn.prirorio.mobilecms.api.ApiField;
import cn.prirorio.mobilecms.api.ApiProcess;
import cn.prirorio.mobilecms.bean.enu.ApiType;
import cn.prirorio.mobilecms.bean.pub.method.MagPlusGet;
import cn.prirorio.mobilecms.bean.pub.obj.ApiException;
import cn.prirorio.mobilecms.bean.pub.response.MagChaptersGetResponse;
import cn.prirorio.mobilecms.bean.pub.response.MagDetailFramesGetResponse;
import cn.prirorio.mobilecms.bean.pub.response.MagDetailsGetResponse;
import cn.prirorio.mobilecms.bean.pub.response.MagGetResponse;
import cn.prirorio.mobilecms.bean.pub.response.MagPlusGetResponse;
import cn.prirorio.mobilecms.bean.pub.response.MagShotFramesGetResponse;
import cn.prirorio.mobilecms.bean.pub.response.MagShotsGetResponse;
import cn.prirorio.mobilecms.bean.pub.response.Response;

import javax.servlet.http.HttpServletRequest;

@ApiProcess(response = MagPlusGetResponse.class, method = MagPlusGet.class)
public class MagPlusGetProcess extends ProcessBase implements Process {

	@Override
	public MagPlusGet getMethod() {
		return (MagPlusGet) method;
	}

	// 杂志ID
	@ApiField(name = "mag_id", type = Integer.class, demo = "94", isMust = true, intro = "杂志ID", defaultVal = "")
	Integer mag_id;
	@ApiField(name = "mag_chapter_ids", type = String.class, isMust = false, intro = "章节ID,多个,逗号分割", defaultVal = "", demo = "1,2,3")
	String mag_chapter_ids;

	// 可以被显示的字段
	@ApiField(name = "fields", type = String.class, isMust = true, intro = "可以被显示的字段", defaultVal = "mag_chapters,mag_chapter_id,mag_details,id,img,thumb,name,shots,detail_id,frame,music_id,shot_id,level,mag_detail_id", demo = "id,img,thumb,name,shots,detail_id,frame,music_id,shot_id,level,mag_detail_id")
	String fields;

	public ApiType getApiType() {
		return ApiType.getTypeArticle();
	}

	@Override
	public Response process(HttpServletRequest request) throws ApiException {
		super.initprocess(request, superdao);
		// Every sub-process parses the same request, so mag_id and mag_chapter_ids drive each
		// level identically.
		MagGetProcess cg = new MagGetProcess();

		// 1、获取基本信息
		MagGetResponse cgresp = (MagGetResponse) cg.process(request);
		resp.addObjectData(cgresp.getMag());
		// 按请求的字段逐级追加章节、页、镜头和画页
		if (fields.indexOf("mag_chapters") != -1) {
			MagChaptersGetProcess ccg = new MagChaptersGetProcess();
			MagChaptersGetResponse respccgr = (MagChaptersGetResponse) ccg.process(request);

			resp.addObjectData(respccgr.getMagChapters());

			if (fields.indexOf("mag_details") != -1) {
				MagDetailsGetProcess cdg = new MagDetailsGetProcess();
				MagDetailsGetResponse respcdg = (MagDetailsGetResponse) cdg.process(request);
				resp.addObjectData(respcdg.getMagDetails());

				if (fields.indexOf("shots") != -1) {
					MagShotsGetProcess mMSG = new MagShotsGetProcess();
					MagShotsGetResponse mMSGresp = (MagShotsGetResponse) mMSG.process(request);
					resp.addObjectData(mMSGresp.getShots());

					// 画页
					if (fields.indexOf("frame") != -1) {
						// Both shot frames and detail frames are added, in that order, so the
						// response carries two frame lists after the shots.
						MagShotFramesGetProcess mMSFG = new MagShotFramesGetProcess();
						MagShotFramesGetResponse mMSFGresp = (MagShotFramesGetResponse) mMSFG.process(request);
						resp.addObjectData(mMSFGresp.getMagFrames());

						MagDetailFramesGetProcess mCDFG = new MagDetailFramesGetProcess();
						MagDetailFramesGetResponse mCDFGresp = (MagDetailFramesGetResponse) mCDFG.process(request);
						resp.addObjectData(mCDFGresp.getMagFrames());
					}
				}

			}
		}
		return resp;
	}

	@Override
	public Response processV2(HttpServletRequest request) throws ApiException {
		super.initprocess(request, superdao);
		MagGetProcess cg = new MagGetProcess();

		// In V2, each sub-process is given this process's superdao and superdaoFh before it runs.
		cg.setSuperdao(superdao);
		cg.setSuperdaoFh(superdaoFh);
		MagGetResponse cgresp = (MagGetResponse) cg.processV2(request);
		resp.addObjectData(cgresp.getMag());
		// 按请求的字段逐级追加章节、页、镜头和画页
		if (fields.indexOf("mag_chapters") != -1) {
			MagChaptersGetProcess ccg = new MagChaptersGetProcess();
			ccg.setSuperdao(superdao);
			ccg.setSuperdaoFh(superdaoFh);
			MagChaptersGetResponse respccgr = (MagChaptersGetResponse) ccg
					.processV2(request);
			resp.addObjectData(respccgr.getMagChapters());

			if (fields.indexOf("mag_details") != -1) {
				MagDetailsGetProcess cdg = new MagDetailsGetProcess();
				cdg.setSuperdao(superdao);
				cdg.setSuperdaoFh(superdaoFh);
				MagDetailsGetResponse respcdg = (MagDetailsGetResponse) cdg
						.processV2(request);
				resp.addObjectData(respcdg.getMagDetails());

				if (fields.indexOf("shots") != -1) {
					MagShotsGetProcess mMSG = new MagShotsGetProcess();
					mMSG.setSuperdao(superdao);
					mMSG.setSuperdaoFh(superdaoFh);
					MagShotsGetResponse mMSGresp = (MagShotsGetResponse) mMSG
							.processV2(request);
					resp.addObjectData(mMSGresp.getShots());

					// 画页
					if (fields.indexOf("frame") != -1) {
						MagShotFramesGetProcess mMSFG = new MagShotFramesGetProcess();
						mMSFG.setSuperdao(superdao);
						mMSFG.setSuperdaoFh(superdaoFh);
						MagShotFramesGetResponse mMSFGresp = (MagShotFramesGetResponse) mMSFG
								.processV2(request);
						resp.addObjectData(mMSFGresp.getMagFrames());

						MagDetailFramesGetProcess mCDFG = new MagDetailFramesGetProcess();
						mCDFG.setSuperdao(superdao);
						mCDFG.setSuperdaoFh(superdaoFh);
						MagDetailFramesGetResponse mCDFGresp = (MagDetailFramesGetResponse) mCDFG
								.processV2(request);
						resp.addObjectData(mCDFGresp.getMagFrames());
					}
				}

			}
		}
		return resp;
	}
}
