/*
 * Builds the reply for one page of reading records together with the total count, sorting the two
 * objects the process hands in by type.
 */
package cn.prirorio.mobilecms.bean.pub.response;

import cn.prirorio.mobilecms.api.ApiField;
import cn.prirorio.mobilecms.bean.pub.obj.ReadRecord;

import java.io.Serializable;
import java.util.List;

import javax.xml.bind.annotation.XmlRootElement;

/**
 * comic.read.get: the user's reading records.
 */
@XmlRootElement
public class ComicReadGetResponse extends ResponseBase implements Response, Serializable {
	private static final long serialVersionUID = 1L;

	@ApiField(name = "read_records", intro = "阅读记录", type = ReadRecord[].class)
	List<ReadRecord> readRecords;
	@ApiField(name = "total", intro = "阅读记录总数", type = Integer.class)
	Integer total;

	/** The records the process made, then the count of all pages. */
	@SuppressWarnings("unchecked")
	@Override
	public <T> void addObjectData(T obj) {
		super.addObjectData(obj);
		// The count must be an Integer exactly. A Long or other Number is not matched here, so
		// total would stay null. The record list is kept by reference under an unchecked cast, so
		// its elements are not checked.
		if (obj instanceof List) {
			readRecords = (List<ReadRecord>) obj;
		} else if (obj instanceof Integer) {
			total = (Integer) obj;
		}
	}

	public List<ReadRecord> getReadRecords() {
		return readRecords;
	}

	public void setReadRecords(List<ReadRecord> readRecords) {
		this.readRecords = readRecords;
	}

	public Integer getTotal() {
		return total;
	}

	public void setTotal(Integer total) {
		this.total = total;
	}
}
