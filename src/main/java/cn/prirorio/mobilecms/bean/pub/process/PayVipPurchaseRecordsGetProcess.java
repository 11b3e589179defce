/*
 * Returns a signed-in user's active VIP membership together with the purchases made under it.
 * processV2 finds a status-1 recharge record whose time window contains the current time and loads
 * that membership's purchase records, optionally filtered by chapter and comic ids. It computes
 * the remaining count, optionally attaches titles, and sets discount factors by membership level.
 * It then drops purchases whose comic or chapter fails the publish or check tests and optionally
 * attaches iapids before adding the record to the shared response.
 */
package cn.prirorio.mobilecms.bean.pub.process;

import cn.prirorio.mobilecms.api.ApiProcess;
import cn.prirorio.mobilecms.bean.SysConfig;
import cn.prirorio.mobilecms.bean.User;
import cn.prirorio.mobilecms.bean.VComicChapter;
import cn.prirorio.mobilecms.bean.VComicChapterPlus;
import cn.prirorio.mobilecms.bean.VComicComics;
import cn.prirorio.mobilecms.bean.VComicPlus;
import cn.prirorio.mobilecms.bean.VipPurchaseRecord;
import cn.prirorio.mobilecms.bean.VipRechargeRecord;
import cn.prirorio.mobilecms.bean.enu.ApiType;
import cn.prirorio.mobilecms.bean.pub.method.PayVipPurchaseRecordsGet;
import cn.prirorio.mobilecms.bean.pub.obj.ApiException;
import cn.prirorio.mobilecms.bean.pub.response.PayVipPurchaseRecordsGetResponse;
import cn.prirorio.mobilecms.bean.pub.response.Response;
import cn.prirorio.mobilecms.util.FormatText;
import cn.prirorio.mobilecms.util.MobileSessionUtil;

import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import javax.servlet.http.HttpServletRequest;

@ApiProcess(method = PayVipPurchaseRecordsGet.class, response = PayVipPurchaseRecordsGetResponse.class)
public class PayVipPurchaseRecordsGetProcess extends ProcessBase implements Process {

	public PayVipPurchaseRecordsGet getMethod() {
		return (PayVipPurchaseRecordsGet) method;
	}

	public ApiType getApiType() {
		return ApiType.getTypePay();
	}
	public static void main(String[] args) {
		System.out.println(new Date(1368788270000l));
	}

