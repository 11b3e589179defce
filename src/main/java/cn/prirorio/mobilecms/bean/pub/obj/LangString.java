/*
 * An empty serializable class that exists only to carry ApiClassField metadata for the String
 * type.
 */
package cn.prirorio.mobilecms.bean.pub.obj;

import cn.prirorio.mobilecms.api.ApiClassField;

import java.io.Serializable;

@ApiClassField(
        name = "String",
        intro = "字符串类型",
        host="all",
        className = "String")
public class LangString implements Serializable {


}
