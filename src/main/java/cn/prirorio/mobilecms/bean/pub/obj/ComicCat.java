/*
 * Holds one comic category as an API response object, with its fields tagged by ApiField under
 * client-facing names such as total and parent_id. It is filled in one of two ways. The Cat
 * constructor copies only id and name. addObjectData copies all five fields from a Tag and then
 * passes the object and the requested field string to FieldFilterUtil.filter. getListComicCat maps
 * a list of Cat one-to-one through the constructor.
 */
package cn.prirorio.mobilecms.bean.pub.obj;

import cn.prirorio.mobilecms.api.ApiClassField;
import cn.prirorio.mobilecms.api.ApiField;
import cn.prirorio.mobilecms.bean.Tag;
import cn.prirorio.mobilecms.bean.pub.inter.Bean;
import cn.prirorio.mobilecms.bean.pub.util.FieldFilterUtil;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;
import java.util.logging.Logger;

@ApiClassField(host = "fh", name = "漫画分类", intro = "漫画的分类漫画")
public class ComicCat  implements Bean,  Serializable{

	@ApiField(name="id", intro="分类ID", demo="123")
	private Integer id;
 
	public ComicCat(){
		
	}
	/**
	 * Only id and name are copied, so count, parentId and lastTitle stay null.
	 */
	public ComicCat(Cat cattemp){
		this.id = cattemp.getId();
		this.name = cattemp.getName();
	}
	
	 
	public Integer getId() {
		return id;
	}

	public void setId(Integer id) {
		this.id = id;
	}

	@ApiField(name="name", intro="分类名称", demo="言情")
	String name;
	
	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}

	 
	/**
	 * The field is named count here but is published as total; setCount and setTotal both write
	 * it.
	 */
	@ApiField(name="total", intro="包含内容数量", demo="20")
	private Integer count;
	 
	
	public Integer getCount() {
		return count;
	}

	public void setCount(Integer count) {
		this.count = count;
	}

	/** The client reads total through this. */
	public void setTotal(Integer total) {
		this.count = total;
	}
	@ApiField(name="parent_id", intro="上级编号", demo="0")
	private Integer parentId;
	public Integer getParentId() {
		return parentId;
	}

	public void setParentId(Integer parentId) {
		this.parentId = parentId;
	}

	@ApiField(name="last_title", intro="最后更新标题", demo="奥运故事")
	private String lastTitle;

	public String getLastTitle() {
		return lastTitle;
	}

	public void setLastTitle(String lastTitle) {
		this.lastTitle = lastTitle;
	}

	 
     
	
	@Override
	public <T> void addObjectData(T obj, String fields) {
		// The class test is exact, so a subclass of Tag falls to the logging branch and leaves the
		// object unchanged.
		if (obj.getClass() == Tag.class){
			this.id = ((Tag)obj).getId();
			this.name = ((Tag)obj).getName();
			this.lastTitle = ((Tag) obj).getTitleLatest();
			this.count = ((Tag) obj).getCount();
			this.parentId = ((Tag) obj).getParentId();
			FieldFilterUtil.filter(this, fields);
		}else{
			Logger.getLogger(getClass().getName()).info("只支持ComicCat对象");
		}
	}
	 
	/**
	 * The result keeps the input order and holds one ComicCat for each Cat.
	 */
	public static List<ComicCat> getListComicCat(List<Cat> listcat){
		List<ComicCat> listresult=new ArrayList<ComicCat>();
		for (Cat cat:listcat){
			listresult.add(new ComicCat(cat));
		}
		return listresult;
	}
	 
}
