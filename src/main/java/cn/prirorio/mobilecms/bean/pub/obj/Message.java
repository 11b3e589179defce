/*
 * Builds the API view of a message-box or push message. addObjectData copies the source message's
 * fields, then reads the uri prefix to fill specialId, comicId or link. It then derives string
 * copies of the two ids and hands the object to FieldFilterUtil.filter. Because the ids are parsed
 * after being copied, an id taken from the uri replaces the source's own comicId or specialId.
 */
package cn.prirorio.mobilecms.bean.pub.obj;

import cn.prirorio.mobilecms.api.ApiClassField;
import cn.prirorio.mobilecms.api.ApiField;
import cn.prirorio.mobilecms.bean.pub.inter.Bean;
import cn.prirorio.mobilecms.bean.pub.util.FieldFilterUtil;

import java.io.Serializable;
import java.util.Date;
import java.util.logging.Logger;

/**
 * API view of a message-box or push message, filled from cn.prirorio.mobilecms.bean.Message.
 */
@ApiClassField(intro = "消息盒子和信息推送中的消息", name = "消息", host = "all")
public class Message implements Bean, Serializable {
	/**
	 * Type codes 1 to 6, matching the first six entries listed in the type field's intro.
	 */
	public static Integer TYPE_APP_UPDATE=1;
	public static Integer TYPE_MAG_UPDATE=2;
	public static Integer TYPE_COMIC_UPDATE=3;
	public static Integer TYPE_MESSAGE_UPDATE=4;
	public static Integer TYPE_NEWS_UPDATE=5;
	public static Integer TYPE_SPECIAL_UPDATE=6;
	@ApiField(name="comic_id",intro="当类型为漫画更新的时候输出漫画id",demo="1")
	private Integer comicId;
	@ApiField(name="special_id",intro="专题id",demo="1")
	private Integer specialId;
	@ApiField(name="id",intro="消息编号ID",demo="123")
	private Integer id;
	@ApiField(name="title",intro="消息的标题",demo="标题")
	String title;
	@ApiField(name="pub_time",intro="发布时间",demo="2012-01-01 00:00:00")
	private Date pubTime;
	@ApiField(name="desc",intro="内容",demo="内容")
	private String desc;
	@ApiField(name="type",intro="内容更新类型id,1:软件更新2:杂志更新 3:漫画更新 4:消息更新 5:新闻更新 6:专题更新 7:壁纸链接 8漫画编号 9漫画超链接",demo="1")
	private Integer type;
	@ApiField(name="uri",intro="超链接返回：url:http://xxxx 漫画跳转返回:comic_id:123 专题跳转返回special_id:123",demo="uri")
	private String uri;
	@ApiField(name="body",intro="详细内容",demo="详细内容")
	private String body;
	@ApiField(name="link",intro="跳转地址",demo="http://m.example")
	private String link;
	/**
	 * String form of comicId, set only when comicId is non-null after uri parsing.
	 */
	@ApiField(name="comic_id2",intro="当类型为漫画更新的时候输出漫画id",demo="字符串")
	private String comicId2;
	@ApiField(name="special_id2",intro="专题id",demo="字符串")
	private String specialId2;
	
	
	public Integer getComicId() {
		return comicId;
	}

	public void setComicId(Integer comicId) {
		this.comicId = comicId;
	}

	public Integer getSpecialId() {
		return specialId;
	}

	public void setSpecialId(Integer specialId) {
		this.specialId = specialId;
	}

	public Integer getId() {
		return id;
	}

	public void setId(Integer id) {
		this.id = id;
	}

	public String getTitle() {
		return title;
	}

	public void setTitle(String title) {
		this.title = title;
	}

	public Date getPubTime() {
		return pubTime;
	}

	public void setPubTime(Date pubTime) {
		this.pubTime = pubTime;
	}

	public String getDesc() {
		return desc;
	}

	public void setDesc(String desc) {
		this.desc = desc;
	}

	public Integer getType() {
		return type;
	}

	public void setType(Integer type) {
		this.type = type;
	}

	@Override
	public <T> void addObjectData(T obj, String fields) {
		if (obj.getClass() == cn.prirorio.mobilecms.bean.Message.class) {
			cn.prirorio.mobilecms.bean.Message smsg = (cn.prirorio.mobilecms.bean.Message) obj;
			this.id=smsg.getId();
			this.title=smsg.getTitle();
			this.desc=smsg.getDesc();
			// pubTime takes the source's pubBegin value.
			this.pubTime=smsg.getPubBegin();
			this.type=smsg.getType();
			this.comicId=smsg.getComicId();
			this.specialId=smsg.getSpecialId();
			this.body=smsg.getBody();
			this.uri=smsg.getUri();
			// A null uri skips all parsing, leaving link null and the copied ids unchanged.
			if(smsg.getUri()!=null){
				if (smsg.getUri().startsWith("special_id")) {
					// Example: special_id:123 splits into special_id and 123, so specialId becomes
					// 123. A value with no colon throws ArrayIndexOutOfBoundsException, and a
					// non-numeric part throws NumberFormatException.
					specialId = Integer.parseInt(smsg.getUri().split(":")[1]);
				} else if (smsg.getUri().startsWith("comic_id")) {
					// Same parsing as above: comic_id:45 sets comicId to 45 and replaces the value
					// copied from getComicId.
					comicId = Integer.parseInt(smsg.getUri().split(":")[1]);
				} else if (smsg.getUri().startsWith("ur")) {
					// keep the whole address after the "url:" prefix, including its own colons
					link = smsg.getUri().split(":", 2)[1];
				} else if (smsg.getUri().startsWith("http")) {
					// A uri that already starts with http is used whole as the link; a uri with
					// none of these prefixes sets nothing.
					link = smsg.getUri();
				}
			}
			// Converted after parsing so comicId2 reflects any id taken from the uri; for example
			// 123 becomes the string "123".
			if(this.comicId!=null){
				this.comicId2=this.comicId+"";
			}
			if(this.specialId!=null){
				this.specialId2=this.specialId+"";
			}
			FieldFilterUtil.filter(this, fields);
		} else {
			Logger.getLogger(this.getClass().getName()).info("只支持Message对象");
		}
	}

	public String getUri() {
		return uri;
	}

	public void setUri(String uri) {
		this.uri = uri;
	}

	public String getBody() {
		return body;
	}

	public void setBody(String body) {
		this.body = body;
	}

	public String getLink() {
		return link;
	}

	public void setLink(String link) {
		this.link = link;
	}

	public String getComicId2() {
		return comicId2;
	}

	public void setComicId2(String comicId2) {
		this.comicId2 = comicId2;
	}

	public String getSpecialId2() {
		return specialId2;
	}

	public void setSpecialId2(String specialId2) {
		this.specialId2 = specialId2;
	}
	

	
}
