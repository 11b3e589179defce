/*
 * Lists the signed-in user's coupons one page at a time, newest activeTime first. The page
 * settings and owner filter go to superdaoFh, and the response carries the total count plus the
 * page of coupons.
 */
package cn.prirorio.mobilecms.bean.pub.process;

import cn.prirorio.mobilecms.api.ApiProcess;
import cn.prirorio.mobilecms.bean.Coupons;
import cn.prirorio.mobilecms.bean.Page;
import cn.prirorio.mobilecms.bean.enu.ApiType;
import cn.prirorio.mobilecms.bean.pub.method.PayCouponsGet;
import cn.prirorio.mobilecms.bean.pub.obj.ApiException;
import cn.prirorio.mobilecms.bean.pub.response.PayCouponsGetResponse;
import cn.prirorio.mobilecms.bean.pub.response.Response;
import cn.prirorio.mobilecms.util.MobileSessionUtil;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import javax.servlet.http.HttpServletRequest;

@ApiProcess(method = PayCouponsGet.class, response = PayCouponsGetResponse.class)
public class PayCouponsGetProcess extends ProcessBase implements Process {

	@Override
	public PayCouponsGet getMethod() {
		return (PayCouponsGet) method;
	}

	public ApiType getApiType() {
		return ApiType.getTypePay();
	}

	@Override
	public Response process(HttpServletRequest request) throws ApiException {
		super.initprocess(request, superdao);
		Page p = new Page();
		int pageno = 1;
		int pagesize = 10;
		// page_size is read only when page_no is given, so a request without page_no always gets
		// page 1 with 10 rows.
		if (getMethod().getPage_no() != null) {
			pageno = getMethod().getPage_no();
			pagesize = getMethod().getPage_size();
		}
		p.setPagenow(pageno);
		p.setPagelength(pagesize);
		Coupons coupon = new Coupons();
		coupon.setOwnerId(MobileSessionUtil.getUser(request).getId());
		// The Page object is handed to the DAO before the query, and its total (getRsall) is read
		// only after getList has run.
		superdaoFh.setPage(p);
		superdaoFh.addOrderBy("activeTime:desc");
		List<Coupons> list = superdaoFh.getList(coupon);
		Map map = new HashMap();
		map.put("resultTotal", p.getRsall());
		map.put("list", list);
		resp.addObjectData(map);
		return resp;
	}

}
