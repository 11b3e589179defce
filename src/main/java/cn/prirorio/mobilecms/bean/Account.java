package cn.prirorio.mobilecms.bean;

/**
 * A user's account balance. The row's id is the id of the user it belongs to.
 */
public class Account {
	Integer id;
	Float amount;

	public Integer getId() {
		return this.id;
	}

	public void setId(Integer id) {
		this.id = id;
	}

	public Float getAmount() {
		return this.amount;
	}

	public void setAmount(Float amount) {
		this.amount = amount;
	}
}
