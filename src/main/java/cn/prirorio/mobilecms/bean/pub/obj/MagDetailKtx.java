/*
 * Builds an article for the API from a Detail record and reshapes its HTML body. A first
 * addObjectData call with a Detail copies the metadata and stores the raw body in desc and
 * descCopy. A later call with a Map of Thumb settings splits descCopy into MagDetailDesc pieces in
 * descs and rewrites desc as simple HTML with thumbnail image URLs. The Map call depends on that
 * order: without an earlier Detail call descCopy is null and nothing is built.
 */
package cn.prirorio.mobilecms.bean.pub.obj;

import cn.prirorio.mobilecms.api.ApiClassField;
import cn.prirorio.mobilecms.api.ApiField;
import cn.prirorio.mobilecms.bean.Detail;
import cn.prirorio.mobilecms.bean.Thumb;
import cn.prirorio.mobilecms.bean.pub.inter.Bean;
import cn.prirorio.mobilecms.bean.pub.response.ResponseBase;
import cn.prirorio.mobilecms.bean.pub.util.FieldFilterUtil;
import cn.prirorio.mobilecms.util.Config;
import cn.prirorio.mobilecms.util.HtmlFilter;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Map;
import java.util.logging.Logger;

/**
 * * @ClassName: MagDetail *@Description: 文章的内容
 */
@ApiClassField(intro="看天下文章的内容", name="文章内容", host="ktx", thumbs="magdetailicon:icon"
, imgPath="detail", className="MagDetail")
public class MagDetailKtx implements Bean, Serializable {
	@ApiField(name="pub_time", intro = "发布时间", demo = "2011-12-12 00:00:00")
	private Date pubTime;
	@ApiField(name="icon", intro = "文章小图标地址", demo = "http://xxx.jpg")
	String icon;
	@ApiField(name="title", intro = "文章标题", demo = "2012真的是世界末日?")
	String title;
	@ApiField(name="cat_id", intro = "类别id", demo = "12")
	// 类型
	private Integer catId;
	@ApiField(name="desc", intro = "文字内容", demo = "这是一本神奇的杂志")
	// 描述
	private String desc;
	/**
	 * Holds a copy of the raw body without an annotation. resizeDesc reads this field, not desc,
	 * so the source HTML is still available after desc has been rewritten.
	 */
	private String descCopy;
	@ApiField(name="descs", intro = "按文章段落格式化的desc内容列表,包含图片或文字", type=MagDetailDesc[].class)
	private List<MagDetailDesc> descs;
	
	// 作者
	@ApiField(name="author", intro = "作者", demo = "张三")
	private String author;
	// 人数
	@ApiField(name="comment_count", intro = "评论人数", demo = "12")
	Integer commentCount;

	@ApiField(name="id", intro = "章节编号", demo = "123")
	private Integer id;

	/**
	 * Only the exact Detail class and Map implementations are accepted, and any other input is
	 * only logged. Both handled branches end by passing the bean and the field list to
	 * FieldFilterUtil.filter.
	 */
	@Override
	public <T> void addObjectData(T obj, String fields) {
		if(obj.getClass() == Detail.class)
		{
			this.id = ((Detail)obj).getId();
			this.icon = ((Detail)obj).getThumb();
			this.desc = ((Detail)obj).getDesc();
			this.descCopy = ((Detail)obj).getDesc();
			this.author = ((Detail)obj).getAuthor();
			this.title = ((Detail)obj).getTitle();
			this.catId = ((Detail)obj).getCatId();
			this.pubTime = ((Detail)obj).getPubTime();
			this.commentCount = ((Detail)obj).getCommentCount();
			FieldFilterUtil.filter(this, fields);
			
		}else if(Map.class.isAssignableFrom(obj.getClass()))
		{
			resizeDesc(descCopy,fields, (Map<String, Thumb>) obj);
			FieldFilterUtil.filter(this, fields);
			
		}else{
			Logger.getLogger(this.getClass().getName()).info("只支持Detail对象");
		}
	}
	
