/*
 * Builds the list of one comic's chapters that the session user still has to buy. A count query
 * and a paged query share one where clause. A chapter must pass the shot, check and copy flags of
 * its plus row, and must be either a chargeable, reviewed type 0 creation chapter or any type 1
 * chapter. Further queries keyed by the fetched chapter ids attach each chapter's summed page
 * size, creation record and position-0 cover. For a logged-in user, chapters already bought
 * directly or under a current VIP recharge are removed last, and the response then holds the count
 * and the filtered list.
 */
package cn.prirorio.mobilecms.bean.pub.process;

import cn.prirorio.mobilecms.api.ApiProcess;
import cn.prirorio.mobilecms.bean.Page;
import cn.prirorio.mobilecms.bean.User;
import cn.prirorio.mobilecms.bean.VComicChapter;
import cn.prirorio.mobilecms.bean.VComicChapterPlus;
import cn.prirorio.mobilecms.bean.VComicComics;
import cn.prirorio.mobilecms.bean.VComicCreationChapter;
import cn.prirorio.mobilecms.bean.VComicPages;
import cn.prirorio.mobilecms.bean.VComicPlus;
import cn.prirorio.mobilecms.bean.VComicUserPurchaseRecordsFh;
import cn.prirorio.mobilecms.bean.Version;
import cn.prirorio.mobilecms.bean.VipPurchaseRecord;
import cn.prirorio.mobilecms.bean.VipRechargeRecord;
import cn.prirorio.mobilecms.bean.enu.ApiType;
import cn.prirorio.mobilecms.bean.pub.method.ComicUnpaidChaptersGet;
import cn.prirorio.mobilecms.bean.pub.obj.ApiException;
import cn.prirorio.mobilecms.bean.pub.response.ComicUnpaidChaptersGetResponse;
import cn.prirorio.mobilecms.bean.pub.response.Response;
import cn.prirorio.mobilecms.util.FormatText;
import cn.prirorio.mobilecms.util.MobileSessionUtil;

import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import javax.servlet.http.HttpServletRequest;

/**
 * 获取用户未购买的章节列表，会进行一次筛选
 *
 */
@ApiProcess(method = ComicUnpaidChaptersGet.class,response=ComicUnpaidChaptersGetResponse.class)
public class ComicUnpaidChaptersGetProcess extends ProcessBase implements Process{

