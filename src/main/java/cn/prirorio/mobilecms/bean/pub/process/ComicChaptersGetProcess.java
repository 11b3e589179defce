/*
 * Serves a comic's chapter list through three entry points. process queries published legacy
 * Chapter rows. processV2 and processV3 run one pipeline on VComicChapter: they check that the
 * comic is published, count and page the chapters that pass a review subquery and status filters,
 * then enrich each chapter on the page with total page size, its creation record, a cover picture,
 * free/charge flags and, for a logged-in user, purchase state. Data goes into resp in a fixed
 * order: the total count first, when the count query returns a row, then the chapter list. The
 * enrichment steps must keep their order, since the free/charge step replaces creation records
 * that the purchase step then reads.
 */
package cn.prirorio.mobilecms.bean.pub.process;

import cn.prirorio.mobilecms.api.ApiProcess;
import cn.prirorio.mobilecms.bean.Chapter;
import cn.prirorio.mobilecms.bean.Menu;
import cn.prirorio.mobilecms.bean.Page;
import cn.prirorio.mobilecms.bean.VComicChapter;
import cn.prirorio.mobilecms.bean.VComicChapterPlus;
import cn.prirorio.mobilecms.bean.VComicComics;
import cn.prirorio.mobilecms.bean.VComicCreationChapter;
import cn.prirorio.mobilecms.bean.VComicPages;
import cn.prirorio.mobilecms.bean.VComicPlus;
import cn.prirorio.mobilecms.bean.VComicUserPurchaseRecordsFh;
import cn.prirorio.mobilecms.bean.VipPurchaseRecord;
import cn.prirorio.mobilecms.bean.enu.ApiType;
import cn.prirorio.mobilecms.bean.pub.method.ComicChaptersGet;
import cn.prirorio.mobilecms.bean.pub.obj.ApiException;
import cn.prirorio.mobilecms.bean.pub.response.ComicChaptersGetResponse;
import cn.prirorio.mobilecms.bean.pub.response.Response;
import cn.prirorio.mobilecms.util.FormatText;
import cn.prirorio.mobilecms.util.MobileSessionUtil;

import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import javax.servlet.http.HttpServletRequest;

@ApiProcess(method = ComicChaptersGet.class, response = ComicChaptersGetResponse.class)
public class ComicChaptersGetProcess extends ProcessBase implements Process {

	@Override
	public ComicChaptersGet getMethod() {
		return (ComicChaptersGet) method;
	}

	public ApiType getApiType() {
		return ApiType.getTypeArticle();
	}

	@Override
	public Response process(HttpServletRequest request) throws ApiException {

		initprocess(request, superdao);
		// Holds the query parameters: integer keys for the positional ? markers and a string key
		// for the named list parameter. The same map serves both the count query and the row
		// query.
		Map sqlMap = new HashMap();
		// The count and row queries share hqlWhere, so the total and the page apply the same
		// filters.
		String hql = "SELECT DISTINCT chapter from Column column,Chapter chapter where ";
		String hqlCount = "SELECT count(DISTINCT chapter) from Column column,Chapter chapter where ";
		String hqlWhere = " 1=1 ";
		String hqlOrderby = " ";
		 
		if (getMethod().getComic_id() != null) {
			hqlWhere += " AND chapter.articleId=? ";
			// Keys come from sqlMap.size(), so each ? gets the next index in the order added. With
			// a comic id, 0 is the id, 1 is true and 2 is MENU_COMIC. Without one, the publish
			// flag takes index 0.
			sqlMap.put(sqlMap.size(), getMethod().getComic_id());
		}
		hqlWhere += " AND chapter.publish=? ";
		sqlMap.put(sqlMap.size(), true);
		hqlWhere += " AND chapter.menuId=? ";
		sqlMap.put(sqlMap.size(), Menu.MENU_COMIC);
		
		if (getMethod().getComic_chapter_ids() != null) {
			hqlWhere += " AND chapter.id in (:comic_chapter_ids) ";
			sqlMap.put("comic_chapter_ids",
					FormatText.getIntArr(getMethod().getComic_chapter_ids()));

		}

		// Paging in this path is fixed at page 1 with up to 1000 rows; request paging values are
		// not read here.
		Integer page_no = 1;
		Integer page_size = 1000;

		Page p = new Page();

		p.setPagenow(page_no);
		p.setPagelength(page_size);

		List count = superdao.getByHql(hqlCount + hqlWhere, sqlMap);

		if (count != null && count.size() > 0) {
			resp.addObjectData(count.get(0));
			// The count arrives as a Long and is narrowed to int, and it is stored on Page before
			// getRsfirst() is read below.
			p.setRsall(Long.valueOf((Long) count.get(0)).intValue());
		}
		List<Chapter> list = superdao.getByHql(hql + hqlWhere + hqlOrderby,
				sqlMap, p.getRsfirst(), page_size);

		resp.addObjectData(list);
		return resp;

	}

