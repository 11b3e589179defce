/*
 * Handles a request to hurry a comic's update by mailing the client's text to a fixed recipient.
 * processV2 looks up the comic by id through superdao. If none is found it returns the response
 * untouched; otherwise it sends the mail and sets status 1.
 */
package cn.prirorio.mobilecms.bean.pub.process;

import cn.prirorio.mobilecms.api.ApiProcess;
import cn.prirorio.mobilecms.bean.VComicComics;
import cn.prirorio.mobilecms.bean.enu.ApiType;
import cn.prirorio.mobilecms.bean.pub.method.ComicCuiAdd;
import cn.prirorio.mobilecms.bean.pub.obj.ApiException;
import cn.prirorio.mobilecms.bean.pub.response.ComicCuiAddResponse;
import cn.prirorio.mobilecms.bean.pub.response.Response;
import cn.prirorio.mobilecms.util.SendMail;

import javax.servlet.http.HttpServletRequest;

/**
 * 
 * 
 *            催更新
 */
@ApiProcess(method = ComicCuiAdd.class, response = ComicCuiAddResponse.class)
public class ComicCuiAddProcess extends ProcessBase implements Process {

	@Override
	public ComicCuiAdd getMethod() {
		return (ComicCuiAdd) method;
	}

	public ApiType getApiType() {
		return ApiType.getTypeArticle();
	}

	@Override
	public Response processV2(HttpServletRequest request) throws ApiException {
		super.initprocess(request, superdao);
		VComicComics comic = (VComicComics) superdao.get(VComicComics.class, getMethod().getComic_id());
		// A missing comic is not an error: the response goes back without setStatus(1), so status
		// alone shows whether mail was sent.
		if (comic == null) {
			return resp;
		}
		// The subject is the 催更新 tag in brackets followed by the comic name, and the body is the
		// text the client sent.
		SendMail.send("sender@mail.example", "receiver@mail.example", "[催更新]" + comic.getName(), getMethod().getBody());
		((ComicCuiAddResponse) resp).setStatus(1);
		return resp;
	}
}
