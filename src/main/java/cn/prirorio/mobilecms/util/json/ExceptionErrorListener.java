package cn.prirorio.mobilecms.util.json;

/**
 * Turns a JSON error into an IllegalArgumentException that names the text read.
 */
public class ExceptionErrorListener implements JSONErrorListener {
	private String source;

	@Override
	public void error(String message, int index) {
		throw new IllegalArgumentException("JSON " + message + " at " + index + " of: " + source);
	}

	@Override
	public void start(String source) {
		this.source = source;
	}

	@Override
	public void end() {
	}
}