	@Override
	public Response processV2(HttpServletRequest request) throws ApiException {
		initprocess(request, superdao);
		Map sqlMap = new HashMap();
		// comic is only used later, by setChapterIsFree.
		VComicComics comic = (VComicComics) superdao.get(VComicComics.class,getMethod().getComic_id());
		VComicPlus plus = (VComicPlus) superdao.get(VComicPlus.class,getMethod().getComic_id());
		// A missing or unpublished plus record ends the call before any chapter query, and resp is
		// returned without a chapter list.
		if (plus==null||plus.getPublish().intValue()!=VComicPlus.PUBLISH_STATUS_TRUE) {
			return resp;
		}
		
		// Subquery for type-0 chapters: a chapter is kept only if its creation row is not
		// shielded, not deleted and has checkStatus 1.
		String hqlComic = "SELECT DISTINCT chapter from VComicChapter chapter,VComicCreationChapter creation where "
				+ "creation.shieldStatus=:shieldStatus "
				+ " AND creation.deleteStatus=:deleteStatus "
				+ "AND creation.checkStatus=:checkStatus ";
		sqlMap.put("shieldStatus", 0);
		sqlMap.put("deleteStatus", 0);
		sqlMap.put("checkStatus", 1);		
	 
		
		hqlComic+= " and creation.chapterId=chapter.id "  ;
		hqlComic+= "  and chapter.type=0";
		// Type-1 chapters need no creation row and pass on their type alone.
		String hqlMag = "SELECT DISTINCT chapter from VComicChapter chapter  where ";
		hqlMag+= "chapter.type=1 ";
	
		if (getMethod().getComic_id() != null) {
			hqlComic += " AND chapter.comicId=:comic_id ";
			hqlMag += " AND chapter.comicId=:comic_id ";
			// One named comic_id value serves both subqueries and the outer filter below; the
			// later put stores the same value again.
			sqlMap.put("comic_id", getMethod().getComic_id());
		}
		
		
		String hql = "SELECT DISTINCT chapter from VComicChapter chapter,VComicChapterPlus plus,VComicVolume volume";
		String hqlCount = "SELECT count(DISTINCT chapter) from VComicChapter chapter,VComicChapterPlus plus,VComicVolume volume ";
		String hqlWhere = " where  1=1 ";
		hqlWhere+=" and chapter.volumeId=volume.id";
		// A chapter passes if it is in either subquery. The OR is wrapped in parentheses so it
		// stays grouped apart from the AND filters that follow.
		hqlWhere+=" and (chapter in(" + hqlComic+")" +" or " + "(chapter in(" + hqlMag+ ")" +" ))"; 
		
		// Each chapter must also have a plus row with shot, check and copy statuses all true, and
		// a volume row, whose position drives the ordering.
		hqlWhere+= " AND plus.chapterId=chapter.id "  ;
		hqlWhere+= " AND plus.shotStatus=:shotStatus ";
		sqlMap.put("shotStatus",VComicChapterPlus.SHOT_STATUS_TRUE);
		hqlWhere+= " AND plus.check=:checkPlus ";
		sqlMap.put("checkPlus",VComicChapterPlus.CHECK_STATUS_TRUE);
		hqlWhere+= " AND plus.copyStatus=:copyStatus ";
		sqlMap.put("copyStatus",VComicChapterPlus.COPY_STATUS_TRUE);
		
		if (getMethod().getComic_id() != null) {
			hqlWhere += " AND chapter.comicId=:comic_id ";
			sqlMap.put("comic_id", getMethod().getComic_id());
		}
		
		String hqlOrderby =" order by volume.position asc,chapter.position asc,chapter.id asc";
		// For comic id 1483 every sort key is reversed, so its chapters list last-first.
		if (getMethod().getComic_id() == 1483) {//该漫画章节倒序显示
			 hqlOrderby =" order by volume.position desc,chapter.position desc,chapter.id desc";
		}
	
		if (getMethod().getComic_chapter_ids() != null) {
			hqlWhere += " AND chapter.id in (:comic_chapter_ids) ";
			sqlMap.put("comic_chapter_ids",
					FormatText.getIntArr(getMethod().getComic_chapter_ids()));

		}

		Integer page_no = 1;
		Integer page_size = 1000;
		if (getMethod().getPage_no() != null)
			page_no = getMethod().getPage_no();
		if (getMethod().getPage_size() != null)
			page_size = getMethod().getPage_size();
		// Out-of-range sizes fall back to 1000: a requested 0 or 1500 becomes 1000, while 20 stays
		// 20. page_no is not bounded.
		if (page_size < 1 || page_size > 1000)
			page_size = 1000;

		Page p = new Page();

		p.setPagenow(page_no);
		p.setPagelength(page_size);

		// The count query takes hqlWhere without the ORDER BY but with the same parameters, so its
		// total matches the filtered set.
		List count = superdao.getByHql(hqlCount + hqlWhere, sqlMap);

		if (count != null && count.size() > 0) {
			resp.addObjectData(count.get(0));
			p.setRsall(Long.valueOf((Long) count.get(0)).intValue());
		}
		List<VComicChapter> list = superdao.getByHql(hql + hqlWhere+ hqlOrderby,
				sqlMap, p.getRsfirst(), page_size);
		List<VComicChapter> listcha=list;
		// One grouped query sums page sizes per chapter id for the chapters on this page. Each row
		// is Object[]{chapter id as Integer, sum as Long}.
		hql="SELECT page.chapterId,SUM(page.size) FROM VComicPages page "
				+ " where page.chapterId in(:chapterids) "
				+ "GROUP BY page.chapterId";		
		Map sqlMap1 = new HashMap();
		sqlMap1.put("chapterids",	FormatText.getIntArrFromList(listcha,"id"));
		List listSum=superdao.getByHql(hql,sqlMap1);
		// Chapters are matched to rows by id in a nested loop, costing chapters times rows. A
		// chapter with no pages gets no detail size set here.
		for (VComicChapter cha : listcha) {
			for (Object obj : listSum) {
				int chapterid=(Integer)((Object[])obj) [0];
				long size=(Long)((Object[])obj) [1];				
				if (cha.getId().intValue()==chapterid) {
					cha.setDetailFileSize((size));
				}				
			}			
		}		
		// Loads the creation rows of every returned chapter, type-1 ones included, without the
		// review-status conditions used in the filter.
		hql="select creation from VComicCreationChapter creation where creation.chapterId in(:chapterids)";		
		Map sqlMap2 = new HashMap();
		sqlMap2.put("chapterids",	FormatText.getIntArrFromList(listcha,"id"));
		List<VComicCreationChapter>listcreation= superdao.getByHql(hql,sqlMap2);
		for (VComicChapter cha : listcha) {
			for (VComicCreationChapter obj : listcreation) {
				// If several creation rows share a chapter id, the last one in the result wins.
				if (cha.getId().intValue()==obj.getChapterId().intValue())				
						cha.setCreation(obj);						
			}
			
		}
		
		// The cover is the picture of the page at position 0. This query runs only when the page
		// holds chapters.
		if (listcha.size()>0) {		
			hql="select page from VComicPages page where page.position=0 and page.chapterId in (:comic_chapter_ids)";
			Map sqlMap3 = new HashMap();
			sqlMap3.put("comic_chapter_ids",
					FormatText.getIntArrFromList(listcha));
				List<VComicPages> pages=superdao.getByHql(hql,sqlMap3);
				for (VComicChapter chapter : listcha) {
					for (VComicPages page : pages) {
						if(chapter.getId().intValue()==page.getChapterId().intValue()){
							chapter.setChapterCover(page.getPicture());
						}
					}
				}
				
		}
		// This must follow the creation attach above, because for type-1 comics it replaces each
		// chapter's creation record.
		setChapterIsFree(listcha, comic);
		// Purchase state is looked up only for a logged-in user. For anonymous requests no isBuy
		// value is set here.
		if (MobileSessionUtil.isloginUser(request)) {
			setChapterIsPay(listcha,MobileSessionUtil.getUser(request).getId());
		}
		resp.addObjectData(listcha);
		return resp;

	}
	
