/*
 * Forms the root of the XML tree: one comic holding ExtChapters, each holding ExtPages.
 * @XmlRootElement lets JAXB read or write it as a whole document, and under JAXB's default
 * public-member access its getter/setter pairs become child elements.
 */
package cn.prirorio.ext.obj;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlRootElement;

/**
 * A comic of an outside source, with its chapters, as it is exchanged in XML.
 */
@XmlRootElement
public class ExtComic {
	private String name;
	private String author;
	private String intro;
	private String cover;
	/**
	 * process and region are plain ints, so an absent value reads as 0.
	 */
	private int process;
	private int region;
	private int sourceId;
	/**
	 * updateTime is a java.util.Date, which JAXB writes as an xsd:dateTime.
	 */
	private Date updateTime;
	/**
	 * Starts empty and is never reassigned, so getChapters never yields null.
	 */
	private List<ExtChapter> chapters = new ArrayList<ExtChapter>();

	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}

	public String getAuthor() {
		return author;
	}

	public void setAuthor(String author) {
		this.author = author;
	}

	public String getIntro() {
		return intro;
	}

	public void setIntro(String intro) {
		this.intro = intro;
	}

	public String getCover() {
		return cover;
	}

	public void setCover(String cover) {
		this.cover = cover;
	}

	public int getProcess() {
		return process;
	}

	public void setProcess(int process) {
		this.process = process;
	}

	public int getRegion() {
		return region;
	}

	public void setRegion(int region) {
		this.region = region;
	}

	public int getSourceId() {
		return sourceId;
	}

	public void setSourceId(int sourceId) {
		this.sourceId = sourceId;
	}

	public Date getUpdateTime() {
		return updateTime;
	}

	public void setUpdateTime(Date updateTime) {
		this.updateTime = updateTime;
	}

	/** Bound to XML without a setter: JAXB fills the list it gives. */
	@XmlElement
	public List<ExtChapter> getChapters() {
		return chapters;
	}
}
