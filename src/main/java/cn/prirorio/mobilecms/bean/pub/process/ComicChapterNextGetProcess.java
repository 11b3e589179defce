/*
 * Finds the chapter that follows a given chapter in the same comic and returns it with its
 * creation properties, its cover picture and, for a logged-in user, a purchase flag. A missing
 * chapter id, an unknown chapter or no following chapter all return the response with no object
 * instead of an error. Chapter, creation and page data are read through superdao, and purchase and
 * VIP records through superdaoFh. Only chapters whose plus record has shotStatus, copyStatus and
 * check all equal to 1 can be returned.
 */
package cn.prirorio.mobilecms.bean.pub.process;

import cn.prirorio.mobilecms.api.ApiProcess;
import cn.prirorio.mobilecms.bean.VComicChapter;
import cn.prirorio.mobilecms.bean.VComicCreationChapter;
import cn.prirorio.mobilecms.bean.VComicPages;
import cn.prirorio.mobilecms.bean.VComicUserPurchaseRecordsFh;
import cn.prirorio.mobilecms.bean.VipPurchaseRecord;
import cn.prirorio.mobilecms.bean.enu.ApiType;
import cn.prirorio.mobilecms.bean.pub.method.ComicChapterNextGet;
import cn.prirorio.mobilecms.bean.pub.obj.ApiException;
import cn.prirorio.mobilecms.bean.pub.response.ComicChapterNextGetResponse;
import cn.prirorio.mobilecms.bean.pub.response.Response;
import cn.prirorio.mobilecms.util.FormatText;
import cn.prirorio.mobilecms.util.MobileSessionUtil;

import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import javax.servlet.http.HttpServletRequest;

/**
 * 获取下一章接口
 */
@ApiProcess(method = ComicChapterNextGet.class, response = ComicChapterNextGetResponse.class)
public class ComicChapterNextGetProcess extends ProcessBase implements Process {

	@Override
	public ComicChapterNextGet getMethod() {
		return (ComicChapterNextGet) method;
	}

	public ApiType getApiType() {
		return ApiType.getTypeArticle();
	}

	@Override
	public Response process(HttpServletRequest request) throws ApiException {

		super.initprocess(request, superdao);
		// A request without a chapter id ends here with an empty response.
		if (getMethod().getChapter_id() == null) {
			return resp;
		}
		VComicChapter chapter = (VComicChapter) superdao.get(VComicChapter.class, getMethod().getChapter_id());
		if (chapter == null) {
			return resp;
		}
		String hql = null;
		Map sqlMap = new HashMap();
		// 类型0按章节位置排序，类型1按卷排序
		if (chapter.getType().intValue() == 0) {
			hql = "select chapter from VComicChapter chapter,VComicChapterPlus plus " + " WHERE chapter.id=plus.chapterId and plus.shotStatus=1 AND plus.copyStatus=1 AND plus.check=1 AND chapter.comicId=:comicId and chapter.position>:position order by chapter.position ";
			sqlMap.put("comicId", chapter.getComicId());
			sqlMap.put("position", chapter.getPosition());
		} else if (chapter.getType().intValue() == 1) {
			hql = "select chapter from VComicChapter chapter,VComicChapterPlus plus " + " WHERE chapter.id=plus.chapterId and plus.shotStatus=1 AND plus.copyStatus=1 AND plus.check=1 AND chapter.comicId=:comicId and chapter.volumeId>:volumeId order by chapter.position ";
			sqlMap.put("comicId", chapter.getComicId());
			sqlMap.put("volumeId", chapter.getVolumeId());
		}

		// getByHql gets 0 and 1 besides the query, and only the first element is added to the
		// response below.
		List<VComicChapter> listcha = (List<VComicChapter>) superdao.getByHql(hql, sqlMap, 0, 1);
		if (listcha.size() > 0) {
			// 获取章节属性
			hql = "select creation from VComicCreationChapter creation where creation.chapterId in(:chapterids)";
			Map creationSqlMap = new HashMap();
			// The value bound to the IN list is built from the found chapters, so the creation
			// query covers only them.
			creationSqlMap.put("chapterids", FormatText.getIntArrFromList(listcha, "id"));
			List<VComicCreationChapter> listcreation = superdao.getByHql(hql,
					creationSqlMap);
			// Each chapter takes the creation whose chapterId matches; with several matches the
			// last one in the list is kept.
			for (VComicChapter cha : listcha) {
				for (VComicCreationChapter obj : listcreation) {
					if (cha.getId().intValue() == obj.getChapterId().intValue()) {
						cha.setCreation(obj);
					}
				}
			}
			// 页面数据Vo
			hql = "select page from VComicPages page where page.position=0 and page.chapterId in (:comic_chapter_ids)";
			sqlMap = new HashMap();
			sqlMap.put("comic_chapter_ids", FormatText.getIntArrFromList(listcha));
			List<VComicPages> pages = (List<VComicPages>) superdao.getByHql(hql, sqlMap);

			for (VComicChapter cha : listcha) {
				for (VComicPages page : pages) {
					if (cha.getId().intValue() == page.getChapterId().intValue()) {
						cha.setChapterCover(page.getPicture());
						// The break keeps the first matching page if more than one has position 0.
						break;
					}
				}
			}
			// Purchase flags are set only for logged-in users; for anyone else isBuy is left as
			// loaded.
			if (MobileSessionUtil.isloginUser(request)) {
				setChapterIsPay(listcha, MobileSessionUtil.getUser(request).getId());
			}
			resp.addObjectData(listcha.get(0));
		}
		return resp;
	}

