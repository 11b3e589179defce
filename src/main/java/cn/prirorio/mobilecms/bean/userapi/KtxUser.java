/*
 * Holds a user record from a user API as String properties, each with a getter and setter, and
 * does no parsing or checks of its own. Only the first five fields carry @ApiField names; the rest
 * have no annotation and are spelled in snake case like the keys in their trailing comments.
 */
package cn.prirorio.mobilecms.bean.userapi;

import cn.prirorio.mobilecms.api.ApiField;

/**
 * 接口返回的用户对象属性
 */
public class KtxUser {
	@ApiField(name = "user_re_name")
	String userReName;// user_re_name" : "中文名称",
	@ApiField(name = "group_id")
	String groupId;// "group_id" : 用户组
	@ApiField(name = "user_name")
	String userName;// "user_name ": 用户名
	@ApiField(name = "user_id")
	String userId;// "user_id": 用户主键
	@ApiField(name = "user_email")
	String userEmail;// "user_email": 邮箱
	String password;// "password": 密码
	String area_id;// "area_id": 用户所属地区
	/**
	 * user_mob and user_mobilephone are separate fields; setting one leaves the other unchanged.
	 */
	String user_mob;// "user_mob": 联系方式
	String user_sex;// "user_sex": 性别
	/**
	 * Times and dates, here and in the later day, time and birthday fields, are kept as raw text,
	 * and nothing in this class parses or checks their format.
	 */
	String join_time;// "join_time": 当前时间：JSON日期格式
	String user_nationality;// "user_nationality": 国籍
	String user_nation;// "user_nation": 民族
	String user_papers;// "user_papers": 证件类型
	String user_papers_no;// "user_papers_no": 证件号码
	String user_address_type;// "user_address_type": 通信地址类型
	String user_address;// "user_address": 用户地址
	String user_postcode;// "user_postcode": 邮编
	String user_mobilephone;// "user_mobilephone": 手机
	String user_getinfo_type;// "user_getinfo_type": 信息接收方式
	String user_education;// "user_education": 最高学历
	String user_jobtype;// "user_jobtype": 职业
	String user_income;// "user_income": 年收入
	String user_marriage;// "user_marriage": 婚姻
	String user_marriage_day;// "user_marriage_day": 婚期
	String user_child;// "user_child": 子女
	String user_child_day;// "user_child_day": 子女出生日期
	String user_othername;// "user_othername": 其他称呼
	String user_other_day; // "user_other_day": 纪念日期
	String user_text;// "user_text": 自我描述
	String user_updatetime;// "user_updatetime": 修改日期
	String user_regtime;// "user_regtime": 注册日期
	String user_regip;// "user_regip": 注册IP
	String user_logintime;// "user_logintime": 登录时间
	String user_loginip;// "user_loginip": 登录IP
	/**
	 * user_status is a String here, unlike the Integer status in FhStatus, so the two need
	 * conversion before comparing.
	 */
	String user_status;// "user_status": 用户状态
	String user_photo; // "user_photo": 用户头像地址
	String user_birthday;// "user_birthday ": 生日


	/**
	 * This getter sits apart from its setter further down, but both act on the same user_photo
	 * field.
	 */
	public String getUser_photo() {
		return user_photo;
	}

	/**
	 * Under JavaBeans naming these camel-case accessors expose properties named like their fields,
	 * such as userId, and the underscore accessors below expose names such as user_photo.
	 */
	public String getUserId() {
		return userId;
	}

	/**
	 * Setters store the reference as passed, with no trimming or checks; null and empty strings
	 * are kept, and each call replaces the earlier value.
	 */
	public void setUserId(String userId) {
		this.userId = userId;
	}

	/**
	 * Every getter returns null until its setter has run, since no field has an initialiser.
	 */
	public String getUserName() {
		return userName;
	}

	public void setUserName(String userName) {
		this.userName = userName;
	}

	public String getUserEmail() {
		return userEmail;
	}

	public void setUserEmail(String userEmail) {
		this.userEmail = userEmail;
	}

	public String getGroupId() {
		return groupId;
	}

	public void setGroupId(String groupId) {
		this.groupId = groupId;
	}

	public String getUserReName() {
		return userReName;
	}

	public void setUserReName(String userReName) {
		this.userReName = userReName;
	}

	public void setUser_photo(String user_photo) {
		this.user_photo = user_photo;
	}

	public String getUser_nationality() {
		return user_nationality;
	}

	public void setUser_nationality(String user_nationality) {
		this.user_nationality = user_nationality;
	}

	public String getUser_nation() {
		return user_nation;
	}

	public void setUser_nation(String user_nation) {
		this.user_nation = user_nation;
	}

	public String getUser_papers() {
		return user_papers;
	}

	public void setUser_papers(String user_papers) {
		this.user_papers = user_papers;
	}

