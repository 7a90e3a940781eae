package com.solrifen.xjnd.util;

import java.text.SimpleDateFormat;
import java.util.Date;

public class StringUtil {
	/** The current time as yyyyMMddHHmmss, for file names. */
	public static String getCurrentDateString() {
		// The resolution is one second: two calls within the same second give the same name.
		return new SimpleDateFormat("yyyyMMddHHmmss").format(new Date());
	}
}