	/**
	 * Sets isBuy on each chargeable chapter: 0 when no record is found, 1 when a purchase record
	 * with status 0 names the chapter, and 2 when a VIP purchase record does. The VIP loop runs
	 * last, so 2 overrides 1. Chapters with no creation, or whose creation is not chargeable, are
	 * left unchanged.
	 */
	private void setChapterIsPay(List<VComicChapter> listcha, int userId) {
		if (listcha == null || listcha.size() == 0) {
			return;
		}
		String hql = "select pu from VComicUserPurchaseRecordsFh " +
				"pu where pu.userId=:userId and status=0  and contentId in (:chaids)";
		Map map = new HashMap();
		map.put("userId", userId);
		map.put("chaids", FormatText.getIntArrFromList(listcha));
		List<VComicUserPurchaseRecordsFh> list = superdaoFh.getByHql(hql,
				map);

		hql = "select pur from " +
				"VipRechargeRecord recharge,VipPurchaseRecord " +
				"pur where pur.vipId=recharge.id " +
				" and recharge.status=1 " +
				" and  recharge.endTime<:now  " +
				"and recharge.userId=:userId  " +
				"and pur.chapterId in(:chaids)";
		Map vipSqlMap = new HashMap();
		// The current time in milliseconds is divided by 1000 and cast to int, so 5,000 ms becomes
		// 5; recharge.endTime is compared as a count of seconds.
		vipSqlMap.put("now", (int) (new Date().getTime() / 1000L));
		vipSqlMap.put("userId", userId);
		vipSqlMap.put("chaids", FormatText.getIntArrFromList(listcha));
		List<VipPurchaseRecord> listpur = superdaoFh.getByHql(hql,vipSqlMap);
		for (VComicChapter chapter : listcha) {
			// Without creation data there is no chargeable flag to test, so the chapter is
			// skipped.
			if (chapter.getCreation() == null) {
				continue;
			}
			if (chapter.getCreation().getChargeable()) {
				chapter.setIsBuy(0);
				for (VComicUserPurchaseRecordsFh pur : list) {
					if (chapter.getId().intValue() == pur.getContentId().intValue()) {
						chapter.setIsBuy(1);
						break;
					}
				}
				for (VipPurchaseRecord pur : listpur) {
					if (chapter.getId().intValue() == pur.getChapterId().intValue()) {
						chapter.setIsBuy(2);
						break;
					}
				}
			}
		}
	}
}