	/**
	 * Paragraphs are taken with the pattern for p elements, and each one is split around its img
	 * tags so that text and images alternate. For a paragraph a<img src="x.jpg">b, the split gives
	 * pieces a and b plus one tag, so the result is text a, image x.jpg, text b. Blank pieces are
	 * skipped. addObjectData ignores the return value; the work is done on descs and desc.
	 */
	private List<MagDetailDesc> resizeDesc(String desc,String fields, Map<String, Thumb> thumb)
	{
		if(desc!=null)
		{
			List<String> list = HtmlFilter.getFilter("<\\s*img\\s+([^>]*)\\s*>", desc);
			List<String> listdesc = HtmlFilter.getFilter("<p.*?>(.*?)</p>", desc);
			// descs is kept if it is already set, so a second Map call appends to the earlier
			// pieces and the rebuilt desc repeats them.
			if(this.descs==null)
			{
				this.descs = new ArrayList<MagDetailDesc>();
			}
			for(int i=0;i<listdesc.size();i++)
			{
				String currentdesc = listdesc.get(i);
				List<String> listimg = HtmlFilter.getFilter("<\\s*img\\s+([^>]*)\\s*>", currentdesc);
				
				String[] listdes = currentdesc.split("<\\s*img\\s+([^>]*)\\s*>");
				for(int j=0;j<listdes.length;j++)
				{
					if(!listdes[j].trim().equals(""))
					{
						MagDetailDesc des = new MagDetailDesc();
						// Each text piece goes through HtmlFilter.htmlTagFilter for img, a and p
						// before it becomes a type 0 entry.
						String tmpdes = HtmlFilter.htmlTagFilter("img", listdes[j]);
						tmpdes = HtmlFilter.htmlTagFilter("a", tmpdes);
						tmpdes = HtmlFilter.htmlTagFilter("p", tmpdes);
						des.addObjectData(tmpdes, fields);
						descs.add(des);
					}
					if(listimg.size()>j)
					{
						MagDetailDesc des = new MagDetailDesc();
						List<String> liststc = HtmlFilter.getFilter("src=\"([^\"]+)\"", listimg.get(j));
						// The match is expected to keep its quotes, so index 1 of the split is the
						// URL between them. A tag with no double-quoted src is skipped.
						if(!liststc.isEmpty())
						{
							des.addObjectData(liststc.get(0).split("\"")[1], fields);
							descs.add(des);
						}
					}
				}
			}
			
			// desc is rebuilt from every entry in descs. Nonblank text becomes a paragraph ending
			// in a br. An image becomes a paragraph holding an img whose URL
			// ResponseBase.getThumbUrl builds from the interface context path, the "magdetail"
			// Thumb from the map and the stored image path.
			this.desc = "";
			ResponseBase resp = new ResponseBase();
			Thumb th = new Thumb();
			for(MagDetailDesc d: descs)
			{
				if(d.getDescTypeCopy() == 0)//文字
				{
					if(!d.getDescTextCopy().trim().equals(""))
					{
						this.desc += "<p>"+d.getDescTextCopy()+"<br/></p>";
					}
				}else if(d.getDescTypeCopy() == 1)//图片
				{
					this.desc += "<p><img src=\""+resp.getThumbUrl(Config.getMessage("contextpath.interface"),thumb.get("magdetail"), d.getDescImgCopy(), "detail")+"\"/></p>";
				}
			}
			
			System.out.println(list);
			return null;
		}
		return new ArrayList<MagDetailDesc>();
		
	}
	
	/**
	 * Returns null for a null or empty list. Otherwise it returns one bean per Detail, in input
	 * order, each built with the field list "id,img,thumb".
	 */
	public static List<MagDetailKtx> parseMagDetail(List<Detail> listDetail)
	{
		List<MagDetailKtx> list = null;
		if(listDetail!=null && listDetail.size()>0)
		{
			list = new ArrayList<MagDetailKtx>();
			for(Detail detail: listDetail)
			{
				MagDetailKtx ccpt = new MagDetailKtx();
				ccpt.addObjectData(detail, "id,img,thumb");
				list.add(ccpt);
			}
			return list;
		}
		return list;
	}

	public Date getPubTime() {
		return pubTime;
	}

	public void setPubTime(Date pubTime) {
		this.pubTime = pubTime;
	}
	
	public Integer getId() {
		return id;
	}

	public void setId(Integer id) {
		this.id = id;
	}
	public String getTitle() {
		return title;
	}

	public void setTitle(String title) {
		this.title = title;
	}

	public String getIcon() {
		return icon;
	}

	public void setIcon(String icon) {
		this.icon = icon;
	}

	public String getDesc() {
		return desc;
	}

	public void setDesc(String desc) {
		this.desc = desc;
	}

	public String getAuthor() {
		return author;
	}

	public void setAuthor(String author) {
		this.author = author;
	}

	public Integer getCatId() {
		return catId;
	}

	public void setCatId(Integer catId) {
		this.catId = catId;
	}

	public Integer getCommentCount() {
		return commentCount;
	}

	public void setCommentCount(Integer commentCount) {
		this.commentCount = commentCount;
	}

	public List<MagDetailDesc> getDescs() {
		return descs;
	}

	public void setDescs(List<MagDetailDesc> descs) {
		this.descs = descs;
	}
	
	
}
