/*
 * Pages through a signed-in user's payment history. process queries PayMent rows by user and
 * optional creation-time bounds using positional parameters, newest first, and returns the total
 * and the page. processV2 pages two sources with the same page number and size: recharge records
 * and VIP recharge records. Each is filtered by user and by optional time and status, and both
 * lists are returned with their totals in one map.
 */
package cn.prirorio.mobilecms.bean.pub.process;

import cn.prirorio.mobilecms.api.ApiProcess;
import cn.prirorio.mobilecms.bean.Page;
import cn.prirorio.mobilecms.bean.PayMent;
import cn.prirorio.mobilecms.bean.User;
import cn.prirorio.mobilecms.bean.VComicUserRechargeRecordsFh;
import cn.prirorio.mobilecms.bean.VipRechargeRecord;
import cn.prirorio.mobilecms.bean.enu.ApiType;
import cn.prirorio.mobilecms.bean.pub.method.PaymentsGet;
import cn.prirorio.mobilecms.bean.pub.obj.ApiException;
import cn.prirorio.mobilecms.bean.pub.response.PaymentsGetResponse;
import cn.prirorio.mobilecms.bean.pub.response.Response;
import cn.prirorio.mobilecms.util.MobileSessionUtil;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import javax.servlet.http.HttpServletRequest;

/**
 * 获取我的支付历史
 */
@ApiProcess(method = PaymentsGet.class, response = PaymentsGetResponse.class)
public class PaymentsGetProcess  extends ProcessBase implements Process {
    public PaymentsGet getMethod() {
        return (PaymentsGet) method;
    }

