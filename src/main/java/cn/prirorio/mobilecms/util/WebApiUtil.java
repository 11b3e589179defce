/*
 * Wraps two remote user services, whose URLs are read from the config keys "ktx.api.php" and
 * "prirorio.api.php", for login, registration, password recovery, comments, favourites, purchases
 * and VIP billing. Each method builds request parameters and sends them with WebUtil.get as a
 * query string or WebUtil.post as a form map. The reply text then passes through
 * UnicodeConverter.fromEncodedUnicode, is parsed with a JSONValidatingReader, and is mapped onto a
 * bean by JsonUtil.mapToObject. The server's status field and exact error texts are then turned
 * into this API's numeric codes: server status 1 becomes 200, and known error texts become codes
 * such as 301, 406 or 912. The class keeps no fields, so calls share no state and need no order.
 */
package cn.prirorio.mobilecms.util;

import cn.prirorio.api.JsonUtil;
import cn.prirorio.mobilecms.bean.pub.obj.ApiException;
import cn.prirorio.mobilecms.bean.userapi.FhActive;
import cn.prirorio.mobilecms.bean.userapi.FhFindPwd;
import cn.prirorio.mobilecms.bean.userapi.FhLogin;
import cn.prirorio.mobilecms.bean.userapi.FhReg;
import cn.prirorio.mobilecms.bean.userapi.FhStatus;
import cn.prirorio.mobilecms.bean.userapi.KtxFindPwd;
import cn.prirorio.mobilecms.bean.userapi.KtxLogin;
import cn.prirorio.mobilecms.bean.userapi.KtxReg;
import cn.prirorio.mobilecms.util.json.ExceptionErrorListener;
import cn.prirorio.mobilecms.util.json.JSONReader;
import cn.prirorio.mobilecms.util.json.JSONValidatingReader;

import java.io.IOException;
import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.Date;
import java.util.HashMap;
import java.util.Map;

public class WebApiUtil {
	
	/**
	 * Prints two timestamps, then calls fhActiveSend with fixed sample credentials; no other
	 * method here calls it.
	 */
	public static void main(String[] args){
		System.out.println(new Date(1388733120000L));
		System.out.println(new Date().getTime());
		WebApiUtil.fhActiveSend("demo_user","demo_password");
	}
	
	/**
	 * Logs in to the ktx service by GET, with the username and password URL-encoded into the query
	 * string. A failed request returns a new KtxLogin with status 0. Otherwise server status 1
	 * becomes 200, status 0 with either of the two error texts checked below becomes 406, and any
	 * other error text leaves status 0.
	 */
	public static KtxLogin ktxLogin(String username, String password ){		
		String loginUrl=Config.getMessage("ktx.api.php")+"?action=login"
		+"&username="+getUrlEncoder(username)
		+"&"
		+"password="+getUrlEncoder(password);
		
		String reault=null;
		try {
			reault =WebUtil.get(loginUrl,null, null).toString();
		} catch (Exception e) {
			e.printStackTrace();
			KtxLogin failed=new KtxLogin();
			failed.setStatus(0);
			return failed;
		}
		// Decoding and parsing sit outside the try, so an exception here reaches the caller
		// instead of producing status 0, unlike the other methods, which decode inside the try.
		reault = UnicodeConverter.fromEncodedUnicode(reault.toCharArray(),
				0, reault.length());
		System.out.println(reault);
		JSONReader reader = new JSONValidatingReader(new ExceptionErrorListener());
		@SuppressWarnings("unchecked")
		Map<String, Object> map = (Map<String, Object>) reader.read(reault.toString());
		KtxLogin fhlogin=JsonUtil.mapToObject(map, KtxLogin.class);
		
		if(fhlogin.getStatus()==1){
			fhlogin.setStatus(200);
		}else if(fhlogin.getStatus()==0){
			if(fhlogin.getErr().equals("用户名或密码格式不合法！")){
				fhlogin.setStatus(406);
			}else if(fhlogin.getErr().equals("用户名或密码错误！")){
				fhlogin.setStatus(406);
			}
		}		
		return fhlogin;
	}
	
