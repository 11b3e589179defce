package cn.prirorio.mobilecms.bean.pub.obj;

import cn.prirorio.mobilecms.api.ApiClassField;
import cn.prirorio.mobilecms.api.ApiField;

import java.io.Serializable;

@ApiClassField(intro = "漫画评分", name = "评分", host = "fh")
public class Score implements Serializable {
	private static final long serialVersionUID = 1L;

	@ApiField(name = "total", intro = "评分人数", demo = "12")
	private Integer count;

	@ApiField(name = "point", intro = "平均分", demo = "5")
	private Integer point;

	public Integer getCount() {
		return count;
	}

	public void setCount(Integer count) {
		this.count = count;
	}

	public Integer getPoint() {
		return point;
	}

	public void setPoint(Integer point) {
		this.point = point;
	}
}
