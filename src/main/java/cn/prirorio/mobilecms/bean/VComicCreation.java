package cn.prirorio.mobilecms.bean;

/**
 * The creation record of a comic or magazine, sharing its id (comicId). user is filled by
 * ComicGetProcess from the author's VComicUserFh. level is the editors' rating and
 * chapterCheckTime the time (seconds) its newest chapter was checked, by which mags.get orders.
 */
public class VComicCreation {
	Integer comicId;
	Integer userId;
	Integer category;
	Integer theme;
	Integer form;
	Integer taste;
	Integer readingOrder;
	Integer creativeProcess;
	Integer level;
	Integer chapterCheckTime;
	VComicUser user;

	public Integer getComicId() {
		return this.comicId;
	}

	public void setComicId(Integer comicId) {
		this.comicId = comicId;
	}

	public Integer getUserId() {
		return this.userId;
	}

	public void setUserId(Integer userId) {
		this.userId = userId;
	}

	public Integer getCategory() {
		return this.category;
	}

	public void setCategory(Integer category) {
		this.category = category;
	}

	public Integer getTheme() {
		return this.theme;
	}

	public void setTheme(Integer theme) {
		this.theme = theme;
	}

	public Integer getForm() {
		return this.form;
	}

	public void setForm(Integer form) {
		this.form = form;
	}

	public Integer getTaste() {
		return this.taste;
	}

	public void setTaste(Integer taste) {
		this.taste = taste;
	}

	public Integer getReadingOrder() {
		return this.readingOrder;
	}

	public void setReadingOrder(Integer readingOrder) {
		this.readingOrder = readingOrder;
	}

	public Integer getCreativeProcess() {
		return this.creativeProcess;
	}

	public void setCreativeProcess(Integer creativeProcess) {
		this.creativeProcess = creativeProcess;
	}

	public VComicUser getUser() {
		return this.user;
	}

	public void setUser(VComicUser user) {
		this.user = user;
	}

	public Integer getLevel() {
		return this.level;
	}

	public void setLevel(Integer level) {
		this.level = level;
	}

	public Integer getChapterCheckTime() {
		return this.chapterCheckTime;
	}

	public void setChapterCheckTime(Integer chapterCheckTime) {
		this.chapterCheckTime = chapterCheckTime;
	}
}
