package cn.prirorio.mobilecms.bean.pub.process;

import cn.prirorio.mobilecms.api.ApiProcess;
import cn.prirorio.mobilecms.bean.Menu;
import cn.prirorio.mobilecms.bean.Page;
import cn.prirorio.mobilecms.bean.enu.ApiType;
import cn.prirorio.mobilecms.bean.pub.method.VisualsGet;
import cn.prirorio.mobilecms.bean.pub.obj.ApiException;
import cn.prirorio.mobilecms.bean.pub.response.Response;
import cn.prirorio.mobilecms.bean.pub.response.VisualsGetResponse;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import javax.servlet.http.HttpServletRequest;

/**
 * Lists the published visuals (the details of the cool-image menu), a page at a time, in the
 * order of their index, then newest first.
 */
@ApiProcess(method = VisualsGet.class, response = VisualsGetResponse.class)
public class VisualsGetProcess extends ProcessBase implements Process {

	@Override
	public VisualsGet getMethod() {
		return (VisualsGet) method;
	}

	public ApiType getApiType() {
		return ApiType.getTypeArticle();
	}

	@Override
	public Response process(HttpServletRequest request) throws ApiException {
		super.initprocess(request, superdao);
		String hql = "SELECT detail from Detail detail where detail.menuId=? AND detail.publish=? ORDER BY detail.index desc,detail.id desc";
		Map sqlMap = new HashMap();
		sqlMap.put(sqlMap.size(), Menu.MENU_COOIMAGE);
		sqlMap.put(sqlMap.size(), true);
		// Page counts a missing page_no as 1 and a missing page_size as 10.
		Page p = new Page();
		p.setPagenow(getMethod().getPage_no());
		p.setPagelength(getMethod().getPage_size());
		List list = superdao.getByHql(hql, sqlMap, p.getRsfirst(), p.getLimit());
		resp.addObjectData(list);
		return resp;
	}
}
