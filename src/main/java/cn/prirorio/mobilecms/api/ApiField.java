package cn.prirorio.mobilecms.api;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

/**
 * A published key of a bean, a method parameter or a response. The key is name(), or value()
 * when name() is blank.
 */
@Retention(RetentionPolicy.RUNTIME)
@Target(ElementType.FIELD)
public @interface ApiField {
	String value() default "";

	String name() default "";

	String intro() default "";

	String demo() default "";

	String defaultVal() default "";

	boolean isMust() default false;

	/** Class.class means no type was given. */
	Class<?> type() default Class.class;

	/** Fields sharing a group name: at least one of them must be present. */
	String oneMust() default "";
}
