/*
 * Serves the magazine chapter listing in two variants. process queries published Chapter rows of
 * the article menu, and processV2 queries VComicChapter rows of magazine type joined to their
 * published VComicPlus comic. Both append optional filters from mag_id and mag_column_id and fill
 * in paging defaults. Each then runs a count query and a paged row query over the same WHERE
 * clause and parameters, and adds the count followed by the rows to resp.
 */
package cn.prirorio.mobilecms.bean.pub.process;

import cn.prirorio.mobilecms.api.ApiField;
import cn.prirorio.mobilecms.api.ApiProcess;
import cn.prirorio.mobilecms.bean.Chapter;
import cn.prirorio.mobilecms.bean.Menu;
import cn.prirorio.mobilecms.bean.Page;
import cn.prirorio.mobilecms.bean.VComicChapter;
import cn.prirorio.mobilecms.bean.VComicPlus;
import cn.prirorio.mobilecms.bean.enu.ApiType;
import cn.prirorio.mobilecms.bean.pub.method.MagChaptersGet;
import cn.prirorio.mobilecms.bean.pub.obj.ApiException;
import cn.prirorio.mobilecms.bean.pub.response.MagChaptersGetResponse;
import cn.prirorio.mobilecms.bean.pub.response.Response;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import javax.servlet.http.HttpServletRequest;

@ApiProcess(method = MagChaptersGet.class, response = MagChaptersGetResponse.class)
public class MagChaptersGetProcess extends ProcessBase implements Process {
	@ApiField(isMust = true, defaultVal = "id,title", name = "fields", type = java.lang.String.class, demo = "id,title", intro = "可以被显示的字段")
	String fields;// 可以被显示的字段

	@ApiField(isMust = false, defaultVal = "1", intro = "当前第几页", demo = "1", name = "page_no", type = java.lang.Integer.class)
	Integer page_no;
	
	@ApiField(isMust = false, defaultVal = "20", demo = "20", intro = "每页多少条", name = "page_size", type = java.lang.Integer.class)
	Integer page_size;

	@ApiField(defaultVal = "", demo = "30", intro = "栏目ID", name = "mag_column_id", type = java.lang.Integer.class)
	Integer mag_column_id;

	@ApiField(defaultVal = "", demo = "30", intro = "杂志ID", name = "mag_id", type = java.lang.Integer.class)
	Integer mag_id;

	@Override
	public MagChaptersGet getMethod() {
		return (MagChaptersGet) method;
	}

	public ApiType getApiType() {
        return ApiType.getTypeArticle();
    }

	@Override
	public Response process(HttpServletRequest request) throws ApiException {
		super.initprocess(request, superdao);
		// Positional HQL parameters are keyed by sqlMap.size(), so each value takes the next index
		// in the order its ? is appended. With mag_id 5 and mag_column_id 30 both set, the keys
		// are 0→5, 1→30, 2→true and 3→Menu.MENU_ARTICLE; without mag_id, every key shifts down by
		// one.
		Map sqlMap = new HashMap();
		String hql = "SELECT DISTINCT chapter from Column column,Chapter chapter where ";
		String hqlCount = "SELECT count(DISTINCT chapter) from Column column,Chapter chapter where ";
		String hqlWhere = " 1=1 ";
		String hqlOrderby = " ";

		if(mag_id != null){
			hqlWhere += " AND chapter.articleId=? ";
			sqlMap.put(sqlMap.size(), mag_id);
		}
		if(mag_column_id != null){
			hqlWhere += " AND chapter.id=chapter.id";
			hqlWhere += " AND chapter.columnId=? ";
			sqlMap.put(sqlMap.size(), mag_column_id);
		}
		hqlWhere += " AND chapter.publish=? ";
		sqlMap.put(sqlMap.size(), true);
		hqlWhere += " AND chapter.menuId=? ";
		sqlMap.put(sqlMap.size(), Menu.MENU_ARTICLE);
		
		if (null != (this.page_no)) {// 页码
            this.page_no = this.page_no;
        }
        Page p = new Page();
        // When the client omits paging, this variant falls back to page 1 with up to 1000 rows per
        // page.
        if (this.page_no == null) {
            this.page_no = 1;
        }
        if (this.page_size == null) {
            this.page_size = 1000;
        }
        p.setPagenow(this.page_no);
        p.setPagelength(this.page_size);
        // The count uses the same WHERE text and parameter map as the row query, so the total
        // describes the rows being paged. HQL count returns a Long, hence the cast, and the total
        // is added to the response before the rows.
        List list = superdao.getByHql(hqlCount + hqlWhere, sqlMap);
        if (list != null && list.size() > 0) {
            resp.addObjectData(list.get(0));
            p.setRsall(((Long) list.get(0)).intValue());
        }
        // p.getRsfirst() gives the starting row for this page, and page_size caps the number of
        // rows returned.
        List<Chapter> listren = superdao.getByHql(hql + hqlWhere + hqlOrderby, sqlMap, p.getRsfirst(), page_size);
        resp.addObjectData(listren);
		return resp;
	}
	
	@Override
	public Response processV2(HttpServletRequest request)throws ApiException {
		super.initprocess(request, superdao);
		Map sqlMap = new HashMap();
		// The comma join is restricted by chapter.comicId=comic.comicId in hqlWhere, so each
		// chapter pairs only with its own comic and the publish check applies to that comic.
		String hql = "SELECT DISTINCT chapter from VComicChapter chapter,VComicPlus comic where ";
		String hqlCount = "SELECT count(DISTINCT chapter) from VComicChapter chapter,VComicPlus comic where ";
		String hqlWhere = " 1=1 and chapter.comicId=comic.comicId";
		// Chapters come back in ascending position order, which process does not impose.
		String hqlOrderby = " order by chapter.position";
		if(mag_id != null){
			hqlWhere += " AND chapter.comicId=? ";
			sqlMap.put(sqlMap.size(), mag_id);
		}
		if(mag_column_id != null){
			hqlWhere += " AND chapter.volumeId=? ";
			sqlMap.put(sqlMap.size(), mag_column_id);
		}
		hqlWhere += " AND comic.publish=? ";
		sqlMap.put(sqlMap.size(), VComicPlus.PUBLISH_STATUS_TRUE);
		hqlWhere += " AND chapter.type=? ";
		sqlMap.put(sqlMap.size(), VComicChapter.TYPE_MAG);
		
		if (this.page_no == null) {
            this.page_no = 1;
        }
        if (this.page_size == null) {
            // An omitted page_size defaults to 100 here rather than 1000 as in process.
            this.page_size = 100;
        }
        Page p = new Page();
        p.setPagenow(this.page_no);
        p.setPagelength(this.page_size);
        List list = superdao.getByHql(hqlCount + hqlWhere, sqlMap);
        if (list != null && list.size() > 0) {
            resp.addObjectData(list.get(0));
            p.setRsall(((Long) list.get(0)).intValue());
        }
        List<VComicChapter> listren = superdao.getByHql(hql + hqlWhere+hqlOrderby, sqlMap, p.getRsfirst(), page_size);
        resp.addObjectData(listren);
		return resp;
	}
}
