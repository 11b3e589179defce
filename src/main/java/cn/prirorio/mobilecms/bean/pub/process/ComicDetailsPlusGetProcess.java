/*
 * Builds one combined comic-detail reply by running other comic processes in turn against the same
 * request and stacking each one's result into this process's response. Comic details always come
 * first. Shots follow only when the requested fields mention "shots", and the two frame lists
 * follow only when the fields also mention "frame". The v2 path first runs the comic listing to
 * collect ids for the later calls, then gives every sub-process this process's two DAOs. The v1
 * path passes each sub-process only the request.
 */
package cn.prirorio.mobilecms.bean.pub.process;

import cn.prirorio.mobilecms.api.ApiProcess;
import cn.prirorio.mobilecms.bean.enu.ApiType;
import cn.prirorio.mobilecms.bean.pub.method.ComicDetailsPlusGet;
import cn.prirorio.mobilecms.bean.pub.obj.ApiException;
import cn.prirorio.mobilecms.bean.pub.obj.Comic;
import cn.prirorio.mobilecms.bean.pub.response.ComicDetailFramesGetResponse;
import cn.prirorio.mobilecms.bean.pub.response.ComicDetailsGetResponse;
import cn.prirorio.mobilecms.bean.pub.response.ComicDetailsPlusGetResponse;
import cn.prirorio.mobilecms.bean.pub.response.ComicShotFramesGetResponse;
import cn.prirorio.mobilecms.bean.pub.response.ComicShotsGetResponse;
import cn.prirorio.mobilecms.bean.pub.response.ComicsGetResponse;
import cn.prirorio.mobilecms.bean.pub.response.Response;

import java.util.List;

import javax.servlet.http.HttpServletRequest;

@ApiProcess(method=ComicDetailsPlusGet.class,response=ComicDetailsPlusGetResponse.class)
public class ComicDetailsPlusGetProcess extends ProcessBase implements Process{
	
	@Override
	public ComicDetailsPlusGet getMethod() {
		return (ComicDetailsPlusGet)method;
	}
	
	@Override
	public ApiType getApiType() {
		return ApiType.getTypeArticle();
	}

	@Override
	public Response process(HttpServletRequest request)throws ApiException {
		
		super.initprocess(request,superdao);
		
		ComicsGetProcess cg = new ComicsGetProcess();
		ComicsGetResponse response= (ComicsGetResponse) cg.process(request);
		
		ComicDetailsGetProcess cdg = new ComicDetailsGetProcess();
		ComicDetailsGetResponse respcdg = (ComicDetailsGetResponse) cdg.process(request);
		
		resp.addObjectData(respcdg.getComicDetails());
		// This is a substring test on the fields string: "details,shots" enables shots only, while
		// "shots,frames" also passes the nested "frame" check because "frames" contains it.
		if(getMethod().getFields().indexOf("shots")!=-1){//返回分镜
			ComicShotsGetProcess mMSG = new ComicShotsGetProcess();
			ComicShotsGetResponse mMSGresp = (ComicShotsGetResponse) mMSG.process(request);
			resp.addObjectData(mMSGresp.getShots());
			if(getMethod().getFields().indexOf("frame")!=-1){//返回页
				ComicShotFramesGetProcess mMSFG = new ComicShotFramesGetProcess();
				ComicShotFramesGetResponse mMSFGresp = (ComicShotFramesGetResponse) mMSFG.process(request);
				resp.addObjectData(mMSFGresp.getComicFrames());
				
				ComicDetailFramesGetProcess mCDFG = new ComicDetailFramesGetProcess();
				ComicDetailFramesGetResponse mCDFGresp = (ComicDetailFramesGetResponse) mCDFG.process(request);
				resp.addObjectData(mCDFGresp.getComicFrames());
			}
		}
		
		return resp;
	}
	
	@Override
	public Response processV2(HttpServletRequest request)throws ApiException {
		
		super.initprocess(request,superdao);
		
		
		ComicsGetProcess cg = new ComicsGetProcess();
		cg.setSuperdao(superdao);
		cg.setSuperdaoFh(superdaoFh);
		ComicsGetResponse respcd = (ComicsGetResponse) cg.processV2(request);
		List<Comic> comics = respcd.getComics();
		String comic_id = null;
		// Joins the ids with commas, so comics with ids 3 and 7 give "3,7". An empty list leaves
		// comic_id null, and null is what gets stored as the attribute.
		for (Comic comic : comics) {
			if(comic_id==null){
				comic_id = ""+comic.getId();
			}else{
				comic_id = comic_id + ","+comic.getId();
			}
		}
		
		// Set before the detail lookup so the attribute is already on the shared request when the
		// later sub-processes run. The list is comic.details.get's comic_ids.
		request.setAttribute("comic_ids", comic_id);
		
		ComicDetailsGetProcess cdg = new ComicDetailsGetProcess();
		// Each sub-process is handed both of this process's DAO instances before its processV2
		// call, so all queries for one request go through the same two DAOs.
		cdg.setSuperdao(superdao);
		cdg.setSuperdaoFh(superdaoFh);
		ComicDetailsGetResponse respcdg = (ComicDetailsGetResponse) cdg.processV2(request);
		
		resp.addObjectData(respcdg.getComicDetails());
		if(getMethod().getFields().indexOf("shots")!=-1){//返回分镜
			ComicShotsGetProcess mMSG = new ComicShotsGetProcess();
			mMSG.setSuperdao(superdao);
			mMSG.setSuperdaoFh(superdaoFh);
			ComicShotsGetResponse mMSGresp = (ComicShotsGetResponse) mMSG.processV2(request);
			resp.addObjectData(mMSGresp.getShots());
			if(getMethod().getFields().indexOf("frame")!=-1){//返回页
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
		
		return resp;
	}

	
}
