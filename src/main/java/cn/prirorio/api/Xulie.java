/*
 * Round-trips a comic with its chapters and pages through XML. main builds a sample ExtComic,
 * writes it with XMLWriter and reads it back through xml2Bean, which uses JAXB. bean2Xml is the
 * reverse path, using JAXB's marshaller. Both helpers print the stack trace and return null when
 * they fail.
 */
package cn.prirorio.api;

import cn.prirorio.ext.obj.ExtChapter;
import cn.prirorio.ext.obj.ExtComic;
import cn.prirorio.ext.obj.ExtPage;
import cn.prirorio.mobilecms.util.XMLWriter;

import java.io.ByteArrayInputStream;
import java.io.InputStream;
import java.io.StringWriter;
import java.io.UnsupportedEncodingException;
import java.util.Date;

import javax.xml.bind.JAXBContext;
import javax.xml.bind.JAXBException;
import javax.xml.bind.Marshaller;
import javax.xml.bind.Unmarshaller;
import javax.xml.stream.XMLInputFactory;
import javax.xml.stream.XMLStreamException;

public class Xulie {
	public static void main(String[] args) {
		ExtComic customer = new ExtComic();
		customer.setIntro("漫画介绍");
		customer.setCover("http://www.baidu.com");
		customer.setAuthor("作者");
		customer.setName("火影");
		customer.setProcess(1);
		customer.setRegion(3);
		customer.setSourceId(1);
		customer.setUpdateTime(new Date());

		ExtChapter chapter = new ExtChapter();
		chapter.setChapterId(123);
		chapter.setComicId(234);
		chapter.setName("sdfsdf");
		chapter.setNameNumber("第一话");
		chapter.setSourceId(1);
		chapter.setStatus(1);
		chapter.setType(1);
		ExtPage page = new ExtPage();
		page.setChapterId(123);
		page.setComicId(11);
		page.setImg("");
		page.setPageId(234);
		page.setSourceId(234);
		page.setUrl("http://x.jpg");
		// The same page and chapter objects are added twice, so the written XML repeats each of
		// them.
		chapter.getPages().add(page);
		chapter.getPages().add(page);
		customer.getChapters().add(chapter);
		customer.getChapters().add(chapter);
		// The XML is produced by XMLWriter, not bean2Xml, so reading it back only works if
		// XMLWriter's output matches ExtComic's JAXB mapping.
		String xml = new XMLWriter().write(customer);
		System.out.println(xml);

		Xulie x = new Xulie();
		ExtComic comic = (ExtComic) x.xml2Bean(ExtComic.class, xml);
		System.out.println(comic.getIntro());
	}

	public static Object xml2Bean(Class<?> zClass, String xml) {
		Object obj = null;
		// Returns null for null, empty or the literal text "null" in any case.
		if (xml != null && !"".equals(xml) && !"null".equalsIgnoreCase(xml)
				&& xml.length() >= 1) {
			try {
				JAXBContext context = JAXBContext.newInstance(zClass);
				// Encoding to UTF-8 bytes keeps the text the parser reads independent of the
				// platform's default charset.
				InputStream iStream = new ByteArrayInputStream(xml
						.getBytes("utf-8"));
				Unmarshaller um = context.createUnmarshaller();
				// no DTDs or external entities in parsed input
				XMLInputFactory xif = XMLInputFactory.newInstance();
				xif.setProperty(XMLInputFactory.IS_SUPPORTING_EXTERNAL_ENTITIES, false);
				xif.setProperty(XMLInputFactory.SUPPORT_DTD, false);
				// Unmarshalling errors are printed and leave obj null, and callers cast the
				// returned root object themselves.
				obj = um.unmarshal(xif.createXMLStreamReader(iStream));

			} catch (JAXBException e) {
				e.printStackTrace();
			} catch (UnsupportedEncodingException e) {
				e.printStackTrace();
			} catch (XMLStreamException e) {
				e.printStackTrace();
			}
		}
		return obj;
	}

	public static String bean2Xml(Object bean) {
		String xmlString = null;
		// A null bean gives a null result without touching JAXB.
		if (bean != null) {
			try {
				JAXBContext context = JAXBContext
						.newInstance(bean.getClass());
				Marshaller m = context.createMarshaller();
				StringWriter writer = new StringWriter();
				m.marshal(bean, writer);
				xmlString = writer.toString();
				// Each successful call also prints the XML to standard output.
				System.out.println(xmlString);
			} catch (Exception e) {
				e.printStackTrace();
			}

		}
		return xmlString;
	}
}
