/*
 * Builds a chapter list by running ComicChaptersGetProcess.processV2 with the same request and
 * DAOs. When the fields parameter contains comic_details, it then runs
 * ComicDetailsPlusGetProcess.processV2 and attaches each detail to the chapter with the matching
 * id. Only the chapter list is added to resp, so details reach the response nested inside
 * chapters.
 */
package cn.prirorio.mobilecms.bean.pub.process;

import cn.prirorio.mobilecms.api.ApiProcess;
import cn.prirorio.mobilecms.bean.enu.ApiType;
import cn.prirorio.mobilecms.bean.pub.method.ComicChaptersPlusGet;
import cn.prirorio.mobilecms.bean.pub.obj.ApiException;
import cn.prirorio.mobilecms.bean.pub.obj.ComicChapter;
import cn.prirorio.mobilecms.bean.pub.obj.ComicDetail;
import cn.prirorio.mobilecms.bean.pub.response.ComicChaptersGetResponse;
import cn.prirorio.mobilecms.bean.pub.response.ComicChaptersPlusGetResponse;
import cn.prirorio.mobilecms.bean.pub.response.ComicDetailsPlusGetResponse;
import cn.prirorio.mobilecms.bean.pub.response.Response;

import java.util.ArrayList;
import java.util.List;

import javax.servlet.http.HttpServletRequest;

@ApiProcess(method = ComicChaptersPlusGet.class, response = ComicChaptersPlusGetResponse.class)
public class ComicChaptersPlusGetProcess extends ProcessBase implements Process {

	@Override
	public ComicChaptersPlusGet getMethod() {
		return (ComicChaptersPlusGet) method;
	}

	public ApiType getApiType() {
		return ApiType.getTypeArticle();
	}

	@Override
	public Response process(HttpServletRequest request) throws ApiException {

		super.initprocess(request, superdao);
		//获取章节
		ComicChaptersGetProcess ccg=new ComicChaptersGetProcess();
		// The helper process is created here, so both DAOs must be copied onto it before processV2
		// is called.
		ccg.setSuperdao(superdao);
		ccg.setSuperdaoFh(superdaoFh);
		ComicChaptersGetResponse respccgr=(ComicChaptersGetResponse)ccg.processV2(request);
		
		
		//获取章节详情
		
		if (getMethod().getFields().indexOf("comic_details") != -1) {
			ComicDetailsPlusGetProcess cdg=new ComicDetailsPlusGetProcess();
			cdg.setSuperdao(superdao);
			cdg.setSuperdaoFh(superdaoFh);			
			//移除page
			request.setAttribute("p", 0); 
			// The detail process runs on the same request object, so it sees attribute p set to 0.
			ComicDetailsPlusGetResponse respcdg=(ComicDetailsPlusGetResponse)  cdg.processV2(request);
			setDetailToComic(respccgr.getComicChapters(),respcdg.getComicDetails());
		}
		resp.addObjectData(respccgr.getComicChapters());
	
		return resp;

	}

	/**
	 * Groups details under chapters by id in a nested loop. Every chapter ends up with a non-null
	 * list, possibly empty, and an entry with a null id on either side is never matched. Lists
	 * that already exist are added to, not replaced.
	 */
	private void setDetailToComic(
			List<ComicChapter> chapters,
			List<ComicDetail> details) {
		
		for (ComicChapter chapter : chapters) {
			if (chapter.getComicDetails()==null) {
				chapter.setComicDetails(new ArrayList<>());
			}
			for (ComicDetail detail : details) {
				if (chapter.getId()!=null&&detail.getComicChapterId()!=null
						&&chapter.getId().intValue()==detail.getComicChapterId().intValue()) {
					chapter.getComicDetails().add(detail);					
				}
			}
			
		}
		
	
	}

}
