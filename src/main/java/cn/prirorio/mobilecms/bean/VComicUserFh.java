package cn.prirorio.mobilecms.bean;

/**
 * A user of the pay database. fhCoin is the balance in fen (1234 means 12.34); pseudonym is the
 * name an author publishes under; password and email are those the user signs in and registers
 * with; activateStatus is 1 once the account is activated.
 */
public class VComicUserFh {
	Integer id;
	String username;
	String nickName;
	String pseudonym;
	Integer fhCoin;
	String password;
	String email;
	Integer activateStatus;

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

	public String getNickName() {
		return this.nickName;
	}

	public void setNickName(String nickName) {
		this.nickName = nickName;
	}

	public String getPseudonym() {
		return this.pseudonym;
	}

	public void setPseudonym(String pseudonym) {
		this.pseudonym = pseudonym;
	}

	public Integer getFhCoin() {
		return this.fhCoin;
	}

	public void setFhCoin(Integer fhCoin) {
		this.fhCoin = fhCoin;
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

	public Integer getActivateStatus() {
		return this.activateStatus;
	}

	public void setActivateStatus(Integer activateStatus) {
		this.activateStatus = activateStatus;
	}
}
