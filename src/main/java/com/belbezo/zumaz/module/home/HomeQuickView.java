/*
 * Inflates two shortcuts: one opens quick match and one opens a ranking web page, which is hidden
 * for VIP users. Every constructor calls init, and VIP status is read once there from the cached
 * extra data, so the ranking shortcut's visibility is not updated afterwards.
 */
package com.belbezo.zumaz.module.home;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;

import com.belbezo.zumaz.AppRouter;
import com.belbezo.zumaz.R;
import com.dalretec.modellib.data.store.UserDataStore;
import com.dalretec.modellib.data.model.ResponseExtra;
import com.dalretec.modellib.net.ApiUrls;

public class HomeQuickView extends LinearLayout {
    private LinearLayout suPeiLayout;
    private LinearLayout paihangLayout;

    public HomeQuickView(Context context) {
        super(context);
        init();
    }

    public HomeQuickView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public HomeQuickView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    public void init() {
        LayoutInflater.from(getContext()).inflate(R.layout.home_quick_btn_view, this);
        suPeiLayout = findViewById(R.id.su_pei_layout);
        paihangLayout = findViewById(R.id.paihang_layout);
        ResponseExtra extra = UserDataStore.getInstance().getResponseExtra();
        boolean isVip = true;
        // No extra data, no VIP info, or a status other than 1 all count as non-VIP.
        if (null == extra || null == extra.getVipInfo() || extra.getVipInfo().getStatus() != 1) {
            isVip = false;

        }
        if (isVip) {
            paihangLayout.setVisibility(View.GONE);
        } else {
            paihangLayout.setVisibility(View.VISIBLE);
        }
        suPeiLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                AppRouter.openQuickMatch(getContext(), null, null);
            }
        });
        paihangLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Builds the ranking address from ApiUrls.hostName at click time and opens it
                // through AppRouter.openWeb.
                String topRank = ("").replaceFirst("", ApiUrls.hostName);
                AppRouter.openWeb(getContext(), topRank, null, true);
            }
        });
    }
}