    public ApiType getApiType() {
        return ApiType.getTypePay();
    }
    public Response process(HttpServletRequest request) throws ApiException {
        super.initprocess(request, this.superdao);
        User user = MobileSessionUtil.getUser(request);

        super.initprocess(request, this.superdao);
        try {
            super.initResponse();
        } catch (Exception e) {
            e.printStackTrace();
        }

        // 接收参数
        Integer page_no = getMethod().getPage_no();
        Integer page_size = getMethod().getPage_size();

        // 默认分页参数
        if (page_no == null)
            page_no = 1;
        if (page_size == null)
            page_size = 10;
        String hql = "SELECT payment ";
        String hqlcount = "SELECT COUNT(*) ";
        String hqlfrom = " from PayMent payment";
        String hqlOrderBy = " order by payment.createtime desc";
        Map<Object, Object> map = new HashMap<Object, Object>();
        String hqlwhere = " where 1=1 ";

        hqlwhere += " and payment.userId=? ";
        // Keys are positional parameter indexes taken from map.size() at insert time. userId is 0;
        // with both bounds set, begin_time is 1 and end_time is 2, or end_time is 1 when
        // begin_time is absent.
        map.put(map.size(), user.getId());
        if (getMethod().getBegin_time() != null) {
            // The bounds here are inclusive and take the request's Date value as is, whereas
            // processV2 converts them to seconds.
            hqlwhere += " and payment.createtime>=? ";
            map.put(map.size(), getMethod().getBegin_time());
        }
        if (getMethod().getEnd_time() != null) {
            hqlwhere += " and payment.createtime<=? ";
            map.put(map.size(), getMethod().getEnd_time());
        }
        // The COUNT runs first so Page can turn the total, page number and page length into the
        // offset and limit passed to the list query.
        int count = superdao.getByHqlCount(hqlcount + hqlfrom + hqlwhere, map);
        Page p = new Page();
        p.setRsall(count);
        p.setPagenow(page_no);
        p.setPagelength(page_size);

        List<PayMent> listpayment = superdao.getByHql(hql + hqlfrom
                        + hqlwhere +hqlOrderBy, map, p.getRsfirst(), p.getLimit());
        // Two data objects are added in order: the total count, then the current page.
        resp.addObjectData(count);
        resp.addObjectData(listpayment);
        return resp;
    }
    /**
     * Unlike process, this reads from superdaoFh and does not call initResponse before filling
     * resp.
     */
    public Response processV2(HttpServletRequest request) throws ApiException {
        super.initprocess(request, this.superdao);
        User user = MobileSessionUtil.getUser(request);

        // 接收参数
        Integer page_no = getMethod().getPage_no();
        Integer page_size = getMethod().getPage_size();

        // 默认分页参数
        if (page_no == null)
            page_no = 1;
        if (page_size == null)
            page_size = 10;
        String hql = "SELECT record ";
        String hqlcount = "SELECT COUNT(*) ";
        String hqlfrom = " from VComicUserRechargeRecordsFh record ";
        String hqlOrderBy = " order by record.id desc ";
        Map<Object, Object> map = new HashMap<Object, Object>();
        String hqlwhere = " where 1=1 ";

        hqlwhere += " and record.userId=? ";
        map.put(map.size(), user.getId());
        if (getMethod().getBegin_time() != null) {
            hqlwhere += " and record.rechargeTime>=? ";
            // rechargeTime is compared in seconds, so the Date's milliseconds are divided by 1000;
            // for example, 1,700,000,000,000 ms becomes 1,700,000,000.
            map.put(map.size(), getMethod().getBegin_time().getTime()/1000);
        }
        if (getMethod().getEnd_time() != null) {
            hqlwhere += " and record.rechargeTime<=? ";
            map.put(map.size(), getMethod().getEnd_time().getTime()/1000);
        }
        if(getMethod().getStatus()!=null){
        	hqlwhere+=" and record.status=:status ";
        	map.put("status", getMethod().getStatus());
        }
        int count = superdaoFh.getByHqlCount(hqlcount + hqlfrom + hqlwhere, map);
        Page p = new Page();
        p.setRsall(count);
        p.setPagenow(page_no);
        p.setPagelength(page_size);

        List<VComicUserRechargeRecordsFh> listpayment = superdaoFh.getByHql(hql + hqlfrom
                        + hqlwhere +hqlOrderBy, map, p.getRsfirst(), p.getLimit());
        // Results are collected into one map under the keys payments, vippayments, count and
        // countvip, which is then added as a single data object.
        Map<String, Object> respmap=new HashMap<String,Object>();
        respmap.put("payments", listpayment);
        
        // VIP recharge records are counted and paged separately, and their time bounds are
        // exclusive, unlike the inclusive bounds above.
        hql="select recharge from VipRechargeRecord recharge ";
        String hqlCount="select count(recharge) from VipRechargeRecord recharge ";
        String where=" where recharge.userId=:userId ";
        
        Map<Object, Object> map1 = new HashMap<Object, Object>();
        map1.put("userId", user.getId());
        
        if(getMethod().getBegin_time()!=null){
        	where+=" and recharge.rechargeTime>:begin ";
        	map1.put("begin", getMethod().getBegin_time().getTime()/1000);
        }
        if(getMethod().getEnd_time()!=null){
        	where+=" and recharge.rechargeTime<:end ";
        	map1.put("end", getMethod().getEnd_time().getTime()/1000);
        }
        if(getMethod().getStatus()!=null){
        	where+=" and recharge.status=:status ";
        	map1.put("status", getMethod().getStatus());
        }
        int countVip=superdaoFh.getByHqlCount(hqlCount+where, map1);
        // A second Page gives the VIP list its own offset based on its own total, while page_no
        // and page_size are shared with the first list.
        Page p1=new Page();
        p1.setRsall(countVip);
        p1.setPagenow(page_no);
        p1.setPagelength(page_size);
        
        List<VipRechargeRecord> listpaymentvip=superdaoFh.getByHql(hql+where+" order by recharge.id desc", map1, p1.getRsfirst(),p1.getLimit());
        
        respmap.put("vippayments", listpaymentvip);
        respmap.put("count", count);
        respmap.put("countvip", countVip);
        
        
        resp.addObjectData(respmap);
        return resp;
    }
}
