package cn.prirorio.mobilecms.util.json;

/**
 * A JSONReader that tells its listener where a read starts, fails and ends.
 */
public class JSONValidatingReader extends JSONReader {
	private final JSONErrorListener listener;

	public JSONValidatingReader(JSONErrorListener listener) {
		this.listener = listener;
	}

	@Override
	public Object read(String string) {
		listener.start(string);
		Object value = super.read(string);
		listener.end();
		return value;
	}

	@Override
	protected void error(String message, int index) {
		listener.error(message, index);
		super.error(message, index);
	}
}
