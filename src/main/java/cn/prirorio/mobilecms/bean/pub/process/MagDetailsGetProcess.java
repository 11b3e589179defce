/*
 * Serves paged lists of published records for one magazine, in two variants. process builds an HQL
 * where clause from the request fields and runs a count and a paged select over that clause
 * through superdao. It binds most values by position, using the parameter map's size as the key,
 * and binds the chapter id list by name. processV2 does the same over the page and chapter views
 * through superdaoFh, using named parameters only. In both variants the count runs first, so Page
 * knows the total before the offset is read, and the response gets the count before the list.
 */
package cn.prirorio.mobilecms.bean.pub.process;

import cn.prirorio.mobilecms.api.ApiField;
import cn.prirorio.mobilecms.api.ApiProcess;
import cn.prirorio.mobilecms.bean.Menu;
import cn.prirorio.mobilecms.bean.Page;
import cn.prirorio.mobilecms.bean.VComicPages;
import cn.prirorio.mobilecms.bean.enu.ApiType;
import cn.prirorio.mobilecms.bean.pub.inter.Field;
import cn.prirorio.mobilecms.bean.pub.method.MagDetailsGet;
import cn.prirorio.mobilecms.bean.pub.obj.ApiException;
import cn.prirorio.mobilecms.bean.pub.response.MagDetailsGetResponse;
import cn.prirorio.mobilecms.bean.pub.response.Response;
import cn.prirorio.mobilecms.util.FormatText;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import javax.servlet.http.HttpServletRequest;

@ApiProcess(method=MagDetailsGet.class,response=MagDetailsGetResponse.class)
public class MagDetailsGetProcess extends ProcessBase implements Process {
	/**
	 * process reads request values through getMethodFields, while processV2 reads these annotated
	 * fields directly.
	 */
	@ApiField(name="fields",demo="id,img,thumb",defaultVal="id,img,thumb",intro="可以被显示的字段",isMust=true,type=String.class)
	String fields;
	@ApiField(name="page_no",demo="1",defaultVal="1",intro="当前第几页",isMust=false,type=Integer.class)
	Integer page_no;
	@ApiField(name="page_size",demo="10",defaultVal="10",intro="每页多少条",isMust=false,type=Integer.class)
	Integer page_size;
	@ApiField(name="mag_id",demo="10",defaultVal="",intro="漫画ID",isMust=true,type=Integer.class)
	Integer mag_id;
	@ApiField(name="mag_column_id",demo="10",defaultVal="",intro="栏目ID",isMust=false,type=Integer.class)
	Integer mag_column_id;
	@ApiField(name="mag_chapter_ids",demo="10,20,30",defaultVal="",intro="漫画ID,多个,用逗号分割",isMust=false,type=String.class)
	String mag_chapter_ids;

	@Override
	public MagDetailsGet getMethod() {
		return (MagDetailsGet) this.method;
	}

	public ApiType getApiType() {
		return ApiType.getTypeArticle();
	}

