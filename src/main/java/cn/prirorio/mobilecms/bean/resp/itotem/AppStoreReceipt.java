package cn.prirorio.mobilecms.bean.resp.itotem;

/**
 * The App Store's answer to a receipt check (ValidateAppstore.receipt).
 */
public class AppStoreReceipt {
}
