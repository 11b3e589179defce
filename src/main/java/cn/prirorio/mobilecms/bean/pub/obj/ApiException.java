/*
 * Checked exception that turns a numeric API error code into a three-part error: the code as a
 * decimal string, a short hyphenated identifier in msg, and a Chinese description in subMsg. Both
 * Integer constructors go through buildError, which picks the identifier and description from a
 * fixed switch and stores them through the void helper method named ApiException. The caller's msg
 * text is folded into the description only for a few codes and for unknown ones. Exception's own
 * message is never set, so toString is where the three fields are read back together.
 */
package cn.prirorio.mobilecms.bean.pub.obj;

import cn.prirorio.mobilecms.api.ApiClassField;
import cn.prirorio.mobilecms.api.ApiField;

import java.io.Serializable;

@ApiClassField(intro = "异常", name = "异常", host = "all")
public class ApiException extends Exception implements Serializable {

	private static final long serialVersionUID = -8385973552904156223L;
	@ApiField(intro = "编码", name = "code", demo = "")
	String code;
	/**
	 * Despite the name, after buildError this holds the short identifier such as "not-login", not
	 * the msg argument passed by the caller.
	 */
	@ApiField(intro = "原因", name = "msg", demo = "")
	String msg;
	/**
	 * Holds the readable Chinese description; for codes 223, 833, 834, 836 and any unlisted code
	 * it also carries the caller's msg text.
	 */
	@ApiField(intro = "注释", name = "sub_msg", demo = "")
	String subMsg;
	
	/**
	 * Leaves code, msg and subMsg all null, so toString yields "null null null".
	 */
	public ApiException(){
		super();
	}
	
	
	/**
	 * Behaves like passing a null msg, so for codes that append msg the literal text "null" ends
	 * up in subMsg.
	 */
	public ApiException(Integer code){
		super();
		buildError(code,null);
	}
	
