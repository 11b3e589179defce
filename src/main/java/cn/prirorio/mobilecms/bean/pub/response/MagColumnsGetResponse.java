/*
 * Keeps a magazine's column list, converted to MagColumn beans by beans() when addObjectData gets
 * a List.
 */
package cn.prirorio.mobilecms.bean.pub.response;

import cn.prirorio.mobilecms.api.ApiField;
import cn.prirorio.mobilecms.bean.pub.obj.MagColumn;

import java.io.Serializable;
import java.util.List;

import javax.xml.bind.annotation.XmlRootElement;

@XmlRootElement
public class MagColumnsGetResponse extends ResponseBase implements Response, Serializable {
	private static final long serialVersionUID = 1L;

	@ApiField(name = "mag_columns", intro = "杂志栏目列表", type = MagColumn[].class)
	List<MagColumn> magColumns;

	/** The list of columns (Column or VComicVolumeFh) becomes the list of MagColumn beans. */
	@Override
	public <T> void addObjectData(T obj) {
		super.addObjectData(obj);
		// Only a List triggers conversion, and a second list discards the first. Any other value,
		// null included, leaves magColumns as it was.
		if (obj instanceof List) {
			magColumns = beans((List<?>) obj, MagColumn.class);
		}
	}

	public List<MagColumn> getMagColumns() {
		return magColumns;
	}

	public void setMagColumns(List<MagColumn> magColumns) {
		this.magColumns = magColumns;
	}
}
