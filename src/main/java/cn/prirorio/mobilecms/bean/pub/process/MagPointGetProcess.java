/*
 * Returns a rating summary for one mag_id. It takes the average of its Point rows of type
 * Comment.TYPE_ARTICLE, truncated to an integer, and the number of such rows, and puts both into a
 * Score added to the response.
 */
package cn.prirorio.mobilecms.bean.pub.process;

import cn.prirorio.mobilecms.api.ApiProcess;
import cn.prirorio.mobilecms.bean.Comment;
import cn.prirorio.mobilecms.bean.enu.ApiType;
import cn.prirorio.mobilecms.bean.pub.inter.Field;
import cn.prirorio.mobilecms.bean.pub.method.MagPointGet;
import cn.prirorio.mobilecms.bean.pub.obj.ApiException;
import cn.prirorio.mobilecms.bean.pub.obj.Score;
import cn.prirorio.mobilecms.bean.pub.response.MagPointGetResponse;
import cn.prirorio.mobilecms.bean.pub.response.Response;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import javax.servlet.http.HttpServletRequest;

/**
 * 
 * @描述：获取点评
 */
@ApiProcess(method = MagPointGet.class, response = MagPointGetResponse.class)
public class MagPointGetProcess extends ProcessBase implements Process {

	
	@Override
	public MagPointGet getMethod() {
		return (MagPointGet) method;
	}

	public ApiType getApiType() {
		return ApiType.getTypeTrans();
	}

	@Override
	public Map<String, Field> getMethodFields() {
		// The field map is built on the first call and reused after that. Only mag_id is
		// described, and it is marked required.
		if (apiFields == null) {
			apiFields = new HashMap<String, Field>();
			apiFields.put(
					"mag_id",
					Field.initObject("mag_id", "", "杂志ID", Integer.class, "",
							true));

		}
		return apiFields;
	}

	@Override
	public Response process(HttpServletRequest request) throws ApiException {
		super.initprocess(request, superdao);
		// The value is cast straight to Integer, so it must already be an Integer when it is
		// stored in the field.
		Integer comic_id = (Integer) getMethodFields().get("mag_id").getValue();
		Score score =new Score();
		String hql ="select avg(point.point) from Point point where point.articleId=? and point.type=?";
		Map map = new HashMap<String, Object>();
		// Keys come from map.size(), so the values land under keys 0 and 1 in put order, which
		// matches the order of the two ? placeholders.
		map.put(map.size(), comic_id);
		map.put(map.size(), Comment.TYPE_ARTICLE);
		List list =superdao.getByHql(hql, map);
		// avg yields a null row when there are no points
		if(list.size()>0 && list.get(0)!=null){

			// The cast to int truncates the average, so a mean of 4.6 becomes 4.
			score.setPoint((int)((Double)list.get(0)).doubleValue());
		}
		
		// The count query uses the same two parameters in a fresh map and returns a Long.
		hql ="select count(point) from Point point where point.articleId=? and point.type=?";
		Map map1 = new HashMap<String, Object>();
		map1.put(map1.size(), comic_id);
		map1.put(map1.size(), Comment.TYPE_ARTICLE);
		 list =superdao.getByHql(hql, map1);
		if(list.size()>0){

			score.setCount((int)((Long)list.get(0)).longValue());
		}
		
		resp.addObjectData(score);	
		return resp;
	}

}
