/*
 * Records the session user's score for a magazine detail and refreshes that detail's average.
 * process loads the Detail from the mag_detail_id field (905 if absent) and checks the score range
 * (910). It looks for an earlier Point from the same user before inserting the new one. It then
 * recomputes the average over all points for the detail and type, stores it on the Detail with an
 * incremented counter, and updates the Detail.
 */
package cn.prirorio.mobilecms.bean.pub.process;

import cn.prirorio.mobilecms.api.ApiProcess;
import cn.prirorio.mobilecms.bean.Comment;
import cn.prirorio.mobilecms.bean.Detail;
import cn.prirorio.mobilecms.bean.Point;
import cn.prirorio.mobilecms.bean.User;
import cn.prirorio.mobilecms.bean.enu.ApiType;
import cn.prirorio.mobilecms.bean.pub.inter.Field;
import cn.prirorio.mobilecms.bean.pub.method.MagDetailPointAdd;
import cn.prirorio.mobilecms.bean.pub.obj.ApiException;
import cn.prirorio.mobilecms.bean.pub.response.MagDetailPointAddResponse;
import cn.prirorio.mobilecms.bean.pub.response.Response;
import cn.prirorio.mobilecms.util.MobileSessionUtil;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import javax.servlet.http.HttpServletRequest;

@ApiProcess(method = MagDetailPointAdd.class, response = MagDetailPointAddResponse.class)
public class MagDetailPointAddProcess extends ProcessBase implements Process {

	@Override
	public MagDetailPointAdd getMethod() {
		return (MagDetailPointAdd) method;
	}

	public ApiType getApiType() {
	 
		return ApiType.getTypeTrans();
	}

	@Override
	public Map<String, Field> getMethodFields() {
		// Built once and cached in the inherited apiFields map; process reads mag_detail_id and
		// point from these entries by key.
		if (super.apiFields == null) {
			super.apiFields = new HashMap<String, Field>();
			super.apiFields.put("mag_detail_id",
					Field.initObject("mag_detail_id", "", "文章ID", Integer.class, "",true));
			super.apiFields.put("point",
					Field.initObject("point", "", "分数", Integer.class, "1到10之间评分",true));
		}
		return super.apiFields;
	}

	@Override
	public Response process(HttpServletRequest request) throws ApiException {
		super.initprocess(request, superdao);
		Response resp = getResponse();
		resp.addObjectData(this);
		//所有的评分限制
		Detail detail= (Detail) super.superdao.get(Detail.class, (Integer)getMethodFields().get("mag_detail_id").getValue());
		int pointnum=(Integer)getMethodFields().get("point").getValue();
		User user=MobileSessionUtil.getUser(request);
		if (detail == null)
			throw new ApiException(905);
		// Scores from 0 through 10 inclusive are accepted.
		if(pointnum<0|| pointnum>10 )		
			throw new ApiException(910);	
		Point point=new Point();
		point.setDetailId(detail.getId());
		point.setType(Comment.TYPE_DETAIL);
		point.setUserId(user.getId());
		// The lookup is built from detail, type and user. Any match throws 911 before the
		// insert.
		List<Point> listp = super.superdao.getList(point);
		if(listp.size()>0)
			throw new ApiException(911);	
		// The score is set only after the duplicate lookup, so a second rating with a different
		// score still fails with 911.
		point.setPoint(pointnum);
		super.superdao.insert(point);
		resp.addObjectData(true );
		
		//重新修改文章分数
		String hql="select avg(point.point) from Point point where point.detailId=? and point.type=?";
		Map map=new HashMap();
		// Positional keys 0 and 1 match the two ? placeholders in order.
		map.put(map.size(), detail.getId());
		map.put(map.size(), point.getType());
		List list = super.superdao.getByHql(hql, map);
		if(list.size()>0)
		{
		 
			// The HQL avg result is read as a Double and narrowed to float for the Detail.
			detail.setPoint((float)(((Double)list.get(0)).doubleValue()));
		}
		// A null counter counts as 0, so the first rating stores 1; the counter is kept separately
		// from the average query.
		if(detail.getPointNumber()==null)
		{
			detail.setPointNumber(0);
		}
		detail.setPointNumber(detail.getPointNumber()+1);
		// One update saves both the new average and the new counter.
		super.superdao.update(detail);
		return resp;
	}

}
