/*
 * Defines a fixed set of seven API groups, each with a numeric id and a display name. The private
 * constructor means only the seven static instances exist. Callers reach those instances through
 * the static getters or through getTypeList.
 */
package cn.prirorio.mobilecms.bean.enu;

import java.util.ArrayList;
import java.util.List;

/**
 * The group an API method is listed under.
 */
public class ApiType {
	/**
	 * The ids run from 1 to 7 in declaration order.
	 */
	private static final ApiType ARTICLE = new ApiType(1, "内容");
	private static final ApiType TRANS = new ApiType(2, "互动");
	private static final ApiType FAVORITES = new ApiType(3, "收藏");
	private static final ApiType PAY = new ApiType(4, "支付");
	private static final ApiType USER = new ApiType(5, "用户");
	private static final ApiType AD = new ApiType(6, "广告");
	private static final ApiType EFFECT = new ApiType(7, "特效");

	private final Integer id;
	private final String name;

	/**
	 * Because the constructor is private, no other class can create groups. Instances can
	 * therefore be compared by identity.
	 */
	private ApiType(Integer id, String name) {
		this.id = id;
		this.name = name;
	}

	public static ApiType getTypeArticle() {
		return ARTICLE;
	}

	public static ApiType getTypeTrans() {
		return TRANS;
	}

	public static ApiType getTypeFavorites() {
		return FAVORITES;
	}

	public static ApiType getTypePay() {
		return PAY;
	}

	public static ApiType getTypeUser() {
		return USER;
	}

	public static ApiType getTypeAd() {
		return AD;
	}

	public static ApiType getTypeEffect() {
		return EFFECT;
	}

	/**
	 * This builds a new ArrayList on every call, ordered by id from 1 (ARTICLE) to 7 (EFFECT). A
	 * caller that changes the list does not affect other callers.
	 */
	public static List<ApiType> getTypeList() {
		List<ApiType> list = new ArrayList<ApiType>();
		list.add(ARTICLE);
		list.add(TRANS);
		list.add(FAVORITES);
		list.add(PAY);
		list.add(USER);
		list.add(AD);
		list.add(EFFECT);
		return list;
	}

	public Integer getId() {
		return id;
	}

	public String getName() {
		return name;
	}
}
