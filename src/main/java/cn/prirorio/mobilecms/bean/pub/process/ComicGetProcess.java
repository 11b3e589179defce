/*
 * Answers a request for one comic's details. process looks up an Article by the optional comic_id
 * and adds the first row found to the response. processV2 joins the comic view to its published
 * plus record, then adds optional data chosen by the requested fields: a summed chapter price,
 * recommend and comment counts read through superdaoFh, preview pages, and the logged-in user's
 * favourite flag. Both methods call initprocess before they read getMethod() or touch resp.
 */
package cn.prirorio.mobilecms.bean.pub.process;

import cn.prirorio.mobilecms.api.ApiProcess;
import cn.prirorio.mobilecms.bean.Article;
import cn.prirorio.mobilecms.bean.VComicComics;
import cn.prirorio.mobilecms.bean.VComicComicsFh;
import cn.prirorio.mobilecms.bean.VComicPages;
import cn.prirorio.mobilecms.bean.VComicPlus;
import cn.prirorio.mobilecms.bean.enu.ApiType;
import cn.prirorio.mobilecms.bean.pub.method.ComicGet;
import cn.prirorio.mobilecms.bean.pub.obj.ApiException;
import cn.prirorio.mobilecms.bean.pub.obj.ComicPreview;
import cn.prirorio.mobilecms.bean.pub.response.ComicGetResponse;
import cn.prirorio.mobilecms.bean.pub.response.Response;
import cn.prirorio.mobilecms.util.MobileSessionUtil;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import javax.servlet.http.HttpServletRequest;

@ApiProcess(method = ComicGet.class, response = ComicGetResponse.class)
public class ComicGetProcess extends ProcessBase implements Process{

	/**
	 * Narrows the inherited method object to ComicGet so that comic_id can be read; the cast fails
	 * if a different method type is bound.
	 */
	@Override
	public ComicGet getMethod() {
		return (ComicGet) method;
	}

	public ApiType getApiType(){
		return ApiType.getTypeArticle();
	}
	
