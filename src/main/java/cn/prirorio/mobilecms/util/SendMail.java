/*
 * Builds a one-recipient plain text mail with UTF-8 subject and body and sends it through the SMTP
 * host and port read from Config.
 */
package cn.prirorio.mobilecms.util;

import java.util.Properties;

import javax.mail.Message;
import javax.mail.MessagingException;
import javax.mail.Session;
import javax.mail.Transport;
import javax.mail.internet.InternetAddress;
import javax.mail.internet.MimeMessage;

/**
 * Sends a plain text mail through the SMTP server the settings mail.smtp.host and mail.smtp.port
 * name.
 */
public class SendMail {

	public static void send(String from, String to, String subject, String body) {
		Properties props = new Properties();
		props.put("mail.smtp.host", Config.getMessage("mail.smtp.host"));
		props.put("mail.smtp.port", Config.getMessage("mail.smtp.port"));
		try {
			// The session is built only from host and port; no authenticator is given.
			MimeMessage message = new MimeMessage(Session.getInstance(props));
			message.setFrom(new InternetAddress(from));
			message.setRecipient(Message.RecipientType.TO, new InternetAddress(to));
			message.setSubject(subject, "UTF-8");
			message.setText(body, "UTF-8");
			Transport.send(message);
		} catch (MessagingException e) {
			// The checked MessagingException becomes unchecked, so callers of send need not
			// declare it.
			throw new IllegalStateException("mail to " + to + " not sent", e);
		}
	}
}
