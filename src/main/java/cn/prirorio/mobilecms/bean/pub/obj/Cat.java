/*
 * Category bean with id, name and count, plus static factories for fixed category lists. Each
 * factory builds a new ArrayList on every call, with ids numbered from 0 in list order, so callers
 * may change the result without affecting later calls. The one-argument variants select from these
 * lists: getListCatForm matches one id exactly, while the type, sex, taste and theme variants
 * decode a bit mask through the private getListCat.
 */
package cn.prirorio.mobilecms.bean.pub.obj;

import cn.prirorio.mobilecms.api.ApiClassField;
import cn.prirorio.mobilecms.api.ApiField;
import cn.prirorio.mobilecms.bean.Tag;
import cn.prirorio.mobilecms.bean.pub.inter.Bean;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;
import java.util.logging.Logger;

@ApiClassField(name = "各种的分类,与", intro = "漫画的分类漫画", host = "fh")
public class Cat implements Bean,Serializable
{

	@ApiField(intro = "分类ID", name = "id", demo = "123")
	private Integer id;
	@ApiField(intro = "分类名称", name = "name", demo = "言情")
	String name;
	/**
	 * Neither constructor sets this, so it stays null until setCount is called.
	 */
	@ApiField(intro = "包含内容数量", name = "count", demo = "1")
	Integer count;

	public Cat()
	{

	}

	public Cat(Integer id , String name)
	{
		this.id = id;
		this.name = name;
	}

	public Integer getId()
	{
		return id;
	}

	public void setId(Integer id)
	{
		this.id = id;
	}

	public String getName()
	{
		return name;
	}

	public void setName(String name)
	{
		this.name = name;
	}

	public Integer getCount()
	{
		return count;
	}

	public void setCount(Integer count)
	{
		this.count = count;
	}

	@Override
	public <T> void addObjectData(T obj, String fields)
	{

		if (obj.getClass() == Tag.class)
		{

		}
		else
		{
			// An argument that is not exactly a Tag is only logged at info level, and the bean's
			// fields are not changed.
			Logger.getLogger(this.getClass().getName()).info("只支持ComicCat对象");
		}
	}

	public static List<Cat> getListCatOver()
	{
		List<Cat> listcat = new ArrayList<Cat>();
		listcat.add(new Cat(0, "未完结"));
		listcat.add(new Cat(1, "已完结"));
		return listcat;
	}

	public static List<Cat> getListCatPay()
	{
		List<Cat> listcat = new ArrayList<Cat>();
		listcat.add(new Cat(0, "付费"));
		listcat.add(new Cat(1, "免费"));
		return listcat;
	}

	public static List<Cat> getListCatForm()
	{
		List<Cat> listcat = new ArrayList<Cat>();
		listcat.add(new Cat(0, "多格"));
		listcat.add(new Cat(1, "四格"));
		listcat.add(new Cat(2, "绘本"));
		listcat.add(new Cat(3, "插画"));
		return listcat;
	}

	/**
	 * Matches the id by equality rather than as a bit mask and stops at the first hit, so the
	 * result has zero or one entry: 2 gives only 绘本, while 4 gives an empty list. A null catNum
	 * throws NullPointerException on intValue.
	 */
	public static List<Cat> getListCatForm(Integer catNum)
	{
		List<Cat> results = new ArrayList<Cat>();
		for (Cat obj : getListCatForm())
		{
			if (obj.getId().intValue() == catNum.intValue())
			{
				results.add(obj);
				break;
			}
		}
		return results;
	}

	// catNum is a bit mask: bit n selects the category whose id is n
	private static List<Cat> getListCat(List<Cat> listCat , Integer catNum)
	{
		List<Cat> listresult = new ArrayList<Cat>();
		for (Cat obj : listCat)
		{
			// Ids in these lists reach at most 11, so 2 to the power id is at most 2048 and the
			// cast from double to int is exact.
			int onum = (int) Math.pow(2, obj.getId());
			// The AND is either 0 or onum, so this tests a single bit. For example, catNum 5
			// (binary 101) on the type list keeps ids 0 and 2, which are 剧情 and 美图. A negative
			// catNum such as -1 has every bit set and keeps all entries, and a null catNum throws
			// NullPointerException when it is unboxed.
			if ((onum & catNum) > 0)
			{
				listresult.add(obj);
			}

		}
		return listresult;
	}

	public static List<Cat> getListCatType()
	{
		List<Cat> listcat = new ArrayList<Cat>();
		listcat.add(new Cat(0, "剧情"));
		listcat.add(new Cat(1, "搞笑"));
		listcat.add(new Cat(2, "美图"));
		return listcat;
	}

	public static List<Cat> getListCatType(Integer catNum)
	{
		return getListCat(getListCatType(), catNum);
	}

	public static List<Cat> getListCatSex()
	{
		List<Cat> listcat = new ArrayList<Cat>();
		listcat.add(new Cat(0, "男生喜欢"));
		listcat.add(new Cat(1, "女生喜欢"));
		return listcat;
	}

	public static List<Cat> getListCatSex(Integer catNum)
	{
		return getListCat(getListCatSex(), catNum);
	}

	/**
	 * Twelve entries with ids 0 to 11, so a mask for this list uses bits 0 through 11, up to 4095
	 * for all of them.
	 */
	public static List<Cat> getListCatTaste()
	{
		List<Cat> listcat = new ArrayList<Cat>();
		listcat.add(new Cat(0, "萌系"));
		listcat.add(new Cat(1, "治愈"));
		listcat.add(new Cat(2, "宅向"));
		listcat.add(new Cat(3, "番茄酱"));
		listcat.add(new Cat(4, "后宫"));
		listcat.add(new Cat(5, "卖肉"));
		listcat.add(new Cat(6, "耽美"));
		listcat.add(new Cat(7, "百合"));

		listcat.add(new Cat(8, "鬼怪"));
		listcat.add(new Cat(9, "激战"));
		listcat.add(new Cat(10, "机甲"));
		listcat.add(new Cat(11, "伪娘"));
		return listcat;
	}

	public static List<Cat> getListCatTaste(Integer catNum)
	{
		return getListCat(getListCatTaste(), catNum);
	}

	public static List<Cat> getListCatTheme()
	{
		List<Cat> listcat = new ArrayList<Cat>();
		listcat.add(new Cat(0, "爱情"));
		listcat.add(new Cat(1, "都市"));
		listcat.add(new Cat(2, "恐怖"));
		listcat.add(new Cat(3, "悬疑"));
		listcat.add(new Cat(4, "科幻"));
		listcat.add(new Cat(5, "魔幻"));
		listcat.add(new Cat(6, "玄幻"));
		listcat.add(new Cat(7, "历史"));
		listcat.add(new Cat(8, "游戏"));
		listcat.add(new Cat(9, "三俗"));

		listcat.add(new Cat(10, "生活"));
		listcat.add(new Cat(11, "新闻时事"));
		return listcat;
	}

	public static List<Cat> getListCatTheme(Integer catNum)
	{
		return getListCat(getListCatTheme(), catNum);
	}

	/**
	 * Wallpapers reuse the theme categories, and each call still returns a fresh list.
	 */
	public static List<Cat> getListCatWallpaper()
	{
		return getListCatTheme();
	}

}
