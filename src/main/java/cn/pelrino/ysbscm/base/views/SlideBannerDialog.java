/*
 * Shows a banner carousel inside a dialog. The constructor inflates the layout and adds a
 * page-click listener that closes the dialog. Callers then pass the items with setData and choose
 * the page with setCurrentItem. After loading the data, setData calls stopPlay and
 * setIsAutoPlay(false).
 */
package cn.pelrino.ysbscm.base.views;

import android.app.Dialog;
import android.content.Context;
import android.view.View;

import cn.pelrino.ysbscm.R;

import java.util.List;

public class SlideBannerDialog extends Dialog {


    private AdSlideBanner base_slide_banner;

    public SlideBannerDialog(Context context) {
        super(context, R.style.AppTheme_Dialog);
        initDialog();
    }

    private void initDialog() {
        setContentView(R.layout.base_slidebanner_dialog);
        base_slide_banner = findViewById(R.id.base_slide_banner);
        base_slide_banner.setOnPageClickListener(new AdSlideBanner.OnPageClickListener() {
            @Override
            public void OnPageClick(View v, DBModel_SlideBanner dbData) {
                // Tapping any page closes the dialog; the tapped view and its data item are
                // ignored.
                dismiss();
            }
        });
    }

    public void setCurrentItem(int pos) {
        base_slide_banner.setCurrentItem(pos);
    }

    public void setData(List<DBModel_SlideBanner> data) {
        base_slide_banner.setData(data);
        base_slide_banner.stopPlay();
        base_slide_banner.setIsAutoPlay(false);
    }


}
