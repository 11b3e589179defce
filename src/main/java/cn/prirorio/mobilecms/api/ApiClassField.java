package cn.prirorio.mobilecms.api;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

/**
 * A published object type. thumbs lists "profile:field" pairs separated by ";", imgPath the image
 * folder of those fields.
 */
@Retention(RetentionPolicy.RUNTIME)
@Target(ElementType.TYPE)
public @interface ApiClassField {
	String name() default "";

	String intro() default "";

	/** fh, ktx or all */
	String host() default "all";

	String className() default "";

	String imgPath() default "";

	String thumbs() default "";
}
