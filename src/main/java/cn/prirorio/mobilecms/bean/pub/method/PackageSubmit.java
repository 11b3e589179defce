/*
 * Request bean for package.submit, which uploads a built comic package as a multipart request;
 * MethodBase builds a PackageSubmitResponse.
 */
package cn.prirorio.mobilecms.bean.pub.method;

import cn.prirorio.mobilecms.api.ApiField;
import cn.prirorio.mobilecms.api.ApiMethodField;
import cn.prirorio.mobilecms.bean.enu.ApiType;
import cn.prirorio.mobilecms.bean.pub.Method;
import cn.prirorio.mobilecms.bean.pub.response.PackageSubmitResponse;

import java.io.File;

@ApiMethodField(method = "package.submit", response = PackageSubmitResponse.class, intro = "上传打好的漫画包文件,multipart提交", host = "fh", name = "提交漫画包")
public class PackageSubmit extends MethodBase implements Method {
	/**
	 * Optional ID of the package record the upload belongs to.
	 */
	@ApiField(name = "id", isMust = false, type = Integer.class, intro = "漫画包ID", defaultVal = "", demo = "12")
	Integer id;
	/**
	 * A single java.io.File despite the plural name. Its entry's type is File, which marks it as
	 * the multipart part.
	 */
	@ApiField(name = "files", isMust = false, type = File.class, intro = "漫画包文件", defaultVal = "", demo = "")
	File files;

	@Override
	public ApiType getApiType() {
		return ApiType.getTypePay();
	}

	public Integer getId() {
		return id;
	}

	public void setId(Integer id) {
		this.id = id;
	}

	public File getFiles() {
		return files;
	}

	public void setFiles(File files) {
		this.files = files;
	}
}
