/*
 * Renders FreeMarker templates from one shared template directory into files, an HTTP response or
 * a string. Every instance goes through getConfig, which builds the static Configuration once and
 * reuses it until close() clears it, so the first caller decides the template directory for all
 * later ones. The file-writing create methods open a UTF-8 writer per target, render the given map
 * into it and close it, while getMap builds a model from the Config properties.
 */
package cn.prirorio.mobilecms.util;

import cn.prirorio.mobilecms.bean.enu.Host;

import freemarker.template.Configuration;
import freemarker.template.Template;
import freemarker.template.TemplateException;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStreamWriter;
import java.io.StringWriter;
import java.io.UnsupportedEncodingException;
import java.io.Writer;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;
import java.util.Set;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

public class TemplateFreeMarker {

	/**
	 * Shared by every instance of this class; null means the next getConfig call rebuilds it.
	 */
	static Configuration cfg = null;

	HttpServletRequest request = null;

	public TemplateFreeMarker() {

	}
    public TemplateFreeMarker(HttpServletRequest request) {
    	this.request=request;
    }

	/**
	 * The directory depends on the instance that first builds cfg: with a request it is base.path
	 * plus template.freemarker.path, without one it is the working directory plus that path.
	 * Backslashes become slashes and one round of doubled slashes is collapsed, e.g. "C:\web\" +
	 * "/tpl" gives "C:/web//tpl", then "C:/web/tpl".
	 */
	private Configuration getConfig() throws Exception {
		if (cfg == null) {
			cfg = new Configuration();
			String file_path=null;
			if(request!=null){
			 file_path = Config.getMessage("base.path") + Config.getMessage("template.freemarker.path");
			}
			if(request==null){
				file_path = System.getProperty("user.dir")+ Config.getMessage("template.freemarker.path");
			}
			file_path = file_path.replace("\\", "/").replace("//", "/");
			File tempf = new File(file_path);
			System.out.println(tempf.exists()+"<<是否存在"+file_path);
			cfg.setDirectoryForTemplateLoading(tempf);
		}
		return cfg;
	}

	/**
	 * Only drops the shared configuration, so the next template lookup from any instance rebuilds
	 * it and picks the directory again.
	 */
	public void close() {
		if (cfg != null) {
			cfg = null;
		}
	}

	/**
	 * Templates are read as UTF-8; any failure is printed and turned into a null return.
	 */
	public Template getTemplate(String templateName) {
		try {
			return getConfig().getTemplate(
					templateName, "utf-8");
		} catch (IOException e) {
			e.printStackTrace();
		} catch (Exception e) {
			e.printStackTrace();
		}
		return null;
	}

	/**
	 * 
	 * @param host 主机
	 * @param filename 生成的文件路径
	 * @throws UnsupportedEncodingException
	 * @throws FileNotFoundException
	 * @throws IOException
	 * @throws TemplateException
	 */
	public boolean create(Host host, String filename, String templatename, Map map)
			throws UnsupportedEncodingException, FileNotFoundException,
			IOException, TemplateException {
		// Output roots are the working directory plus apidemopublic_fh and apidemopublic_ktx.
		// Host.fh writes only the first, Host.ktx only the second, and Host.all renders the same
		// model into both. The ktx root is created here even when only fh is written.
		String path = System.getProperty("user.dir")+ "/apidemopublic"+"_ktx";
		File pathfile = new File(path);
		if (!pathfile.exists()) {
			pathfile.mkdirs();
		}
		Writer out = null;
		try {
			if (host == Host.all || host == Host.fh) {

				path = System.getProperty("user.dir")+ "/apidemopublic"+"_fh";

				File outfile = new File(path);
				if (!outfile.exists()) {
					outfile.mkdirs();
				}
				
				// filename may contain subfolders, e.g. "news/1.html", so the parent folders under
				// the root are made before the stream opens.
				createFolder(path + "/" + filename);
					
				out = new OutputStreamWriter(new FileOutputStream(path + "/"
						+ filename), "utf-8");
				getTemplate(templatename).process(map, out);
				out.close();
			}
			if (host == Host.all || host == Host.ktx) {
				path = System.getProperty("user.dir")+ "/apidemopublic"+"_ktx";
				File outfile = new File(path);
				if (!outfile.exists()) {
					outfile.mkdirs();
				}
				
				createFolder(path + "/" + filename);
					
				out = new OutputStreamWriter(new FileOutputStream(path + "/"
						+ filename), "utf-8");
				getTemplate(templatename).process(map, out);
			}
			out.close();
			// false is returned once the writes complete; failures are printed and rethrown to the
			// caller.
			return false;
		} catch (UnsupportedEncodingException e) {
			e.printStackTrace();
			throw e;
		} catch (FileNotFoundException e) {
			e.printStackTrace();
			throw e;
		} catch (IOException e) {
			e.printStackTrace();
			throw e;
		} catch (TemplateException e) {
			e.printStackTrace();
			throw e;
		} finally {
			// Closes the last writer again, also on the exception path; closing an already closed
			// OutputStreamWriter has no effect.
			if (out != null) {
				out.close();
			}
		}

	}

