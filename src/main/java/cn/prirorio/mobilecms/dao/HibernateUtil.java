/*
 * Builds the SessionFactory lazily on the first call and returns that same instance afterwards.
 * Before the build, mappings collects the .hbm.xml names that PackageUtil finds in the bean
 * package, and each one is added as a classpath resource.
 */
package cn.prirorio.mobilecms.dao;

import cn.prirorio.mobilecms.util.Config;
import cn.prirorio.mobilecms.util.PackageUtil;

import java.util.ArrayList;
import java.util.List;

import org.hibernate.SessionFactory;
import org.hibernate.cfg.Configuration;

/**
 * The database's SessionFactory, built once from the settings db.url, db.user, db.password and
 * db.schema (create: new tables filled from the db.seed files at every start; update: keep the data) and
 * from every mapping cn/prirorio/mobilecms/bean/*.hbm.xml.
 */
public class HibernateUtil {
	private static final String MAPPINGS = "cn/prirorio/mobilecms/bean";
	private static SessionFactory sessionFactory;

	/**
	 * The method is synchronized so that two concurrent first calls cannot build two factories. If
	 * the build throws, the field stays null and the next call tries again.
	 */
	public static synchronized SessionFactory getSessionFactory() {
		if (sessionFactory == null) {
			Configuration cfg = new Configuration();
			cfg.setProperty("hibernate.connection.driver_class", "org.h2.Driver");
			cfg.setProperty("hibernate.connection.url", Config.getMessage("db.url"));
			cfg.setProperty("hibernate.connection.username", Config.getMessage("db.user"));
			cfg.setProperty("hibernate.connection.password", Config.getMessage("db.password"));
			cfg.setProperty("hibernate.dialect", "org.hibernate.dialect.H2Dialect");
			cfg.setProperty("hibernate.hbm2ddl.auto", Config.getMessage("db.schema"));
			cfg.setProperty("hibernate.hbm2ddl.import_files", Config.getMessage("db.seed"));
			cfg.setProperty("hibernate.hbm2ddl.charset_name", "UTF-8");
			// Every table and column name is quoted in the generated SQL, so a name that matches
			// an H2 keyword still works.
			cfg.setProperty("hibernate.globally_quoted_identifiers", "true");
			for (String mapping : mappings()) {
				cfg.addResource(mapping);
			}
			sessionFactory = cfg.buildSessionFactory();
		}
		return sessionFactory;
	}

	private static List<String> mappings() {
		List<String> names = new ArrayList<String>();
		// PackageUtil takes a dotted package name, while addResource takes a slash path. So the
		// name is converted here and the slash prefix is joined back on below.
		for (String file : PackageUtil.getFileInPackage(MAPPINGS.replace('/', '.'))) {
			if (file.endsWith(".hbm.xml")) {
				names.add(MAPPINGS + "/" + file);
			}
		}
		return names;
	}
}