	/**
	 * Registers a ktx account. Lengths are checked locally before any request, in this order: a
	 * username under 6 characters returns 304, one over 16 returns 305, and a password outside
	 * 6..16 returns 312. For example, username "abc" returns 304 even when the password is also
	 * too short. Email is not checked locally and is left to the server.
	 */
	public static KtxReg ktxReg(String username, String password,String email){
		KtxReg ktxreg=new KtxReg();
		
		if(username.length()<6){
			ktxreg.setStatus(304);
			return ktxreg;
		}
		if(username.length()>16){
			ktxreg.setStatus(305);
			return ktxreg;
		}
		if(password.length()>16||password.length()<6){
			ktxreg.setStatus(312);
			return ktxreg;
		}
		// The same password value goes out as both password and password2, so the two fields
		// always match.
		String loginUrl=Config.getMessage("ktx.api.php")+"?action=register"
				+"&username="+getUrlEncoder(username)
				+"&password="+getUrlEncoder(password)
				+"&password2="+getUrlEncoder(password)
				+"&email="+getUrlEncoder(email);
		
		String reault=null;
		try {
			reault =WebUtil.get(loginUrl,null, null).toString();
			reault = UnicodeConverter.fromEncodedUnicode(reault.toCharArray(),0, reault.length());
		} catch (Exception e) {
			e.printStackTrace();
			ktxreg.setStatus(0);
			return ktxreg;
		}
		System.out.println(reault);
		JSONReader reader = new JSONValidatingReader(new ExceptionErrorListener());
		@SuppressWarnings("unchecked")
		Map<String, Object> map = (Map<String, Object>) reader.read(reault.toString());
		// The parsed bean replaces the one used for local validation, so only the server's fields
		// remain.
		ktxreg=JsonUtil.mapToObject(map, KtxReg.class);
		
		// Status 1 becomes 200. For status 0, four exact error-text tests give 306, 302, 301 or
		// 307, and an unmatched text leaves status 0.
		if(ktxreg.getStatus()==1){
			ktxreg.setStatus(200);
		}else if(ktxreg.getStatus()==0){
			if(ktxreg.getErr().equals("用户名或密码格式不合法！")){
				ktxreg.setStatus(306);
			}
			if(ktxreg.getErr().equals("邮箱地址已被使用！")){
				ktxreg.setStatus(302);
			}
			if(ktxreg.getErr().equals("用户名已被使用！")){
				ktxreg.setStatus(301);
			}
			if(ktxreg.getErr().equals("电子邮箱地址不合法！")){
				ktxreg.setStatus(307);
			}			
		}
		return ktxreg;
	}
	
	/**
	 * Starts ktx password recovery for a username and email pair by GET. Status 1 becomes 200, and
	 * status 0 maps three error texts to 307, 306 and 453 through an else-if chain. A request or
	 * decoding failure returns status 0.
	 */
	public static KtxFindPwd ktxFindPwd(String username, String email){		
		String loginUrl=Config.getMessage("ktx.api.php")+"?action=forgetPwd"
		+"&username="+getUrlEncoder(username)
		+"&email="+getUrlEncoder(email);
		
		String reault=null;
		try {
			reault =WebUtil.get(loginUrl,null, null).toString();
			reault = UnicodeConverter.fromEncodedUnicode(reault.toCharArray(), 0, reault.length());
		} catch (Exception e) {
			e.printStackTrace();
			KtxFindPwd failed=new KtxFindPwd();
			failed.setStatus(0);
			return failed;
		}
		System.out.println(reault);
		JSONReader reader = new JSONValidatingReader(new ExceptionErrorListener());
		@SuppressWarnings("unchecked")
		Map<String, Object> map = (Map<String, Object>) reader.read(reault.toString());
		KtxFindPwd ktxFindPwd=JsonUtil.mapToObject(map,KtxFindPwd.class);
		
		if(ktxFindPwd.getStatus()==1){
			ktxFindPwd.setStatus(200);
		}else if(ktxFindPwd.getStatus()==0){
			System.out.println(ktxFindPwd.getErr());
			if(ktxFindPwd.getErr().equals("电子邮箱地址不合法！")){
				ktxFindPwd.setStatus(307);
				
			}else if(ktxFindPwd.getErr().equals("用户名格式不合法！")){
				ktxFindPwd.setStatus(306);
				
			}else if(ktxFindPwd.getErr().equals("您提供的邮箱地址与指定的用户账号不匹配！")){
				ktxFindPwd.setStatus(453);
			}			
		}		
		return ktxFindPwd;
	}
	
