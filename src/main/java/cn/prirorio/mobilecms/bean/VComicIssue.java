/*
 * Record for a comic issue, holding magazine id, year, issue number, total issue number, issue
 * date and status, accessed through plain getters and setters.
 */
package cn.prirorio.mobilecms.bean;

import cn.prirorio.mobilecms.api.ApiField;

import java.util.Date;

public class VComicIssue {
	/**
	 * The only tagged field, and its tag is id, so its external name differs from the field and
	 * accessor name comicId.
	 */
	@ApiField("id")
	Integer comicId;
	Integer magazineId;
	Integer year;
	Integer issueNumber;
	Integer totalIssueNumber;
	/**
	 * Stored as a mutable java.util.Date, and the getter hands out the stored instance itself.
	 */
	Date issueDate;
	Integer status;

	public Integer getComicId() {
		return this.comicId;
	}

	public void setComicId(Integer comicId) {
		this.comicId = comicId;
	}

	public Integer getMagazineId() {
		return this.magazineId;
	}

	public void setMagazineId(Integer magazineId) {
		this.magazineId = magazineId;
	}

	public Integer getYear() {
		return this.year;
	}

	public void setYear(Integer year) {
		this.year = year;
	}

	public Integer getIssueNumber() {
		return this.issueNumber;
	}

	public void setIssueNumber(Integer issueNumber) {
		this.issueNumber = issueNumber;
	}

	public Integer getTotalIssueNumber() {
		return this.totalIssueNumber;
	}

	public void setTotalIssueNumber(Integer totalIssueNumber) {
		this.totalIssueNumber = totalIssueNumber;
	}

	public Date getIssueDate() {
		return this.issueDate;
	}

	public void setIssueDate(Date issueDate) {
		this.issueDate = issueDate;
	}

	public Integer getStatus() {
		return this.status;
	}

	public void setStatus(Integer status) {
		this.status = status;
	}
}
