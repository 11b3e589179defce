package cn.prirorio.mobilecms.bean.pub.process;

import cn.prirorio.mobilecms.api.ApiProcess;
import cn.prirorio.mobilecms.bean.Page;
import cn.prirorio.mobilecms.bean.User;
import cn.prirorio.mobilecms.bean.VComicChapterFh;
import cn.prirorio.mobilecms.bean.VComicComicsFh;
import cn.prirorio.mobilecms.bean.VComicPlus;
import cn.prirorio.mobilecms.bean.VComicUserViewComicsFh;
import cn.prirorio.mobilecms.bean.enu.ApiType;
import cn.prirorio.mobilecms.bean.pub.method.ComicReadGet;
import cn.prirorio.mobilecms.bean.pub.obj.ApiException;
import cn.prirorio.mobilecms.bean.pub.obj.Comic;
import cn.prirorio.mobilecms.bean.pub.obj.ComicChapter;
import cn.prirorio.mobilecms.bean.pub.obj.ReadRecord;
import cn.prirorio.mobilecms.bean.pub.response.ComicReadGetResponse;
import cn.prirorio.mobilecms.bean.pub.response.Response;
import cn.prirorio.mobilecms.util.Config;
import cn.prirorio.mobilecms.util.FormatText;
import cn.prirorio.mobilecms.util.MobileSessionUtil;

import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import javax.servlet.http.HttpServletRequest;

/**
 * 获取我阅读的
 * 
 */
@ApiProcess(method = ComicReadGet.class, response = ComicReadGetResponse.class)
public class ComicReadGetProcess extends ProcessBase implements Process {

	public ComicReadGet getMethod() {
		return (ComicReadGet) method;
	}

	public ApiType getApiType() {
		return ApiType.getTypeFavorites();
	}

