/*
 * Takes an uploaded file for an existing comic package, saves it under the configured package
 * directory and marks the package as successful. The id is checked first, then the package is
 * loaded, and only then is the multipart upload read. The file is written to disk before the
 * database update, and the update only moves a package that is still in request status.
 */
package cn.prirorio.mobilecms.bean.pub.process;

import cn.prirorio.mobilecms.api.ApiProcess;
import cn.prirorio.mobilecms.bean.ComicPackage;
import cn.prirorio.mobilecms.bean.enu.ApiType;
import cn.prirorio.mobilecms.bean.pub.method.PackageSubmit;
import cn.prirorio.mobilecms.bean.pub.obj.ApiException;
import cn.prirorio.mobilecms.bean.pub.response.PackageSubmitResponse;
import cn.prirorio.mobilecms.bean.pub.response.Response;
import cn.prirorio.mobilecms.util.Config;
import cn.prirorio.mobilecms.util.FormatText;
import cn.prirorio.mobilecms.util.MobileSessionUtil;

import java.io.File;
import java.io.FileOutputStream;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import javax.servlet.http.HttpServletRequest;

import org.springframework.web.multipart.MultipartFile;
import org.springframework.web.multipart.MultipartHttpServletRequest;

@ApiProcess(method = PackageSubmit.class, response = PackageSubmitResponse.class)
public class PackageSubmitProcess extends ProcessBase implements Process {

	@Override
	public PackageSubmit getMethod() {
		return (PackageSubmit) method;
	}

	public ApiType getApiType() {
		return ApiType.getTypePay();
	}

	@Override
	public Response process(HttpServletRequest req) throws ApiException {
		super.initprocess(req,superdao);
		// The id is required; without it the call fails with code 223 before any lookup.
		if(getMethod().getId()==null){
			throw new ApiException(223,"缺少输入项 id");
		}
		// An unknown id fails with code 0 and no file is stored.
		ComicPackage pkg=(ComicPackage) superdao.get(ComicPackage.class,getMethod().getId());
		if(pkg==null){
			throw new ApiException(0,"没有找到包");
		}
		try{
			// A request that is not multipart fails this cast; the catch below turns that into a
			// 500 error.
			MultipartHttpServletRequest mul=(MultipartHttpServletRequest) req;
			List<MultipartFile> files=mul.getFiles("files");
			// Only a single file under the "files" field is handled; with zero or several files
			// nothing is saved and the response carries no data.
			if(files.size()==1){
				//存到对应目录
				Date date=new Date();
				String pathname=Config.getMessage("base.path")+ Config.getMessage("pkg.path");
				// Relative name is platform id, comic id, then the current time in milliseconds
				// plus the original extension, giving a path like platform/comic/millis.ext.
				String filename=pkg.getPlatformId()+"/"+pkg.getComicId()+"/"+new Date().getTime()+"."+FormatText.getExt(files.get(0).getOriginalFilename());
				//项目路径
				File pathFile=new File(pathname+filename);
				// Missing platform and comic folders are created so the stream can open the file.
				if(!pathFile.getParentFile().exists()){
					pathFile.getParentFile().mkdirs();
				}
				FileOutputStream fos=new FileOutputStream(pathname+filename);
				try{
					// The stream is closed in finally even if writing the bytes fails.
					fos.write(files.get(0).getBytes());
				}finally{
					fos.close();
				}

				String hql="update ComicPackage package set package.endTime=:endTime , package.versionId=:versionId , package.code=:code , package.fileName=:filename ";
				hql+=" , package.status=:statusSuccess ";
				hql+=" where package.id=:id ";
				// The status condition makes the update a no-op for a package that has already
				// left request status, though the file has still been written.
				hql+=" and package.status=:status";
				Map map=new HashMap();
				map.put("endTime",new Date());
				// Version id and code are taken from the session and recorded on the package
				// together with the end time and stored file name.
				map.put("versionId",MobileSessionUtil.getSessionVersion(req).getId());
				map.put("code",MobileSessionUtil.getSessionCode(req));
				map.put("filename",filename);
				map.put("id",pkg.getId());
				map.put("status",ComicPackage.STATUS_REQUEST);
				map.put("statusSuccess",ComicPackage.STATUS_SUCCESS);
				superdao.updateByHql(hql,map);

				resp.addObjectData(true);
			}
		}
		catch(Exception ec){
			// Any failure, including file I/O and the update, is printed and rethrown as a 500
			// ApiException carrying the exception text.
			ec.printStackTrace();
			throw new ApiException(500, ec.toString());
		}
		return resp;
	}

}
