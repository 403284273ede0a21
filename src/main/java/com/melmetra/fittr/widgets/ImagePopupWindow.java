package com.melmetra.fittr.widgets;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;

import androidx.viewpager.widget.ViewPager;

import com.melmetra.fittr.R;

import java.util.List;

/**
 * Shows the given pictures full screen over the anchor's window, one page per picture. It opens on
 * creation; a tap on a picture or outside closes it.
 */
public class ImagePopupWindow extends PopupWindow {

    public ImagePopupWindow(Context context, int layoutId, View anchor, List<String> imageUrls) {
        super(LayoutInflater.from(context).inflate(layoutId, null), ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT, true);
        setBackgroundDrawable(new ColorDrawable(Color.BLACK));
        setOutsideTouchable(true);
        ViewPager pager = getContentView().findViewById(R.id.image_pager);
        SquareImageAdapter adapter = new SquareImageAdapter(context, imageUrls);
        adapter.setOnItemClickListener((view, position) -> dismiss());
        pager.setAdapter(adapter);
        showAtLocation(anchor, Gravity.CENTER, 0, 0);
    }
}
