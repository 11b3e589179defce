/*
 * Builds a public comment from one of several source shapes, chosen by runtime class. The source
 * can be an exact cn.prirorio.mobilecms.bean.Comment, an Object[] pairing a comment row with its
 * user row, or a VComicCommentFh. A VComicCommentFh carries its own user and child comments, and
 * the children are turned into nested Comment objects by recursion. Times stored as seconds become
 * Date by multiplying by 1000. Any unsupported input is only logged at info level and leaves every
 * field empty.
 */
package cn.prirorio.mobilecms.bean.pub.obj;

import cn.prirorio.mobilecms.api.ApiClassField;
import cn.prirorio.mobilecms.api.ApiField;
import cn.prirorio.mobilecms.bean.VComicComment;
import cn.prirorio.mobilecms.bean.VComicCommentFh;
import cn.prirorio.mobilecms.bean.VComicUser;
import cn.prirorio.mobilecms.bean.VComicUserFh;
import cn.prirorio.mobilecms.bean.pub.inter.Bean;
import cn.prirorio.mobilecms.bean.pub.util.FieldFilterUtil;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.logging.Logger;

@ApiClassField(name = "评论", intro = "对内容的评论", host = "all")
public class Comment implements Bean, Serializable {

    @ApiField(name = "id", intro = "ID", demo = "12")
    private Integer id;

    @ApiField(name = "nick", intro = "昵称", demo = "昵称")
    private String nick;

    @ApiField(name = "createtime", intro = "创建时间", demo = "2011-11-11 00:00:01")
    private Date createtime;

    @ApiField(name = "username", intro = "用户名", demo = "user1")
    private String username;

    @ApiField(name = "desc", intro = "评论内容", demo = "不错")
    private String desc;

    @ApiField(name = "comments", intro = "子评论", demo = "子评论")
    private List<Comment> comments;

    @Override
    public <T> void addObjectData(T obj, String fields) {

	// The exact-class test excludes subclasses, and this branch sets no nick, so nick stays null.
	if (obj.getClass() == cn.prirorio.mobilecms.bean.Comment.class) {
	    cn.prirorio.mobilecms.bean.Comment objc = (cn.prirorio.mobilecms.bean.Comment) obj;
	    this.id = objc.getId();
	    this.createtime = objc.getCreatetime();
	    this.desc = objc.getDesc();
	    this.username = objc.getUsername();
	    FieldFilterUtil.filter(this, fields);

	} else if (obj.getClass() == Object[].class) {
	    // Element 0 picks the branch, and element 1 must be the matching user type, VComicUser or
	    // VComicUserFh. A mismatched pair throws ClassCastException, and an empty array throws
	    // ArrayIndexOutOfBoundsException. isAssignableFrom lets subclasses match.
	    if (VComicComment.class.isAssignableFrom((((Object[]) obj)[0]).getClass())) {
		VComicComment objc = (VComicComment) ((Object[]) obj)[0];
		VComicUser vcu = (VComicUser) ((Object[]) obj)[1];
		this.id = objc.getId();
		// createTime is in seconds, and 1000L forces long arithmetic: 1300000000 becomes
		// 1300000000000 ms instead of overflowing int.
		this.createtime = new Date(objc.getCreateTime() * 1000L);
		this.desc = objc.getContent();
		this.username = vcu.getUsername();
		this.nick = vcu.getNickName();
	    } else if (VComicCommentFh.class.isAssignableFrom((((Object[]) obj)[0]).getClass())) {
		VComicCommentFh objc = (VComicCommentFh) ((Object[]) obj)[0];
		VComicUserFh vcu = (VComicUserFh) ((Object[]) obj)[1];
		this.id = objc.getId();
		this.createtime = new Date(objc.getCreateTime() * 1000L);
		this.desc = objc.getContent();
		this.username = vcu.getUsername();
		this.nick = vcu.getNickName();
	    }
	    // This call runs even when element 0 matched neither type, so it acts on fields that are
	    // still null.
	    FieldFilterUtil.filter(this, fields);
	} else if (VComicCommentFh.class.isAssignableFrom(obj.getClass())) {
	    VComicCommentFh vc = ((VComicCommentFh) obj);
	    this.id = vc.getId();
	    this.createtime = new Date(vc.getCreateTime() * (long) 1000);
	    this.desc = vc.getContent();
	    if (vc.getUser() != null) {
		this.username = vc.getUser().getUsername();
		this.nick = vc.getUser().getNickName();
	    }
	    // The source's getComments() must not be null. Each child is filled by this same method
	    // and added through the lazy getter, so a reply tree of any depth is copied.
	    if (vc.getComments().size() > 0) {
		for (VComicCommentFh com : vc.getComments()) {
		    Comment comd = new Comment();
		    comd.addObjectData(com, fields);
		    this.getComments().add(comd);
		}
	    }
	} else {
	    Logger.getLogger(getClass().getName()).info("不支持对象" + obj.getClass());
	}
    }

    public Integer getId() {
	return id;
    }

    public void setId(Integer id) {
	this.id = id;
    }

    public String getNick() {
	return nick;
    }

    public void setNick(String nick) {
	this.nick = nick;
    }

    public Date getCreatetime() {
	return createtime;
    }

    public void setCreatetime(Date createtime) {
	this.createtime = createtime;
    }

    public String getUsername() {
	return username;
    }

    public void setUsername(String username) {
	this.username = username;
    }

    public String getDesc() {
	return desc;
    }

    public void setDesc(String desc) {
	this.desc = desc;
    }

    /**
     * The list is created on first access, so the recursive adds above never see null. After
     * setComments(null), the next get makes a fresh empty list.
     */
    public List<Comment> getComments() {
	if (this.comments == null) {
	    this.comments = new ArrayList<Comment>();
	}
	return comments;
    }

    public void setComments(List<Comment> comments) {
	this.comments = comments;
    }

}
