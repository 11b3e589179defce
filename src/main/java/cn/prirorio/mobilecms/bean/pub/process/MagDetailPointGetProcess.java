/*
 * Reports the average score and the number of score rows stored for one detail record, both
 * limited to the detail point type. getMethodFields supplies the detail_id parameter, and process
 * reads its value after initprocess. It then runs two HQL aggregates through superdao and copies
 * both results into one DetailPoint added to resp.
 */
package cn.prirorio.mobilecms.bean.pub.process;

import cn.prirorio.mobilecms.api.ApiProcess;
import cn.prirorio.mobilecms.bean.Comment;
import cn.prirorio.mobilecms.bean.enu.ApiType;
import cn.prirorio.mobilecms.bean.pub.inter.Field;
import cn.prirorio.mobilecms.bean.pub.method.MagDetailPointGet;
import cn.prirorio.mobilecms.bean.pub.obj.ApiException;
import cn.prirorio.mobilecms.bean.pub.obj.DetailPoint;
import cn.prirorio.mobilecms.bean.pub.response.MagDetailPointGetResponse;
import cn.prirorio.mobilecms.bean.pub.response.Response;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import javax.servlet.http.HttpServletRequest;

@ApiProcess(method=MagDetailPointGet.class,response=MagDetailPointGetResponse.class)
public class MagDetailPointGetProcess extends ProcessBase  implements Process {

	@Override
	public MagDetailPointGet getMethod() {
		return (MagDetailPointGet)method;
	}

	public ApiType getApiType() {
		return ApiType.getTypeTrans();
	}

	@Override
	public Map<String, Field> getMethodFields() {
		if(apiFields==null){
			apiFields=new HashMap<String,Field>();
			apiFields.put("detail_id", Field.initObject("detail_id", "","文章ID", Integer.class, "", true));
		}
		return apiFields;
	}

	@Override
	public Response process(HttpServletRequest req) throws ApiException {
		super.initprocess(req, superdao);
		Integer detail_id=(Integer)getMethodFields().get("detail_id").getValue();
		DetailPoint result=new DetailPoint();
		result.setDetailId(detail_id);
		
		String hql="select avg(point.point) from Point point where point.detailId=? and point.type=?";
		Map m=new HashMap();
		// Keys 0 and 1 follow the order of the two ? placeholders; the count query below gets a
		// fresh map.
		m.put(m.size(), detail_id);
		m.put(m.size(), Comment.TYPE_DETAIL);
		List list=superdao.getByHql(hql, m);
		// avg yields a null row when there are no points
		if(list.size()>0 && list.get(0)!=null){
			// The average arrives as a Double and is truncated, not rounded, so 3.7 becomes 3.
			result.setPoint((int) (double)(Double)list.get(0));
		}
		
		hql="select count(point) from Point point where point.detailId=? and point.type=?";
		m=new HashMap();
		m.put(m.size(), detail_id);
		m.put(m.size(), Comment.TYPE_DETAIL);
		list=superdao.getByHql(hql, m);
		if(list.size()>0){
			// With no rows the count is 0, so count is set even when point was left unset.
			result.setCount((int) (long)(Long)list.get(0));
		}
		
		resp.addObjectData(result);
		return resp;
	}
	
	

}
