// Stand-in for Tencent TUIKit's ui.ReportActivity (the IM service's report screen, not served by
// any registry here): shows whom it reports (extra "userid").
package com.tencent.qcloud.tim.uikit.ui;

import android.app.Activity;
import android.os.Bundle;
import android.view.Gravity;
import android.widget.TextView;

import com.tencent.qcloud.tim.uikit.R;

public class ReportActivity extends Activity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setTitle(R.string.stub_report_title);
        String userId = getIntent().getStringExtra("userid");
        TextView text = new TextView(this);
        text.setId(android.R.id.text1);
        text.setGravity(Gravity.CENTER);
        text.setText(getString(R.string.stub_report_user, userId == null ? "" : userId));
        setContentView(text);
    }
}
