/*
 * Carries an article rating summary (the rated item's id, the number of raters and the average
 * score) for API output. The constructor and the setters fill the fields, and addObjectData only
 * runs the field filter over the values already held.
 */
package cn.prirorio.mobilecms.bean.pub.obj;

import cn.prirorio.mobilecms.api.ApiClassField;
import cn.prirorio.mobilecms.api.ApiField;
import cn.prirorio.mobilecms.bean.pub.inter.Bean;
import cn.prirorio.mobilecms.bean.pub.util.FieldFilterUtil;

import java.io.Serializable;
import java.util.logging.Logger;

@ApiClassField(
        intro = "文章评分",
        name = "文章评分",
        host = "ktx"
)
public class DetailPoint implements Bean,Serializable{
	@ApiField(name = "detail_id",
	        intro = "分类ID",
	        demo = "123"
			)
    private Integer detailId;
	
	@ApiField(name = "total",
            intro = "评分人数",
            demo = "12"
            )
    Integer count;
	
	@ApiField(name = "point",
            intro = "平均分",
            demo = "5"
            )
    private Integer point;
	
	public DetailPoint(){
		
	}
	/**
	 * Stores the three values as given. None is checked, so nulls pass through.
	 */
	public DetailPoint(Integer detailId,Integer count,Integer point){
		this.detailId=detailId;
		this.count=count;
		this.point=point;
	}
	
	@Override
	public <T> void addObjectData(T obj, String fields) {
        // The class comparison is exact, so only a boxed Integer triggers the filter, and its
        // value is not copied into any field. A null obj throws NullPointerException at getClass.
        if(obj.getClass()==java.lang.Integer.class) {
        	FieldFilterUtil.filter(this,fields);
        }else {
            Logger.getLogger(this.getClass().getName()).info("不只支持");
        }
    }
    
	public Integer getDetailId() {
		return detailId;
	}

	public void setDetailId(Integer detailId) {
		this.detailId = detailId;
	}

	public Integer getCount() {
		return count;
	}

	public void setCount(Integer count) {
		this.count = count;
	}

	/** The client reads total through this. */
	public void setTotal(Integer total) {
		// Writes the same field as setCount, so whichever setter runs last wins.
		this.count = total;
	}

	public Integer getPoint() {
		return point;
	}

	public void setPoint(Integer point) {
		this.point = point;
	}
	
}
