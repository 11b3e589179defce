/*
 * Serves category data for comics. process returns the published tags of type 1, highest index
 * first, through an HQL query with positional parameters. processV2 builds a map whose entries
 * depend on the requested fields: the distinct issue years when cat_mag_year is asked for, and
 * wallpaper categories with per-category and total counts when cat_wallpaper is asked for. Each
 * part runs only if its field is present, so a request naming neither returns an empty map.
 */
package cn.prirorio.mobilecms.bean.pub.process;

import cn.prirorio.mobilecms.api.ApiProcess;
import cn.prirorio.mobilecms.bean.Version;
import cn.prirorio.mobilecms.bean.enu.ApiType;
import cn.prirorio.mobilecms.bean.pub.method.ComicCatsGet;
import cn.prirorio.mobilecms.bean.pub.obj.ApiException;
import cn.prirorio.mobilecms.bean.pub.obj.Cat;
import cn.prirorio.mobilecms.bean.pub.response.ComicCatsGetResponse;
import cn.prirorio.mobilecms.bean.pub.response.Response;
import cn.prirorio.mobilecms.util.FormatText;
import cn.prirorio.mobilecms.util.MobileSessionUtil;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import javax.servlet.http.HttpServletRequest;

/**
 * 获取分类信息
 *
 */
@ApiProcess(method = ComicCatsGet.class, response = ComicCatsGetResponse.class)
public class ComicCatsGetProcess extends ProcessBase implements
		cn.prirorio.mobilecms.bean.pub.process.Process {

	@Override
	public ComicCatsGet getMethod() {
		return (ComicCatsGet) method;
	}

	public ApiType getApiType() {
		return ApiType.getTypeArticle();
	}

	@Override
	public Response process(HttpServletRequest request) throws ApiException {
		super.initprocess(request, superdao);
		Map sqlMap = new HashMap();
		String hql = "SELECT DISTINCT tag from Tag tag where ";
		String hqlWhere = " 1=1 ";
		String hqlOrderby = " ";

		hqlWhere += " AND tag.publish=? ";
		// The key is the map's size at the moment of insertion, giving 0, 1, ... in the same order
		// the ? placeholders are appended; a new condition must put its value right after
		// appending its placeholder.
		sqlMap.put(sqlMap.size(), true);

		hqlWhere += " AND tag.type=? ";
		sqlMap.put(sqlMap.size(), 1);

		// Tags with the largest index come first.
		hqlOrderby += " ORDER BY tag.index desc ";
		List list = superdao.getByHql(hql + hqlWhere + hqlOrderby, sqlMap);
		resp.addObjectData(list);
		return resp;
	}

	@Override
	public Response processV2(HttpServletRequest request) throws ApiException {
		super.initprocess(request,superdao);
		Map map = new HashMap();

		// hasFields checks the requested field list, so the year query runs only when cat_mag_year
		// was asked for.
		if(this.hasFields("cat_mag_year")){
			String hqlMagYear = "select issus.year from VComicIssue issus,VComicPlus plus where issus.comicId=plus.comicId ";
			// Only when the session's version has STATUS_PUBLISH are years limited to comics whose
			// plus record is both published and checked; any other status sees years from all
			// comics.
			if(MobileSessionUtil.getSessionVersion(request).getStatus().intValue() == Version.STATUS_PUBLISH){
				hqlMagYear += " and plus.publish=1 and plus.check=1 ";
			}
			// Grouping by year returns each year once, however many issues share it.
			hqlMagYear += " group by issus.year";
			List<Integer> list = superdao.getByHql(hqlMagYear);
			map.put("list_year", list);
		}
		if (this.hasFields("cat_wallpaper")) {
			List<Cat> listcat = Cat.getListCatWallpaper();
			for (Cat cat : listcat) {
				// The category id, as a string, is turned into a long mask used in the bitwise
				// test below.
				long catv = FormatText.getBitAndFromString(""+cat.getId());
				// bitand(...) > 0 counts a wallpaper when its theme shares at least one set bit
				// with the mask; theme 6 with mask 2 gives 2 and is counted, with mask 1 gives 0
				// and is not.
				String hqlwallpaper = "select count(wallpaper) from VComicWallpaper wallpaper where (bitand(wallpaper.theme , "+catv+"))>0 ";
				// One count query runs per category, so the number of queries grows with the
				// category list.
				int count = superdao.getByHqlCount(hqlwallpaper,null);
				cat.setCount(count);
			}
			// The total has no category filter, so a wallpaper whose theme matches several
			// categories counts once here but once in each matching category above.
			String hqlwallpaper = "select count(wallpaper) from VComicWallpaper wallpaper";
			int count = superdao.getByHqlCount(hqlwallpaper,null);
			map.put("cat_wallpaper", listcat);
			map.put("countwallpaper", count);
		}
		resp.addObjectData(map);
		return resp;
	}
	
	
}
