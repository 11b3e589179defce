package cn.prirorio.mobilecms.bean.pub.process;

import cn.prirorio.mobilecms.api.ApiProcess;
import cn.prirorio.mobilecms.bean.Page;
import cn.prirorio.mobilecms.bean.enu.ApiType;
import cn.prirorio.mobilecms.bean.pub.method.WallpapersGet;
import cn.prirorio.mobilecms.bean.pub.obj.ApiException;
import cn.prirorio.mobilecms.bean.pub.response.Response;
import cn.prirorio.mobilecms.bean.pub.response.WallpapersGetResponse;
import cn.prirorio.mobilecms.util.FormatText;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import javax.servlet.http.HttpServletRequest;

/**
 * 获得壁纸列表: the wallpapers narrowed by ids, themes, publish time and keyword, newest first
 * unless order_by asks for the most downloaded or a random order, a page at a time.
 */
@ApiProcess(method = WallpapersGet.class, response = WallpapersGetResponse.class)
public class WallpapersGetProcess extends ProcessBase implements Process {

	@Override
	public WallpapersGet getMethod() {
		return (WallpapersGet) method;
	}

	public ApiType getApiType() {
		return ApiType.getTypeArticle();
	}

	@Override
	public Response process(HttpServletRequest request) throws ApiException {
		super.initprocess(request, superdao);
		WallpapersGet m = getMethod();
		Map sqlMap = new HashMap();
		String hql = "SELECT wallpaper from VComicWallpaper wallpaper where 1=1 ";
		if (m.getIds() != null) {
			hql += " AND wallpaper.id in (:ids) ";
			sqlMap.put("ids", FormatText.getIntArr(m.getIds()));
		}
		// A theme is a bit mask (bit n for category id n), as comic.cats.get counts them.
		if (m.getCat_theme() != null) {
			hql += " AND bitand(wallpaper.theme," + FormatText.getBitAndFromString(m.getCat_theme()) + ")>0 ";
		}
		// The publish time is in unix seconds.
		if (m.getBegin_time() != null) {
			hql += " AND wallpaper.publishTime>=:begin_time ";
			sqlMap.put("begin_time", (int) (m.getBegin_time().getTime() / 1000));
		}
		if (m.getEnd_time() != null) {
			hql += " AND wallpaper.publishTime<=:end_time ";
			sqlMap.put("end_time", (int) (m.getEnd_time().getTime() / 1000));
		}
		if (m.getKeyword() != null) {
			hql += " AND (wallpaper.title like :keyword OR wallpaper.tags like :keyword) ";
			sqlMap.put("keyword", "%" + m.getKeyword().trim() + "%");
		}
		if (WallpapersGet.TYPE_ORDER_BY_DOWNLOAD.equals(m.getOrder_by())) {
			hql += " order by wallpaper.download desc,wallpaper.id desc";
		} else if ("random".equals(m.getOrder_by())) {
			hql += " order by rand()";
		} else {
			hql += " order by wallpaper.id desc";
		}
		Page p = new Page();
		p.setPagenow(m.getPage_no());
		p.setPagelength(m.getPage_size());
		List list = superdao.getByHql(hql, sqlMap, p.getRsfirst(), p.getLimit());
		resp.addObjectData(list);
		return resp;
	}
}
