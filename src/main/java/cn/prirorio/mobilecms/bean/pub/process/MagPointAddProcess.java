/*
 * Records one user's 0–10 score for a magazine and refreshes that magazine's average score and
 * rater count. process first validates the magazine and the score, then rejects users who already
 * scored it. Only after that does it insert the Point, recompute the average over every stored
 * score (the new one included), and update the Article.
 */
package cn.prirorio.mobilecms.bean.pub.process;

import cn.prirorio.mobilecms.api.ApiProcess;
import cn.prirorio.mobilecms.bean.Article;
import cn.prirorio.mobilecms.bean.Comment;
import cn.prirorio.mobilecms.bean.Point;
import cn.prirorio.mobilecms.bean.User;
import cn.prirorio.mobilecms.bean.enu.ApiType;
import cn.prirorio.mobilecms.bean.pub.inter.Field;
import cn.prirorio.mobilecms.bean.pub.method.MagPointAdd;
import cn.prirorio.mobilecms.bean.pub.obj.ApiException;
import cn.prirorio.mobilecms.bean.pub.response.MagPointAddResponse;
import cn.prirorio.mobilecms.bean.pub.response.Response;
import cn.prirorio.mobilecms.util.MobileSessionUtil;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import javax.servlet.http.HttpServletRequest;

@ApiProcess(response = MagPointAddResponse.class, method = MagPointAdd.class)
public class MagPointAddProcess extends ProcessBase implements Process {

	@Override
	public MagPointAdd getMethod() {
		return (MagPointAdd) method;
	}

	public ApiType getApiType() {
		return ApiType.getTypeTrans();
	}
	@Override
	public Map<String, Field> getMethodFields() {
		// The field map is built on first use and then reused by process to read mag_id and point.
		if (apiFields == null) {
			apiFields = new HashMap<String, Field>();
			apiFields.put("mag_id",
					Field.initObject("mag_id", "", "杂志ID", Integer.class, "", true));
			apiFields.put("point",
					Field.initObject("point", "", "分数", Integer.class, "1到10之间评分", true));
		}
		return apiFields;
	}

	@Override
	public Response process(HttpServletRequest request) throws ApiException {
		super.initprocess(request, superdao);
		Response resp = getResponse();
		// The process object itself is the first data item, followed by true once the score is
		// saved.
		resp.addObjectData(this);
		Article article = (Article) superdao.get(Article.class,
				(Integer) getMethodFields().get("mag_id").getValue());
		int pointnum = (Integer) getMethodFields().get("point").getValue();

		User user = MobileSessionUtil.getUser(request);

		if (article == null) {
			throw new ApiException(Integer.valueOf(905));
		}
		// The accepted range is 0 to 10 inclusive, checked after the article lookup, so an unknown
		// magazine reports 905 first.
		if (pointnum < 0 || pointnum > 10) {
			throw new ApiException(Integer.valueOf(910));
		}

		// 是否评论过
		Point point = new Point();
		point.setArticleId(article.getId());
		point.setType(Comment.TYPE_ARTICLE);
		point.setUserId(user.getId());
		// An existing Point for the same user, article and article type means this user has
		// already scored it.
		List<Point> listp = superdao.getList(point);
		if (listp.size() > 0) {

			throw new ApiException(Integer.valueOf(911));// 已经评论过了。
		}

		point.setPoint(pointnum);
		// The insert must come before the average query so the new score is counted.
		superdao.insert(point);
		resp.addObjectData(true);
		String hql = "select avg(point.point) from Point point where point.articleId=? and point.type=?";
		Map map = new HashMap();
		map.put(map.size(), article.getId());
		map.put(map.size(), point.getType());

		List list = superdao.getByHql(hql, map);
		// With stored scores 8 and 6 and a new 10, the average is 8.0, and pointNumber goes from 2
		// to 3.
		if (list.size() > 0)// 平均分。
		{
			article.setPoint((float) ((Double) list.get(0)).doubleValue());
		}

		// A null count is treated as 0 before incrementing.
		if (article.getPointNumber() == null) {
			article.setPointNumber(0);
		}
		article.setPointNumber(article.getPointNumber() +1);// 提交评论人数更新
		superdao.update(article);

		return resp;

	}

}
