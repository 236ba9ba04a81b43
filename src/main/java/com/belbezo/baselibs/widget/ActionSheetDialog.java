/*
 * builder() creates the dialog and its views once, while show() rebuilds the rows from the stored
 * items each time it runs. builder() must therefore come before show(), and items added after a
 * show appear on the next show.
 */
package com.belbezo.baselibs.widget;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.belbezo.baselibs.utils.DensityUtil;
import com.belbezo.zumaz.R;

import java.util.ArrayList;
import java.util.List;

/**
 * A sheet of choices that slides up from the bottom of the screen, with a cancel row under them.
 * builder() (or build()) makes the dialog, addSheetItem (or addItem) adds rows, show() shows it.
 * A tapped row closes the sheet and reports its index, counted from 0.
 */
public class ActionSheetDialog {

    /**
     * Text colours for rows. createRow parses each colour's hex string with Color.parseColor.
     */
    public enum SheetItemColor {
        Black("#333333"), PINK("#FF4081");

        private final String color;

        SheetItemColor(String color) {
            this.color = color;
        }

        public String getColor() {
            return color;
        }
    }

    public interface OnSheetItemClickListener {
        void onClick(int which);
    }

    /**
     * One row's title, colour and listener, kept until show() turns them into a view.
     */
    private static class SheetItem {
        final String title;
        final SheetItemColor color;
        final OnSheetItemClickListener listener;

        SheetItem(String title, SheetItemColor color, OnSheetItemClickListener listener) {
            this.title = title;
            this.color = color;
            this.listener = listener;
        }
    }

    private final Context context;
    private final List<SheetItem> items = new ArrayList<>();
    /**
     * Both fields are set by builder(). show() needs them, so builder() has to run first.
     */
    private Dialog dialog;
    private LinearLayout itemsLayout;

    public ActionSheetDialog(Context context) {
        this.context = context;
    }

    public ActionSheetDialog builder() {
        LinearLayout root = new LinearLayout(context);
        root.setOrientation(LinearLayout.VERTICAL);
        // This grey shows through the 1 px gaps between rows and the 8 dp gap above cancel, which
        // draws the dividers.
        root.setBackgroundColor(Color.parseColor("#EEEEEE"));
        itemsLayout = new LinearLayout(context);
        itemsLayout.setOrientation(LinearLayout.VERTICAL);
        root.addView(itemsLayout);
        TextView cancel = createRow(context.getString(R.string.base_cancel), SheetItemColor.Black);
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, DensityUtil.dp2px(50));
        params.topMargin = DensityUtil.dp2px(8);
        root.addView(cancel, params);
        // Cancel only closes the sheet; no item listener is called.
        cancel.setOnClickListener(v -> dialog.dismiss());

        dialog = new Dialog(context);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(root);
        dialog.setCancelable(true);
        // Back and a touch outside the sheet also close it without calling any listener.
        dialog.setCanceledOnTouchOutside(true);
        Window window = dialog.getWindow();
        if (window != null) {
            // The transparent window background lets only the sheet's own colours show. Bottom
            // gravity, full width and wrapped height make the sheet sit along the bottom edge.
            window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            window.setGravity(Gravity.BOTTOM);
            window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        }
        return this;
    }

    public ActionSheetDialog build() {
        return builder();
    }

    public ActionSheetDialog addSheetItem(String title, SheetItemColor color, OnSheetItemClickListener listener) {
        // A null colour falls back to Black.
        items.add(new SheetItem(title, color == null ? SheetItemColor.Black : color, listener));
        return this;
    }

    public ActionSheetDialog addItem(String title, SheetItemColor color, OnSheetItemClickListener listener) {
        return addSheetItem(title, color, listener);
    }

    public void show() {
        // Rows from an earlier show are removed first, so showing twice does not duplicate them.
        itemsLayout.removeAllViews();
        for (int i = 0; i < items.size(); i++) {
            // Copied to a final local so each row's lambda keeps its own index. For example, the
            // third item added reports 2.
            final int which = i;
            final SheetItem item = items.get(i);
            TextView row = createRow(item.title, item.color);
            row.setOnClickListener(v -> {
                // The sheet is already closed when the listener runs. A row with a null listener
                // only closes it.
                dialog.dismiss();
                if (item.listener != null) {
                    item.listener.onClick(which);
                }
            });
            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT, DensityUtil.dp2px(50));
            // Rows are separated by 1 px, not 1 dp, and the first row has no gap above it.
            params.topMargin = i == 0 ? 0 : 1;
            itemsLayout.addView(row, params);
        }
        dialog.show();
    }

    public void dismiss() {
        // Does nothing before builder() has made the dialog.
        if (dialog != null) {
            dialog.dismiss();
        }
    }

    private TextView createRow(String text, SheetItemColor color) {
        TextView row = new TextView(context);
        row.setText(text);
        row.setGravity(Gravity.CENTER);
        row.setTextSize(16);
        // The colour string is parsed each time a row is made. Text size 16 is in sp, the TextView
        // default unit.
        row.setTextColor(Color.parseColor(color.getColor()));
        row.setBackgroundColor(Color.WHITE);
        return row;
    }
}
