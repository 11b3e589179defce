package cn.prirorio.mobilecms.bean.userapi;

/**
 * The user object of a FengHui user API answer.
 */
public class FhUser {
}
