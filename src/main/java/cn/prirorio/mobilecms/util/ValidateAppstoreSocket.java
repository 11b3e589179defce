/*
 * Console tool that opens a plain TCP socket to the host and port of the apple.verify.url
 * property, then sends each line typed on standard input and prints the server's reply line.
 */
package cn.prirorio.mobilecms.util;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.PrintStream;
import java.net.Socket;
import java.net.URL;

public class ValidateAppstoreSocket {

	/**
	 * 客户端发消息通讯
	 * 
	 * */
	public static void main(String[] args) throws Exception {

		String clientKey;
		BufferedReader key;
		Socket client;
		BufferedReader input;

		PrintStream output;

		try {
			// the receipt check's server (Config apple.verify.url)
			URL url = new URL(Config.getMessage("apple.verify.url"));
			// When the URL names no port, the scheme's default is used, e.g. 443 for https.
			client = new Socket(url.getHost(), url.getPort() < 0 ? url.getDefaultPort() : url.getPort());
			input = new BufferedReader(new InputStreamReader(
					client.getInputStream()));
			output = new PrintStream(client.getOutputStream());
			key = new BufferedReader(new InputStreamReader(System.in));
		} catch (IOException e) {
			System.out.println("未能连接到服务器...");
			return;
		}

		/* 主要的功能 */

		try {
			// Lockstep exchange: one line is sent, then one line is awaited; the loop ends when
			// standard input or the server stream reaches its end.
			while (true) {
				System.out.print("请说话：");
			clientKey = key.readLine();
			if (clientKey == null) {
				break;
			}
			output.println(clientKey);
			String reply = input.readLine();
			if (reply == null) {
				break;
			}
			System.out.println("服务端说：" + reply);
			}
		} catch (IOException e) {
			System.out.println(e.getMessage());

			try {
				System.out.println("现在将关闭这个程序...");
			} catch (Exception e2) {

			}
		}

	}
}
