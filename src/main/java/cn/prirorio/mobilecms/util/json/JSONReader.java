/*
 * Parses JSON text with a single cursor moving over it. read resets the cursor, readValue picks a
 * parser by the next character, and the object and array parsers call readValue again for each
 * member. Every failure goes through the overridable error method, which subclasses can use to
 * report before the throw.
 */
package cn.prirorio.mobilecms.util.json;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * Reads JSON text into plain Java values: an object gives a Map, an array a List, a whole number
 * a Long, any other number a Double, true/false a Boolean and null null. Malformed text stops
 * the read with an IllegalArgumentException.
 */
public class JSONReader {
	/**
	 * The text and the cursor are fields shared by all parse methods, so one instance must not run
	 * two reads at the same time.
	 */
	private String text;
	private int pos;

	public Object read(String string) {
		this.text = string;
		this.pos = 0;
		skipSpace();
		Object value = readValue();
		skipSpace();
		// The whole text must be one value; for "1 2" the read stops with an error at index 2.
		if (pos < text.length()) {
			error("unexpected text after the value", pos);
		}
		return value;
	}

	/** A malformed text: stops the read. */
	protected void error(String message, int index) {
		// Never returns normally. Callers still return a value after calling it (e.g. readValue,
		// readNumber) only because the compiler cannot know that.
		throw new IllegalArgumentException(message + " at " + index);
	}

	private Object readValue() {
		if (pos >= text.length()) {
			error("unexpected end", pos);
		}
		char c = text.charAt(pos);
		if (c == '{') {
			return readObject();
		} else if (c == '[') {
			return readArray();
		} else if (c == '"') {
			return readString();
		} else if (c == '-' || (c >= '0' && c <= '9')) {
			return readNumber();
		} else if (text.startsWith("true", pos)) {
			pos += 4;
			return Boolean.TRUE;
		} else if (text.startsWith("false", pos)) {
			pos += 5;
			return Boolean.FALSE;
		} else if (text.startsWith("null", pos)) {
			pos += 4;
			return null;
		}
		error("unexpected character '" + c + "'", pos);
		return null;
	}

	private Map<String, Object> readObject() {
		Map<String, Object> map = new LinkedHashMap<String, Object>();
		pos++;
		skipSpace();
		if (peek() == '}') {
			pos++;
			return map;
		}
		while (true) {
			skipSpace();
			if (peek() != '"') {
				error("a key expected", pos);
			}
			String key = readString();
			skipSpace();
			expect(':');
			skipSpace();
			// A repeated key overwrites the earlier value and keeps the first key's place in the
			// LinkedHashMap.
			map.put(key, readValue());
			skipSpace();
			if (peek() == ',') {
				pos++;
			} else {
				expect('}');
				return map;
			}
		}
	}

	private List<Object> readArray() {
		List<Object> list = new ArrayList<Object>();
		pos++;
		skipSpace();
		if (peek() == ']') {
			pos++;
			return list;
		}
		while (true) {
			skipSpace();
			list.add(readValue());
			skipSpace();
			if (peek() == ',') {
				pos++;
			} else {
				expect(']');
				return list;
			}
		}
	}

	private String readString() {
		StringBuilder sb = new StringBuilder();
		pos++;
		while (true) {
			if (pos >= text.length()) {
				error("unterminated string", pos);
			}
			char c = text.charAt(pos++);
			if (c == '"') {
				return sb.toString();
			}
			if (c != '\\') {
				sb.append(c);
				continue;
			}
			if (pos >= text.length()) {
				error("unterminated string", pos);
			}
			char e = text.charAt(pos++);
			switch (e) {
			case 'n': sb.append('\n'); break;
			case 't': sb.append('\t'); break;
			case 'r': sb.append('\r'); break;
			case 'b': sb.append('\b'); break;
			case 'f': sb.append('\f'); break;
			case 'u':
				if (pos + 4 > text.length()) {
					error("bad unicode escape", pos);
				}
				try {
					sb.append((char) Integer.parseInt(text.substring(pos, pos + 4), 16));
				} catch (NumberFormatException ex) {
					error("bad unicode escape", pos);
				}
				pos += 4;
				break;
			// Any other escaped character is kept as it is, which covers \", \\ and \/.
			default: sb.append(e);
			}
		}
	}

	private Object readNumber() {
		int start = pos;
		if (peek() == '-') {
			pos++;
		}
		boolean decimal = false;
		while (pos < text.length()) {
			char c = text.charAt(pos);
			// A '.', 'e', 'E', '+', or a '-' after the first character makes the number a Double;
			// "-12" gives Long -12 and "1.5e3" gives Double 1500.0.
			if (c == '.' || c == 'e' || c == 'E' || c == '+' || (c == '-' && pos > start)) {
				decimal = true;
			} else if (c < '0' || c > '9') {
				break;
			}
			pos++;
		}
		String number = text.substring(start, pos);
		try {
			// A whole number beyond the long range, e.g. "99999999999999999999", fails in
			// Long.valueOf and is reported as a bad number.
			return decimal ? (Object) Double.valueOf(number) : (Object) Long.valueOf(number);
		} catch (NumberFormatException e) {
			error("bad number " + number, start);
			return null;
		}
	}

	private char peek() {
		// Reports the end of text through error instead of returning a marker, so the object and
		// array loops stop there.
		if (pos >= text.length()) {
			error("unexpected end", pos);
		}
		return text.charAt(pos);
	}

	private void expect(char c) {
		if (peek() != c) {
			error("'" + c + "' expected", pos);
		}
		pos++;
	}

	private void skipSpace() {
		while (pos < text.length() && Character.isWhitespace(text.charAt(pos))) {
			pos++;
		}
	}
}