	public String getUser_papers_no() {
		return user_papers_no;
	}

	/**
	 * user_papers_no is held apart from user_papers, and nothing here ties a number to its type.
	 */
	public void setUser_papers_no(String user_papers_no) {
		this.user_papers_no = user_papers_no;
	}

	public String getUser_address_type() {
		return user_address_type;
	}

	public void setUser_address_type(String user_address_type) {
		this.user_address_type = user_address_type;
	}

	public String getUser_address() {
		return user_address;
	}

	public void setUser_address(String user_address) {
		this.user_address = user_address;
	}

	public String getUser_postcode() {
		return user_postcode;
	}

	public void setUser_postcode(String user_postcode) {
		this.user_postcode = user_postcode;
	}

	public String getUser_mobilephone() {
		return user_mobilephone;
	}

	public void setUser_mobilephone(String user_mobilephone) {
		this.user_mobilephone = user_mobilephone;
	}

	public String getUser_getinfo_type() {
		return user_getinfo_type;
	}

	public void setUser_getinfo_type(String user_getinfo_type) {
		this.user_getinfo_type = user_getinfo_type;
	}

	public String getUser_education() {
		return user_education;
	}

	public void setUser_education(String user_education) {
		this.user_education = user_education;
	}

	public String getUser_jobtype() {
		return user_jobtype;
	}

	public void setUser_jobtype(String user_jobtype) {
		this.user_jobtype = user_jobtype;
	}

	public String getUser_income() {
		return user_income;
	}

	public void setUser_income(String user_income) {
		this.user_income = user_income;
	}

	public String getUser_marriage() {
		return user_marriage;
	}

	/**
	 * user_marriage and user_marriage_day are independent, so clearing one does not clear the
	 * other.
	 */
	public void setUser_marriage(String user_marriage) {
		this.user_marriage = user_marriage;
	}

	public String getUser_child() {
		return user_child;
	}

	public void setUser_child(String user_child) {
		this.user_child = user_child;
	}

	public String getUser_child_day() {
		return user_child_day;
	}

	public void setUser_child_day(String user_child_day) {
		this.user_child_day = user_child_day;
	}

	public String getJoin_time() {
		return join_time;
	}

	public void setJoin_time(String join_time) {
		this.join_time = join_time;
	}

	public String getUser_othername() {
		return user_othername;
	}

	public void setUser_othername(String user_othername) {
		this.user_othername = user_othername;
	}

	public String getPassword() {
		return password;
	}

	/**
	 * password has a public getter and setter like every other field, so it is read and written
	 * the same way as the rest.
	 */
	public void setPassword(String password) {
		this.password = password;
	}

	public String getArea_id() {
		return area_id;
	}

	public void setArea_id(String area_id) {
		this.area_id = area_id;
	}

	public String getUser_mob() {
		return user_mob;
	}

	public void setUser_mob(String user_mob) {
		this.user_mob = user_mob;
	}

	public String getUser_sex() {
		return user_sex;
	}

	public void setUser_sex(String user_sex) {
		this.user_sex = user_sex;
	}

	public String getUser_text() {
		return user_text;
	}

	public void setUser_text(String user_text) {
		this.user_text = user_text;
	}

	public String getUser_updatetime() {
		return user_updatetime;
	}

	public void setUser_updatetime(String user_updatetime) {
		this.user_updatetime = user_updatetime;
	}

	public String getUser_regtime() {
		return user_regtime;
	}

	public void setUser_regtime(String user_regtime) {
		this.user_regtime = user_regtime;
	}

	public String getUser_regip() {
		return user_regip;
	}

	public void setUser_regip(String user_regip) {
		this.user_regip = user_regip;
	}

	public String getUser_logintime() {
		return user_logintime;
	}

	public void setUser_logintime(String user_logintime) {
		this.user_logintime = user_logintime;
	}

	public String getUser_loginip() {
		return user_loginip;
	}

	public void setUser_loginip(String user_loginip) {
		this.user_loginip = user_loginip;
	}

	public String getUser_status() {
		return user_status;
	}

	public void setUser_status(String user_status) {
		this.user_status = user_status;
	}

	/**
	 * The birthday is text like the other dates; a caller that needs a date value must parse it
	 * itself.
	 */
	public String getUser_birthday() {
		return user_birthday;
	}

	public void setUser_birthday(String user_birthday) {
		this.user_birthday = user_birthday;
	}

	public String getUser_marriage_day() {
		return user_marriage_day;
	}

	public void setUser_marriage_day(String user_marriage_day) {
		this.user_marriage_day = user_marriage_day;
	}

	public String getUser_other_day() {
		return user_other_day;
	}

	/**
	 * user_other_day pairs with user_othername by meaning only; each has its own field and setter.
	 */
	public void setUser_other_day(String user_other_day) {
		this.user_other_day = user_other_day;
	}

}
