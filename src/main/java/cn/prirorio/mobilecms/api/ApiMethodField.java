package cn.prirorio.mobilecms.api;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

/**
 * An API method: its name in the request's method parameter and the response class it answers
 * with.
 */
@Retention(RetentionPolicy.RUNTIME)
@Target(ElementType.TYPE)
public @interface ApiMethodField {
	String method();

	String name() default "";

	String intro() default "";

	Class<?> response();

	/** fh, ktx or all */
	String host() default "all";

	boolean mustlogin() default false;

	boolean cacheNeed() default false;

	/** seconds */
	int cacheTime() default 60;

	/** get or post */
	String httpMehtod() default "get";

	String className() default "";
}
