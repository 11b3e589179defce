package cn.prirorio.mobilecms.bean;

/**
 * Publishing state of a chapter, one row per chapter (chapterId is the chapter's id).
 */
public class VComicChapterPlus {
	/**
	 * The value of shotStatus, copyStatus and check for a chapter that may be shown.
	 */
	public static int SHOT_STATUS_TRUE = 1;
	public static int COPY_STATUS_TRUE = 1;
	public static int CHECK_STATUS_TRUE = 1;
	Integer chapterId;
	Integer shotStatus;
	Integer copyStatus;
	Integer check;

	public Integer getChapterId() {
		return this.chapterId;
	}

	public void setChapterId(Integer chapterId) {
		this.chapterId = chapterId;
	}

	public Integer getShotStatus() {
		return this.shotStatus;
	}

	public void setShotStatus(Integer shotStatus) {
		this.shotStatus = shotStatus;
	}

	public Integer getCopyStatus() {
		return this.copyStatus;
	}

	public void setCopyStatus(Integer copyStatus) {
		this.copyStatus = copyStatus;
	}

	public Integer getCheck() {
		return this.check;
	}

	public void setCheck(Integer check) {
		this.check = check;
	}
}
