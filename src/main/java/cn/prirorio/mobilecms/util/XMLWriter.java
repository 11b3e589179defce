/*
 * Converts objects to and from XML strings with JAXB, building a new JAXBContext on each call.
 * Both methods print errors and return null instead of throwing.
 */
package cn.prirorio.mobilecms.util;

import cn.prirorio.mobilecms.bean.resp.wordpress.TestB;

import java.io.ByteArrayInputStream;
import java.io.InputStream;
import java.io.Serializable;
import java.io.StringWriter;

import javax.xml.bind.JAXBContext;
import javax.xml.bind.JAXBException;
import javax.xml.bind.Marshaller;
import javax.xml.bind.Unmarshaller;

public class XMLWriter implements Serializable{

	
	/**
	 * 把对象编组为xml字符串
	 * */
	public <T> String write(T t) {
		String s = null;
		try {
			// The context is built from the runtime class of t, so t must be a JAXB-mappable
			// class.
			Marshaller mar = JAXBContext.newInstance(t.getClass())
					.createMarshaller();

			StringWriter writer = new StringWriter();
			mar.marshal(t, writer);
			s = writer.toString();

		} catch (JAXBException e) {
			e.printStackTrace();
		}

		return s;
	}
	
	/**
	 * 将一个xml格式的字符串转换为对象
	 * */
	public <T> Object parseXml(String xml, Class<T> type) {
		Object o = null;
		try {
			JAXBContext context = JAXBContext.newInstance(type);
			context.createMarshaller();

			// The string is encoded as UTF-8 bytes for the unmarshaller; the result is an Object
			// the caller casts to type.
			InputStream iStream = new ByteArrayInputStream(
					xml.getBytes("utf-8"));
			Unmarshaller um = context.createUnmarshaller();
			o = um.unmarshal(iStream);

		} catch (Exception e) {
			e.printStackTrace();
		}
		return o;
	}

	/**
	 * Prints the XML for a sample TestB with id 12.
	 */
	public static void main(String[] args) {
		TestB test = new TestB();
		test.setId(12);
		test.value = "awfeawef";
		XMLWriter write = new XMLWriter();
		System.out.println(write.write(test));
	}

}
