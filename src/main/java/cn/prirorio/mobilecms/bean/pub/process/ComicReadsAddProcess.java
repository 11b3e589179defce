/*
 * Records a batch of reading events for the signed-in user in one call. The reads parameter is
 * split into entries, and each entry with at least three comma-separated parts is sent to
 * WebApiUtil.viewComicChapter with its chapter id and time. Any exception, including a null reads
 * value, turns the result into false.
 */
package cn.prirorio.mobilecms.bean.pub.process;

import cn.prirorio.mobilecms.api.ApiProcess;
import cn.prirorio.mobilecms.bean.User;
import cn.prirorio.mobilecms.bean.enu.ApiType;
import cn.prirorio.mobilecms.bean.pub.method.ComicReadsAdd;
import cn.prirorio.mobilecms.bean.pub.obj.ApiException;
import cn.prirorio.mobilecms.bean.pub.response.ComicReadsAddResponse;
import cn.prirorio.mobilecms.bean.pub.response.Response;
import cn.prirorio.mobilecms.util.MobileSessionUtil;
import cn.prirorio.mobilecms.util.WebApiUtil;

import javax.servlet.http.HttpServletRequest;

/**
 * 提交一章、或者一套已经阅读
 *
 */
@ApiProcess(method = ComicReadsAdd.class, response = ComicReadsAddResponse.class)
public class ComicReadsAddProcess extends ProcessBase implements Process {

	public ComicReadsAdd getMethod() {
		return (ComicReadsAdd) method;
	}

	public ApiType getApiType() {
		return ApiType.getTypeFavorites();
	}

	@Override
	public Response processV2(HttpServletRequest request) throws ApiException {
		super.initprocess(request, superdao);
		try {
			User user = MobileSessionUtil.getUser(request);

			// "[|]" is a regex character class, so it splits on a literal pipe. An entry looks
			// like "12,345,1500000000".
			String[] arr = getMethod().getReads().split("[|]");

			System.out.println(getMethod().getReads());
			for (String s : arr) {
				String[] params = s.split(",");
				// Entries with fewer than three parts are skipped without error.
				if (params.length >= 3) {
					Integer comicId = Integer.parseInt(params[0]);
					Integer chapterId = Integer.parseInt(params[1]);
					// The time is passed as given; the code does not convert its unit.
					Long time = Long.parseLong(params[2]);
					WebApiUtil
							.viewComicChapter(user.getUsername(), user
											.getPassword(), user.getId(),
									chapterId, getMethod().getPlatform(),
									MobileSessionUtil.getSessionVersion(request)
											.getAppId(), time);
				}

			}

			resp.addObjectData(true);
		} catch (Exception e) {
			// The status returned by each call is not checked, so only thrown exceptions produce
			// false.
			e.printStackTrace();
			resp.addObjectData(false);
		}
		// A bad number or a failed call ends the loop at that entry, and the response is then
		// false.
		return resp;
	}

}
