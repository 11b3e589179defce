/*
 * Holds one user's account fields with plain accessors. Because it implements Serializable, the
 * whole object, including the password field, can go through Java serialization.
 */
package cn.prirorio.mobilecms.bean;

import java.io.Serializable;

/**
 * The logged-in user that MobileSessionUtil keeps in the session; not a stored row. fhCoin
 * is the balance in fen (1234 means 12.34).
 */
public class User implements Serializable {
	Integer id;
	String username;
	String password;
	String email;
	String nick;
	String avatar;
	/**
	 * activateStatus and vip are Integer codes, not booleans, and the class defines no constants
	 * for their values.
	 */
	Integer activateStatus;
	Integer vip;
	/**
	 * fhCoin is an Integer count, so it holds only whole units of its smallest step and cannot
	 * exceed Integer.MAX_VALUE.
	 */
	Integer fhCoin;

	public Integer getId() {
		return this.id;
	}

	public void setId(Integer id) {
		this.id = id;
	}

	public String getUsername() {
		return this.username;
	}

	public void setUsername(String username) {
		this.username = username;
	}

	public String getPassword() {
		return this.password;
	}

	public void setPassword(String password) {
		this.password = password;
	}

	public String getEmail() {
		return this.email;
	}

	public void setEmail(String email) {
		this.email = email;
	}

	public String getNick() {
		return this.nick;
	}

	public void setNick(String nick) {
		this.nick = nick;
	}

	public String getAvatar() {
		return this.avatar;
	}

	public void setAvatar(String avatar) {
		this.avatar = avatar;
	}

	public Integer getActivateStatus() {
		return this.activateStatus;
	}

	public void setActivateStatus(Integer activateStatus) {
		this.activateStatus = activateStatus;
	}

	public Integer getVip() {
		return this.vip;
	}

	public void setVip(Integer vip) {
		this.vip = vip;
	}

	public Integer getFhCoin() {
		return this.fhCoin;
	}

	public void setFhCoin(Integer fhCoin) {
		this.fhCoin = fhCoin;
	}
}
