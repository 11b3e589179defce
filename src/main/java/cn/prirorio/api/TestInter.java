/*
 * Runs three calls against the API in sequence: it reads one comic, lists its chapters, then
 * fetches the detail pages of one chapter and prints that reply as JSON. Each call uses a fresh
 * FengHuiApi built with the same code.
 */
package cn.prirorio.api;

import cn.prirorio.mobilecms.bean.pub.method.ComicChaptersGet;
import cn.prirorio.mobilecms.bean.pub.method.ComicDetailsPlusGet;
import cn.prirorio.mobilecms.bean.pub.method.ComicGet;
import cn.prirorio.mobilecms.bean.pub.obj.ComicChapter;
import cn.prirorio.mobilecms.bean.pub.response.ComicChaptersGetResponse;
import cn.prirorio.mobilecms.bean.pub.response.ComicDetailsPlusGetResponse;
import cn.prirorio.mobilecms.bean.pub.response.ComicGetResponse;
import cn.prirorio.mobilecms.util.Debug;
import cn.prirorio.mobilecms.util.JSONWriterV2;

import java.util.Date;

public class TestInter {

	public static void main(String[] args) {

		System.out.println(new Date().getTime());
		String code = "YOUR_APP_CODE";
		Integer comic_id = 400;
		Integer id = 893;
		try {
			FengHuiApi api = new FengHuiApi(code);
			ComicGet cg = new ComicGet();
			cg.setFields("id,title,cover,desc,author,is_free");
			cg.setComic_id(comic_id);
			ComicGetResponse resp = (ComicGetResponse) api.getResp(cg);
			
			// getComicChapters
			ComicChaptersGet ccg = new ComicChaptersGet();
			FengHuiApi api1 = new FengHuiApi(code);
			ccg.setFields("id,title,cover,desc,author,is_free");
			ccg.setComic_id(comic_id);

			ComicChaptersGetResponse respd = (ComicChaptersGetResponse) api1
					.getResp(ccg);
			
			// Chapters are scanned in reply order until one compares equal to id; every chapter
			// before it must be free in a free comic, or main returns without requesting details.
			for(ComicChapter chapter :respd.getComicChapters()){
				if(id == chapter.getId()){
					break;
				}else{
					if(resp.getComic().getIsFree()&&chapter.getIsFree()){
						
					}else{
						return ;
					}
					
				}
			}
			
			
			ComicDetailsPlusGet cdg = new ComicDetailsPlusGet();
			FengHuiApi api2 = new FengHuiApi(code);
			cdg.setFields("id,img,thumb,name,shots,detail_id,shot_id,level,comic_detail_id,x,y,w,h,img,img_w,img_h");
			cdg.setFields("id,title,shots,detail_id,shot_id,comic_detail_id,x,y,w,h,img_w,img_h,img");
			cdg.setComic_id(comic_id);
			// Chapter ids are sent as text, here "893".
			cdg.setComic_chapter_ids(id+"");
			cdg.setPage_no(1);
			// With a page size of 1000, the first page is expected to hold the whole chapter.
			cdg.setPage_size(1000);

			ComicDetailsPlusGetResponse cdresp = (ComicDetailsPlusGetResponse) api2
					.getResp(cdg);
			Debug.ms("1");
			Debug.ms("2" + new JSONWriterV2().write(cdresp));
			Debug.ms("结束");

			 

		} catch (Exception e) {
			e.printStackTrace();
		}

	}

}
