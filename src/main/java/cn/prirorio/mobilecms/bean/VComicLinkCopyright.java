package cn.prirorio.mobilecms.bean;

public class VComicLinkCopyright extends BaseBean {
	private Integer comicId;
	private Integer copyrightId;
	private Integer exclusive;
	private Integer delegable;

	public Integer getComicId() {
		return this.comicId;
	}

	public void setComicId(Integer comicId) {
		this.comicId = comicId;
	}

	public Integer getCopyrightId() {
		return this.copyrightId;
	}

	public void setCopyrightId(Integer copyrightId) {
		this.copyrightId = copyrightId;
	}

	public boolean equals(Object obj) {
		VComicLinkCopyright link = (VComicLinkCopyright) obj;
		return (getComicId().intValue() == link.getComicId()
				.intValue())
				&& (getCopyrightId().intValue() == link
						.getCopyrightId().intValue());
	}

	public Integer getExclusive() {
		return this.exclusive;
	}

	public void setExclusive(Integer exclusive) {
		this.exclusive = exclusive;
	}

	public Integer getDelegable() {
		return this.delegable;
	}

	public void setDelegable(Integer delegable) {
		this.delegable = delegable;
	}
}
