package cn.prirorio.mobilecms.util;

/**
 * Turns \\uXXXX escapes back into the characters they stand for.
 */
public class UnicodeConverter {

	/** Decodes the escapes in in[off, off+len); other characters are copied as they are. */
	public static String fromEncodedUnicode(char[] in, int off, int len) {
		StringBuilder out = new StringBuilder(len);
		int end = off + len;
		while (off < end) {
			char c = in[off++];
			if (c == '\\' && off + 5 <= end && in[off] == 'u') {
				String hex = new String(in, off + 1, 4);
				try {
					out.append((char) Integer.parseInt(hex, 16));
					off += 5;
					continue;
				} catch (NumberFormatException e) {
					// not an escape: keep the text as it is
				}
			}
			out.append(c);
		}
		return out.toString();
	}
}
