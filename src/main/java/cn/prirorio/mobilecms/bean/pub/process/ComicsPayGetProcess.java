/*
 * Lists the published comics the session user has paid for, one page at a time, with page_no
 * defaulting to 1 and page_size to 10. Comic ids come from the user's purchase records and, when a
 * VIP recharge is current, from comics bought under the first such recharge. Those ids feed a
 * count and a paged query over comics joined to their published plus rows, and each plus row is
 * attached to its comic. The response holds the total count and then the page.
 */
package cn.prirorio.mobilecms.bean.pub.process;

import cn.prirorio.mobilecms.api.ApiProcess;
import cn.prirorio.mobilecms.bean.Page;
import cn.prirorio.mobilecms.bean.User;
import cn.prirorio.mobilecms.bean.VComicComics;
import cn.prirorio.mobilecms.bean.VComicPlus;
import cn.prirorio.mobilecms.bean.VipRechargeRecord;
import cn.prirorio.mobilecms.bean.enu.ApiType;
import cn.prirorio.mobilecms.bean.pub.method.ComicsPayGet;
import cn.prirorio.mobilecms.bean.pub.obj.ApiException;
import cn.prirorio.mobilecms.bean.pub.response.ComicsPayGetResponse;
import cn.prirorio.mobilecms.bean.pub.response.Response;
import cn.prirorio.mobilecms.util.FormatText;
import cn.prirorio.mobilecms.util.MobileSessionUtil;

import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import javax.servlet.http.HttpServletRequest;

/**
 * 获取已经购买的漫画
 *
 */
@ApiProcess(method = ComicsPayGet.class,response=ComicsPayGetResponse.class)
public class ComicsPayGetProcess extends ProcessBase implements Process{

	@Override
	public ComicsPayGet getMethod() {
		return (ComicsPayGet)method;
	}
	public ApiType getApiType(){
		return ApiType.getTypePay();
	}
	@Override
	public Response processV2(HttpServletRequest request) throws ApiException {
		super.initprocess(request, superdao);
	
		User user=MobileSessionUtil.getUser(request);
		
		Integer page_no=this.getMethod().getPage_no();
		Integer page_size=this.getMethod().getPage_size();
		if(page_no==null){
			page_no=1;
		}
		if(page_size==null){
			page_size=10;
		}
		
		// Every purchase record of the user contributes its creation id as a comic id, whatever
		// its content type or status; duplicates stay here and collapse in the distinct queries
		// below.
		String hql="SELECT records.creationId ";
		String hqlfrom=" from VComicUserPurchaseRecordsFh records";
		Map<String,Object> map=new HashMap<String,Object>();
		String hqlwhere=" where 1=1 ";
		hqlwhere+=" and records.userId=:userId ";
		map.put("userId", user.getId());
		List<Integer> comicids=superdaoFh.getByHql(hql+hqlfrom+hqlwhere,map);
			//查出用户会员记录
		hql="SELECT recharge ";
		hqlfrom=" from VipRechargeRecord recharge";
		Map<String,Object> map1=new HashMap<String,Object>();
		hqlwhere=" where 1=1 ";
		hqlwhere+=" and recharge.userId=:userId and recharge.status=:status ";
		map1.put("userId", user.getId());
		map1.put("status", 1);
		// Times are compared in epoch seconds, and a recharge is current only strictly between its
		// start and end.
		Integer now =(int) (new Date().getTime()/1000);
		hqlwhere+=" and recharge.startTime<:now ";
		hqlwhere+=" and recharge.endTime>:now ";
		map1.put("now", now);
		List<VipRechargeRecord> listrecord=superdaoFh.getByHql(hql+hqlfrom+hqlwhere,map1);
		//当用户为会员的时候
		if(listrecord==null||listrecord.size()==0){}//属于非会员
		else{
			// Comic ids bought under the first current recharge are appended to the same list.
			hql="select distinct(record.comicId) from VipPurchaseRecord record where vipId=:vipId ";
			hqlwhere=" ";
			Map<String,Object> map2=new HashMap<String,Object>();
			map2.put("vipId", listrecord.get(0).getId());
			// 已购漫画ID
			List<Integer> listprecord=superdaoFh.getByHql(hql+hqlwhere,map2);
			comicids.addAll(listprecord);
		}
		// Counting distinct comic ids keeps repeated ids from inflating the total; only plus rows
		// with publish 1 count.
		String hqlCount="select count(distinct comic.id) from VComicComics comic,VComicPlus plus  ";
				hql="select distinct comic,plus from VComicComics comic,VComicPlus plus   ";
		String	hqlWhere=" where  plus.comicId in (:comicIds) and comic.id=plus.comicId and plus.publish=1 ";
		Map<String,Object> map2=new HashMap<String,Object>();
		map2.put("comicIds", FormatText.getIntArrFromList(comicids));
		int count=superdao.getByHqlCount(hqlCount+hqlWhere,map2);
		Page p=new Page();
		p.setPagelength(page_size);
		p.setPagenow(page_no);
		p.setRsall(count);
		Map<String,Object> map3=new HashMap<String,Object>();
		map3.put("comicIds", FormatText.getIntArrFromList(comicids));
		List<Object[]> objs=superdao.getByHql(hql+hqlWhere, map3, p.getRsfirst(), p.getLimit());
		List<VComicComics> listcomic=new ArrayList<VComicComics>();
		// Each row holds a comic and its plus row, in select order.
		for(Object[] obj:objs){
			VComicComics comic=(VComicComics) obj[0];
			VComicPlus plus=(VComicPlus) obj[1];
			comic.setPlus(plus);
			listcomic.add(comic);
		}
		this.resp.addObjectData(count);
		this.resp.addObjectData(listcomic);
		return resp;
	}
/**
 * 是否在漫画列表中
 * @param id
 * @param listplus
 * @return
 */
	private boolean isInComicPlus(int id, List<VComicPlus> listplus) {
		// Returns true when any plus entry has this comic id, and false for a null or unmatched
		// list.
		if(listplus!=null){
			for(VComicPlus plus:listplus){
					if(plus.getComicId()==id){
						return true;
					}
			}
		}
		return false;
	}
}
