/*
 * Lists the files and classes directly inside a package, on every class path root that holds it,
 * whether that root is a folder or a jar. getFileInPackage turns the package into a resource path,
 * asks the class loader for each root and collects names without repeats. getClassInPackage keeps
 * the .class names of top-level classes and turns them into full class names.
 */
package cn.prirorio.mobilecms.util;

import java.io.File;
import java.net.JarURLConnection;
import java.net.URL;
import java.net.URLDecoder;
import java.util.ArrayList;
import java.util.Enumeration;
import java.util.List;
import java.util.jar.JarEntry;
import java.util.jar.JarFile;

/**
 * Lists the classes of a package, from class folders and jars alike.
 */
public class PackageUtil {

	/** The full names of the top-level classes directly in the package. */
	public static List<String> getClassInPackage(String pkg) {
		List<String> names = new ArrayList<String>();
		for (String file : getFileInPackage(pkg)) {
			// A '$' marks a nested or anonymous class, so only top-level classes pass; e.g.
			// "Foo.class" gives pkg + ".Foo" and "Foo$1.class" is dropped.
			if (file.endsWith(".class") && file.indexOf('$') < 0) {
				names.add(pkg + "." + file.substring(0, file.length() - ".class".length()));
			}
		}
		return names;
	}

	/** The names of the files directly in the package, once each, on the whole class path. */
	public static List<String> getFileInPackage(String pkg) {
		List<String> names = new ArrayList<String>();
		String path = pkg.replace('.', '/');
		try {
			ClassLoader loader = Thread.currentThread().getContextClassLoader();
			if (loader == null) {
				loader = PackageUtil.class.getClassLoader();
			}
			// getResources returns one URL per root that has this path, so a package split over
			// several jars or folders is merged into one list.
			Enumeration<URL> urls = loader.getResources(path);
			while (urls.hasMoreElements()) {
				URL url = urls.nextElement();
				if ("jar".equals(url.getProtocol())) {
					JarFile jar = ((JarURLConnection) url.openConnection()).getJarFile();
					Enumeration<JarEntry> entries = jar.entries();
					while (entries.hasMoreElements()) {
						String name = entries.nextElement().getName();
						// Keeps only entries one level below the path; for path "a/b",
						// "a/b/C.class" passes and "a/b/c/D.class" does not. The directory entry
						// "a/b/" gives an empty name, which add drops.
						if (name.startsWith(path + "/") && name.indexOf('/', path.length() + 1) < 0) {
							add(names, name.substring(path.length() + 1));
						}
					}
				} else {
					// The URL's file part is percent-encoded, so it is decoded before use as a
					// path. listFiles returns null when the path is not a readable folder, and the
					// loop then adds nothing.
					File[] files = new File(URLDecoder.decode(url.getFile(), "UTF-8")).listFiles();
					for (int i = 0; files != null && i < files.length; i++) {
						add(names, files[i].getName());
					}
				}
			}
		} catch (Exception e) {
			throw new IllegalStateException("cannot list package " + pkg, e);
		}
		return names;
	}

	private static void add(List<String> names, String file) {
		// Empty names are skipped, and a name seen on an earlier root is not added twice.
		if (file.length() > 0 && !names.contains(file)) {
			names.add(file);
		}
	}
}
