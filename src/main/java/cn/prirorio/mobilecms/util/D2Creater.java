/*
 * Command-line tool that writes numbered QR-code images with ZXing. The arguments are the output
 * directory, side length, count, content prefix and image format. Image i encodes the prefix
 * followed by i and is saved as i.format, for example 0.png with count 3 up to 2.png. The first
 * failure prints its trace and stops the loop.
 */
package cn.prirorio.mobilecms.util;

import com.google.zxing.BarcodeFormat;
import com.google.zxing.EncodeHintType;
import com.google.zxing.MultiFormatWriter;
import com.google.zxing.client.j2se.MatrixToImageWriter;
import com.google.zxing.common.BitMatrix;

import java.io.File;
import java.util.Hashtable;

/**
 * 生成二维码
 */
public class D2Creater {


	public static void main(String[] args) {
		if (args == null || args.length < 5) {
			System.out.println("[savepath][witdh(height)][length][url][format]");
			System.out.println("expmple: java -jar a.jar e:/ 300 123 www.baidu.com/aa?a= png");
			return;
		}
		// 二维码尺寸
		int width = Integer.parseInt(args[1]);
		// The single size argument sets both dimensions, so every image is square.
		int height = Integer.parseInt(args[1]);
		// 生成数量
		int size = Integer.parseInt(args[2]);
		// 类型
		String fmt = args[4];

		Hashtable<EncodeHintType, String> hints = new Hashtable<EncodeHintType, String>();
		// 设置编码
		hints.put(EncodeHintType.CHARACTER_SET, "utf-8");

		for (int i = 0; i < size; i++) {
			try {
				// 保存路径
				String filePath = args[0] + "/" + i + "." + fmt;
				// 内容: url加编号
				BitMatrix bitMatrix = new MultiFormatWriter().encode(args[3] + i, BarcodeFormat.QR_CODE, width, height, hints);
				File outputFile = new File(filePath);
				MatrixToImageWriter.writeToFile(bitMatrix, fmt, outputFile);
				// 清空图片
				bitMatrix.clear();
			} catch (Exception e) {
				e.printStackTrace();
				break;
			}
		}

		hints.clear();

	}
}
