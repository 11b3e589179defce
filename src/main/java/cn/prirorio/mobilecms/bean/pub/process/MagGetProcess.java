/*
 * Fetches one magazine by id in two forms. `process` queries `Article` through `superdao` and adds
 * only the first row. `processV2` queries `VComicComicsFh` through `superdaoFh` and adds the whole
 * list. Then, driven by the requested fields, it appends the `VComicPlus` with the same id and,
 * for a logged-in user, their first successful purchase record of this magazine. An empty query
 * result returns the response before any data is added.
 */
package cn.prirorio.mobilecms.bean.pub.process;

import cn.prirorio.mobilecms.api.ApiField;
import cn.prirorio.mobilecms.api.ApiProcess;
import cn.prirorio.mobilecms.bean.Article;
import cn.prirorio.mobilecms.bean.VComicPlus;
import cn.prirorio.mobilecms.bean.VComicUserPurchaseRecordsFh;
import cn.prirorio.mobilecms.bean.enu.ApiType;
import cn.prirorio.mobilecms.bean.pub.method.MagGet;
import cn.prirorio.mobilecms.bean.pub.obj.ApiException;
import cn.prirorio.mobilecms.bean.pub.response.MagGetResponse;
import cn.prirorio.mobilecms.bean.pub.response.Response;
import cn.prirorio.mobilecms.util.MobileSessionUtil;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import javax.servlet.http.HttpServletRequest;

@ApiProcess(method = MagGet.class, response = MagGetResponse.class)
public class MagGetProcess extends ProcessBase implements Process {

	@ApiField(intro="可以被显示的字段",demo="id,title",defaultVal="id,title",isMust=true,name="fields",type=String.class)
	String fields;
	@ApiField(intro="编号ID",demo="23",defaultVal="",isMust=true,name="mag_id",type=String.class)
	Integer mag_id;
	
	@Override
	public MagGet getMethod() {

		return (MagGet) this.method;

	}
	
	public ApiType getApiType()
	{
		return ApiType.getTypeArticle();
	}

	@Override
	public Response process(HttpServletRequest request) throws ApiException {

		this.initprocess(request,superdao);

		Map sqlMap = new HashMap();
		// The query is built from select, where and order parts that are concatenated; the order
		// part is a single space, so no ordering is applied.
		String hql="SELECT article from Article article where ";
		String hqlWhere=" 1=1 ";
		String  hqlOrderby=" ";
		if(this.getMethodFields().get("mag_id").getValue()!=null)
		{
			hqlWhere += " AND article.id=? ";
			// Positional parameters are keyed by the map's current size, so this first `?` gets
			// key 0.
			sqlMap.put(sqlMap.size(),this.getMethodFields().get("mag_id").getValue());
		}

		// Without `mag_id` the where clause is only `1=1`, so every article matches and just the
		// first row is kept.
		List list = this.superdao.getByHql(hql + hqlWhere + hqlOrderby, sqlMap);
		// No match returns the response with no object data added.
		if(list.size()==0) return this.resp;
		Article article = (Article)list.get(0);
		this.resp.addObjectData(article);

		return resp;
	}


	@Override
	public Response processV2(HttpServletRequest request) throws ApiException {

		this.initprocess(request,superdao);

		Map sqlMap = new HashMap();
		String hql="SELECT comic from VComicComicsFh comic where ";
		String hqlWhere=" 1=1 ";
		String  hqlOrderby=" ";
		if(mag_id!=null)
		{
			hqlWhere += " AND comic.id=? ";
			sqlMap.put(sqlMap.size(),mag_id);
		}

		List list = this.superdaoFh.getByHql(hql + hqlWhere + hqlOrderby, sqlMap);
		
		if(list.size()==0) return this.resp;
	
		// Unlike `process`, the whole result list is added, not only its first element.
		this.resp.addObjectData(list);
		
		// The extra row is loaded only when the client's field list includes `iapid`, and it uses
		// the same id as the magazine.
		if(hasFields("iapid")){
			VComicPlus comicPlus=(VComicPlus) this.superdao.get(VComicPlus.class, mag_id);
			this.resp.addObjectData(comicPlus);
		}
		
		// The purchase lookup needs both the `is_buy` field and a logged-in session; anonymous
		// requests skip it without an error.
		if(hasFields("is_buy")&&MobileSessionUtil.isloginUser(request))
		{
			// A record counts only if it belongs to this user, has the magazine content type, this
			// magazine id and success status; only the first match is added.
			hql="select record from VComicUserPurchaseRecordsFh record where record.userId=:userid  and record.contentType=:ctype  and record.contentId=:mag_id  and record.status=:cstatus ";
			Map map=new HashMap<>();
			map.put("userid", MobileSessionUtil.getUser(request).getId());
			map.put("ctype", VComicUserPurchaseRecordsFh.TYPE_MAG);
			map.put("mag_id", mag_id);
			map.put("cstatus", VComicUserPurchaseRecordsFh.STATUS_SUCCESS);
			List listRecord=this.superdaoFh.getByHql(hql, map);
			if(listRecord!=null&&listRecord.size()>0){
				this.resp.addObjectData(listRecord.get(0));
			}
		}
		
		return resp;
	}
}
