/*
 * Sends push notifications to iOS devices through Apple's push service using the javapns library.
 * The static entry points strip spaces from device tokens and check their length, then hand them
 * to the private sendpush method. sendpush builds one payload from a Message (alert text, an
 * optional id field, badge and sound) and opens a connection with the given certificate file and
 * password. It then sends either to one device or to a whole batch and prints the failure and
 * success counts. Each public method works on a fresh instance, and errors are printed rather than
 * thrown.
 */
package cn.prirorio.mobilecms.util;

import cn.prirorio.mobilecms.bean.Message;

import java.util.ArrayList;
import java.util.List;

import javapns.devices.Device;
import javapns.devices.implementations.basic.BasicDevice;
import javapns.notification.AppleNotificationServerBasicImpl;
import javapns.notification.PushNotificationManager;
import javapns.notification.PushNotificationPayload;
import javapns.notification.PushedNotification;

import org.apache.commons.lang.StringUtils;
import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

public class ApnsSend {

	private Log log = LogFactory.getLog(ApnsSend.class);
	/**
	 * Passed to the javapns server setup in sendpush, where true selects Apple's production
	 * gateway rather than the sandbox.
	 */
	private boolean isProduct = true;

	/**
	 * 设备推送
	 * 
	 * @param args
	 * @throws Exception
	 */
	public static void main(String[] args) throws Exception {
		String deviceToken = "0000000000000000" + "0000000000000000" + "0000000000000000" + "0000000000000000";
		// Spaces are removed here just as sendIOS does before its 64-character check.
		deviceToken = deviceToken.replace(" ", "");
		
		String certificatePath = "E:/workspaces/mobilecms/WEB-INF/push/p12.p12";
		Message message = new Message();
		message.setBody("body");
		message.setDesc("这个能收到不c--55?");
		message.setId(56);
		message.setType(Message.TYPE_COMIC_ID);
		message.setTitle("这个能收到不c--55");
		new ApnsSend();
		ApnsSend.sendIOS(deviceToken, message, certificatePath, "CERT_PASSWORD");

	}

	/**
	 * 发送一个message到多个设备手机
	 * 
	 * @param deviceTokens
	 * @param message
	 * @param certificatePath
	 * @param certificatePassword
	 */
	public static void sendIOSs(List<String> deviceTokens, Message message, String certificatePath, String certificatePassword) {
		// Keeps only tokens that are exactly 64 characters once spaces are removed; the rest are
		// printed and skipped, so the batch can be smaller than the input or empty.
		List<String> tokens = new ArrayList<String>();
		for (String deviceToken : deviceTokens) {
			// 判断长度
			if (deviceToken.replace(" ", "").length() != 64) {
				System.out.println("token error length");
				continue;
			} else {
				tokens.add(deviceToken.replace(" ", ""));
			}
		}
		// Passing false for sendCount selects the batch path in sendpush, with badge 0 and the
		// default sound.
		new ApnsSend().sendpush(tokens, message, 0, "default", certificatePath, certificatePassword, false);

	}

	/**
	 * 发送一个message到一个设备手机
	 * 
	 * @param deviceToken
	 * @param message
	 * @param certificatePath
	 * @param certificatePassword
	 */
	public static void sendIOS(String deviceToken, Message message, String certificatePath, String certificatePassword) {
		// 判断长度
		if (deviceToken.replace(" ", "").length() != 64) {
			// An invalid token is only printed, so nothing is sent and the caller gets no error.
			System.out.println("token error length");
		} else {
			// A valid token is sent alone with spaces removed; passing true for sendCount selects
			// the single-device path.
			List<String> tokens = new ArrayList<String>();
			tokens.add(deviceToken.replace(" ", ""));
			new ApnsSend().sendpush(tokens, message, 0, "default", certificatePath, certificatePassword, true);

		}
	}

