package cn.prirorio.mobilecms.bean.resp.wordpress;

import javax.xml.bind.annotation.XmlRootElement;

/**
 * A small bean that XMLWriter writes as XML.
 */
@XmlRootElement
public class TestB {
	private int id;
	public String value;

	public int getId() {
		return id;
	}

	public void setId(int id) {
		this.id = id;
	}
}
