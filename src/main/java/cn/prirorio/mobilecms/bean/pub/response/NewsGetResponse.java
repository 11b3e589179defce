/*
 * Carries a page of news items and their total. Both fields are set only through setters, because
 * the inherited addObjectData only records the process and its method.
 */
package cn.prirorio.mobilecms.bean.pub.response;

import cn.prirorio.mobilecms.api.ApiField;
import cn.prirorio.mobilecms.bean.pub.obj.News;

import java.io.Serializable;
import java.util.List;

import javax.xml.bind.annotation.XmlRootElement;

/**
 * Filled by NewsGetProcess through its setters.
 */
@XmlRootElement
public class NewsGetResponse extends ResponseBase implements Response, Serializable {
	private static final long serialVersionUID = 1L;

	@ApiField(name = "news", intro = "图片新闻", type = News[].class)
	List<News> news;
	/**
	 * Kept apart from the news list; nothing here ties it to that list's size.
	 */
	@ApiField(name = "result_total", intro = "新闻总数", type = Integer.class)
	Integer resultTotal;

	public List<News> getNews() {
		return news;
	}

	public void setNews(List<News> news) {
		this.news = news;
	}

	public Integer getResultTotal() {
		return resultTotal;
	}

	public void setResultTotal(Integer resultTotal) {
		this.resultTotal = resultTotal;
	}
}
