/*
 * Lets the user pick or type a recharge amount, gets an order string for that amount from the
 * FengHuiApi backend on a background task, signs it with RSA and hands it to the Alipay secure
 * payer. The payer's answer comes back through mHandler, which opens CompleteActivity with the
 * price and a success flag. Control runs onClick, then LoginActivity (request 100) if the user is
 * not logged in, then GetOrderInfoTask, then MobileSecurePayer.pay, then mHandler. mPrice is
 * shared by all three stages, so it is set before the task starts.
 */
package com.torteren.prirorio.comic.ui.Activity;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import cn.prirorio.api.FengHuiApi;
import cn.prirorio.mobilecms.bean.pub.method.PayRechargeWap;
import cn.prirorio.mobilecms.bean.pub.method.UserLoginFh;
import cn.prirorio.mobilecms.bean.pub.obj.ApiException;
import cn.prirorio.mobilecms.bean.pub.response.PayRechargeWapResponse;
import cn.prirorio.mobilecms.bean.pub.response.UserLoginFhResponse;

import com.alipay.android.appDemo4.BaseHelper;
import com.alipay.android.appDemo4.MobileSecurePayHelper;
import com.alipay.android.appDemo4.MobileSecurePayer;
import com.alipay.android.appDemo4.ResultChecker;
import com.alipay.android.appDemo4.Rsa;
import com.torteren.prirorio.comic.ui.R;
import com.torteren.prirorio.comic.ui.util.UserUtil;
import com.umeng.analytics.MobclickAgent;

import java.net.URLEncoder;

public class AlipayPayActivity extends Activity implements View.OnClickListener {
    private EditText etRechargeAmount;
    private TextView btnGoAlipay;

    /**
     * Amount parsed in onClick; the background task sends it as the order price and the handler
     * passes it on as the "price" extra.
     */
    private float mPrice;

    private Button btn10;
    private Button btn20;
    private Button btn50;
    private Button btn100;
    private Button btn200;
    