	public ApiException(Integer code,String msg){
		super();
		buildError(code,msg);
	}
	
	
	

	
	/**
	 * code must be non-null, because switching on an Integer unboxes it and a null throws
	 * NullPointerException. Both constructors ignore the returned this; the only effect that
	 * matters is the fields set on this instance.
	 */
	private ApiException buildError(Integer code,String msg){
		switch (code) {
		case 201:
			this.ApiException(code, "not-login", "需要登录");
			break;
	
		case 211:
			this.ApiException(code, "not-find-code", "没有应用代码");
			break;
		case 212:
			this.ApiException(code, "format-error-code", "应用代码格式不对");
			break;
		case 213:
			this.ApiException(code, "not-find-developercode", "无效的开发商");
			break;
		case 214:
			this.ApiException(code, "not-find-appcode", "无效的应用编号");
			break;
		case 215:
			this.ApiException(code, "not-find-visioncode", "无效的版本编号");
			break;
		case 222:
			this.ApiException(code, "not-find-method", "配有匹配的方法");
			break;
		case 223:
			// The caller's msg is wrapped in parentheses after the fixed text, so a msg of "page"
			// ends the description with "(page)".
			this.ApiException(code, "param_format_error", "请求格式错误("+msg+")");
			break;
		case 240:
			this.ApiException(code, "http_connect_error", "网络连接异常-接口无法访问(sdk用)");
			break;
		case 301:
			this.ApiException(code, "duplicate-username", "用户名重复");
			break;
		case 302:
			this.ApiException(code, "duplicate-email", "邮箱重复");
			break;
		case 303:
			this.ApiException(code, "duplicate-nick", "昵称重复");
			break;
		case 304:
			this.ApiException(code, "username-too-short", "用户名太短");
			break;
		case 305:
			this.ApiException(code, "username-too-long", "用户名太长");
			break;
		case 306:
			this.ApiException(code, "username-format-error", "用户名格式错误");
			break;
		case 307:
			this.ApiException(code, "email-format-error", "邮箱格式错误");
			break;
		case 308:
			this.ApiException(code, "email-too-short", "邮箱太短");
			break;
		case 309:
			this.ApiException(code, "email-too-long", "邮箱太长");
			break;
		case 310:
			
			this.ApiException(code, "nick-name-error", "昵称错误,重复昵称");
			break;
		case 311:
			this.ApiException(code, "user-name-error", "用户名错误,格式长度不符");
			break;
		case 312:
			this.ApiException(code, "password-error", "密码错误,格式长度不符");
			break;
		case 313:
			this.ApiException(code, "username-or-password-error", "用户名或密码错误");
			break;
		case 314:
			this.ApiException(code, "username-or-email-error", "用户名或邮箱错误");
			break;
		case 315:
			this.ApiException(code, "user-not-active", "用户尚未激活！");
			break;
		case 316:
			this.ApiException(code, "user-has-actived", "已经激活！");
			break;

		case 317:
			this.ApiException(code, "nick-too-short", "昵称太短");
			break;
		case 318:
			this.ApiException(code, "nick-too-long", "昵称太长");
			break;
			
		case 331:
			this.ApiException(code, "vip-api-response-error", "vip充值反馈数据错误");
			break;
		case 405:
			this.ApiException(code, "username error", "用户名错误");
			break;
		case 406:
			this.ApiException(code, "password error", "密码错误");
			break;
		case 453:
			this.ApiException(code, "find-password-error", "找回密码错误,信息不匹配");
			break;
		
		case 807:
			this.ApiException(code, "product-not-found", "没有找到要购买的商品");
			break;
		case 808:
			this.ApiException(code, "has-buyed", "已经购买不能重复购买");
			break;
		case 810:
			this.ApiException(code, "not-find-orderid", "没有找到可支付的订单");
			break;
		case 811:
			this.ApiException(code, "magid-and-comicchapterid-can-not-both-exist", "杂志编号和章节的编号不能同时存在");
			break;
		case 812:
			this.ApiException(code, "price-fromat-error", "价格格式错误");
			break;	
		
			
		
		case 821:
			this.ApiException(code, "redeem-code-not-found", "兑换码无效");
			break;
		case 822:
			this.ApiException(code, "redeem-code-has-used", "兑换码已经被使用");
			break;
		case 826:
			this.ApiException(code, "redeem-code-time-expired", "兑换码过期");
			break;
		case 831:
			this.ApiException(code, "not-vip", "没有vip充值记录");
			break;
		case 832:
			this.ApiException(code, "duplicate-vip", "您已经充值vip");
			break;
		case 833:
			this.ApiException(code, "not-need-upvip", "无需升级vip类型,还有剩余页:"+msg);
			break;
		case 834:
			this.ApiException(code, "duplicate-vip-pay", "您已经购买了章节"+msg);
			break;	
		case 836:
			this.ApiException(code, "no-money", "余额不足"+msg);
			break;	
		
		case 905:
			this.ApiException(code, "not-find-id", "没有找到期刊编号");
			break;
		case 907:
			this.ApiException(code, "data-duplicate", "重复提交");
			break;
		case 908:
			this.ApiException(code, "not-find-chapterid", "没有找到章节号");
			break;
		case 909:
			this.ApiException(code, "not-find-visualid", "没有找到视觉编号");
			break;
		case 910:
			this.ApiException(code, "point-format-error", "评分格式错误");
			break;
		case 911:
			this.ApiException(code, "duplicate-point", "评分重复");
			break;
		case 912:
			this.ApiException(code, "comment-too-short", "评论为空或字数太少");
			break;
		case 913:
			this.ApiException(code, "comment-too-long", "评论字数超限制");
			break;
		case 914:
			this.ApiException(code, "duplicate-recommend", "已经推荐(顶)过");
			break;
		
		case 942:
			this.ApiException(code, "favorite-data-error", "没有能被收藏的内容");
			break;
		case 943:
			this.ApiException(code, "not-find-favorite-data", "没有收藏数据");
			break;
		case 944:
			this.ApiException(code, "favorite-exists", "已经收藏");
			break;
		case 961:
			this.ApiException(code, "not-new-version", "没有找到新版本");
			break;
		default:
			// Unlisted codes keep their number in subMsg as well; for example code 999 with msg
			// null gives code "999", msg "other-error" and a subMsg ending in "999 null".
			this.ApiException(code, "other-error", "没有编号的错误"+code+" "+msg);
			break;
		}
		return this;
	}
	

	/**
	 * An ordinary public void method rather than a constructor, because it declares a return type,
	 * so calling it later overwrites all three fields at once. The Integer is stored as its
	 * decimal string, so 201 becomes "201".
	 */
	public void ApiException(Integer code,String msg,String subMsg){
		this.code=""+code;
		this.msg=msg;
		this.subMsg=subMsg;
	}

	public String getCode() {
		return code;
	}
	public void setCode(String code) {
		this.code = code;
	}
	public String getMsg() {
		return msg;
	}
	public void setMsg(String msg) {
		this.msg = msg;
	}
	public String getSubMsg() {
		return subMsg;
	}
	public void setSubMsg(String subMsg) {
		this.subMsg = subMsg;
	}


	@Override
	public String toString() {
		// Joins the three fields with single spaces; since getMessage is not overridden, this is
		// the readable form of the error.
		return code+" "+msg+" "+subMsg;
	}
	
	
	
}
