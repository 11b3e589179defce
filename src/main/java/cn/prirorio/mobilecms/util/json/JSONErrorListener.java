package cn.prirorio.mobilecms.util.json;

/**
 * JSON解析错误监听
 */
public interface JSONErrorListener {

	
	/**
	 * 解析错误
	 * @param message 错误内容
	 * @param index 错误位置
	 */
	void error(String message,int index);
	
	
	void start(String source);
	
	void end();
}