	/**
	 * Runs the same pipeline as processV2, step for step.
	 */
	@Override
	public Response processV3(HttpServletRequest request) throws ApiException {
		initprocess(request, superdao);
		Map sqlMap = new HashMap();
		VComicComics comic=(VComicComics) superdao.get(VComicComics.class,getMethod().getComic_id());
		VComicPlus plus = (VComicPlus) superdao.get(VComicPlus.class,getMethod().getComic_id());
		if (plus==null||plus.getPublish().intValue()!=VComicPlus.PUBLISH_STATUS_TRUE) {
			return resp;
		}
		
		String hqlComic = "SELECT DISTINCT chapter from VComicChapter chapter,VComicCreationChapter creation where "
				+ "creation.shieldStatus=:shieldStatus "
				+ " AND creation.deleteStatus=:deleteStatus "
				+ "AND creation.checkStatus=:checkStatus ";
		sqlMap.put("shieldStatus", 0);
		sqlMap.put("deleteStatus", 0);
		sqlMap.put("checkStatus", 1);		
	 
		
		hqlComic+= " and creation.chapterId=chapter.id "  ;
		hqlComic+= "  and chapter.type=0";
		String hqlMag = "SELECT DISTINCT chapter from VComicChapter chapter  where ";
		hqlMag+= "chapter.type=1 ";
		
		if (getMethod().getComic_id() != null) {
			hqlComic += " AND chapter.comicId=:comic_id ";
			hqlMag += " AND chapter.comicId=:comic_id ";
			sqlMap.put("comic_id", getMethod().getComic_id());
		}
		
		
		String hql = "SELECT DISTINCT chapter from VComicChapter chapter,VComicChapterPlus plus,VComicVolume volume";
		String hqlCount = "SELECT count(DISTINCT chapter) from VComicChapter chapter,VComicChapterPlus plus,VComicVolume volume ";
		String hqlWhere = " where  1=1 ";
		hqlWhere+=" and chapter.volumeId=volume.id";
		hqlWhere+=" and (chapter in(" + hqlComic+")" +" or " + "(chapter in(" + hqlMag+ ")" +" ))"; 
		
		hqlWhere+= " AND plus.chapterId=chapter.id "  ;
		hqlWhere+= " AND plus.shotStatus=:shotStatus ";
		sqlMap.put("shotStatus",VComicChapterPlus.SHOT_STATUS_TRUE);
		hqlWhere+= " AND plus.check=:checkPlus ";
		sqlMap.put("checkPlus",VComicChapterPlus.CHECK_STATUS_TRUE);
		hqlWhere+= " AND plus.copyStatus=:copyStatus ";
		sqlMap.put("copyStatus",VComicChapterPlus.COPY_STATUS_TRUE);
		
		if (getMethod().getComic_id() != null) {
			hqlWhere += " AND chapter.comicId=:comic_id ";
			sqlMap.put("comic_id", getMethod().getComic_id());
		}
		
		String hqlOrderby =" order by volume.position asc,chapter.position asc,chapter.id asc";
		// Same reversed order for comic id 1483 as in processV2.
		if (getMethod().getComic_id() == 1483) {//该漫画章节倒序显示
			 hqlOrderby =" order by volume.position desc,chapter.position desc,chapter.id desc";
		}

		if (getMethod().getComic_chapter_ids() != null) {
			hqlWhere += " AND chapter.id in (:comic_chapter_ids) ";
			sqlMap.put("comic_chapter_ids",
					FormatText.getIntArr(getMethod().getComic_chapter_ids()));

		}

		Integer page_no = 1;
		Integer page_size = 1000;
		if (getMethod().getPage_no() != null)
			page_no = getMethod().getPage_no();
		if (getMethod().getPage_size() != null)
			page_size = getMethod().getPage_size();
		if (page_size < 1 || page_size > 1000)
			page_size = 1000;

		Page p = new Page();

		p.setPagenow(page_no);
		p.setPagelength(page_size);

		List count = superdao.getByHql(hqlCount + hqlWhere, sqlMap);

		if (count != null && count.size() > 0) {
			resp.addObjectData(count.get(0));
			p.setRsall(Long.valueOf((Long) count.get(0)).intValue());
		}
		List<VComicChapter> list = superdao.getByHql(hql + hqlWhere+ hqlOrderby,
				sqlMap, p.getRsfirst(), page_size);
		List<VComicChapter> listcha=list;
		hql="SELECT page.chapterId,SUM(page.size) FROM VComicPages page "
				+ " where page.chapterId in(:chapterids) "
				+ "GROUP BY page.chapterId";		
		Map sqlMap1 = new HashMap();
		sqlMap1.put("chapterids",	FormatText.getIntArrFromList(listcha,"id"));
		List listSum = superdao.getByHql(hql,sqlMap1);
		for (VComicChapter cha : listcha) {
			for (Object obj : listSum) {
				int chapterid=(Integer)((Object[])obj) [0];
				long size=(Long)((Object[])obj) [1];				
				if (cha.getId().intValue()==chapterid) {
					cha.setDetailFileSize((size));
				}				
			}			
		}		
		hql="select creation from VComicCreationChapter creation where creation.chapterId in(:chapterids)";		
		Map sqlMap2 = new HashMap();
		sqlMap2.put("chapterids",	FormatText.getIntArrFromList(listcha,"id"));
		List<VComicCreationChapter>listcreation= superdao.getByHql(hql,sqlMap2);
		for (VComicChapter cha : listcha) {
			for (VComicCreationChapter obj : listcreation) {
				if (cha.getId().intValue()==obj.getChapterId().intValue())				
						cha.setCreation(obj);						
			}
			
		}
		
		if (listcha.size()>0) {
			hql="select page from VComicPages page where page.position=0 and page.chapterId in (:comic_chapter_ids)";
			Map sqlMap3 = new HashMap();
			sqlMap3.put("comic_chapter_ids",
					FormatText.getIntArrFromList(listcha));
				List<VComicPages> pages=superdao.getByHql(hql,sqlMap3);
				for (VComicChapter chapter : listcha) {
					for (VComicPages page : pages) {
						if(chapter.getId().intValue()==page.getChapterId().intValue()){
							chapter.setChapterCover(page.getPicture());
						}
					}
				}
				
		}
		// Same ordering rule as processV2: free flags are set before purchase state.
		setChapterIsFree(listcha, comic);
		if (MobileSessionUtil.isloginUser(request)) {
			setChapterIsPay(listcha,MobileSessionUtil.getUser(request).getId());
		}
		resp.addObjectData(listcha);
		return resp;

	}
	