	/**
	 * 按ab参数选择证书推送到一个设备
	 * 
	 * @param deviceToken
	 * @param message
	 * @param badge
	 * @param sound
	 * @param ab
	 */
	public static void sendTiangouAPNS(String deviceToken, Message message, int badge, String sound, String ab) {

		// Unlike sendIOS, this token is neither stripped of spaces nor checked for length.
		List<String> tokens = new ArrayList<String>();
		tokens.add(deviceToken);
		// Stays empty when ab matches neither code, and the empty path is then passed to the
		// server setup.
		String certificatePath = "";

		// Both recognised ab codes select the same certificate file.
		if (ab.equals("10001")) {
			certificatePath = "E:/workspaces/mobilecms/WEB-INF/push_develop/p12.p12";
		} else if(ab.equals("10002")) {
			certificatePath = "E:/workspaces/mobilecms/WEB-INF/push_develop/p12.p12";
		}
		String certificatePassword = "CERT_PASSWORD";
		new ApnsSend().sendpush(tokens, message, badge, sound, certificatePath, certificatePassword, true);
	}

	/**
	 * Builds the payload, opens the connection, sends and prints the counts. Any exception,
	 * including a certificate or connection failure, is printed and swallowed, so callers never
	 * see it. With sendCount true only tokens.get(0) is sent; with false every token goes out in
	 * one batch.
	 */
	private void sendpush(List<String> tokens, Message message, int badge, String sound, String certificatePath, String certificatePassword, boolean sendCount) {

		try {
			PushNotificationPayload payLoad = new PushNotificationPayload();
			payLoad.setExpiry(1);
			payLoad.addAlert(message.getDesc());

			if (message != null) {
				try {
					// Adds one id field chosen by message type: comic_id for comic updates,
					// special_id for special updates and url for URL messages. Other types add
					// nothing, and a failure here is printed while the push still goes ahead.
					if (message.getType() != null) {
						if (message.getType() == Message.TYPE_COMIC_UPDATE && message.getComicId() != null) {
							payLoad.addCustomDictionary("comic_id", message.getComicId());
						} else if (message.getType() == Message.TYPE_SPECIAL_UPDATE && message.getSpecialId() != null) {
							payLoad.addCustomDictionary("special_id", message.getSpecialId());

						} else if (message.getType() == Message.TYPE_URL) {
							payLoad.addCustomDictionary("url", "http://www.baidu.com");
						}
					}
				} catch (Exception e) {
					e.printStackTrace();
					System.out.print("增加额外参数失败");
				}
			}
			try {
				// message_id is sent as a string, and any failure to add it is silently ignored.
				payLoad.addCustomDictionary("message_id", message.getId() + "");
			} catch (Exception e) {
			}
			payLoad.addBadge(badge);
			// Sound is added only when it is not blank, so a null or whitespace sound sends no
			// sound key.
			if (!StringUtils.isBlank(sound)) {
				payLoad.addSound(sound);
			}

			PushNotificationManager pushManager = new PushNotificationManager();

			AppleNotificationServerBasicImpl pushServer = new AppleNotificationServerBasicImpl(certificatePath, certificatePassword, isProduct);
			pushManager.initializeConnection(pushServer);
			// The try/finally runs stopConnection whether sending succeeds or throws.
			try {

			List<PushedNotification> results = new ArrayList<PushedNotification>();
			if (!sendCount) {
				log.debug("--------------------------apple 推送 群-------");
				List<Device> device = new ArrayList<Device>();
				for (String token : tokens) {
					device.add(new BasicDevice(token));
				}
				// Every token becomes a BasicDevice, and all of them go out in a single call.
				results = pushManager.sendNotifications(payLoad, device);
			} else {
				log.debug("--------------------------apple 推送 单-------");
				Device device = new BasicDevice();
				device.setToken(tokens.get(0));
				// Only the first token is sent here, even if the list holds more.
				PushedNotification notification = pushManager.sendNotification(device, payLoad, true);
				results.add(notification);
			}

			// Splits the results by their per-notification outcome; for example, 3 tokens with one
			// rejected print failed:1 successful:2.
			List<PushedNotification> failedNotifications = PushedNotification.findFailedNotifications(results);

			List<PushedNotification> successNotifications = PushedNotification.findSuccessfulNotifications(results);
			int failed = failedNotifications.size();
			int successful = successNotifications.size();

			// Prints the first token, or null for an empty list, along with the token count.
			System.out.println("failed:" + failed + " successful:" + successful + " token:" + (tokens.isEmpty() ? null : tokens.get(0)) + " tokencount:" + tokens.size());

			} finally {
				pushManager.stopConnection();
			}

		} catch (Exception e) {
			e.printStackTrace();
		}
	}

}
