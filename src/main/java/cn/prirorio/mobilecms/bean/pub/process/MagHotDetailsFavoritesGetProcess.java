/*
 * Pages through the published details the current user has favorited under the index-detail menu,
 * newest favorite first. It reads fields, paging and an optional `detail_id` from the parsed
 * method fields, then defaults to page 1 and size 10. A count query and a row query share one
 * where clause. The count sets up a `Page` whose offset and limit bound the row query, and the
 * detail list and then the total are added to the response.
 */
package cn.prirorio.mobilecms.bean.pub.process;

import cn.prirorio.mobilecms.api.ApiField;
import cn.prirorio.mobilecms.api.ApiProcess;
import cn.prirorio.mobilecms.bean.Comment;
import cn.prirorio.mobilecms.bean.Detail;
import cn.prirorio.mobilecms.bean.Menu;
import cn.prirorio.mobilecms.bean.Page;
import cn.prirorio.mobilecms.bean.User;
import cn.prirorio.mobilecms.bean.enu.ApiType;
import cn.prirorio.mobilecms.bean.pub.method.MagHotDetailsFavoritesGet;
import cn.prirorio.mobilecms.bean.pub.obj.ApiException;
import cn.prirorio.mobilecms.bean.pub.response.MagHotDetailsFavoritesGetResponse;
import cn.prirorio.mobilecms.bean.pub.response.Response;
import cn.prirorio.mobilecms.util.MobileSessionUtil;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import javax.servlet.http.HttpServletRequest;

@ApiProcess(method = MagHotDetailsFavoritesGet.class, response = MagHotDetailsFavoritesGetResponse.class)
public class MagHotDetailsFavoritesGetProcess extends ProcessBase implements Process {

	@ApiField(intro="可以被显示的字段",defaultVal="id,title",isMust=true,name="fields",type=String.class)
	String fields;
	@ApiField(intro="每页多少条",defaultVal="10",name="page_size",type=Integer.class)
	Integer page_size;
	@ApiField(intro="查看第几页,默认为1",defaultVal="1",name="page_no",type=Integer.class)
	Integer page_no;
	@ApiField(intro="文章编号",defaultVal="",name="detail_id",type=Integer.class)
	Integer detail_id;
	
	@Override
	public MagHotDetailsFavoritesGet getMethod() {

		return (MagHotDetailsFavoritesGet) this.method;

	}
	
	public ApiType getApiType()
	{
		return ApiType.getTypeFavorites();
	}

	@Override
	public Response process(HttpServletRequest request) throws ApiException {

		this.initprocess(request,superdao);

	
		// The parsed values overwrite whatever the annotated fields held.
		this.fields = (String)this.getMethodFields().get("fields").getValue();
		this.page_size = (Integer)this.getMethodFields().get("page_size").getValue();
		this.page_no = (Integer)this.getMethodFields().get("page_no").getValue();
		

		detail_id=(Integer) this.getMethodFields().get("detail_id").getValue();

		
		User user =MobileSessionUtil.getUser(request);
		
		// count(distinct detail) matches the select below, which keeps only the newest favorite per
		// detail. The total then agrees with the paged rows even when a detail is favorited more than once.
		String hqlcount="select count(distinct detail) from  Detail detail,Favorite fav " ;
		String hql="Select detail from Detail detail,Favorite fav ";
		
		
		
		// Joins each favorite to its published detail; the subquery keeps, per detail, only the
		// favorite with the highest id. For example, favorites 5 and 9 on detail 3 leave only 9.
		String hqlWhere="where detail.id=fav.detailId  and detail.publish=true  and fav.type=?  and fav.userId=?  and fav.menuId=?"
				+ " and fav.id=(select max(f2.id) from Favorite f2 where f2.detailId=fav.detailId and f2.type=fav.type and f2.userId=fav.userId and f2.menuId=fav.menuId)";
		// Applied to the row query only; the count query takes `hqlWhere` without it.
		String hqlOrderBy = " order by fav.id desc";
		

		// Defaults are applied after reading, so an absent `page_no` becomes 1 and an absent
		// `page_size` becomes 10.
		if (this.page_no == null)
			this.page_no = 1;
		if (this.page_size == null)
			this.page_size = 10;
		
		
		Map map=new HashMap();
		// Parameter order must follow the `?` marks: type, user id, menu, then the optional detail
		// id.
		map.put(map.size(),Comment.TYPE_DETAIL);
		map.put(map.size(),user.getId());
		map.put(map.size(),Menu.MENU_INDEXDETAIL);
		// Filtering to one detail appends a fourth `?` and its value at key 3.
		if(detail_id!=null){
			hqlWhere+=" and fav.detailId=? ";
			map.put(map.size(), detail_id);
		}
		
		int count =superdao.getByHqlCount(hqlcount+hqlWhere, map);
		// `Page` receives page number, length and total; its `getRsfirst` and `getLimit` supply
		// the first row and row count for the query below.
		Page p = new Page();
		p.setPagenow(page_no);
		p.setPagelength(page_size);
		p.setRsall(count);

	

		List<Detail> listdetail = this.superdao.getByHql(hql + hqlWhere+hqlOrderBy, map,p.getRsfirst(), p.getLimit());

		resp.addObjectData(listdetail);
		// The total follows the list, so clients read the two values by position.
		resp.addObjectData(count);

		return resp;
	}
}
