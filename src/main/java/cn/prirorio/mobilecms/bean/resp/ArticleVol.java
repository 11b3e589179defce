/*
 * Wraps Articles as volume summaries for a response, copying only number, release time and id.
 * Year, month and vol are derived from these when read.
 */
package cn.prirorio.mobilecms.bean.resp;

import cn.prirorio.mobilecms.api.ApiField;
import cn.prirorio.mobilecms.bean.Article;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

public class ArticleVol extends Article {
	@ApiField("id")
	private Integer id;
	@ApiField("latestMag")
	private String title;
	@ApiField("year")
	private Integer year;
	private Integer month;
	@ApiField("vol")
	private Integer vol;

	public String getTitle() {
		return title;
	}

	public void setTitle(String title) {
		this.title = title;
	}

	public Integer getYear() {
		if (getReleaseTime() != null) {
			Calendar ca = Calendar.getInstance();
			ca.setTime(getReleaseTime());
			// Each read recomputes year from the release time in the default time zone, replacing
			// any setYear value; a set value is returned only while release time is null.
			this.year = ca.get(Calendar.YEAR);
		}

		return year;
	}

	public void setYear(Integer year) {
		this.year = year;
	}

	public Integer getMonth() {
		if (getReleaseTime() != null) {
			Calendar ca = Calendar.getInstance();
			ca.setTime(getReleaseTime());
			// Calendar months start at zero, so a March release reads 2 and becomes 3.
			this.month = ca.get(Calendar.MONTH) + 1;
		}

		return month;
	}

	public void setMonth(Integer month) {
		this.month = month;
	}

	public Integer getVol() {

		// The getter returns getNumber on every call, so setVol has no lasting effect on what it
		// returns.
		this.vol = getNumber();
		return vol;
	}

	public void setVol(Integer vol) {
		this.vol = vol;
	}

	public Integer getId() {
		return id;
	}

	public void setId(Integer id) {
		this.id = id;
	}

	void init(Article article) {
		this.setNumber(article.getNumber());
		this.setReleaseTime(article.getReleaseTime());
		this.setId(article.getId());
	}

	/**
	 * A null list gives null; otherwise a new list of the same size and order is returned.
	 */
	public static List<ArticleVol> getList(List<Article> listarticle) {
		if (listarticle != null) {
			List<ArticleVol> listartv = new ArrayList<ArticleVol>();
			for (int i = 0; i < listarticle.size(); i++) {
				ArticleVol artv = new ArticleVol();
				artv.init(listarticle.get(i));
				listartv.add(artv);
			}
			return listartv;
		} else {
			return null;
		}
	}
}
