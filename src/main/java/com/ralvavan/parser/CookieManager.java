package com.ralvavan.parser;

import java.net.URLConnection;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * Keeps the cookies that a response sets and sends them back with the next request.
 */
public class CookieManager {
	
	private Map<String, String> cookies = new LinkedHashMap<String, String>();
	
	public void storeCookies(URLConnection conn) {
		for (Map.Entry<String, List<String>> field : conn.getHeaderFields().entrySet()) {
			if (!"Set-Cookie".equalsIgnoreCase(field.getKey()))
				continue;
			for (String header : field.getValue()) {
				// only name=value is kept, the attributes after the first ';' are left out
				String cookie = header.split(";")[0];
				int eq = cookie.indexOf('=');
				if (eq > 0)
					cookies.put(cookie.substring(0, eq).trim(), cookie.substring(eq + 1).trim());
			}
		}
	}
	
	public void setCookies(URLConnection conn) {
		String header = "";
		for (Map.Entry<String, String> cookie : cookies.entrySet()) {
			if (header.length() > 0)
				header += "; ";
			header += cookie.getKey() + "=" + cookie.getValue();
		}
		if (header.length() > 0)
			conn.setRequestProperty("Cookie", header);
	}
}
