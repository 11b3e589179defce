/*
 * Lets the user pick a payment method, with the activity itself as click listener for the title
 * and three option layouts, dispatching by view identity. Two options open their own payment
 * activities with a slide-left transition, the phone option only shows a toast, and the title acts
 * as back.
 */
package com.torteren.prirorio.comic.ui.Activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.torteren.prirorio.comic.ui.R;
import com.umeng.analytics.MobclickAgent;

public class CreditSelectActivity extends Activity implements View.OnClickListener {

    private TextView tvTitle;

    private LinearLayout layoutFenghui;
    private LinearLayout layoutAlipay;
    private LinearLayout layoutPhone;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        super.onCreate(savedInstanceState);
        setContentView(R.layout.credit_select);

        layoutFenghui = (LinearLayout) findViewById(R.id.fenghui);
        layoutAlipay = (LinearLayout) findViewById(R.id.alipay);
        layoutPhone = (LinearLayout) findViewById(R.id.phone);

        tvTitle = (TextView) findViewById(R.id.tv_title);

        tvTitle.setOnClickListener(this);
        layoutFenghui.setOnClickListener(this);
        layoutAlipay.setOnClickListener(this);
        layoutPhone.setOnClickListener(this);
    }

    @Override
    protected void onStart() {
        super.onStart();
        // Sends an analytics event each time the screen becomes visible, so coming back from a
        // payment page counts again.
        MobclickAgent.onEvent(this, "Android_Pay_Page_View_Count");
    }

    @Override
    public void onClick(View v) {
        // Views are compared by reference with the fields set in onCreate; a click from any other
        // view does nothing.
        if(v == tvTitle){
            onBackPressed();
        }else if(v == layoutFenghui){
            startActivity(new Intent(this,VoucherActivity.class));
            this.overridePendingTransition(R.anim.push_left_in,R.anim.push_left_out);
        }else if (v == layoutAlipay) {
            startActivity(new Intent(this, AlipayPayActivity.class));
            this.overridePendingTransition(R.anim.push_left_in, R.anim.push_left_out);
        } else if(v == layoutPhone){
            Toast.makeText(this,"暂不支持手机话费充值！",Toast.LENGTH_LONG).show();
        }
    }

    @Override
    public void onBackPressed()
    {
        super.onBackPressed();
        // Slide-right reverses the push-left animation played when this screen opens the payment
        // pages.
        overridePendingTransition(R.anim.push_right_in, R.anim.push_right_out);
    }
}