	/**
	 * Calls getId on the session user directly, so a logged-in user is required. Membership,
	 * purchase and config data come from superdaoFh, and comic and chapter data come from
	 * superdao.
	 */
	public Response processV2(HttpServletRequest request) throws ApiException {
		super.initprocess(request);
		User user = MobileSessionUtil.getUser(request);
		

		String hql = "SELECT recharge ";
		String hqlfrom = " from VipRechargeRecord recharge";
		Map<Object, Object> map = new HashMap<Object, Object>();
		String hqlwhere = " where 1=1 ";
		
		hqlwhere += " and recharge.userId=:userId and recharge.status=:status ";
		map.put("userId", user.getId());
		map.put("status", 1);
		// This is the current time in whole seconds since the epoch, matching the units of
		// startTime and endTime. Both bounds are strict, so a record whose endTime equals now no
		// longer counts.
		Integer now=(int)(new Date().getTime()/1000);
		hqlwhere += " and recharge.startTime<:now ";
		hqlwhere += " and recharge.endTime>:now ";
		map.put("now", now);
		
		List<VipRechargeRecord> listrecord=superdaoFh.getByHql(hql+hqlfrom+hqlwhere, map);
		// A null or empty result means there is no active membership, and the request fails with
		// error code 831 instead of returning an empty record.
		if(listrecord==null||listrecord.size()==0){
			throw new ApiException(Integer.valueOf(831));
		}
		
		// The HQL has no ordering, so if several memberships are active, the first row returned is
		// used.
		VipRechargeRecord rechargeRecord=listrecord.get(0);

		
		hql = "select distinct(record) from VipPurchaseRecord record where vipId=:vipId ";
		hqlwhere=" ";
		Map<Object, Object> map1 = new HashMap<Object, Object>();
		map1.put("vipId", rechargeRecord.getId());

		// Each id filter is applied only when its parameter is present. FormatText.getIntArr turns
		// the string into an int array for the IN clause.
		if(getMethod().getChapter_ids()!=null){
			hqlwhere+=" and record.chapterId in (:chapter_ids) ";
			map1.put("chapter_ids",FormatText.getIntArr(getMethod().getChapter_ids()));
		}
		
		if(getMethod().getComic_ids()!=null){
			hqlwhere+=" and record.comicId in (:comicIds) ";
			map1.put("comicIds", FormatText.getIntArr(getMethod().getComic_ids()));
		}
			
		List<VipPurchaseRecord> listprecord=superdaoFh.getByHql(hql+hqlwhere, map1);
		hql="select sum(record.pageCount) from VipPurchaseRecord record where vipId=:vipId";
		Map<Object, Object> map2 = new HashMap<Object, Object>();
		map2.put("vipId", rechargeRecord.getId());
		// The sum covers every purchase under this membership, ignoring the chapter and comic
		// filters above. For example, a comicsCount of 100 and a summed pageCount of 30 give an
		// availableCount of 70.
		int  ppagecount=superdaoFh.getByHqlCount(hql, map2);
		rechargeRecord.setAvailableCount(rechargeRecord.getComicsCount()-ppagecount);
		//章节名
		if(this.hasFields("chapter_title")){
			hql = "SELECT chapter from VComicChapter chapter where  chapter.id in(:chapter_ids) ";	
			Map<Object, Object> map3 = new HashMap<Object, Object>();
			map3.put("chapter_ids",FormatText.getIntArrFromList(listprecord, "chapterId"));
			List<VComicChapter> listchapter=superdao.getByHql(hql, map3);
			// Titles are matched by nested scans and set before the publish and check filters
			// below, so records removed later may also have been given a title.
			for(VipPurchaseRecord record:listprecord){
				for(VComicChapter chapter:listchapter){
					if(record.getChapterId().intValue()==chapter.getId()){
						record.setChapterTitle(chapter.getName());
					}
				}
			}
		}
		
		if(this.hasFields("comic_title")){
			hql = "SELECT comic from VComicComics comic where  comic.id in(:comic_ids) ";	
			Map<Object, Object> map3 = new HashMap<Object, Object>();
			map3.put("comic_ids",FormatText.getIntArrFromList(listprecord, "comicId"));
			List<VComicComics> listcomic=superdao.getByHql(hql, map3);
			for(VipPurchaseRecord record:listprecord){
				for(VComicComics comic:listcomic){
					if(record.getComicId().intValue()==comic.getId()){
						record.setComicTitle(comic.getName());
					}
				}
			}
		}
		
		//获取会员折扣率
		if(rechargeRecord.getLevel()==1){//普通会员
			// A factor is set only when exactly one config row has the key. Zero or several rows
			// leave it unset, and levels other than 1 and 2 get no factors.
			SysConfig sysconfig=new SysConfig();
			sysconfig.setKey("vipMagazineDiscountFactor");
			List sysConfigs=superdaoFh.getList(sysconfig);
			if(sysConfigs.size()==1){
				rechargeRecord.setMagFactor(((SysConfig)sysConfigs.get(0)).getValue());
			}
			
			SysConfig sysconfig1=new SysConfig();
			sysconfig1.setKey("vipComicDiscountFactor");
			sysConfigs=superdaoFh.getList(sysconfig1);
			if(sysConfigs.size()==1){
				rechargeRecord.setComicFactory(((SysConfig)sysConfigs.get(0)).getValue());
			}
		}else if(rechargeRecord.getLevel()==2){//高级会员
			SysConfig sysconfig=new SysConfig();
			sysconfig.setKey("superVipMagazineDiscountFactor");
			List sysConfigs=superdaoFh.getList(sysconfig);
			if(sysConfigs.size()==1){
				rechargeRecord.setMagFactor(((SysConfig)sysConfigs.get(0)).getValue());
			}
			
			SysConfig sysconfig1=new SysConfig();
			sysconfig1.setKey("superVipComicDiscountFactor");
			sysConfigs=superdaoFh.getList(sysconfig1);
			if(sysConfigs.size()==1){
				rechargeRecord.setComicFactory(((SysConfig)sysConfigs.get(0)).getValue());
			}
		}
		//检查条目是否存在
		if(FormatText.getIntArrFromList(listprecord, "comicId").length>0){
			hql="select plus from VComicPlus plus where plus.comicId in(:comicId) and plus.publish=:publish";
			Map<Object, Object> map3 = new HashMap<Object, Object>();
			map3.put("comicId",FormatText.getIntArrFromList(listprecord, "comicId"));
			map3.put("publish",VComicPlus.PUBLISH_STATUS_TRUE);
			List<VComicPlus> listplus=superdao.getByHql(hql, map3);
			
			// After remove(i), the next element shifts into index i, so i-- makes the loop test
			// it. For example, with records A, B, C and B removed, C moves to index 1 and is
			// checked next.
			for(int i=0;i<listprecord.size();i++){
				VipPurchaseRecord record=listprecord.get(i);
			    if(!isInComicPlus(record.getComicId(),listplus)){
			    	listprecord.remove(i);
			    	i--;
			    }
			}
		}
		
		
		// A chapter survives only when its VComicChapterPlus row passes both the check and copy
		// status tests. The id list is rebuilt from the records left after the comic filter.
		if(FormatText.getIntArrFromList(listprecord, "chapterId").length>0){
			//检查章节是否存在
			hql="select plus from VComicChapterPlus plus where plus.chapterId in(:chapterId) and plus.check=:check and plus.copyStatus=:copyStatus";
			Map<Object, Object> map3 = new HashMap<Object, Object>();
			map3.put("chapterId",FormatText.getIntArrFromList(listprecord, "chapterId"));
			map3.put("check",VComicChapterPlus.CHECK_STATUS_TRUE);
			map3.put("copyStatus",VComicChapterPlus.COPY_STATUS_TRUE);
			List<VComicChapterPlus> listchapterplus=superdao.getByHql(hql, map3);
			for(int i=0;i<listprecord.size();i++){
				VipPurchaseRecord record=listprecord.get(i);
			    if(!isInChapterPlus(record.getChapterId(),listchapterplus)){
			    	listprecord.remove(i);
			    	i--;
			    }
			}
		}
		
		setIapidByVip(listprecord);
		
		
		rechargeRecord.setListPurchaseRecord(listprecord);
		resp.addObjectData(rechargeRecord);
		return resp;
	}
	//check is in comics
	private boolean isInComicPlus(int id,List<VComicPlus> listplus){
		// Linear scan of the fetched comic rows. A null list yields false, which removes the
		// record.
		boolean found=false;
		if(listplus!=null){
			for(VComicPlus plus:listplus){
					if(plus.getComicId()==id){
						found=true;
						break;
					}
			}
		}
		return found;
	}
	//check is in chapters
	private boolean isInChapterPlus(int id,List<VComicChapterPlus> listplus){
		boolean found=false;
		if(listplus!=null){
			for(VComicChapterPlus plus:listplus){
					if(plus.getChapterId()==id){
						found=true;
						break;
					}
			}
		}
		return found;
	}

	/**
	 * Runs only when the iapid field is requested. It copies the iapid of the first VComicPlus row
	 * with the same comic id, and this query does not test publish status.
	 */
	private void setIapidByVip(List<VipPurchaseRecord> listrecords){
		if(this.hasFields("iapid")){
			String hql="select plus from VComicPlus plus where plus.comicId in(:comicId)";
			Map<Object, Object> map3 = new HashMap<Object, Object>();
			map3.put("comicId",FormatText.getIntArrFromList(listrecords, "comicId"));
			List<VComicPlus> pluses=superdao.getByHql(hql, map3);
			for(VipPurchaseRecord r:listrecords){
				for(VComicPlus plus:pluses){
					if(r.getComicId().intValue()==plus.getComicId().intValue()){
						r.setIapid(plus.getIapid());
						break;
					}
				}
			}
		}
	}
}
