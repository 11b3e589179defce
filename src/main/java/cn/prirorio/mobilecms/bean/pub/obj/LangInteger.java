/*
 * An empty serializable class that exists only to carry ApiClassField metadata for the Integer
 * type.
 */
package cn.prirorio.mobilecms.bean.pub.obj;

import cn.prirorio.mobilecms.api.ApiClassField;

import java.io.Serializable;

@ApiClassField(
        name = "Integer",
        host="all",
        intro = "整型数字",
        className = "Integer")
public class LangInteger implements Serializable{

}
