package cn.prirorio.mobilecms.bean;

/**
 * A recharge of a user's balance; rechargeTime is in unix seconds.
 */
public class VComicUserRechargeRecordsFh {
	Integer id;
	Integer userId;
	Integer status;
	Long rechargeTime;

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

	public Integer getStatus() {
		return this.status;
	}

	public void setStatus(Integer status) {
		this.status = status;
	}

	public Long getRechargeTime() {
		return this.rechargeTime;
	}

	public void setRechargeTime(Long rechargeTime) {
		this.rechargeTime = rechargeTime;
	}
}