	@Override
	public ComicUnpaidChaptersGet getMethod() {
		return (ComicUnpaidChaptersGet)method;
	}
	public ApiType getApiType(){
		return ApiType.getTypeArticle();
	}
	@Override
	public Response processV2(HttpServletRequest request) throws ApiException {
		super.initprocess(request, superdao);
		
		Map<String,Object> data=new HashMap<String,Object>();
		
		
	
		// Loaded up front so the free pay-status branch near the end can mark it uncharged and
		// zero its price.
		VComicComics comic = (VComicComics) superdao.get(VComicComics.class, this.getMethod().getComic_id());
//先判断版本
		Version v=MobileSessionUtil.getSessionVersion(request);
		// Sessions on a published-status version may only see comics whose plus row exists and is
		// marked published; otherwise the response goes back with no data added.
		if(v.getStatus()==Version.STATUS_PUBLISH){
					VComicPlus plus=(VComicPlus) superdao.get(VComicPlus.class, this.getMethod().getComic_id());
					if(plus==null||plus.getPublish()!=VComicPlus.PUBLISH_STATUS_TRUE){
						return resp;
					}
		}
		Map<String,Object> sqlMap=new HashMap<String,Object>();
		// Type 0 chapters qualify only through a creation row that is unshielded (0), undeleted
		// (0), checked (1) and chargeable; DISTINCT keeps a chapter joined to several such rows
		// from repeating.
		String hqlComic="SELECT DISTINCT chapter from VComicChapter chapter,VComicCreationChapter creation "
				+ "where creation.shieldStatus=:shieldStatus " 
				+ " AND creation.deleteStatus=:deleteStatus"
				+ " AND creation.checkStatus=:checkStatus "
				+ " and creation.chapterId=chapter.id "
				+ " and creation.chargeable=:chargeable "
				+ "  and chapter.type=0";
			sqlMap.put("shieldStatus", 0);
			sqlMap.put("deleteStatus", 0);
			sqlMap.put("checkStatus", 1);
			sqlMap.put("chargeable", true);
		String hqlMag="SELECT DISTINCT chapter from VComicChapter chapter  where chapter.type=1 ";
		// One comic_id map entry binds both subqueries and, further down, the outer where clause;
		// type 1 chapters need no creation row, so their subquery filters on type and comic alone.
		if(this.getMethod().getComic_id()!=null){
			hqlComic+=" AND chapter.comicId=:comic_id ";
			hqlMag+=" AND chapter.comicId=:comic_id ";
			sqlMap.put("comic_id", this.getMethod().getComic_id());
		}
			
   String hql="SELECT DISTINCT chapter from VComicChapter chapter,VComicChapterPlus plus,VComicVolume volume";
   String hqlCount="SELECT count(DISTINCT chapter) from VComicChapter chapter,VComicChapterPlus plus,VComicVolume volume ";
	// Starting with 1=1 lets every later clause begin with AND; the volume join is what allows
	// ordering by volume position.
	String  hqlWhere=" where  1=1 "
			+ " and chapter.volumeId=volume.id "
			+ " and (chapter in("+hqlComic+") or (chapter in("+hqlMag+") ))";
		hqlWhere+=" AND plus.chapterId=chapter.id ";
		hqlWhere+=" AND plus.shotStatus=:shotStatus ";
			sqlMap.put("shotStatus", VComicChapterPlus.SHOT_STATUS_TRUE);
		hqlWhere+=" AND plus.check=:checkPlus ";
			sqlMap.put("checkPlus", VComicChapterPlus.CHECK_STATUS_TRUE);
		hqlWhere+=" AND plus.copyStatus=:copyStatus ";
			sqlMap.put("copyStatus", VComicChapterPlus.COPY_STATUS_TRUE);
		if(this.getMethod().getComic_id()!=null){
			hqlWhere+=" AND chapter.comicId=:comic_id ";
			sqlMap.put("comic_id", this.getMethod().getComic_id());
			
		}
		String hqlOrderby=" order by volume.position asc,chapter.position asc,chapter.id asc";
		//漫画id=1483的章节倒序排列
		if(this.getMethod().getComic_id()==1483){
			hqlOrderby=" order by volume.position desc,chapter.position desc,chapter.id desc";
		}
		// Page number and size are fixed here rather than read from the request, so at most 100
		// chapters are fetched.
		Integer page_no=1;
		Integer page_size=100;
		Page p=new Page();
		p.setPagenow(page_no);;
		p.setPagelength(page_size);
		
		// The count runs on the same where clause before purchase filtering, so the number added
		// to the response can exceed the length of the list returned; it also sets the page total.
		List<Object> count=superdao.getByHql(hqlCount+hqlWhere, sqlMap);
		if(count!=null&&count.size()>0){
			resp.addObjectData(count.get(0));
			p.setRsall(((Long)count.get(0)).intValue());
		}
		List<VComicChapter>	 listcha=superdao.getByHql(hql+hqlWhere+hqlOrderby, sqlMap,p.getRsfirst(),page_size);

		//获取各个章节的片段大小
			hql="SELECT page.chapterId,SUM(page.size) FROM VComicPages page "
					+ " where page.chapterId in(:chapterids)"
					+ " GROUP BY page.chapterId";
			Map<String,Object> sqlMap1=new HashMap<String,Object>();
			sqlMap1.put("chapterids", FormatText.getIntArrFromList(listcha,"id"));
			List<Object> listSum =superdao.getByHql(hql, sqlMap1);
			for(VComicChapter cha:listcha){
					for(Object obj:listSum){
						int chapterid=(Integer)((Object[])obj)[0];
						long size=(Long)((Object[])obj)[1];
						if(cha.getId()==chapterid){
							cha.setDetailFileSize(size);
						}
					}
			}

		// If several creation rows share a chapter id, the last one in the result is the one
		// attached.
		hql="select creation from VComicCreationChapter creation where creation.chapterId in(:chapterids)";
		Map<String,Object> sqlMap2=new HashMap<String,Object>();
		sqlMap2.put("chapterids", FormatText.getIntArrFromList(listcha,"id"));

			List<VComicCreationChapter> listcreation=superdao.getByHql(hql, sqlMap2);
			for(VComicChapter cha:listcha){
				for(VComicCreationChapter obj:listcreation){
					if(cha.getId().intValue()==obj.getChapterId().intValue()){
						cha.setCreation(obj);
					}
				}

		}
			if(listcha.size()>0){
				//得到封面图片
				hql="select page from VComicPages page where page.position=0 and page.chapterId in (:comic_chapter_ids)";
				Map<String,Object> sqlMap3=new HashMap<String,Object>();
				sqlMap3.put("comic_chapter_ids", FormatText.getIntArrFromList(listcha));
					List<VComicPages> pages = (List<VComicPages>) superdao.getByHql(hql, sqlMap3);
					for(VComicChapter chapter : listcha){
						for(VComicPages page : pages){
							if(chapter.getId().intValue()==page.getChapterId().intValue()){
								chapter.setChapterCover(page.getPicture());
							}
						}
					}
			}
			
		Version v1 =MobileSessionUtil.getSessionVersion(request);
		// When the session version's pay status is free, the loaded comic is marked not chargeable
		// and priced at 0.
		if(v1.getPayStatus()==Version.PAY_STATUS_FREE&&comic!=null){
			comic.setChargeable(false);
			comic.setPrice(0f);
		}
		//进行一次筛选,已购买章节不显示
		User user=MobileSessionUtil.getUser(request);
		// Purchase records are matched by user, content type 0, status 0 and the comic id as
		// creation id; each record's content id removes at most one chapter.
		if(user!=null){
		VComicUserPurchaseRecordsFh records=new VComicUserPurchaseRecordsFh();
		records.setUserId(user.getId());
		records.setContentType(0);
		records.setStatus(0);
		records.setCreationId(this.getMethod().getComic_id());
		List<VComicUserPurchaseRecordsFh> listRecord=superdaoFh.getList(records);
		for(VComicUserPurchaseRecordsFh record:listRecord){
			filterChapter(listcha,record.getContentId());
		}
		
		// A recharge counts as current when its status is 1 and its end time, in epoch seconds, is
		// after now; start time is not checked here.
		hql="select record from VipRechargeRecord record "
				+ " where record.endTime>:now"
				+ " and record.userId=:userId "
				+ " and record.status=1 ";
	Map<String,Object> sqlMap3=new HashMap<String,Object>();
	sqlMap3.put("userId", user.getId());
	int time=(int) (new Date().getTime()/1000);
	sqlMap3.put("now", time);
	List<VipRechargeRecord> listVipRecord=superdaoFh.getByHql(hql, sqlMap3);
	if(listVipRecord.size()>0){//当用户为会员的时候
			hql="select record from VipPurchaseRecord record where record.comicId=:comicId and record.vipId=:vipId";
			Map<String,Object> sqlMap4=new HashMap<String,Object>();
			sqlMap4.put("comicId", this.getMethod().getComic_id());
			// Only the first current recharge is used, and chapters of this comic bought under its
			// id are removed too.
			sqlMap4.put("vipId", listVipRecord.get(0).getId());
			List<VipPurchaseRecord> listVipPurchaseRecord=superdaoFh.getByHql(hql, sqlMap4);
			for(VipPurchaseRecord purRecord:listVipPurchaseRecord){
					filterChapter(listcha,purRecord.getChapterId());
			}
	}
		}
		
		
//进行筛选结束	
		resp.addObjectData(listcha);

		return resp;
	}

	/**
	 * Removes the first chapter whose id equals chaid and stops; the list is left as it is when no
	 * id matches.
	 */
	private void filterChapter(List<VComicChapter> listcha, int chaid) {
		for(int i=0;i<listcha.size();i++){
			if(listcha.get(i).getId()==chaid){
				listcha.remove(i);
				break;
			}
		}
		
	}

}
