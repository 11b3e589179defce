/*
 * Serves the account query for the logged-in session user. process reads the Account row keyed by
 * that user's id through superdao. processV2 reads the user record through superdaoFh and, when a
 * VIP recharge is currently active, also attaches it with its remaining quota and discount
 * factors. Both methods call initprocess before touching resp and return that shared object.
 */
package cn.prirorio.mobilecms.bean.pub.process;

import cn.prirorio.mobilecms.api.ApiProcess;
import cn.prirorio.mobilecms.bean.Account;
import cn.prirorio.mobilecms.bean.SysConfig;
import cn.prirorio.mobilecms.bean.User;
import cn.prirorio.mobilecms.bean.VComicUserFh;
import cn.prirorio.mobilecms.bean.VipRechargeRecord;
import cn.prirorio.mobilecms.bean.enu.ApiType;
import cn.prirorio.mobilecms.bean.pub.method.AccountGet;
import cn.prirorio.mobilecms.bean.pub.obj.ApiException;
import cn.prirorio.mobilecms.bean.pub.response.AccountGetResponse;
import cn.prirorio.mobilecms.bean.pub.response.Response;
import cn.prirorio.mobilecms.util.MobileSessionUtil;

import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import javax.servlet.http.HttpServletRequest;

@ApiProcess(method = AccountGet.class, response = AccountGetResponse.class)
public class AccountGetProcess extends ProcessBase implements Process {

	@Override
	public AccountGet getMethod() {
		return (AccountGet) method;
	}

	public ApiType getApiType() {

		return ApiType.getTypePay();
	}

	@Override
	public Response process(HttpServletRequest request) throws ApiException {
		// Here initprocess receives superdao; processV2 calls it without a DAO and works against
		// superdaoFh instead.
		super.initprocess(request, superdao);
		User user = MobileSessionUtil.getUser(request);
		Account account = (Account) superdao.get(Account.class,
				user.getId());
		resp.addObjectData(account);
		return resp;
	}
	@Override
	public Response processV2(HttpServletRequest request) throws ApiException {
		super.initprocess(request);
		User user = MobileSessionUtil.getUser(request);
		VComicUserFh vComicUser = (VComicUserFh) superdaoFh.get(VComicUserFh.class,
				user.getId());
		resp.addObjectData(vComicUser);
		// Active means status 1 and the current time strictly between startTime and endTime, all
		// compared in whole seconds.
		String hql = "select recharge from VipRechargeRecord recharge where recharge.userId=:userId  and recharge.status=:status "
				+ " and recharge.startTime<:now "
				+ " and recharge.endTime>:now ";
		Map map = new HashMap();
		map.put("userId", user.getId());
		map.put("status", 1);
		// Milliseconds are divided by 1000 and cast to int, so 5,999 ms becomes 5 seconds.
		map.put("now", (int) (new Date().getTime() / 1000));
		List<VipRechargeRecord> listrecharge = superdaoFh.getByHql(hql, map);
		// Only the first matching recharge is used, in whatever order the query returns the rows.
		if(listrecharge.size()>0){
			hql = "select sum(record.pageCount) as count from VipPurchaseRecord record where "
					+ "  record.vipId=:vipid ";
			Map map1 = new HashMap();
			map1.put("vipid", listrecharge.get(0).getId());
			// The available count is comicsCount minus the pages already bought against this VIP
			// record, so 30 allowed and 12 used gives 18. When usage reaches or passes the
			// allowance, availableCount is left unset.
			int sum = superdaoFh.getByHqlCount(hql, map1);
			if(sum<listrecharge.get(0).getComicsCount()){
				listrecharge.get(0).setAvailableCount(listrecharge.get(0).getComicsCount()-sum);
			}
			// Level 1 reads the VIP discount keys and level 2 the super VIP keys; any other level
			// gets no factors. Each factor is set only when exactly one config row comes back for
			// its key.
			if(listrecharge.get(0).getLevel()==1){
				SysConfig sysconfig = new SysConfig();
				sysconfig.setKey("vipMagazineDiscountFactor");
				List l = superdaoFh.getList(sysconfig);
				if(l.size()==1){
					listrecharge.get(0).setMagFactor(((SysConfig)l.get(0)).getValue());
				}
				SysConfig sysconfig1 = new SysConfig();
				sysconfig1.setKey("vipComicDiscountFactor");
				l = superdaoFh.getList(sysconfig1);
				if(l.size()==1){
					listrecharge.get(0).setComicFactory(((SysConfig)l.get(0)).getValue());
				}
				
			}else if(listrecharge.get(0).getLevel()==2){
				SysConfig sysconfig = new SysConfig();
				sysconfig.setKey("superVipMagazineDiscountFactor");
				List l = superdaoFh.getList(sysconfig);
				if(l.size()==1){
					listrecharge.get(0).setMagFactor(((SysConfig)l.get(0)).getValue());
				}
				SysConfig sysconfig1 = new SysConfig();
				sysconfig1.setKey("superVipComicDiscountFactor");
				l = superdaoFh.getList(sysconfig1);
				if(l.size()==1){
					listrecharge.get(0).setComicFactory(((SysConfig)l.get(0)).getValue());
				}
			}
			
			resp.addObjectData(listrecharge.get(0));
		}
		
		return resp;
	}
}