    private TextView tvTitle;
    
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // The no-title feature has to be requested before setContentView, or Android throws.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        super.onCreate(savedInstanceState);
        setContentView(R.layout.alipay_pay);
        // Mode 0 is MODE_PRIVATE; GetOrderInfoTask writes the refreshed token, session, vip and
        // amount into these "USER" preferences.
        mPreferences = getSharedPreferences("USER", 0);
        initView();
    }

    private void initView() {
        btn10 = (Button) findViewById(R.id.btn_ten);
        btn20 = (Button) findViewById(R.id.btn_twenty);
        btn50 = (Button) findViewById(R.id.btn_fifty);
        btn100 = (Button) findViewById(R.id.btn_hundred);
        btn200 = (Button) findViewById(R.id.btn_two_hundred);
        btnGoAlipay = (TextView) findViewById(R.id.btn_go_alipay);
        tvTitle = (TextView) findViewById(R.id.tv_title);
        
        etRechargeAmount = (EditText) findViewById(R.id.ed_recharge_amount);
        tvTitle.setOnClickListener(this);
        btn10.setOnClickListener(this);
        btn20.setOnClickListener(this);
        btn50.setOnClickListener(this);
        btn100.setOnClickListener(this);
        btn200.setOnClickListener(this);
        btnGoAlipay.setOnClickListener(this);
    }

    @Override
    protected void onPause() {
        super.onPause();
        onDestroy();
    }

    /**
     * Records an analytics event each time the activity becomes visible, not only on first
     * creation.
     */
    protected void onStart() {
        super.onStart();
        MobclickAgent.onEvent(this, "Android_Alipay_View_Count");
    }

    public void onClick(View v) {
        if(v==tvTitle){
        	onBackPressed();
        }
    	
        if (v == btnGoAlipay) {
            MobileSecurePayHelper mspHelper = new MobileSecurePayHelper(this);

            // If the secure payment helper is not detected, the click ends here before the amount
            // is even read.
            boolean retValue = mspHelper.detectMobile_sp();
            if (retValue != true) {
                return;
            }

            String amount = etRechargeAmount.getText().toString().trim();
            if (TextUtils.isEmpty(amount)) {
                Toast.makeText(AlipayPayActivity.this, "输入金额为空", Toast.LENGTH_LONG).show();
            } else {
                try {
                    // Parsing "12.5" gives 12.5; "abc" throws and is caught below; "0" or "-3" is
                    // rejected by the check that follows.
                    float floatAmount = Float.parseFloat(amount);
                    if (floatAmount <= 0.0f) {
                        Toast.makeText(AlipayPayActivity.this, "输入金额不能等于或者小于0", Toast.LENGTH_LONG).show();
                        return;
                    }
                } catch (Exception e) {
                    Toast.makeText(AlipayPayActivity.this, "输入金额有误", Toast.LENGTH_LONG).show();
                    return;
                }
                // This in-progress label is put back to the normal label in onPostExecute or
                // onActivityResult.
                btnGoAlipay.setText("生成订单ing...");
                // Parsing again cannot throw here because the same string already parsed above.
                mPrice = Float.parseFloat(amount);
                if (UserUtil.isLogin(this)) {
                    new GetOrderInfoTask().execute();
                } else {
                    // Request code 100 is matched in onActivityResult, which starts the order task
                    // only if login returns RESULT_OK.
                    startActivityForResult(new Intent(this, LoginActivity.class), 100);
                }
            }
        } else if (v == btn10 || v == btn20 || v == btn50 || v == btn100 || v == btn200) {
            checkMoneyButton(v);
        }

    }

    /**
     * Fills the field with a fixed two-decimal amount and marks only the tapped button selected;
     * tapping btn50 gives "50.00" with btn50 selected and the other four cleared. The user may
     * still edit the field, and onClick reads the field rather than the button.
     */
    private void checkMoneyButton(View v) {
        if (v == btn10) {
            etRechargeAmount.setText("10.00");
        } else if (v == btn20) {
            etRechargeAmount.setText("20.00");
        } else if (v == btn50) {
            etRechargeAmount.setText("50.00");
        } else if (v == btn100) {
            etRechargeAmount.setText("100.00");
        } else if (v == btn200) {
            etRechargeAmount.setText("200.00");
        }
        btn10.setSelected(v == btn10);
        btn20.setSelected(v == btn20);
        btn50.setSelected(v == btn50);
        btn100.setSelected(v == btn100);
        btn200.setSelected(v == btn200);
    }

    /**
     * Null whenever no payment progress dialog is showing; closeProgress relies on this.
     */
    private ProgressDialog mProgress = null;

    // the handler use to receive the pay result.
    // 这里接收支付结果，支付宝手机端同步通知
    private Handler mHandler = new Handler() {
        // Runs on the UI thread; only RQF_PAY messages are handled, and strRet is the raw result
        // string from the payer.
        public void handleMessage(Message msg) {
            try {
                String strRet = (String) msg.obj;
                switch (msg.what) {
                    case RQF_PAY:
                    {
                        closeProgress();
                        Intent intent = new Intent();
                        intent.setClass(AlipayPayActivity.this,
                                CompleteActivity.class);
                        try {
                            // Takes the status between "resultStatus={" and "};memo=". For
                            // "resultStatus={9000};memo={...}" the start is 0 + 14 = 14 and the
                            // end is 18, so tradeStatus is "9000". If either marker is missing,
                            // indexOf returns -1, substring throws, and the catch below shows the
                            // raw string.
                            String tradeStatus = "resultStatus={";
                            int imemoStart = strRet.indexOf("resultStatus=");
                            imemoStart += tradeStatus.length();
                            int imemoEnd = strRet.indexOf("};memo=");
                            tradeStatus = strRet.substring(imemoStart, imemoEnd);

                            ResultChecker resultChecker = new ResultChecker(strRet);
                            // The signature check runs before the status test, so a failed
                            // signature shows its dialog even when the status is "9000".
                            int retVal = resultChecker.checkSign();
                            // 1: signature check failed
                            if (retVal == 1) {
                                BaseHelper.showDialog(AlipayPayActivity.this,
                                        "提示", getResources().getString(R.string.check_sign_failed),
                                        android.R.drawable.ic_dialog_alert);
                            } else if (tradeStatus.equals("9000")) {
                                // Only status "9000" counts as success; CompleteActivity gets the
                                // amount and result true.
                                intent.putExtra("price", mPrice);
                                intent.putExtra("result", true);
                                AlipayPayActivity.this.startActivity(intent);
                                AlipayPayActivity.this.overridePendingTransition(R.anim.push_left_in, R.anim.push_left_out);
                            } else {
                                // Any other status shows the code in a dialog and still opens
                                // CompleteActivity with result false.
                                BaseHelper.showDialog(AlipayPayActivity.this, "提示",
                                        "支付失败。交易状态码:" + tradeStatus, R.drawable.infoicon);
                                intent.putExtra("price", mPrice);
                                intent.putExtra("result", false);
                                AlipayPayActivity.this.startActivity(intent);
                                AlipayPayActivity.this.overridePendingTransition(R.anim.push_left_in, R.anim.push_left_out);
                            }

                        } catch (Exception e) {
                            e.printStackTrace();
                            BaseHelper.showDialog(AlipayPayActivity.this, "提示", strRet,
                                    R.drawable.infoicon);
                        }
                    }
                    break;
                }

                super.handleMessage(msg);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    };

    /**
     * Safe to call more than once, because the field is cleared after dismissing; any exception
     * from dismiss is only logged.
     */
    void closeProgress() {
        try {
            if (mProgress != null) {
                mProgress.dismiss();
                mProgress = null;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * The label is reset for every result, but the order task starts only when the login screen
     * for request 100 returns RESULT_OK.
     */
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == RESULT_OK) {
            switch (requestCode) {
                case 100:
                    new GetOrderInfoTask().execute();
                    break;
            }
        }
        btnGoAlipay.setText("立即充值");
    }

    /**
     * doInBackground runs off the UI thread and returns the order string, or null on any failure;
     * onPostExecute then runs on the UI thread.
     */
    class GetOrderInfoTask extends AsyncTask<Void, Void, String> {
        @Override
        protected String doInBackground(Void... params) {
            String orderInfo = null;
            FengHuiApi fengHuiApi = new FengHuiApi("100002290");
            fengHuiApi.setToken(UserUtil.getToken(AlipayPayActivity.this));
            PayRechargeWap get = new PayRechargeWap();
            get.setPrice(mPrice);
            get.setPay_type(1);

            PayRechargeWapResponse response;
            try {
                response = (PayRechargeWapResponse) fengHuiApi.getResp(get);
                // A null response or a null or empty payInfo leaves orderInfo null, which
                // onPostExecute reports as a failed order.
                if (response != null && response.getPayInfo() != null && !response.getPayInfo().equals("")) {
                    orderInfo = response.getPayInfo();
                }
            } catch (ApiException e) {
                // Code "201" triggers one re-login with the stored username and password. The new
                // token is saved to preferences, read back through UserUtil, and the same request
                // is retried once. If the retry fails, the error is only logged and null is
                // returned.
                if (e.getCode().equals("201")) {
                    UserLoginFh ulf = new UserLoginFh();
                    ulf.setUsername(UserUtil.getUserName(AlipayPayActivity.this));
                    ulf.setPassword(UserUtil.getPassWord(AlipayPayActivity.this));
                    try {
                        UserLoginFhResponse userLoginFhResponse = (UserLoginFhResponse) fengHuiApi.getResp(ulf);
                        SharedPreferences.Editor editor = mPreferences.edit();
                        editor.putString("token", userLoginFhResponse.getToken());
                        editor.putString("session", userLoginFhResponse.getSessionid());
                        editor.putInt("vip", userLoginFhResponse.getUser().getVip());
                        editor.putFloat("amount", userLoginFhResponse.getUser().getAmount());
                        // commit writes synchronously, so the token is stored before the retry
                        // below reads it.
                        editor.commit();

                        fengHuiApi.setToken(UserUtil.getToken(AlipayPayActivity.this));
                        response = (PayRechargeWapResponse) fengHuiApi.getResp(get);
                        if (response != null && response.getPayInfo() != null && !response.getPayInfo().equals("")) {
                            orderInfo = response.getPayInfo();
                        }
                    } catch (ApiException e1) {
                        e1.printStackTrace();
                    }
                } else if (e.getCode().equals("315")) {
                    orderInfo = null;
                }
            }
            return orderInfo;
        }

        @Override
        protected void onPostExecute(String result) {
            btnGoAlipay.setText("立即充值");
            // Every failure path in doInBackground ends here with the same toast.
            if (result == null) {
                Toast.makeText(AlipayPayActivity.this, "生成订单失败！账户未激活不能充值。", Toast.LENGTH_LONG).show();
            } else {
                btnGoAlipay.setText("立即充值");
                String signType = getSignType();
                /**
                 * 特别注意，这里的签名逻辑需要放在服务端，切勿将私钥泄露在代码中！
                 */
                String strsign = sign(signType, result);
                // The single-argument encode uses the platform default charset.
                strsign = URLEncoder.encode(strsign);
                /**
                 * 仅需对sign 做URL编码
                 */
                String info = result + "&sign=" + "\"" + strsign + "\"" + "&"
                        + getSignType();
                Toast.makeText(AlipayPayActivity.this, "生成订单成功，正在前往支付宝！", Toast.LENGTH_LONG).show();

                MobileSecurePayer msp = new MobileSecurePayer();
                // A true return means payment started; the outcome comes later as an RQF_PAY
                // message to mHandler, which closes the progress dialog shown below.
                boolean bRet = msp.pay(info, mHandler, RQF_PAY, AlipayPayActivity.this);
                if (bRet) {
                    closeProgress();
                    // Any earlier dialog is closed first so mProgress never refers to a dialog
                    // that is no longer tracked.
                    mProgress = BaseHelper.showProgress(AlipayPayActivity.this, null, "正在支付", false,
                            true);
                }
                super.onPostExecute(result);
            }
        }
    }


    /**
     * Returns the key=value pair appended after the signature, not a bare algorithm name.
     */
    String getSignType() {
        return "sign_type=\"RSA\"";
    }

    /**
     * The signType argument is ignored; content is always signed with Rsa.sign and RSA_PRIVATE.
     */
    String sign(String signType, String content) {
        return Rsa.sign(content, RSA_PRIVATE);
    }

    @Override
    public void onBackPressed() {
    	// Leaving plays the slide-right animation, the reverse of the push-left used when opening
    	// CompleteActivity.
    	super.onBackPressed();
    	AlipayPayActivity.this.overridePendingTransition(R.anim.push_right_in, R.anim.push_right_out);
    }
    
    private SharedPreferences mPreferences;
    /**
     * Message code passed to MobileSecurePayer.pay and matched in mHandler's switch.
     */
    private static final int RQF_PAY = 1;
    private static final String RSA_PRIVATE = "RSA_PRIVATE_KEY_PLACEHOLDER";

    /**
     * Turns a dialog cancel into a back key press on the given activity, passing a null KeyEvent
     * to onKeyDown.
     */
    public static class AlixOnCancelListener implements DialogInterface.OnCancelListener {
        Activity mcontext;

        public AlixOnCancelListener(Activity context) {
            mcontext = context;
        }

        public void onCancel(DialogInterface dialog) {
            mcontext.onKeyDown(KeyEvent.KEYCODE_BACK, null);
        }
    }

}
