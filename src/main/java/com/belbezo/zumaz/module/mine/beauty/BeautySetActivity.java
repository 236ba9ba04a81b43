/*
 * Lets the user set the beauty level with a seek bar, and the value is kept as a string under
 * beauty_level in PropertiesUtil. initView reads the stored value (default 50), sets the bar and
 * the label to it, and then saves and shows each later change.
 */
package com.belbezo.zumaz.module.mine.beauty;

import android.widget.SeekBar;
import android.widget.TextView;

import com.belbezo.baselibs.base.BaseActivity;
import com.belbezo.baselibs.utils.PropertiesUtil;
import com.belbezo.zumaz.R;

/**
 * Beauty settings: the beauty level (0 to 100) for the camera, kept in the settings.
 */
public class BeautySetActivity extends BaseActivity {
    /**
     * Package-visible key so other code of this package can read the same setting.
     */
    static final String KEY_BEAUTY_LEVEL = "beauty_level";

    private TextView levelText;

    @Override
    public int getContentViewId() {
        return R.layout.activity_beauty_set;
    }

    @Override
    public void initView() {
        setBack();
        levelText = findViewById(R.id.tv_beauty_level);
        SeekBar seekBar = findViewById(R.id.sb_beauty);
        // The stored text must be a decimal integer; Integer.parseInt throws NumberFormatException
        // for anything else.
        int level = Integer.parseInt(PropertiesUtil.getInstance().getString(KEY_BEAUTY_LEVEL, "50"));
        // The listener is attached only after this call, so setting the starting position writes
        // nothing back to the settings.
        seekBar.setProgress(level);
        showLevel(level);
        seekBar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                // Saved on every change, while dragging and on programmatic changes, not only when
                // the touch ends.
                PropertiesUtil.getInstance().putString(KEY_BEAUTY_LEVEL, String.valueOf(progress));
                showLevel(progress);
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {
            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {
            }
        });
    }

    private void showLevel(int level) {
        levelText.setText(getString(R.string.beauty_level) + "：" + level);
    }

    @Override
    public void init() {
    }
}
