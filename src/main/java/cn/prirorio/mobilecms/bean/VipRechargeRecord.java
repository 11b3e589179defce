package cn.prirorio.mobilecms.bean;

import java.util.List;

/**
 * A VIP membership bought by a user (level 1 VIP, 2 super VIP; status 1 active). Times are unix
 * seconds. availableCount, magFactor, comicFactory and listPurchaseRecord are filled by the
 * processes.
 */
public class VipRechargeRecord {
	Integer id;
	Integer userId;
	Integer level;
	Integer status;
	Integer comicsCount;
	/**
	 * A Long: PaymentsGetProcess compares it with a long number of seconds.
	 */
	Long rechargeTime;
	Integer completeTime;
	Integer startTime;
	Integer endTime;
	Integer availableCount;
	String magFactor;
	/**
	 * The comic discount factor (the name is spelt so by its callers).
	 */
	String comicFactory;
	List<VipPurchaseRecord> listPurchaseRecord;

	public Integer getId() {
		return this.id;
	}

	public void setId(Integer id) {
		this.id = id;
	}

	public Integer getUserId() {
		return this.userId;
	}

	public void setUserId(Integer userId) {
		this.userId = userId;
	}

	public Integer getLevel() {
		return this.level;
	}

	public void setLevel(Integer level) {
		this.level = level;
	}

	public Integer getStatus() {
		return this.status;
	}

	public void setStatus(Integer status) {
		this.status = status;
	}

	public Integer getComicsCount() {
		return this.comicsCount;
	}

	public void setComicsCount(Integer comicsCount) {
		this.comicsCount = comicsCount;
	}

	public Long getRechargeTime() {
		return this.rechargeTime;
	}

	public void setRechargeTime(Long rechargeTime) {
		this.rechargeTime = rechargeTime;
	}

	public Integer getCompleteTime() {
		return this.completeTime;
	}

	public void setCompleteTime(Integer completeTime) {
		this.completeTime = completeTime;
	}

	public Integer getStartTime() {
		return this.startTime;
	}

	public void setStartTime(Integer startTime) {
		this.startTime = startTime;
	}

	public Integer getEndTime() {
		return this.endTime;
	}

	public void setEndTime(Integer endTime) {
		this.endTime = endTime;
	}

	public Integer getAvailableCount() {
		return this.availableCount;
	}

	public void setAvailableCount(Integer availableCount) {
		this.availableCount = availableCount;
	}

	public String getMagFactor() {
		return this.magFactor;
	}

	public void setMagFactor(String magFactor) {
		this.magFactor = magFactor;
	}

	public String getComicFactory() {
		return this.comicFactory;
	}

	public void setComicFactory(String comicFactory) {
		this.comicFactory = comicFactory;
	}

	public List<VipPurchaseRecord> getListPurchaseRecord() {
		return this.listPurchaseRecord;
	}

	public void setListPurchaseRecord(List<VipPurchaseRecord> listPurchaseRecord) {
		this.listPurchaseRecord = listPurchaseRecord;
	}
}
