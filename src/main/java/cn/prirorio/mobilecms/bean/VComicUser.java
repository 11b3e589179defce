package cn.prirorio.mobilecms.bean;

/**
 * The author of a comic as the comic tables show it; not a stored row, built from the pay
 * database's VComicUserFh by VComicUser(VComicUserFh).
 */
public class VComicUser {
	String username;
	String nickName;
	String pseudonym;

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

	/**
	 * The author made from a user of the pay database; null for a null user.
	 */
	public static VComicUser VComicUser(VComicUserFh fh) {
		if (fh == null) {
			return null;
		}
		VComicUser user = new VComicUser();
		user.setUsername(fh.getUsername());
		user.setNickName(fh.getNickName());
		user.setPseudonym(fh.getPseudonym());
		return user;
	}
}
