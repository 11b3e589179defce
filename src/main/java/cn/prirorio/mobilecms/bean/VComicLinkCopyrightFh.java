package cn.prirorio.mobilecms.bean;

public class VComicLinkCopyrightFh extends BaseBean {
	private Integer comicId;
	private Integer copyrightId;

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

	/**
	 * Matches on both ids by int value; obj must be this type and all four ids non-null, or it
	 * throws.
	 */
	public boolean equals(Object obj) {
		VComicLinkCopyrightFh link = (VComicLinkCopyrightFh) obj;
		return (getComicId().intValue() == link.getComicId()
				.intValue())
				&& (getCopyrightId().intValue() == link
						.getCopyrightId().intValue());
	}
}