	@Override
	public Response process(HttpServletRequest request) throws ApiException {
		super.initprocess(request, superdao);
		Map sqlMap = new HashMap();
		String hql = "SELECT article from Article article where ";
		// The "1=1" base lets each optional condition be appended with a leading AND, without
		// tracking whether it is the first condition.
		String hqlWhere = " 1=1 ";
		String hqlOrderby = " ";
		// With no comic_id the query has no filter, and only the first Article it returns is used.
		if (getMethod().getComic_id() != null) {
			hqlWhere = hqlWhere + " AND article.id=? ";
			// Positional parameters are keyed by the current map size, so the first ? gets key 0.
			sqlMap.put(sqlMap.size(), getMethod().getComic_id());
		}
		List list = superdao.getByHql(hql + hqlWhere + hqlOrderby, sqlMap);

		// An empty result adds no comic data and raises no error, so the caller gets the response
		// unchanged.
		if (list.size() == 0) {
		} else {
			Article article = (Article) list.get(0);
			resp.addObjectData(article);
		}
		return resp;
	}
	@Override
	public Response processV2(HttpServletRequest request) throws ApiException {
		super.initprocess(request, superdao);
		Map sqlMap = new HashMap();
		// The two-entity select returns each row as an Object[] holding the comic and its plus
		// record, in select order.
		String hql = "SELECT comic,comicplus from VComicComics comic,VComicPlus comicplus where ";
		
		String hqlWhere = " 1=1 and comic.id=comicplus.comicId ";
		// Only comics whose plus record has publish=1 can be returned.
		hqlWhere = hqlWhere + " and comicplus.publish=1 ";
		String hqlOrderby = " ";
		if (getMethod().getComic_id() != null) {
			hqlWhere = hqlWhere + " AND comic.id=? ";
			sqlMap.put(sqlMap.size(), getMethod().getComic_id());
		}
		List list = superdao.getByHql(hql + hqlWhere + hqlOrderby, sqlMap);
		if (list.size() == 0) {
		} else {
			Object[] obj=(Object[]) list.get(0);
			VComicComics comic=(VComicComics) obj[0];
			VComicPlus comicplus=(VComicPlus) obj[1];
			comic.setPlus(comicplus);
			// Only type-0 comics get setCreation, a price and creation-chapter previews; other
			// types skip those paths.
			if(comic.getType()==0){
				setCreation(comic);
			}
			if (list != null && list.size() > 0) {
				if (this.hasFields("price")&&comic.getType()==0) {
					// The price is summed only over chapters that are not deleted, not shielded
					// and have a plus record with check=1.
					hql="SELECT SUM(creation.price) FROM VComicChapter chapter,VComicCreationChapter creation,VComicChapterPlus plus  WHERE comicId=:comic_id AND creation.chapterId=chapter.id AND deleteStatus=0 AND shieldStatus=0  and chapter.id=plus.chapterId and plus.check=1 ";
					Map sqlMap1 = new HashMap();
					sqlMap1.put("comic_id", this.getMethod().getComic_id());
					List listprice=superdao.getByHql(hql, sqlMap1);
					// SUM yields null when no chapter matches
					if(listprice.size()>0 && listprice.get(0)!=null){
						// The sum comes back as a Long and is unboxed before widening to float,
						// e.g. 30L becomes 30.0f.
						comic.setPrice((float) (Long)listprice.get(0));
					}
				}
				if (this.hasFields("recommend_count")|| this.hasFields("comment_count")) {
						// The counts are read through superdaoFh, not superdao. The loop copies
						// them from the first row whose id matches and stops there; with no row
						// the counts stay unset.
						hql = "select comic from VComicComicsFh comic where comic.id =:comicid";
						Map sqlMap1 = new HashMap();
						sqlMap1.put("comicid", comic.getId());
						
						List<VComicComicsFh> listcomicsfh = superdaoFh.getByHql(hql, sqlMap1);
						for(VComicComicsFh comicFh:listcomicsfh){
							if(comic.getId().intValue()==comicFh.getId().intValue()){
								comic.setRecommendCount(comicFh.getRecommendCount());
								comic.setCommentCount(comicFh.getCommentCount());
								break;
							}
						}
				}
				// The preview and favourite steps below write through the response's getComic(),
				// so the comic is added to resp before them.
				resp.addObjectData(comic);
				if (hasFields("preview")) {
					// Type-0 previews come only from creation chapters with checkStatus 1 that are
					// neither shielded nor deleted. Other types match pages on both the chapter's
					// and the page's comicId.
					if(comic.getType()==0){
						hql = "select page from VComicPages page,VComicCreationChapter creationChapter,VComicChapter chapter where " +
								"chapter.comicId=:comicid " +
								" and creationChapter.chapterId=chapter.id " +
								" and chapter.id=page.chapterId " +
								" and creationChapter.checkStatus=1 and creationChapter.shieldStatus=0 " +
								" and creationChapter.deleteStatus=0 and creationChapter.chapterId=chapter.id ";
					}else{
						hql = "select page from VComicPages page,VComicChapter chapter where " +
								"chapter.comicId=:comicid and page.comicId =:comicid " +
								" and chapter.id=page.chapterId ";
					}
					Map sqlMap1 = new HashMap();
					sqlMap1.put("comicid", comic.getId());
					// No order-by clause is given, so which pages come back is left to the
					// database.
					List<VComicPages> listcomicsfh = superdao.getByHql(hql,sqlMap1, 0, 5);
					for(VComicPages page:listcomicsfh){
						ComicPreview preview=new ComicPreview(page);
						((ComicGetResponse) this.resp).getComic().getPreviews().add(preview);
					}
				}
				// Only logged-in users get is_fav. Any matching favourite row sets 1, none sets 0;
				// for anonymous requests the flag is never set.
				if (MobileSessionUtil.isloginUser(request)&&hasFields("is_fav")) {
					String hqlFav = "select fav from VComicFavoriteFh fav where fav.comicId=:comicId and fav.userId=:userId";
					Map map = new HashMap();
					map.put("comicId", getMethod().getComic_id());
					map.put("userId", MobileSessionUtil.getUser(request).getId());
					List lfav = superdaoFh.getByHql(hqlFav, map);
					if (lfav.size() > 0) {
						((ComicGetResponse) this.resp).getComic().setIsFav(1);
					} else {
						((ComicGetResponse) this.resp).getComic().setIsFav(0);
					}
				}
			}
		}
		return resp;
	}
}