	/**
	 * 设置漫画免费章节
	 * @param listcha
	 * @param comic
	 */
	private void setChapterIsFree(List<VComicChapter> listcha,
			VComicComics comic) {
		if (listcha != null && listcha.size() > 0) {
			// Runs only when the caller named no chapter ids. A request that names chapters keeps
			// the creation records loaded from the database.
			if (getMethod().getComic_chapter_ids() == null) {
				int i = 0;
				// Only comics of type 1 are changed; other types keep their loaded creation rows.
				if (comic.getType().intValue() == 1) {
					// 是否收费
					if (comic.getChargeable()) {
						for (VComicChapter cha : listcha) {
							// Each chapter gets a fresh VComicCreationChapter, which drops the
							// loaded one. In a chargeable comic only the first chapter of the
							// returned list is free: three chapters on the page give false, true,
							// true.
							cha.setCreation(new VComicCreationChapter());
							if (i == 0) {
								cha.getCreation().setChargeable(false);
							}else {
								cha.getCreation().setChargeable(true);
							}
							i++;
						}
					}else if (!comic.getChargeable()) {
						// In a non-chargeable comic every chapter gets a fresh record marked free.
						for (VComicChapter cha : listcha) {
							cha.setCreation(new VComicCreationChapter());
							cha.getCreation().setChargeable(false);
						}
					}
				}
				
			}
		}
	}

