/*
 * An empty serializable class whose only role is to carry ApiClassField metadata describing the
 * Boolean type.
 */
package cn.prirorio.mobilecms.bean.pub.obj;

import cn.prirorio.mobilecms.api.ApiClassField;

import java.io.Serializable;

@ApiClassField(
        name = "Boolean",
        host = "all",
        className = "Boolean",
        intro="boolean类型 可选ture/false")
public class LangBoolean implements Serializable{

}