	@Override
	public Response process(HttpServletRequest req) throws ApiException {
		super.initprocess(req, this.superdao);
		Response response1 = getResponse();
		response1.addObjectData(this);
		Map map = new HashMap();
		// Column and Chapter stay in the FROM list even when no clause joins them, which repeats
		// each detail row; DISTINCT in both the select and the count removes those repeats so the
		// total matches the listed rows.
		String hql = "SELECT DISTINCT detail from Detail detail,Column column,Chapter chapter where ";
		String hqlCount = "SELECT count(DISTINCT detail) from Detail detail,Column column,Chapter chapter where ";
		// The constant 1=1 lets every later condition start with AND, whichever filters are
		// present.
		String hqlWhere = " 1=1 ";
		String hqlOrderby = " ";
		if (((Field) getMethodFields().get("mag_id")).getValue() != null) {
			hqlWhere += " AND detail.articleId=? ";
			// The key is the current map size, so positional indexes run 0, 1, 2 in the order
			// conditions are appended and stay in step with the ? placeholders.
			map.put(map.size(),
					((Field) getMethodFields().get("mag_id")).getValue());
		}
		if (((Field) getMethodFields().get("mag_column_id")).getValue() != null) {
			hqlWhere += " AND detail.chapterId=chapter.id AND chapter.columnId=? ";
			map.put(map.size(), ((Field) getMethodFields()
					.get("mag_column_id")).getValue());
		}
		hqlWhere += " AND detail.publish=? ";
		// These two conditions are always added, so only published records of the article menu are
		// returned.
		map.put(map.size(), Boolean.valueOf(true));
		hqlWhere += " AND detail.menuId=? ";
		map.put(map.size(), Menu.MENU_ARTICLE);
		if (((Field) getMethodFields().get("is_free")).getValue() != null) {
			hqlWhere += "AND detail.isfree=?";
			map.put(map.size(), ((Field) getMethodFields().get("is_free"))
					.getValue());
		}
		if (((Field) getMethodFields().get("mag_chapter_ids")).getValue() != null) {
			hqlWhere += " AND detail.chapterId in (:mag_chapter_ids) ";
			// The chapter id list is bound by name rather than by index, so it takes no numeric
			// key; later positional keys must not count it in the map size.
			map.put("mag_chapter_ids", FormatText
					.getIntArr((String) ((Field) getMethodFields().get(
							"mag_chapter_ids")).getValue()));
		}
		// Missing paging values default to page 1 and 10 rows, and the defaults are written back
		// into the fields.
		if (this.page_no == null)
			this.page_no = Integer.valueOf(1);
		if (this.page_size == null)
			this.page_size = Integer.valueOf(10);
		if ((((Field) getMethodFields().get("keyword")).getValue() != null)
				&& (!((Field) getMethodFields().get("keyword")).getValue()
						.toString().trim().equals(""))) {
			hqlWhere += "AND detail.title like ?";
			// Example: mag_id, publish and menuId take keys 0 to 2, and adding the chapter list
			// makes the size 4. The keyword is the fourth ? and needs index 3, and subtracting 1
			// gives that.
			map.put(map.size() - (map.containsKey("mag_chapter_ids") ? 1 : 0), "%" + ((Field) getMethodFields().get("keyword"))
					.getValue() + "%");
		}
		hqlOrderby += " ORDER BY detail.id ";
		Page p = new Page();
		p.setPagenow(this.page_no.intValue());
		p.setPagelength(this.page_size.intValue());
		List listcount = this.superdao.getByHql(hqlCount + hqlWhere, map);
		if ((listcount != null) && (listcount.size() > 0)) {
			response1.addObjectData(listcount.get(0));
			// The total is narrowed from Long to int before it is stored in Page; a value above
			// the int range would wrap.
			p.setRsall(((Long) listcount.get(0)).intValue());
		}
		// The select reuses the count's where clause and map, so the page is cut from the same
		// filtered set the count measured.
		List list = this.superdao.getByHql(hql + hqlWhere + hqlOrderby, map, Integer.valueOf(p.getRsfirst()),
				this.page_size);
		response1.addObjectData(list);
		return response1;
	}

	@Override
	public Response processV2(HttpServletRequest req) throws ApiException {
		super.initprocess(req, this.superdao);
		Map map = new HashMap();
		String hql = "SELECT DISTINCT page from VComicPagesFh page,VComicChapterFh chapter where ";
		String hqlCount = "SELECT count(DISTINCT page) from VComicPagesFh page,VComicChapterFh chapter where ";
		// Here the chapter join is part of the base clause, and only chapters of the magazine type
		// are matched.
		String hqlWhere = " 1=1 AND page.chapterId=chapter.id ";
		String hqlOrderby = " ";
		if (this.mag_id != null) {
			hqlWhere += " AND page.comicId=:mag_id ";
			// Keys here are names, so map.size() plays no part and conditions can be appended in
			// any order.
			map.put("mag_id", this.mag_id);
		}
		if (this.mag_column_id != null) {
			hqlWhere += " AND chapter.volumeId=:mag_column_id ";
			map.put("mag_column_id", this.mag_column_id);
		}
		hqlWhere += " AND chapter.type=:ptype ";
		map.put("ptype", VComicPages.TYPE_MAG);
		if (this.mag_chapter_ids != null) {
			hqlWhere += " AND page.chapterId in (:mag_chapter_ids) ";
			map.put("mag_chapter_ids",
					FormatText.getIntArr(this.mag_chapter_ids));
		}

		hqlOrderby += " ORDER BY page.id ";
		if (this.page_no == null)
			this.page_no = Integer.valueOf(1);
		if (this.page_size == null)
			this.page_size = Integer.valueOf(1000);
		Page p = new Page();
		p.setPagenow(this.page_no.intValue());
		p.setPagelength(this.page_size.intValue());
		
		// Results go to the inherited resp rather than a fresh response, and this object itself is
		// not added.
		List listcount = this.superdaoFh.getByHql(hqlCount + hqlWhere, map);
		if ((listcount != null) && (listcount.size() > 0)) {
			this.resp.addObjectData(listcount.get(0));
			p.setRsall(((Long) listcount.get(0)).intValue());
		}
		List list = this.superdaoFh.getByHql(hql + hqlWhere + hqlOrderby, map, Integer.valueOf(p.getRsfirst()),
				this.page_size);
		
		this.resp.addObjectData(list);
		return this.resp;
	}

}
