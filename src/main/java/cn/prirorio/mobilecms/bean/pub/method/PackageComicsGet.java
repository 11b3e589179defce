/*
 * Request bean for package.comics.get, taking one platform ID; MethodBase builds a
 * PackageComicsGetResponse.
 */
package cn.prirorio.mobilecms.bean.pub.method;

import cn.prirorio.mobilecms.api.ApiField;
import cn.prirorio.mobilecms.api.ApiMethodField;
import cn.prirorio.mobilecms.bean.enu.ApiType;
import cn.prirorio.mobilecms.bean.pub.Method;
import cn.prirorio.mobilecms.bean.pub.response.PackageComicsGetResponse;

/**
 * The comics whose package for a platform has been asked for and not yet built.
 */
@ApiMethodField(method = "package.comics.get", name = "待打包的漫画", intro = "获得一个平台请求打包的漫画", response = PackageComicsGetResponse.class, host = "fh")
public class PackageComicsGet extends MethodBase implements Method {
    /**
     * Required, with an empty default, so the caller must always supply a platform number such as
     * 1.
     */
    @ApiField(name = "platform_id", type = Integer.class, intro = "平台编号", isMust = true, defaultVal = "", demo = "1")
    Integer platform_id;

    @Override
    public ApiType getApiType() {
        return ApiType.getTypePay();
    }

    public Integer getPlatform_id() {
        return platform_id;
    }

    public void setPlatform_id(Integer platform_id) {
        this.platform_id = platform_id;
    }
}
