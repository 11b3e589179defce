/*
 * Builds one HQL query from the optional kind and reads one page of it straight into the response;
 * nothing is checked or converted beyond what initprocess does.
 */
package cn.prirorio.mobilecms.bean.pub.process;

import cn.prirorio.mobilecms.api.ApiProcess;
import cn.prirorio.mobilecms.bean.Page;
import cn.prirorio.mobilecms.bean.enu.ApiType;
import cn.prirorio.mobilecms.bean.pub.method.SpecialsGet;
import cn.prirorio.mobilecms.bean.pub.obj.ApiException;
import cn.prirorio.mobilecms.bean.pub.response.Response;
import cn.prirorio.mobilecms.bean.pub.response.SpecialsGetResponse;

import java.util.HashMap;
import java.util.Map;

import javax.servlet.http.HttpServletRequest;

/**
 * 专题: the specials (with their pages, VComicSpecialPlus), newest first, of one kind or all, a
 * page at a time.
 */
@ApiProcess(method = SpecialsGet.class, response = SpecialsGetResponse.class)
public class SpecialsGetProcess extends ProcessBase implements Process {

	@Override
	public SpecialsGet getMethod() {
		return (SpecialsGet) method;
	}

	public ApiType getApiType() {
		return ApiType.getTypeArticle();
	}

	@Override
	public Response processV2(HttpServletRequest request) throws ApiException {
		super.initprocess(request, superdao);
		Map map = new HashMap();
		// The 1=1 lets each optional condition begin with and; with kind null the query keeps
		// every kind.
		String hql = "select special from VComicSpecial special where 1=1 ";
		if (getMethod().getKind() != null) {
			hql += " and special.kind=:kind ";
			map.put("kind", getMethod().getKind());
		}
		Page p = new Page();
		p.setPagenow(getMethod().getPage_no());
		p.setPagelength(getMethod().getPage_size());
		// The id tie-break gives specials that share a publishtime a fixed order, so a page
		// boundary does not repeat or skip one of them.
		resp.addObjectData(superdao.getByHql(hql + " order by special.publishtime desc,special.id desc", map,
				p.getRsfirst(), p.getLimit()));
		return resp;
	}
}
