/*
 * Suggests other published comics like the requested one, newest id first, limited to page_size or
 * 10. A type 0 comic is matched by the theme of its first creation row against other comics'
 * creation rows; a type 1 comic is matched against the other type 1 comics. The response carries
 * no data when the comic is missing or a type 0 comic has no creation row.
 */
package cn.prirorio.mobilecms.bean.pub.process;

import cn.prirorio.mobilecms.api.ApiProcess;
import cn.prirorio.mobilecms.bean.VComicComics;
import cn.prirorio.mobilecms.bean.VComicCreation;
import cn.prirorio.mobilecms.bean.VComicPlus;
import cn.prirorio.mobilecms.bean.enu.ApiType;
import cn.prirorio.mobilecms.bean.pub.method.ComicsGuessLikeGet;
import cn.prirorio.mobilecms.bean.pub.obj.ApiException;
import cn.prirorio.mobilecms.bean.pub.response.ComicsGuessLikeGetResponse;
import cn.prirorio.mobilecms.bean.pub.response.Response;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import javax.servlet.http.HttpServletRequest;

@ApiProcess(method = ComicsGuessLikeGet.class,response=ComicsGuessLikeGetResponse.class)
public class ComicsGuessLikeGetProcess extends ProcessBase implements Process{

	@Override
	public ComicsGuessLikeGet getMethod() {
		return (ComicsGuessLikeGet)method;
	}
	public ApiType getApiType(){
		return ApiType.getTypeArticle();
	}
	@Override
	public Response processV2(HttpServletRequest request) throws ApiException {
		super.initprocess(request, superdao);
		Map<String,Object> map=new HashMap<String,Object>();
		VComicComics comic = (VComicComics) superdao.get(VComicComics.class, this.getMethod().getComic_id());
		if(comic==null){
			return resp;
		}
		String hql=null;
		if(comic.getType()==0){//0 漫画类型 查询出同主题的漫画列表
			map.put("comicId", this.getMethod().getComic_id());
			// Only the first creation row's theme is used below, even when the comic has several.
			List<VComicCreation> vcreations=superdao.getByHql("select creation from VComicCreation creation where creation.comicId=:comicId", map);
			if(vcreations==null||vcreations.isEmpty()){
				return resp;
			}
			 // The plus join restricts results to published comics, and excluding comicId keeps
			 // the source comic out of its own suggestions.
			 hql="select comic from VComicComics comic,VComicCreation creation,VComicPlus plus where creation.comicId!=:comicId and comic.id=creation.comicId "
					+ " and comic.id=plus.comicId "
					+ " and plus.publish=:publish "
					+ " and creation.theme=:theme  order by comic.id desc";
			 map.put("comicId", this.getMethod().getComic_id());
			 map.put("publish",VComicPlus.PUBLISH_STATUS_TRUE);
			 map.put("theme", vcreations.get(0).getTheme());
		}else if(comic.getType()==1){
			//杂志 找出杂志id不一样的
			hql="select comic from VComicComics comic,VComicPlus plus where comic.id!=:comicId and comic.id=plus.comicId "
					+ " and plus.publish=:publish "
					+ " and type=1 order by comic.id desc";
			map.put("comicId", this.getMethod().getComic_id());
			map.put("publish",VComicPlus.PUBLISH_STATUS_TRUE);
		}
		int pagesize=10;
		if(this.getMethod().getPage_size()!=null){
			pagesize=this.getMethod().getPage_size();
		}
		// Offset 0: only the first page is returned.
		List<VComicComics> comics=superdao.getByHql(hql, map, 0, pagesize);
		this.resp.addObjectData(comics);
		return resp;
	}
}