	/**
	 * Logs in to the prirorio service with tab=login, following the same flow as ktxLogin, except
	 * that decoding failures are caught too. Only one error text is mapped, to 406; it ends in an
	 * ASCII "!", while the ktx texts end in a full-width mark, so the strings are not
	 * interchangeable.
	 */
	public static FhLogin fhLogin(String username, String password ){		
		String loginUrl=Config.getMessage("prirorio.api.php")+"?tab=login"
		+"&username="+getUrlEncoder(username)
		+"&"
		+"password="+getUrlEncoder(password);
		
		String reault=null;
		try {
			reault =WebUtil.get(loginUrl,null, null).toString();
			reault = UnicodeConverter.fromEncodedUnicode(reault.toCharArray(), 0, reault.length());
		} catch (Exception e) {
			e.printStackTrace();
			FhLogin failed=new FhLogin();
			failed.setStatus(0);
			return failed;
		}
		System.out.println(reault);
		JSONReader reader = new JSONValidatingReader(new ExceptionErrorListener());
		@SuppressWarnings("unchecked")
		Map<String, Object> map = (Map<String, Object>) reader.read(reault.toString());
		FhLogin fhlogin=JsonUtil.mapToObject(map, FhLogin.class);
		
		if(fhlogin.getStatus()==1){
			fhlogin.setStatus(200);
		}else if(fhlogin.getStatus()==0&&fhlogin.getErr().equals("用户名或密码错误!")){			
				fhlogin.setStatus(406);	
		}		
		return fhlogin;
	}
	/**
	 * Builds a nickname from the username by removing every '_', '.', '-' and '~'. If the result
	 * is longer than 10 characters, it is cut to its first 9. Example: "john_doe.smith" becomes
	 * "johndoesmith" (12 characters), then "johndoesm"; a result of 10 or fewer characters passes
	 * unchanged.
	 */
	public static FhReg fhReg(String username, String password,String email,Integer appId){
		
		String nickname=username.replace("_", "").replace(".","").replace("-","").replace("~","");
		if (nickname.length() > 10) {
			nickname = nickname.substring(0, 9);
		}
		return fhReg(username, nickname, password, email,appId);
	}
	/**
	 * Registers by GET with tab=register. appId is appended without encoding, so a null appId goes
	 * out as the text "null", and t always carries the fixed value 010.
	 */
	public static FhReg fhReg(String username,String nickname, String password,String email,Integer appId){

		String loginUrl=Config.getMessage("prirorio.api.php")+"?tab=register"
				+"&username="+getUrlEncoder(username)
				+"&nickname="+getUrlEncoder(nickname)
				+"&password="+getUrlEncoder(password)
				+"&email="+getUrlEncoder(email)
				+"&appId="+appId
				+"&t=010";
		
		String reault=null;
		try {
			reault =WebUtil.get(loginUrl,null, null).toString();
			reault = UnicodeConverter.fromEncodedUnicode(reault.toCharArray(), 0, reault.length());
		} catch (Exception e) {
			e.printStackTrace();
			FhReg failed=new FhReg();
			failed.setStatus(0);
			return failed;
		}
		System.out.println(reault);
		JSONReader reader = new JSONValidatingReader(new ExceptionErrorListener());
		@SuppressWarnings("unchecked")
		Map<String, Object> map = (Map<String, Object>) reader.read(reault.toString());
		FhReg fhreg=JsonUtil.mapToObject(map, FhReg.class);
		
		// Maps the server's symbolic errors: usernameError becomes 304, passwordError 308,
		// emailError 307 and usernameExist 301. Status 1 becomes 200, and any other reply keeps
		// its status.
		if(fhreg.getStatus()==1){
			fhreg.setStatus(200);
		}else if(fhreg.getStatus()==0){
			if(fhreg.getErr().equals("usernameError")){
				fhreg.setStatus(304);
			}
			if(fhreg.getErr().equals("passwordError")){
				fhreg.setStatus(308);
			}
			if(fhreg.getErr().equals("emailError")){
				fhreg.setStatus(307);
			}
			if(fhreg.getErr().equals("usernameExist")){
				fhreg.setStatus(301);
			}
			
		}
		return fhreg;
	}
	
	/**
	 * Password recovery on the prirorio service by GET with tab=forgetPassword. Only one error
	 * text is mapped, to 453, and a request failure returns status 0.
	 */
	public static FhFindPwd fhFindPwd(String username, String email){		
		String loginUrl=Config.getMessage("prirorio.api.php")+"?"
		+"tab=forgetPassword"
		+"&username="+getUrlEncoder(username)
		+"&email="+getUrlEncoder(email);
		
		String reault=null;
		try {
			reault =WebUtil.get(loginUrl,null, null).toString();
			reault = UnicodeConverter.fromEncodedUnicode(reault.toCharArray(), 0, reault.length());
		} catch (Exception e) {
			e.printStackTrace();
			FhFindPwd failed=new FhFindPwd();
			failed.setStatus(0);
			return failed;
		}
		System.out.println(reault);
		JSONReader reader = new JSONValidatingReader(new ExceptionErrorListener());
		@SuppressWarnings("unchecked")
		Map<String, Object> map = (Map<String, Object>) reader.read(reault.toString());
		FhFindPwd fhFindPwd=JsonUtil.mapToObject(map,FhFindPwd.class);
		
		if(fhFindPwd.getStatus()==1){
			fhFindPwd.setStatus(200);
		}else if(fhFindPwd.getStatus()==0){
			System.out.println(fhFindPwd.getErr());
			if(fhFindPwd.getErr().equals("您提供的信息不正确!")){
				fhFindPwd.setStatus(453);
			}			
		}		
		return fhFindPwd;
	}

