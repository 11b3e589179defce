/*
 * Presents four buttons that check for updates, open feedback, show the about screen and list
 * recommended apps. onCreateView wires every button to this fragment's onClick, which tells them
 * apart by reference. The update check registers a listener on the update agent with the automatic
 * popup turned off, so the listener alone decides between the update dialog and a status toast.
 * onDestroy removes that listener again.
 */
package com.torteren.prirorio.comic.ui.Activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.Toast;

import com.torteren.prirorio.comic.ui.R;
import com.umeng.fb.UMFeedbackService;
import com.umeng.update.UmengUpdateAgent;
import com.umeng.update.UmengUpdateListener;
import com.umeng.update.UpdateResponse;

public class OtherFragment extends Fragment implements View.OnClickListener{

    private Button btnCheck;
    private Button btnFanKui;
    private Button btnAbout;
    private Button btnTuiJian;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public void onDestroy() {
        // Unregisters the listener from checkUpdate, which captures the activity context, so the
        // agent stops calling into a screen that is gone.
        UmengUpdateAgent.setUpdateListener(null);
        super.onDestroy();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        View containerView = inflater.inflate(R.layout.other_fragment, container, false);

        btnCheck = (Button)containerView.findViewById(R.id.btn_check);
        btnFanKui = (Button)containerView.findViewById(R.id.btn_fankui);
        btnAbout = (Button)containerView.findViewById(R.id.btn_about);
        btnTuiJian = (Button)containerView.findViewById(R.id.btn_tuijian_apps);

        btnCheck.setOnClickListener(this);
        btnFanKui.setOnClickListener(this);
        btnAbout.setOnClickListener(this);
        btnTuiJian.setOnClickListener(this);
        return containerView;
    }

    @Override
    public void onClick(View v) {
        final Context context = getActivity();
        // Views are compared by identity against the button fields set in onCreateView.
        if (v == btnCheck) {
            checkUpdate(context);
        } else if (v == btnAbout) {
            context.startActivity(new Intent(context, AboutActivity.class));
            // Slides the new screen in from the left, matching the other forward navigations in
            // this app.
            getActivity().overridePendingTransition(R.anim.push_left_in, R.anim.push_left_out);
        } else if (v == btnFanKui) {
            UMFeedbackService.openUmengFeedbackSDK(context);
        } else if (v == btnTuiJian) {
            context.startActivity(new Intent(context, RecommendAppsActivity.class));
            getActivity().overridePendingTransition(R.anim.push_left_in, R.anim.push_left_out);
        }
    }


    /**
     * 检查更新
     *
     * @param context
     */
    private void checkUpdate(final Context context) {
        UmengUpdateAgent.update(context);
        // The automatic popup is off, so the listener below decides what the user sees for each
        // result.
        UmengUpdateAgent.setUpdateAutoPopup(false);
        UmengUpdateAgent.setUpdateListener(new UmengUpdateListener() {
            @Override
            public void onUpdateReturned(int updateStatus,UpdateResponse updateInfo) {
                // Any status other than the four handled here is ignored without feedback to the
                // user.
                switch (updateStatus) {
                    case 0: // has update
                        UmengUpdateAgent.showUpdateDialog(context, updateInfo);
                        break;
                    case 1: // has no update
                        Toast.makeText(context, "已经是最新版本", Toast.LENGTH_SHORT).show();
                        break;
                    case 2: // none wifi
                        Toast.makeText(context, "没有wifi连接， 只在wifi下更新", Toast.LENGTH_SHORT).show();
                        break;
                    case 3: // time out
                        Toast.makeText(context, "超时", Toast.LENGTH_SHORT).show();
                        break;
                }
            }
        });
    }

}
