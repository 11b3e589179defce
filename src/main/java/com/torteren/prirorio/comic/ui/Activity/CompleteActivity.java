/*
 * Shows the outcome of a recharge passed in the launching intent, with one button whose action
 * depends on it. Success with a price shows the amount in coins, success without one shows a
 * voucher message, and failure makes the button reopen the payment-method screen before closing.
 */
package com.torteren.prirorio.comic.ui.Activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.TextView;

import com.torteren.prirorio.comic.ui.R;

public class CompleteActivity extends Activity {
    private TextView tv_result;
    private TextView tv_pay_amount;
    private Button btn_choose_other;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_complete);
        tv_result = (TextView) findViewById(R.id.tv_result);
        tv_pay_amount = (TextView) findViewById(R.id.tv_pay_amount);
        btn_choose_other = (Button) findViewById(R.id.btn_choose_other);
        Intent i = getIntent();
        final boolean result = i.getBooleanExtra("result", false);
        // A missing "price" extra reads as -1, the marker for a voucher payment.
        float price = i.getFloatExtra("price", -1f);
        if (result) {
            tv_result.setText("(*^__^*)  充值成功！");
            tv_pay_amount.setVisibility(View.VISIBLE);
            if (price == -1f) {
                tv_pay_amount.setText("代金券使用成功！");
            } else {
                // Example: a price of 6.0 gives 600.0 by float arithmetic, shown as "600.0" before
                // the coin name.
                tv_pay_amount.setText("充值：" + price * 100 + "锋绘币");
            }
            btn_choose_other.setText("返回");
        } else {
            btn_choose_other.setText("选择其他方式充值");
        }
        btn_choose_other.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Only a failed result reopens the selection screen; in both cases this screen
                // then finishes with a slide-left transition.
                if (!result) {
                    startActivity(new Intent(CompleteActivity.this, CreditSelectActivity.class));
                }
                finish();
                overridePendingTransition(R.anim.push_left_in, R.anim.push_left_out);
            }
        });
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        // Back plays the slide-right pair, reversing the forward slide.
        overridePendingTransition(R.anim.push_right_in, R.anim.push_right_out);
    }
}
