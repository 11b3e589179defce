/*
 * Signs a user in remotely first, and only then loads the local pay-database record that becomes
 * the session user. The static user helper is shared with both registration processes, which call
 * it right after a remote registration; it copies the stored row and adds the VIP level of a
 * recharge in force this second.
 */
package cn.prirorio.mobilecms.bean.pub.process;

import cn.prirorio.mobilecms.api.ApiProcess;
import cn.prirorio.mobilecms.bean.User;
import cn.prirorio.mobilecms.bean.VComicUserFh;
import cn.prirorio.mobilecms.bean.VipRechargeRecord;
import cn.prirorio.mobilecms.bean.enu.ApiType;
import cn.prirorio.mobilecms.bean.pub.method.UserLoginFh;
import cn.prirorio.mobilecms.bean.pub.obj.ApiException;
import cn.prirorio.mobilecms.bean.pub.response.Response;
import cn.prirorio.mobilecms.bean.pub.response.UserLoginFhResponse;
import cn.prirorio.mobilecms.bean.userapi.FhLogin;
import cn.prirorio.mobilecms.dao.SuperDao;
import cn.prirorio.mobilecms.util.MobileSessionUtil;
import cn.prirorio.mobilecms.util.WebApiUtil;

import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import javax.servlet.http.HttpServletRequest;

/**
 * 锋绘用户登录
 */
@ApiProcess(method = UserLoginFh.class, response = UserLoginFhResponse.class)
public class UserLoginFhProcess extends ProcessBase implements Process {

	@Override
	public UserLoginFh getMethod() {
		return (UserLoginFh) method;
	}

	public ApiType getApiType() {
		return ApiType.getTypeUser();
	}

	/**
	 * Signs in through the FengHui user API (406 for a wrong username or password) and logs the
	 * user in to the session: the response holds the session's id, the token and the user.
	 */
	@Override
	public Response process(HttpServletRequest request) throws ApiException {
		super.initprocess(request, superdao);
		FhLogin fhlogin = WebApiUtil.fhLogin(getMethod().getUsername(), getMethod().getPassword());
		// Any status other than 200 becomes the error code as it is, before any local lookup.
		if (fhlogin.getStatus() != 200) {
			throw new ApiException(fhlogin.getStatus());
		}
		User user = user(superdaoFh, getMethod().getUsername());
		UserLoginFhResponse response = (UserLoginFhResponse) resp;
		// The value setUser returns is what the response sends as the token.
		response.setToken(MobileSessionUtil.setUser(request, user));
		response.setSessionid(request.getSession().getId());
		resp.addObjectData(user);
		return resp;
	}

	/**
	 * The session user of the pay database's user with this name; vip is the level of his VIP
	 * recharge in force, 0 without one.
	 */
	static User user(SuperDao superdaoFh, String username) {
		Map<String, Object> map = new HashMap<String, Object>();
		map.put("username", username);
		VComicUserFh row = (VComicUserFh) superdaoFh.getByHql(
				"select user from VComicUserFh user where user.username=:username", map).get(0);
		User user = new User();
		user.setId(row.getId());
		user.setUsername(row.getUsername());
		user.setPassword(row.getPassword());
		user.setEmail(row.getEmail());
		user.setNick(row.getNickName());
		user.setActivateStatus(row.getActivateStatus());
		user.setFhCoin(row.getFhCoin());
		Map<String, Object> map1 = new HashMap<String, Object>();
		map1.put("userId", row.getId());
		map1.put("status", 1);
		// The value compared with startTime and endTime is in whole seconds: 90,500 ms gives 90.
		map1.put("now", (int) (new Date().getTime() / 1000));
		List<VipRechargeRecord> listrecharge = superdaoFh.getByHql("select recharge from VipRechargeRecord recharge where recharge.userId=:userId"
				+ " and recharge.status=:status and recharge.startTime<:now and recharge.endTime>:now", map1);
		// With several recharges in force the first row's level wins; the query has no order, so
		// which row that is depends on the database.
		user.setVip(listrecharge.isEmpty() ? 0 : listrecharge.get(0).getLevel());
		return user;
	}
}
