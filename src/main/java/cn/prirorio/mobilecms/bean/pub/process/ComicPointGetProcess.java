/*
 * Returns a comic's score summary: the average of its article-type points as an integer, and how
 * many such points exist, packed in a Score. Both values come from separate HQL queries using the
 * same two positional parameters.
 */
package cn.prirorio.mobilecms.bean.pub.process;

import cn.prirorio.mobilecms.api.ApiProcess;
import cn.prirorio.mobilecms.bean.Comment;
import cn.prirorio.mobilecms.bean.enu.ApiType;
import cn.prirorio.mobilecms.bean.pub.inter.Field;
import cn.prirorio.mobilecms.bean.pub.method.ComicPointGet;
import cn.prirorio.mobilecms.bean.pub.obj.ApiException;
import cn.prirorio.mobilecms.bean.pub.obj.Score;
import cn.prirorio.mobilecms.bean.pub.response.ComicPointGetResponse;
import cn.prirorio.mobilecms.bean.pub.response.Response;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import javax.servlet.http.HttpServletRequest;

@ApiProcess(method = ComicPointGet.class, response = ComicPointGetResponse.class)
public class ComicPointGetProcess extends ProcessBase implements Process {

	@Override
	public ComicPointGet getMethod() {
		return (ComicPointGet) method;
	}

	public ApiType getApiType() {

		return ApiType.getTypeTrans();
	}

	@Override
	public Map<String, Field> getMethodFields() {
		// The parameter map is built on first use and cached; comic_id is its only entry.
		if (apiFields == null) {
			apiFields = new HashMap<String, Field>();
			apiFields.put("comic_id", Field.initObject("comic_id", "", "漫画ID", Integer.class, "", true));
		}
		return apiFields;
	}

	@Override
	public Response process(HttpServletRequest request) throws ApiException {
		super.initprocess(request, superdao);

		Integer comic_id = (Integer) getMethodFields().get("comic_id").getValue();

		Score score = new Score();
		String hql = "select avg(point.point) from Point point where point.articleId=? and point.type=?";
		Map map = new HashMap();
		map.put(map.size(), comic_id);
		map.put(map.size(), Comment.TYPE_ARTICLE);

		List list = superdao.getByHql(hql, map);
		// avg yields null when the comic has no points yet
		if (list.size() > 0 && list.get(0) != null) {
			// intValue truncates the average, so 7.8 is reported as 7; with no points the score is
			// left unset.
			score.setPoint(((Double) list.get(0)).intValue());
		}

		// count always returns a row, giving 0 for a comic with no points.
		hql = "select count(point) from Point point where point.articleId=? and point.type=?";

		// A second map is built with the same keys 0 and 1 for the count query's two placeholders.
		Map map1 = new HashMap();
		map1.put(map1.size(), comic_id);
		map1.put(map1.size(), Comment.TYPE_ARTICLE);

		list = superdao.getByHql(hql, map1);
		if (list.size() > 0) {
			score.setCount(((Long) list.get(0)).intValue());
		}
		resp.addObjectData(score);
		return resp;
	}
}