	/**
	 * Sends the username and password in a POST body to tab=userActive, so the credentials are not
	 * in the URL. The parsed FhActive is returned with no status translation, and any exception,
	 * including a parse failure, yields null.
	 */
	public static FhActive fhActiveSend(String username, String password) {
		String loginUrl = Config.getMessage("prirorio.api.php") + "?"
				+ "tab=userActive";
		System.out.println(loginUrl);
		Map<String, String> map = new HashMap<String, String>();
		map.put("username", username);
		map.put("password", password);
		FhActive active=null;
		try {
			String reault = WebUtil.post(loginUrl, map, null).toString();
			reault = UnicodeConverter.fromEncodedUnicode(reault.toCharArray(),
					0, reault.length());
			JSONReader reader = new JSONValidatingReader(
					new ExceptionErrorListener());
			@SuppressWarnings("unchecked")
			Map<String, Object> map1 = (Map<String, Object>) reader
					.read(reault.toString());
			active = JsonUtil.mapToObject(map1, FhActive.class);
			
		} catch (Exception e) {
			e.printStackTrace();
		}
		return active;
	}
	
	/**
	 * Posts a comment. Content is checked after the form map is built but before any request: null
	 * or empty content returns 912, and more than 256 characters returns 913 (for example, 257
	 * characters gives 913 with no network call). The method returns 200 when the server status is
	 * 1, 912 for the empty-content error text, and 0 for any other outcome, including exceptions.
	 */
	public static int fhCommentAdd(String username, String password,
			Integer comicId, Integer userId, String content,Integer attrId,Integer appId,Integer quoteId) {
		// A null attrId or quoteId is sent as "0" rather than the text "null".
		if(attrId==null||attrId==0){
			attrId=0;
		}
		if(quoteId==null||quoteId==0){
			quoteId=0;
		}
		Map<String, String> map = new HashMap<String, String>();
		map.put("tab", "addComment");
		map.put("username", username);
		map.put("password", password);
		// The "" + value concatenation turns a null Integer into the text "null" in the form.
		map.put("userId", "" + userId);
		map.put("content", content);
		map.put("quoteId", "" + quoteId);
		map.put("comicId", "" + comicId);
		map.put("attrId", "" + attrId);
		map.put("appId", "" + appId);
		if(content==null){
			return 912;
		}
		if(content.length()==0){
			return 912;
		}
		if(content.length()>256){
			return 913;
		}
		try {
			// The tab entry in the map selects the server action, so the bare configured URL is
			// the POST target.
			String reault = WebUtil.post(Config.getMessage("prirorio.api.php"),map, null).toString();
			reault = UnicodeConverter.fromEncodedUnicode(reault.toCharArray(),0, reault.length());
			System.out.println(reault);
			JSONReader reader = new JSONValidatingReader(new ExceptionErrorListener());
			@SuppressWarnings("unchecked")
			Map<String, Object> map1 = (Map<String, Object>) reader.read(reault.toString());
			FhStatus fhStatus=JsonUtil.mapToObject(map1, FhStatus.class);
			// Success is read from the status field here, while fhCommentAddAtWallpaper and
			// viewComic read the success field instead.
			if(fhStatus.getStatus()!=null&&fhStatus.getStatus()==1){
				return 200;
			}else{
				if(fhStatus.getErr().equals("评论内容不能为空！")){
					return 912;
				}
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
		return 0;
		
	}
	
	/**
	 * Posts a wallpaper comment with commentType 1 and quoteId fixed at 0. Invalid content is
	 * signalled by throwing ApiException with 912 or 913 rather than by returning the code. Server
	 * results still come back as return values: 200, 912 for the empty-content text, otherwise 0.
	 */
	public static int fhCommentAddAtWallpaper(final String username, final String password,
			final Integer comicId, final Integer userId, final String content,Integer attrId,Integer appId) throws ApiException {
		if(attrId==null||attrId==0){
			attrId=0;
		}
		Map<String, String> map = new HashMap<String, String>();
		map.put("tab", "addComment");
		map.put("username", username);
		map.put("password", password);
		map.put("userId", "" + userId);
		map.put("content", content);
		map.put("quoteId", "0");
		map.put("comicId", "" + comicId);
		map.put("attrId", "" + attrId);
		map.put("commentType", "1");
		map.put("appId", "" + appId);
		if(content==null){
			throw new ApiException(912);
		}
		if(content.length()==0){
			throw new ApiException(912);
		}
		if(content.length()>256){
			throw new ApiException(913);
		}
		try {
			String reault = WebUtil.post(Config.getMessage("prirorio.api.php"),map, null).toString();
			reault = UnicodeConverter.fromEncodedUnicode(reault.toCharArray(),0, reault.length());
			System.out.println(reault);
			JSONReader reader = new JSONValidatingReader(new ExceptionErrorListener());
			@SuppressWarnings("unchecked")
			Map<String, Object> map1 = (Map<String, Object>) reader.read(reault.toString());
			FhStatus fhStatus=JsonUtil.mapToObject(map1, FhStatus.class);
			// Success means the success field equals 1; the status field is not consulted.
			if(fhStatus.getSuccess()!=null&&fhStatus.getSuccess()==1){
				return 200;
			}else{
				if(fhStatus.getErr().equals("评论内容不能为空！")){
					return 912;
				}
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
		return 0;
		
	}
	
	/**
	 * Records a comic view by POST with tab=viewComic, sending platform under the key "plantform"
	 * as written. Returns 200 when the success field is 1, 912 when the error text matches, and 0
	 * otherwise.
	 */
	public static int viewComic(String username, String password,
			Integer comicId, Integer userId, Integer platform,Integer appId) {
		Map<String, String> map = new HashMap<String, String>();
		map.put("tab", "viewComic");
		map.put("username", username);
		map.put("password", password);
		map.put("userId", "" + userId);
		map.put("comicId", "" + comicId);
		map.put("plantform", "" + platform);
		map.put("appId", "" + appId);
		try {
			String reault = WebUtil.post(Config.getMessage("prirorio.api.php"),map, null).toString();
			reault = UnicodeConverter.fromEncodedUnicode(reault.toCharArray(),0, reault.length());
			System.out.println(reault);
			JSONReader reader = new JSONValidatingReader(new ExceptionErrorListener());
			@SuppressWarnings("unchecked")
			Map<String, Object> map1 = (Map<String, Object>) reader.read(reault.toString());
			FhStatus fhStatus=JsonUtil.mapToObject(map1, FhStatus.class);
			if(fhStatus.getSuccess()!=null&&fhStatus.getSuccess()==1){
				return 200;
			}else{
				if(fhStatus.getErr().equals("评论内容不能为空！")){
					return 912;
				}
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
		return 0;
		
	}
	
	/**
	 * Records a chapter view. createtime is added only when it is non-null, so for null the server
	 * receives no such key at all. Success is read from the status field, and a different error
	 * text from viewComic maps to 912.
	 */
	public static int viewComicChapter(String username, String password,
			Integer userId, Integer chapterId, Integer platform,Integer appId, Long createtime) {
		Map<String, String> map = new HashMap<String, String>();
		map.put("tab", "viewChapter");
		map.put("username", username);
		map.put("password", password);
		map.put("userId", "" + userId);
		map.put("chapterId", "" + chapterId);
		map.put("plantform", "" + platform);
		map.put("appId", "" + appId);
		// Omitting the key differs from the other fields, which send "null" when absent.
		if(createtime!=null){
			map.put("createtime", "" + createtime);
		}
			
		try {
			String reault = WebUtil.post(Config.getMessage("prirorio.api.php"),map, null).toString();
			reault = UnicodeConverter.fromEncodedUnicode(reault.toCharArray(),0, reault.length());
			System.out.println(reault);
			JSONReader reader = new JSONValidatingReader(new ExceptionErrorListener());
			@SuppressWarnings("unchecked")
			Map<String, Object> map1 = (Map<String, Object>) reader.read(reault.toString());
			FhStatus fhStatus=JsonUtil.mapToObject(map1, FhStatus.class);
			if(fhStatus.getStatus()!=null&&fhStatus.getStatus()==1){
				return 200;
			}else{
				if(fhStatus.getErr().equals("内容错误！")){
					return 912;
				}
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
		return 0;
		
	}
	
	
	/**
	 * Adds a recommendation. The error-text check runs before the status check, so a reply with
	 * that text returns 914 whatever its status. Otherwise status 1 returns 200 and anything else
	 * returns 0.
	 */
	public static int fhRecommentAdd(String username, String password,
			Integer comicId, Integer userId,Integer attrId,Integer appId) {
		Map<String, String> map = new HashMap<String, String>();
		map.put("tab", "addRecommend");
		map.put("username", username);
		map.put("password", password);
		map.put("userId", "" + userId);
		map.put("comicId", "" + comicId);
		map.put("attrId", "" + attrId);
		map.put("appId", "" + appId);
		
		try {
			String reault = WebUtil.post(Config.getMessage("prirorio.api.php"),map, null).toString();
			reault = UnicodeConverter.fromEncodedUnicode(reault.toCharArray(),0, reault.length());
			System.out.println(reault);
			JSONReader reader = new JSONValidatingReader(new ExceptionErrorListener());
			@SuppressWarnings("unchecked")
			Map<String, Object> map1 = (Map<String, Object>) reader.read(reault.toString());
			FhStatus fhStatus=JsonUtil.mapToObject(map1, FhStatus.class);
			if(fhStatus.getErr()!=null&&fhStatus.getErr().equals("您已推荐过！")){
				return 914;
			}
			if(fhStatus.getStatus()!=null&&fhStatus.getStatus()==1){
				return 200;
			}			
		} catch (Exception e) {
			e.printStackTrace();
		}
		return 0;
		
	}
	/**
	 * Adds a favourite, stamping the request with the current time in whole seconds. An error
	 * field equal to "0" returns 944, status 1 returns 200, and any other reply returns 0.
	 */
	public static int fhAddFavorite(String username, String password,
			Integer comicId, Integer userId,Integer attrId,Integer appId) {
		Map<String, String> map = new HashMap<String, String>();
		map.put("tab", "addFavorite");
		map.put("username", username);
		map.put("password", password);
		map.put("userId", "" + userId);
		map.put("comicId", "" + comicId);
		map.put("attrId", "" + attrId);
		map.put("appId", "" + appId);
		
		// Integer division drops the milliseconds; for example, 5999 ms becomes 5.
		Long createtime= new Date().getTime()/1000;
		map.put("createtime", "" + createtime);
		
		try {
			String reault = WebUtil.post(Config.getMessage("prirorio.api.php"),map, null).toString();
			reault = UnicodeConverter.fromEncodedUnicode(reault.toCharArray(),0, reault.length());
			System.out.println(reault);
			JSONReader reader = new JSONValidatingReader(new ExceptionErrorListener());
			@SuppressWarnings("unchecked")
			Map<String, Object> map1 = (Map<String, Object>) reader.read(reault.toString());
			FhStatus fhStatus=JsonUtil.mapToObject(map1, FhStatus.class);
			
			// The "0" error check comes before the status check, so it wins even when the status
			// is 1.
			if(fhStatus.getErr()!=null&&fhStatus.getErr().equals("0")){
				return 944;
			}
			if(fhStatus.getStatus()!=null&&fhStatus.getStatus()==1){
				return 200;
			}
			
		} catch (Exception e) {
			e.printStackTrace();
		}
		return 0;
		
	}
	/**
	 * Removes a favourite, returning 200 on server status 1 and 0 on any other reply or exception;
	 * unlike the add call, no appId is sent.
	 */
	public static int fhDelFavorite(String username, String password,
			Integer comicId, Integer userId,Integer attrId) {
		Map<String, String> map = new HashMap<String, String>();
		map.put("tab", "delFavorite");
		map.put("username", username);
		map.put("password", password);
		map.put("userId", "" + userId);
		map.put("comicId", "" + comicId);
		map.put("attrId", "" + attrId);
		
		try {
			String reault = WebUtil.post(Config.getMessage("prirorio.api.php"),map, null).toString();
			reault = UnicodeConverter.fromEncodedUnicode(reault.toCharArray(),0, reault.length());
			System.out.println(reault);
			JSONReader reader = new JSONValidatingReader(new ExceptionErrorListener());
			@SuppressWarnings("unchecked")
			Map<String, Object> map1 = (Map<String, Object>) reader.read(reault.toString());
			FhStatus fhStatus=JsonUtil.mapToObject(map1, FhStatus.class);
			
			if(fhStatus.getStatus()!=null&&fhStatus.getStatus()==1){
				return 200;
			}
			
		} catch (Exception e) {
			e.printStackTrace();
		}
		return 0;
		
	}
	
	/**
	 * Submits a recharge request and returns the parsed FhStatus untranslated, so callers read
	 * status and err themselves. Returns null on any exception.
	 */
	public static FhStatus fhUserRecharge(String username, String password,Integer userId,String money,String phoneNumber,Integer appId) {
		Map<String, String> map = new HashMap<String, String>();
		map.put("tab", "userRecharge");
		map.put("username", username);
		map.put("password", password);
		map.put("userId", "" + userId);
		map.put("appId", "" + appId);
		map.put("money", "" + money);
		map.put("phoneNumber", "" + phoneNumber);
		try {
			String reault = WebUtil.post(Config.getMessage("prirorio.api.php"),map, null).toString();
			reault = UnicodeConverter.fromEncodedUnicode(reault.toCharArray(),0, reault.length());
			System.out.println(reault);
			JSONReader reader = new JSONValidatingReader(new ExceptionErrorListener());
			@SuppressWarnings("unchecked")
			Map<String, Object> map1 = (Map<String, Object>) reader.read(reault.toString());
			FhStatus fhstatus=JsonUtil.mapToObject(map1, FhStatus.class);
			return fhstatus;
			
			
		} catch (Exception e) {
			e.printStackTrace();
		}
		return null;
		
	}
	
	/**
	 * Buys the given items, passing items through as an opaque string. The failure text checked
	 * first yields 808, status 1 yields 200, and anything else yields 0.
	 */
	public static int fhBuy(String username, String password,Integer userId,String items,Integer contentType,Integer	appId) {		
		
		Map<String, String> map = new HashMap<String, String>();
		map.put("tab", "buy");
		map.put("username", username);
		map.put("password", password);
		map.put("userId", "" + userId);
		map.put("appId", "" + appId);
		map.put("items", "" + items);
		map.put("contentType", "" + contentType);
			
		try {
			String reault = WebUtil.post(Config.getMessage("prirorio.api.php"),map, null).toString();
			reault = UnicodeConverter.fromEncodedUnicode(reault.toCharArray(),0, reault.length());
			System.out.println(reault);
			JSONReader reader = new JSONValidatingReader(new ExceptionErrorListener());
			@SuppressWarnings("unchecked")
			Map<String, Object> map1 = (Map<String, Object>) reader.read(reault.toString());
			FhStatus fhStatus=JsonUtil.mapToObject(map1, FhStatus.class);
			if(fhStatus.getErr()!=null&&fhStatus.getErr().equals("购买失败！")){
				return 808;
			}
			if(fhStatus.getStatus()!=null&&fhStatus.getStatus()==1){
				return 200;
			}
			
		} catch (Exception e) {
			e.printStackTrace();
		}
		return 0;
		
	}
	
	public static boolean FhNotify(String appkey, String price, Integer orderid) {
		// The key is FormatText.Md5 over the concatenated text of orderid, price and appkey, in
		// that order. For example, orderid 42, price "9.90" and appkey "k" hash "429.90k".
		String key=FormatText.Md5(orderid + price + appkey);
		Map<String, String> map = new HashMap<String, String>();
		map.put("tab", "coin");
		map.put("key", key);
		map.put("id", "" + orderid);
		map.put("coin", "" + price);
		
		
		try {
			String reault = WebUtil.post(Config.getMessage("prirorio.api.php"),map, null).toString();
			reault = UnicodeConverter.fromEncodedUnicode(reault.toCharArray(),0, reault.length());
			System.out.println(reault);
			JSONReader reader = new JSONValidatingReader(new ExceptionErrorListener());
			@SuppressWarnings("unchecked")
			Map<String, Object> map1 = (Map<String, Object>) reader.read(reault.toString());
			FhStatus fhStatus=JsonUtil.mapToObject(map1, FhStatus.class);
			
			// Returns true only on status 1; any other reply logs the err field and falls through
			// to false.
			if(fhStatus.getStatus()!=null&&fhStatus.getStatus()==1){
				return true;
			}else{
				System.out.println("alipay fh冲值失败:"+fhStatus.getErr());
			}
			
		} catch (Exception e) {
			e.printStackTrace();
		}
		
		return false;
		
	}
	
	/**
	 * vip充值消费记录
	 * @param username 用户名
	 * @param password 密码
	 * @param userId 用户Id
	 * @param vipLevel vip等级
	 * @param appId appId
	 */
	public static int vipRechargeRecord(String username, String password,Integer userId,Integer vipLevel,Integer appId) throws ApiException {
		// When status is 1 the method returns the server's success value, unboxed to int, so the
		// caller gets that number rather than 200. A null success value there would fail the
		// unboxing.
		Map<String, String> map = new HashMap<String, String>();
		map.put("tab", "vipRechargeRecord");
		map.put("username", username);
		map.put("password", password);
		map.put("userId", "" + userId);
		map.put("vipLevel", "" + vipLevel);
		map.put("appId", "" + appId);
		// extra flag sent only for these two accounts
		if (username.equals("demo_account")||username.equals("10000001")) {
			map.put("wsl",""+FormatText.Md5("demo_account"));
		}
		
		try {
			String reault = WebUtil.post(Config.getMessage("prirorio.api.php"),map, null).toString();
			reault = UnicodeConverter.fromEncodedUnicode(reault.toCharArray(),0, reault.length());
			System.out.println(reault);
			JSONReader reader = new JSONValidatingReader(new ExceptionErrorListener());
			@SuppressWarnings("unchecked")
			Map<String, Object> map1 = (Map<String, Object>) reader.read(reault.toString());
			FhStatus fhStatus=JsonUtil.mapToObject(map1, FhStatus.class);
			// Both error-text checks come before the status test and raise ApiException 313 or
			// 201.
			if (fhStatus.getErr()!=null&&fhStatus.getErr().equals("用户名或密码错误！")) {
				throw new ApiException(313);
			}
			if (fhStatus.getErr()!=null&&fhStatus.getErr().equals("没有提供用户ID！")) {
				throw new ApiException(201);
			}
			if(fhStatus.getStatus()!=null&&fhStatus.getStatus()==1){
				return fhStatus.getSuccess();
			}
		}catch (ApiException e) {
			throw e;
		}catch (Exception e) {
			e.printStackTrace();
		}
		return 0;
		
	}
	/**
	 * vip充值回调通知
	 * @param orderId
	 * @param status
	 * @param total_fee
	 */
	public static boolean vipRechargeNotify(Integer orderId,Integer status,String total_fee) throws ApiException {
		// Reports a VIP payment result by POST with tab=vipRechargeBack, with total_fee sent as
		// given. Two error texts raise ApiException 313 and 331. Status 1 returns true, and other
		// replies or exceptions other than ApiException return false.
		Map<String, String> map = new HashMap<String, String>();
		map.put("tab", "vipRechargeBack");
		map.put("orderId", "" + orderId);
		map.put("status", "" + status);
		map.put("total_fee", "" + total_fee);
		try {
			String reault = WebUtil.post(Config.getMessage("prirorio.api.php"),map, null).toString();
			reault = UnicodeConverter.fromEncodedUnicode(reault.toCharArray(),0, reault.length());
			System.out.println(reault);
			JSONReader reader = new JSONValidatingReader(new ExceptionErrorListener());
			@SuppressWarnings("unchecked")
			Map<String, Object> map1 = (Map<String, Object>) reader.read(reault.toString());
			FhStatus fhStatus=JsonUtil.mapToObject(map1, FhStatus.class);
			if (fhStatus.getErr()!=null&&fhStatus.getErr().equals("用户名或密码错误！")) {
				throw new ApiException(313);
			}
			if (fhStatus.getErr()!=null&&fhStatus.getErr().equals("请确定订单ID、是否成功支付的状态、支付金额是否正确！")) {
				throw new ApiException(331);
			}
			if(fhStatus.getStatus()!=null&&fhStatus.getStatus()==1){
				return true;
			}
		}catch (ApiException e) {
			throw e;
		}catch (Exception e) {
			e.printStackTrace();
		}
		return false;
		
	}
	/**
	 * VIP购买
	 * @param username
	 * @param password
	 * @param vipId
	 * @param comicId
	 * @param chapterId
	 */
	public static boolean vipPurchase(String username, String password,Integer vipId, Integer comicId, Integer chapterId) throws ApiException {
		// Buys VIP access for a comic and chapter. Two error texts raise ApiException 313 and 808,
		// and status 1 returns true. Only ApiException and IOException are caught, so any
		// unchecked exception from decoding or parsing leaves the method instead of yielding
		// false.
		Map<String, String> map = new HashMap<String, String>();
		map.put("tab", "vipPurchase");
		map.put("username", username);
		map.put("password", password);
		map.put("vipId", "" + vipId);
		map.put("comicId","" + comicId);
		map.put("chapterId","" + chapterId);
		try {
			String reault = WebUtil.post(Config.getMessage("prirorio.api.php"),map, null).toString();
			reault = UnicodeConverter.fromEncodedUnicode(reault.toCharArray(),0, reault.length());
			System.out.println(reault);
			JSONReader reader = new JSONValidatingReader(new ExceptionErrorListener());
			@SuppressWarnings("unchecked")
			Map<String, Object> map1 = (Map<String, Object>) reader.read(reault.toString());
			FhStatus fhStatus=JsonUtil.mapToObject(map1, FhStatus.class);
			if (fhStatus.getErr()!=null&&fhStatus.getErr().equals("用户名或密码错误！")) {
				throw new ApiException(313);
			}
			if (fhStatus.getErr()!=null&&fhStatus.getErr().equals("已消费，无需重复购买！")) {
				throw new ApiException(808);
			}
			if (fhStatus.getStatus()!=null&&fhStatus.getStatus()==1) {
				return true;
			}
		}catch (ApiException e) {
			throw e;
		}catch (IOException e) {
			e.printStackTrace();
		}
		return false;
		
	}

	/**
	 * Percent-encodes a value as UTF-8 for the query string, so a space becomes '+'. The null
	 * result after UnsupportedEncodingException cannot occur, since every Java platform supports
	 * UTF-8. A null argument makes URLEncoder.encode throw NullPointerException, which is not
	 * caught here.
	 */
	private static String getUrlEncoder(String str) {
		String value = null;
		try {
			value = URLEncoder.encode(str, "utf-8");
		} catch (UnsupportedEncodingException e1) {
			e1.printStackTrace();
		}
		return value;
	}
	/**
	 * 代金券使用
	 * @param userId
	 * @param code
	 * @param appId
	 */
	@SuppressWarnings({ "rawtypes", "unchecked" })
	public static FhStatus fhPayCouponUse(Integer userId,
			String code, Integer appId) {
		// The raw Map holds the Integer userId and appId as objects rather than strings converted
		// with "" +.
		Map map = new HashMap();
		FhStatus fhstatus = null;
		try {
			map.put("tab", "couponUse");
			map.put("userId", userId);
			map.put("code", code);
			map.put("appId", appId);
			String result = WebUtil.post(
					Config.getMessage("prirorio.api.php"), map, null).toString();
			result = UnicodeConverter.fromEncodedUnicode(result.toCharArray(),
					0, result.length());
			// The parsed FhStatus is returned untranslated; an IOException leaves fhstatus null,
			// and null is returned.
			Map<String, Object> map1 = (Map<String, Object>) new JSONValidatingReader(new ExceptionErrorListener()).read(result.toString());
			fhstatus = JsonUtil.mapToObject(map1, FhStatus.class);
		} catch (IOException e) {
			e.printStackTrace();
		}
		return fhstatus;
	}
}
