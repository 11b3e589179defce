/*
 * On each broadcast it receives, reads the active network from ConnectivityManager and shows a
 * short toast. It says disconnected when there is no active network or the network is not both
 * available and connected; otherwise it names Wi-Fi or the carrier network.
 */
package com.torteren.prirorio.comic.ui.util;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.widget.Toast;

public class NetStateChangeRecivier extends BroadcastReceiver
{
 
	@Override
	public void onReceive(Context arg0, Intent arg1)
	{
		 // 根据当前网络状态提示用户
		   ConnectivityManager connManager = (ConnectivityManager)arg0.getSystemService(Context.CONNECTIVITY_SERVICE);
		   NetworkInfo netWorkInfo = connManager.getActiveNetworkInfo();
		   if(netWorkInfo==null){
			   Toast.makeText(arg0, "已经断开网络连接", Toast.LENGTH_SHORT).show();  
		   }else{
		   if(netWorkInfo.isAvailable() && netWorkInfo.isConnected()==true){
		    // Connected networks of other types show no toast at all.
		    if(netWorkInfo.getType()==ConnectivityManager.TYPE_WIFI){
		     Toast.makeText(arg0, "连接上wifi网络", Toast.LENGTH_SHORT).show();
		    }else if(netWorkInfo.getType()==ConnectivityManager.TYPE_MOBILE){
		     Toast.makeText(arg0, "连接上运营商网络", Toast.LENGTH_SHORT).show();
		    }
		   }else{
		    Toast.makeText(arg0, "已经断开网络连接", Toast.LENGTH_SHORT).show();  
		   }
		   }
	}
   
}
