/*
 * Holds one chapter for XML exchange: its ids, state and name, plus the ordered list of its pages.
 */
package cn.prirorio.ext.obj;

import java.util.ArrayList;
import java.util.List;

import javax.xml.bind.annotation.XmlElement;

/**
 * A chapter of an ExtComic, with its pages.
 */
public class ExtChapter {
	/**
	 * chapterId, comicId and sourceId are plain ints, so an unset id reads as 0 rather than null.
	 */
	private int chapterId;
	private int comicId;
	private int sourceId;
	private int status;
	private int type;
	private String name;
	private String nameNumber;
	/**
	 * Starts empty and is never reassigned, so getPages returns this same non-null list on every
	 * call.
	 */
	private List<ExtPage> pages = new ArrayList<ExtPage>();

	public int getChapterId() {
		return chapterId;
	}

	public void setChapterId(int chapterId) {
		this.chapterId = chapterId;
	}

	public int getComicId() {
		return comicId;
	}

	public void setComicId(int comicId) {
		this.comicId = comicId;
	}

	public int getSourceId() {
		return sourceId;
	}

	public void setSourceId(int sourceId) {
		this.sourceId = sourceId;
	}

	public int getStatus() {
		return status;
	}

	public void setStatus(int status) {
		this.status = status;
	}

	public int getType() {
		return type;
	}

	public void setType(int type) {
		this.type = type;
	}

	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}

	public String getNameNumber() {
		return nameNumber;
	}

	public void setNameNumber(String nameNumber) {
		this.nameNumber = nameNumber;
	}

	/** Bound to XML without a setter: JAXB fills the list it gives. */
	@XmlElement
	public List<ExtPage> getPages() {
		return pages;
	}
}