	/**
	 * 设置漫画章节是否付费
	 * @param listcha
	 * @param userId
	 */
	private void setChapterIsPay(List<VComicChapter> listcha, int userId) {
		// Direct purchases: rows for this user with contentType 0 and status 0 whose contentId is
		// one of the listed chapters.
		String hql="select pu from VComicUserPurchaseRecordsFh pu where pu.userId=:userId and pu.contentType=0 and status=0  and contentId in (:chaids)";	
		Map map=new HashMap<>();
		map.put("userId", userId);
		map.put("chaids",	FormatText.getIntArrFromList(listcha));
		// Both purchase queries run on superdaoFh, not superdao.
		List<VComicUserPurchaseRecordsFh> list=superdaoFh.getByHql(hql, map);
		// VIP purchases: records tied to a recharge with status 1 for this user whose endTime is
		// earlier than now and whose chapterId is listed.
		hql="select pur from VipRechargeRecord recharge,VipPurchaseRecord pur where pur.vipId=recharge.id  "
				+ "and recharge.status=1  and  recharge.endTime<:now"
				+ "  and recharge.userId=:userId  and pur.chapterId in(:chaids)";				
		Map map1=new HashMap<>();	
		// now is the current time in whole seconds since the epoch, as an int.
		map1.put("now",
				Long.valueOf((new Date().getTime() / 1000)).intValue());	
		map1.put("userId", userId);
		map1.put("chaids",	FormatText.getIntArrFromList(listcha));
		List<VipPurchaseRecord> listpur=superdaoFh.getByHql(hql, map1);	
		for (VComicChapter chapter : listcha) {
			// Every chapter starts at 0. Only chapters whose creation record is marked chargeable
			// can move to 1 or 2.
			chapter.setIsBuy(0);
			if(chapter.getCreation()!=null &&chapter.getCreation().getChargeable()) {
				chapter.setIsBuy(0);
				for (VComicUserPurchaseRecordsFh pur : list) {				
					if(chapter.getId().intValue()==pur.getContentId().intValue()){
						chapter.setIsBuy(1);
						break;
					}
				}
				// The VIP check runs after the direct one, so a chapter matched by both ends at 2.
				// For example, chapter 7 with a direct record and a VIP record goes 0, then 1,
				// then 2.
				for (VipPurchaseRecord pur : listpur) {				
					if(chapter.getId().intValue()==pur.getChapterId().intValue()){
						chapter.setIsBuy(2);
						break;
					}
				}						
			 }
		}
	}

	
}