	@Override
	public Response processV2(HttpServletRequest request) throws ApiException {
		super.initprocess(request, superdao);
		User user = MobileSessionUtil.getUser(request);

		// Selects the ids of comics the user has read; the main and count queries use it inside
		// "in(...)".
		String hqlComic = new StringBuilder()
				.append("Select  read.comicId from  ")
				.append("VComicComicsFh comic,VComicUserViewComicsFh read,VComicChapterFh chapter,VComicCreationFh creation")
				.append(",VComicLinkCopyrightFh linkcopy  ").toString();
		String hqlWhereComic = new StringBuilder()
				.append(" where read.comicId=comic.id  ")
				.append("and read.chapterId =chapter.id  ")
				.append("and comic.type=0 and comic.id=creation.comicId ")
				.append("and creation.checkStatus=1 ")
				.append("and creation.shieldStatus=0 ")
				.append("and creation.deleteStatus=0  ")
				.append("and comic.id=linkcopy.comicId ")
				.append("and linkcopy.copyrightId in(:copys)  ")
				.append("and read.uid=:uid ").toString();

		// 以下是排序，以阅读时间排序。A user has one record a comic (the chapter read last), so no
		// group by is needed, and the database refuses one over columns it does not group.
		String hqlOrderBy = " order by read.createtime desc";

		// 以下是主要的语句，后面可以添加附加的内容
		String hql = new StringBuilder()
				.append(
						"Select comic,chapter,read from  VComicComicsFh comic"
								+ ",VComicUserViewComicsFh read,VComicChapterFh chapter ")
				.append("where read.comicId=comic.id and read.chapterId =chapter.id and( read.comicId in(")
				.append(hqlComic)

				.append(hqlWhereComic)
				.append(") )")
				.append(" and read.uid=:uid ")
				.toString();

		// 以下是获取总数的语句，用于加载更多
		String hqlcount = new StringBuilder()
				.append("Select count(read.createtime) from  VComicComicsFh comic,VComicUserViewComicsFh read,VComicChapterFh chapter where read.comicId=comic.id and read.chapterId =chapter.id and( read.comicId in(")
				.append(hqlComic)

				.append(hqlWhereComic)
				.append(") ").append(")  and read.uid=:uid ").toString();

		// Defaults of page 1 and 10 per page apply only when the client omits the value; supplied
		// values are used as given, without range checks.
		Integer page_no = 1;
		Integer page_size = 10;

		if (getMethod().getPage_no() != null) {
			page_no = getMethod().getPage_no();
		}

		if (getMethod().getPage_size() != null) {
			page_size = getMethod().getPage_size();
		}

		Map map = new HashMap();
		map.put("uid", user.getId());
		map.put("copys", FormatText.getIntArr(Config.getMessage("copyrightids")));

		// 获取总数
		int count = superdaoFh.getByHqlCount(hqlcount, map);

		// 设置分页
		Page page = new Page();
		// Page derives the first-row offset and limit for the page query from these values and the
		// total count.
		page.setPagenow(page_no);
		page.setPagelength(page_size);
		page.setRsall(count);

		// The order is added only here; both queries count one row a comic.
		List<Object[]> list = superdaoFh.getByHql(hql + hqlOrderBy, map,
				page.getRsfirst(), page.getLimit());
		// 转化为阅读记录列表
		ReadRecord recu=new ReadRecord();
		List<VComicComicsFh> comics = new ArrayList<VComicComicsFh>();
		List<ReadRecord> listReadRecord = new ArrayList<ReadRecord>();
		// Each row holds the entities in the select order: comic, chapter, then read.
		for (Object[] objs : list) {
			VComicComicsFh comic = (VComicComicsFh) objs[0];
			VComicChapterFh chapter = (VComicChapterFh) objs[1];
			VComicUserViewComicsFh read = (VComicUserViewComicsFh) objs[2];
			ComicChapter cchapter = new ComicChapter();
			Comic ccomic = new Comic();
			// The client's field list is passed along so the conversion is limited to the
			// requested fields.
			cchapter.addObjectData(chapter, getMethod().getFields());
			ccomic.addObjectData(comic, getMethod().getFields());
			// The raw entities are kept so that their ids can drive the value-added lookup below.
			comics.add(comic);
			ReadRecord record = new ReadRecord();
			record.setChapter(cchapter);
			record.setComic(ccomic);
			// createtime is stored in seconds. It is widened to long before multiplying, so
			// 1500000000 s becomes 1500000000000 ms with no int overflow.
			record.setCreatetime(new Date((long) read.getCreatetime() * 1000));
			record.setPlatform(read.getPlantform());
			listReadRecord.add(record);
		}
		// 获取列表中增值服务信息
		if (FormatText.getIntArrFromList(comics).length > 0) {

			// This lookup uses superdao, while the reading queries above use superdaoFh.
			hql = "select plus from VComicPlus plus where plus.comicId in(:comicIds)";
			map = new HashMap();
			map.put("comicIds", FormatText.getIntArrFromList(comics));
			List<VComicPlus> pluses = superdao.getByHql(hql, map);
			// Every record is matched against every plus row. Ids are compared with intValue,
			// because == on Integer objects compares references. If several rows share a comic id,
			// the last one matched sets the values.
			for (ReadRecord record : listReadRecord) {

				for (VComicPlus plus : pluses) {
					if (plus.getComicId() != null
							&& record.getComic() != null
							&& record.getComic().getId() != null
							&& plus.getComicId().intValue() == record.getComic()
									.getId().intValue()) {
						// Each value is copied only when the client requested that field.
						if (hasFields("iapid")) {
							record.getComic().setIapid(plus.getIapid());
						}
						if (hasFields("price_type")) {
							record.getComic().setPriceType(
									plus.getPriceType());
						}

					}
				}

			}
		}

		// The records are added first, then the total count.
		resp.addObjectData(listReadRecord);
		resp.addObjectData(count);
		return resp;
	}
}