	/**
	 * Makes the parent folders of a file path, e.g. "root/a/b/c.html" creates "root/a/b".
	 */
	private void createFolder(String path) {
		File f = new File(path);
		if(!f.getParentFile().exists()){
			f.getParentFile().mkdirs();
		}
	}
	/**
	 * Unlike the Host variant, only path itself is created, so any folders inside filename must
	 * already exist. Renders as UTF-8 and returns false when done.
	 */
	public boolean create(String path, String filename, String templatename,
			Map map) throws UnsupportedEncodingException,
			FileNotFoundException, IOException, TemplateException {
		File pathfile = new File(path);
		Writer out = null;
		if (!pathfile.exists()) {
			pathfile.mkdirs();
		}
		try {
			new File(path + "/" + filename);
			out = new OutputStreamWriter(new FileOutputStream(path + "/"
					+ filename), "utf-8");
			Template temp = getTemplate(templatename);
			temp.process(map, out);

			out.close();
			return false;
		} catch (UnsupportedEncodingException e) {
			e.printStackTrace();
			throw e;
		} catch (FileNotFoundException e) {
			e.printStackTrace();
			throw e;
		} catch (IOException e) {
			e.printStackTrace();
			throw e;
		} catch (TemplateException e) {
			e.printStackTrace();
			throw e;
		} finally {
			if (out != null) {
				out.close();
			}
		}

	}

	/**
	 * Renders straight into the response writer, so the response's own character encoding applies.
	 */
	public void writer(String path, String templatename, Map map,
			HttpServletResponse response) throws UnsupportedEncodingException,
			FileNotFoundException, IOException, TemplateException {
		try {
			Template temp = getTemplate(templatename);

			temp.process(map, response.getWriter());

		} catch (UnsupportedEncodingException e) {
			e.printStackTrace();
			throw e;
		} catch (FileNotFoundException e) {
			e.printStackTrace();
			throw e;
		} catch (IOException e) {
			e.printStackTrace();
			throw e;
		} catch (TemplateException e) {
			e.printStackTrace();
			throw e;
		}
	}

	/**
	 * Renders into memory and returns the text instead of writing a file.
	 */
	public String getStr(String path, String templatename, Map map)
			throws UnsupportedEncodingException, FileNotFoundException,
			IOException, TemplateException {
		try {
			StringWriter str = new StringWriter();
			Template temp = getTemplate(templatename);
			temp.process(map, str);
			return str.toString();
		} catch (UnsupportedEncodingException e) {
			e.printStackTrace();
			throw e;
		} catch (FileNotFoundException e) {
			e.printStackTrace();
			throw e;
		} catch (IOException e) {
			e.printStackTrace();
			throw e;
		} catch (TemplateException e) {
			e.printStackTrace();
			throw e;
		}

	}

	/**
	 * Copies every Config property into a flat model, replacing dots with underscores so a
	 * template can read a key such as base.path as ${base_path} rather than as a nested lookup.
	 */
	public static Map getMap() {
		Map map = new HashMap();
		Set keyset = Config.getProps().keySet();

		Iterator it = keyset.iterator();
		while (it.hasNext()) {
			String key = (String) it.next();
			String value = Config.getMessage(key);
			key = key.replace(".", "_").replace("[.]", "_");

			map.put(key, value);
		}
		return map;
	}
}
