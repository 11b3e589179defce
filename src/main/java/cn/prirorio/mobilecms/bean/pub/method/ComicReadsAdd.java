/*
 * Declares the parameters of comic.reads.add, the batch form of comic.read.add, which stores
 * several reading records for a logged-in user in one call. The records are packed into one reads
 * string, and a single optional platform applies to all of them.
 */
package cn.prirorio.mobilecms.bean.pub.method;

import cn.prirorio.mobilecms.api.ApiField;
import cn.prirorio.mobilecms.api.ApiMethodField;
import cn.prirorio.mobilecms.bean.enu.ApiType;
import cn.prirorio.mobilecms.bean.pub.Method;
import cn.prirorio.mobilecms.bean.pub.response.ComicReadsAddResponse;

@ApiMethodField(host = "fh",
        intro = "增加多条阅读记录",
        method = "comic.reads.add", name = "增加多条阅读记录",
        response = ComicReadsAddResponse.class,
        mustlogin = true
)
public class ComicReadsAdd extends MethodBase implements Method {

    /**
     * According to its description, reads holds records separated by '|'. Each record is "comic
     * id,chapter id,time as long", and the example ends with a trailing '|'. For example, two
     * records look like "comicA,chapterA,timeA|comicB,chapterB,timeB|". This class keeps the text
     * as-is, and any parsing happens where the request is handled.
     */
    @ApiField(name = "reads", type = Integer.class, isMust = false, intro = "漫画id 需要格式[漫画编号],[章节编号],[时间long]|[漫画编号],[章节编号],[时间long]|")
    String reads;

    @ApiField(name = "platform", type = Integer.class, isMust = false, intro = "平台 0:android,1:iphone,2:ipad,3:winphone,4:html5,5:网站")
    Integer platform;


    @Override
    public ApiType getApiType() {
        return ApiType.getTypeFavorites();
    }

    public Integer getPlatform() {
        return platform;
    }

    public void setPlatform(Integer platform) {
        this.platform = platform;
    }

    public String getReads() {
        return reads;
    }

    public void setReads(String reads) {
        this.reads = reads;
    }
}
