package cn.prirorio.mobilecms.bean;

/**
 * Paging of a list: pagenow counts from 1, pagelength rows a page, rsall rows in all.
 */
public class Page {
	Integer pagenow = 1;
	Integer pagelength = 10;
	Integer rsall;

	public Integer getPagenow() {
		return this.pagenow;
	}

	public void setPagenow(Integer pagenow) {
		this.pagenow = pagenow;
	}

	public Integer getPagelength() {
		return this.pagelength;
	}

	public void setPagelength(Integer pagelength) {
		this.pagelength = pagelength;
	}

	public Integer getRsall() {
		return this.rsall;
	}

	public void setRsall(Integer rsall) {
		this.rsall = rsall;
	}

	/**
	 * The offset of the page's first row. Page numbers below 1 count as 1; a page past the last
	 * of rsall rows starts at rsall, so it is empty.
	 */
	public int getRsfirst() {
		int now = pagenow == null || pagenow < 1 ? 1 : pagenow;
		int first = (now - 1) * getLimit();
		return rsall != null && first > rsall ? rsall : first;
	}

	/** The rows of a page. */
	public int getLimit() {
		return pagelength == null ? 10 : pagelength;
	}
}
