/*
 * Posts an App Store receipt to the URL in the apple.verify.url property and reads the reply body.
 */
package cn.prirorio.mobilecms.util;

import cn.prirorio.mobilecms.bean.resp.itotem.AppStoreReceipt;

import java.io.BufferedReader;
import java.io.InputStreamReader;

import org.apache.http.HttpResponse;
import org.apache.http.client.methods.HttpPost;
import org.apache.http.entity.StringEntity;
import org.apache.http.impl.client.DefaultHttpClient;
import org.springframework.security.crypto.codec.Base64;

public class ValidateAppstore {
	
	public static AppStoreReceipt receipt(String data) throws Exception {
		
		DefaultHttpClient httpclient=new DefaultHttpClient();
		

		String url = Config.getMessage("apple.verify.url");
		HttpPost post=new HttpPost(url);

		// The body is JSON of the form {"receipt-data":"<data>"}; data is inserted as is, so it
		// must already be text without quotes.
		String str = "{\"receipt-data\":" + "\"" + data + "\"}";
		String encoded=new String(Base64.encode(str.getBytes()));
		System.out.println(encoded);
		StringEntity entity=new StringEntity(str);
		post.setEntity(entity);
		HttpResponse response = httpclient.execute(post);
		
		int statusCode = response.getStatusLine().getStatusCode();
		
		BufferedReader ir=new BufferedReader(new InputStreamReader(response.getEntity().getContent()));
		
		// Joins the reply into one string line by line, dropping the line breaks.
		String line = ir.readLine();
		
		String result="";
		
		while(line!=null){
			
			result += line;
			line =ir.readLine();
			
		}
		
		// Shutting down the connection manager releases the connection this client opened.
		httpclient.getConnectionManager().shutdown();
		return null;
		
	}
	
}
