/*
 * Records a user's score for a comic and refreshes the comic's stored average and rating count.
 * process checks that the comic exists, that the score is in range and that the user has not
 * scored it before. It then inserts a Point, recomputes the average over every point of that
 * article and type, adds one to pointNumber and updates the Article.
 */
package cn.prirorio.mobilecms.bean.pub.process;

import cn.prirorio.mobilecms.api.ApiProcess;
import cn.prirorio.mobilecms.bean.Article;
import cn.prirorio.mobilecms.bean.Comment;
import cn.prirorio.mobilecms.bean.Point;
import cn.prirorio.mobilecms.bean.User;
import cn.prirorio.mobilecms.bean.enu.ApiType;
import cn.prirorio.mobilecms.bean.pub.inter.Field;
import cn.prirorio.mobilecms.bean.pub.method.ComicPointAdd;
import cn.prirorio.mobilecms.bean.pub.obj.ApiException;
import cn.prirorio.mobilecms.bean.pub.response.ComicPointAddResponse;
import cn.prirorio.mobilecms.bean.pub.response.Response;
import cn.prirorio.mobilecms.util.MobileSessionUtil;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import javax.servlet.http.HttpServletRequest;

@ApiProcess(method = ComicPointAdd.class, response = ComicPointAddResponse.class)
public class ComicPointAddProcess extends ProcessBase implements Process {

	@Override
	public ComicPointAdd getMethod() {
		return (ComicPointAdd) method;
	}

	public ApiType getApiType() {

		return ApiType.getTypeTrans();
	}

	@Override
	public Map<String, Field> getMethodFields() {
		// The parameter map is built on first use and cached in apiFields; both parameters are
		// marked required.
		if (apiFields == null) {
			apiFields = new HashMap<String, Field>();
			apiFields.put("comic_id", Field.initObject("comic_id", "", "漫画ID", Integer.class, "", true));
			apiFields.put("point", Field.initObject("point", "", "分数", Integer.class, "1到10之间评分", true));
		}
		return apiFields;
	}

	@Override
	public Response process(HttpServletRequest request) throws ApiException {
		super.initprocess(request, superdao);
		Response resp = getResponse();
		resp.addObjectData(this);
		Article article = (Article) superdao.get(Article.class, (Integer) getMethodFields().get("comic_id").getValue());
		int pointnum = (Integer) getMethodFields().get("point").getValue();
		User user = MobileSessionUtil.getUser(request);
		// Checks run in this order: 905 for a missing comic, then 910 for a bad score, then 911
		// for a repeat score.
		if (article == null) {
			throw new ApiException(905);// 漫画不存在
		}
		// Scores from 1 to 10 inclusive are accepted. Anything outside that range raises 910.
		if ((pointnum < 1 || pointnum > 10)) {
			throw new ApiException(910);// 分数错误
		}

		Point point = new Point();
		point.setArticleId(article.getId());
		point.setType(Comment.TYPE_ARTICLE);
		point.setUserId(user.getId());
		// The probe Point carries the article, type and user, and is passed to getList to find an
		// earlier score by this user.
		List<Point> listp = this.superdao.getList(point);
		if (listp.size() > 0) {
			throw new ApiException(911);// 已经评分
		}

		// The score value is set only after the duplicate lookup, so that lookup carries no score.
		point.setPoint(pointnum);
		superdao.insert(point);
		resp.addObjectData(true);
		// The average is queried after the insert, so it includes the new score; for example,
		// existing 6 and 8 plus a new 10 gives 8.0.
		String hql = "select avg(point.point) from Point point where point.articleId=? and point.type=?";
		Map map = new HashMap();
		map.put(map.size(), article.getId());
		map.put(map.size(), point.getType());

		List list = superdao.getByHql(hql, map);
		if (list.size() > 0) {
			article.setPoint(((Double) list.get(0)).floatValue());
		}
		
		// A null count is treated as zero, so the first rating stores 1.
		if(article.getPointNumber()==null){
			article.setPointNumber(0);
		}
		
		// The count is incremented on its own and is not recomputed from the Point rows.
		article.setPointNumber(article.getPointNumber()+1);
		
		superdao.update(article);
		return resp;
	}
}
