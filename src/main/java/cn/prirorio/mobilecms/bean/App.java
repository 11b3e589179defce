package cn.prirorio.mobilecms.bean;

/**
 * A client app. Version rows name it by appId.
 */
public class App {
	Integer id;
	String shareText;

	public Integer getId() {
		return this.id;
	}

	public void setId(Integer id) {
		this.id = id;
	}

	public String getShareText() {
		return this.shareText;
	}

	public void setShareText(String shareText) {
		this.shareText = shareText;
	}
}
