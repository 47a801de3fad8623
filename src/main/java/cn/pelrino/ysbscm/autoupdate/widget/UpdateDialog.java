/*
 * Builds the update prompt entirely in code when shown. It holds a header image, the update
 * description, reject and accept buttons, and a hidden progress area. The window width is 536/750
 * of the screen, matching a 750-wide design. Listeners can be set before or after show: the
 * setters store them and attach them if the buttons exist, and show attaches the stored ones.
 * setProgress clamps to 0..100 and posts refreshProgress to the handler. refreshProgress swaps the
 * buttons for the progress area and shifts the percent label by layout weights. Because it touches
 * views that show creates, show must have run first.
 */
package cn.pelrino.ysbscm.autoupdate.widget;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.ClipDrawable;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.graphics.drawable.LayerDrawable;
import android.os.Handler;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;

import cn.pelrino.ysbscm.R;
import cn.pelrino.ysbscm.autoupdate.model.UpdateModel;

import com.eltetor.common.DensityUtil;
import com.eltetor.common.DrawableCreator;
import com.eltetor.common.ImageUtil;
import com.eltetor.common.ViewBackgroundCreator;

import java.util.ArrayList;
import java.util.List;

public class UpdateDialog extends Dialog {
    private View.OnClickListener _onAcceptListener;
    private View.OnClickListener _onRejectListener;

    /**
     * Never null after construction, since a blank model replaces a null argument.
     */
    private UpdateModel mUpdateModel;
    /**
     * Bound to the constructing thread's looper, so progress from other threads updates the views
     * on that thread.
     */
    private Handler progressHandler;
    /**
     * 5dp in pixels; every padding, margin and radius below is a multiple of it.
     */
    private int dp5;
    /**
     * Percentage 0..100, used directly as layout weights in the progress text row.
     */
    private int progress = 0;
    private LinearLayout contentView;

    // 弹窗从上到下的各个模块
    private ImageView iv_topView;
    private LinearLayout ll_bottom;

    private TextView tv_description;
    private LinearLayout ll_buttonTask;
    private TextView tv_reject;
    private TextView tv_accept;
    private LinearLayout ll_progress;
    private TextView tv_progress;
    /**
     * Invisible 1px spacer whose weight equals progress, pushing tv_progress to the right as
     * progress grows.
     */
    private View v_progress;
    private LinearLayout ll_progressTextTask;
    private ProgressBar pb_progress;


    public UpdateDialog(@NonNull Context context, UpdateModel updateModel) {
        super(context);
        this.mUpdateModel = updateModel;

        if( updateModel ==null){
            this.mUpdateModel = new UpdateModel();
        }

        this.dp5 = DensityUtil.dip2px(context, 5);
        progressHandler = new Handler();
    }

    private void refreshProgress(){
        progressHandler.post(new Runnable() {
            @Override
            public void run() {
                // After the first progress value the buttons stay hidden and the progress area
                // stays visible.
                ll_buttonTask.setVisibility(View.GONE);
                ll_progress.setVisibility(View.VISIBLE);

                LinearLayout.LayoutParams processParams = (LinearLayout.LayoutParams) v_progress.getLayoutParams();
                // Weights progress and 100 − progress split the row's free space, e.g. at 30 the
                // spacer takes 30 parts and the label's slot 70, so the label sits about 30%
                // across.
                processParams.weight = progress;
                // setLayoutParams is needed so the changed weight is applied in a new layout pass.
                v_progress.setLayoutParams(processParams);

                LinearLayout.LayoutParams progressParams = (LinearLayout.LayoutParams) tv_progress.getLayoutParams();
                progressParams.weight = 100 - progress;
                tv_progress.setText(progress+"%");
                tv_progress.setLayoutParams(progressParams);

                pb_progress.setProgress(progress);
            }
        });
    }




    public void setOnAcceptListener(View.OnClickListener onAcceptListener){
        // Stored for show and attached now if the button already exists, so the call can come
        // before or after show.
        this._onAcceptListener = onAcceptListener;
        if( tv_accept != null)
            tv_accept.setOnClickListener(onAcceptListener);
    }
    public void setOnRejectListener(View.OnClickListener onRejectListener){
        this._onRejectListener = onRejectListener;
        if( tv_reject!=null)
            tv_reject.setOnClickListener(onRejectListener);
    }

    public void setProgress(int progress){
        // Clamps the value, e.g. 150 becomes 100 and −5 becomes 0.
        if( progress<0)
            progress=0;
        if( progress>100)
            progress = 100;
        this.progress = progress;

        refreshProgress();
    }

    @Override
    public void show() {
        Window dialogWindow = getWindow();
        // requestFeature must run before content is added, which is why it comes before super.show
        // and setContentView.
        dialogWindow.requestFeature(Window.FEATURE_NO_TITLE);
        // Back press and outside touches cannot close it; only a dismiss call, such as from the
        // listeners, does.
        setCancelable(false);
        // 添加内容
        super.show();

        // 取消白色方块背景
        int width = 536; /*弹窗宽度（按750宽的设计稿）*/
        DisplayMetrics demetrics = new DisplayMetrics();
        WindowManager wm = (WindowManager)getContext().getApplicationContext().getSystemService(Context.WINDOW_SERVICE);
        wm.getDefaultDisplay().getMetrics(demetrics);
        int screenWidth = demetrics.widthPixels;

        WindowManager.LayoutParams lp = new WindowManager.LayoutParams();
        // Copies the current attributes so only the dim flag and the width change.
        lp.copyFrom(dialogWindow.getAttributes());
        lp.flags |= WindowManager.LayoutParams.FLAG_DIM_BEHIND;
        // e.g. a 1080px screen gives 1080*536/750 = 771px after integer division.
        lp.width = screenWidth*width/750;
        dialogWindow.setBackgroundDrawableResource(android.R.color.transparent);
        dialogWindow.setAttributes(lp);


        //加载新版东西
        this.contentView = new LinearLayout(getContext());
        ViewGroup.LayoutParams viewParams = new ViewGroup.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT
        );
        // Content is set after super.show, and the whole view tree below is built on every show
        // call.
        this.setContentView(this.contentView, viewParams);

        this.contentView.setOrientation(LinearLayout.VERTICAL);

        // 顶部图片
        this.iv_topView = new ImageView(getContext());
        this.contentView.addView(this.iv_topView);
        LinearLayout.LayoutParams iv_topViewParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        this.iv_topView.setLayoutParams(iv_topViewParams);

        // 加载背景图片
        Bitmap bitmap = ImageUtil.getBitmap(getContext(), R.mipmap.autoupdate_background_image);
        // Given lp.width, the dialog's pixel width computed above.
        Bitmap croppedImage = ImageUtil.getAbsoluteWidthBitmap(bitmap, lp.width);
        this.iv_topView.setImageBitmap(croppedImage);

        // 底部布局
        this.ll_bottom = new LinearLayout(getContext());
        this.contentView.addView(this.ll_bottom);
        LinearLayout.LayoutParams ll_bottomParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        this.ll_bottom.setLayoutParams(ll_bottomParams);

        this.ll_bottom.setOrientation(LinearLayout.VERTICAL);

        // 生成背景图
        int solidColor = Color.WHITE;
        // Radius is 15dp; in the call below, two corner arguments are 0 and two are this radius.
        int radius = dp5 * 3;
        GradientDrawable bg = (new DrawableCreator.Shape())
                .solid(solidColor)
                .corner( 0 , 0, radius, radius)
                .build();

        this.ll_bottom.setBackground(bg);
        // 20dp of space above the description and 35dp below the last row.
        this.ll_bottom.setPadding(0, dp5*4, 0, dp5*7);


        // 更新描述
        this.tv_description = new TextView(getContext());
        this.ll_bottom.addView(this.tv_description);
        LinearLayout.LayoutParams tv_descriptionParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        this.tv_description.setLayoutParams(tv_descriptionParams);

        this.tv_description.setMinLines(4);
        this.tv_description.setMaxLines(10);
        this.tv_description.setTextColor(0xff2e3133);
        this.tv_description.setTextSize(14f);
        this.tv_description.setPadding(dp5*4, 0, dp5*4, 0);
        // A null or empty description is replaced in the model object itself, so the caller's
        // model changes too.
        if(mUpdateModel.updateDec == null || mUpdateModel.updateDec.equals("")){
            mUpdateModel.updateDec = "\n\n1.暂无有关更新的详细信息....请直接升级";
        }
        this.tv_description.setText(mUpdateModel.updateDec);

        // 按钮组
        this.ll_buttonTask = new LinearLayout(getContext());
        this.ll_bottom.addView(this.ll_buttonTask);
        LinearLayout.LayoutParams ll_buttonTaskParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        this.ll_buttonTask.setLayoutParams(ll_buttonTaskParams);
        this.ll_buttonTask.setOrientation(LinearLayout.HORIZONTAL);
        this.ll_buttonTask.setPadding(dp5*3,dp5*4,dp5*3,0);

        // 拒绝按钮
        this.tv_reject = new TextView(getContext());
        this.ll_buttonTask.addView(this.tv_reject);
        // Width 0 with weight 1 on both buttons splits the row evenly; when reject is GONE, accept
        // takes the full width.
        LinearLayout.LayoutParams tv_rejectParams = new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.WRAP_CONTENT);
        tv_rejectParams.weight =1;
        tv_rejectParams.setMargins(dp5,0,dp5,0);
        this.tv_reject.setLayoutParams(tv_rejectParams);

        this.tv_reject.setPadding(0, dp5*2, 0, dp5*2);

        this.tv_reject.setGravity(Gravity.CENTER);
        this.tv_reject.setText("残忍拒绝");
        this.tv_reject.setTextSize(16f);
        this.tv_reject.setTextColor(0xff8A9399);
        this.tv_reject.setBackgroundResource(R.drawable.bg_stroke_8a9399_corners_22dp);

        // A forced update hides reject, and with the dialog not cancelable, accept is the only
        // button left.
        if (mUpdateModel.forceUpdate){
            this.tv_reject.setVisibility(View.GONE);
        }else{
            this.tv_reject.setVisibility(View.VISIBLE);
        }

        // Attaches a listener set before show; a later one is attached by setOnRejectListener.
        if( _onRejectListener != null)
            this.tv_reject.setOnClickListener(_onRejectListener);

        this.tv_accept = new TextView(getContext());
        this.ll_buttonTask.addView(this.tv_accept);
        LinearLayout.LayoutParams tv_acceptParams = new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.WRAP_CONTENT);
        tv_acceptParams.weight = 1;
        tv_acceptParams.setMargins(dp5,0,dp5,0);
        this.tv_accept.setLayoutParams(tv_acceptParams);

        this.tv_accept.setGravity(Gravity.CENTER);
        this.tv_accept.setTextSize(16f);
        this.tv_accept.setTextColor(0xffffffff);
        this.tv_accept.setBackgroundResource(R.drawable.selector_solid_00aaff_8000aaff_corners_22dp);

        // Only the label differs between forced and optional updates; the padding is the same.
        if(!mUpdateModel.forceUpdate) {
            this.tv_accept.setText("愉快升级");
            this.tv_accept.setPadding(0, dp5*2, 0, dp5*2);
        }else{
            this.tv_accept.setText("立即升级");
            this.tv_accept.setPadding(0, dp5*2, 0, dp5*2);
        }

        if( _onAcceptListener != null)
            this.tv_accept.setOnClickListener(_onAcceptListener);


        // 进度条组
        this.ll_progress = new LinearLayout(getContext());
        this.ll_progress.setOrientation(LinearLayout.VERTICAL);
        this.ll_bottom.addView(this.ll_progress);
        LinearLayout.LayoutParams ll_progressParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        ll_progressParams.setMargins(0 ,dp5*4,0,0);
        this.ll_progress.setLayoutParams(ll_progressParams);

        this.ll_progressTextTask = new LinearLayout(getContext());
        this.ll_progressTextTask.setOrientation(LinearLayout.HORIZONTAL);
        this.ll_progress.addView(this.ll_progressTextTask);
        LinearLayout.LayoutParams ll_progressTextTaskParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        ll_progressTextTaskParams.setMargins(dp5*3,0,dp5*3,dp5);
        this.ll_progressTextTask.setLayoutParams(ll_progressTextTaskParams);

        // 分离出来的进度条
        this.v_progress = new View(getContext());
        this.ll_progressTextTask.addView(this.v_progress);
        // Width 0 so the weight alone sets its share; the height is 1px.
        LinearLayout.LayoutParams v_progressParams = new LinearLayout.LayoutParams(0, 1);
        v_progressParams.weight = progress;
        this.v_progress.setLayoutParams(v_progressParams);
        // INVISIBLE rather than GONE, so it still takes space and offsets the label.
        this.v_progress.setVisibility(View.INVISIBLE);

        // 进度文字
        this.tv_progress = new TextView(getContext());
        this.ll_progressTextTask.addView(this.tv_progress);
        LinearLayout.LayoutParams tv_progressParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        // Initial weights reflect any progress value stored before show.
        tv_progressParams.weight = 100-progress;
        this.tv_progress.setLayoutParams(tv_progressParams);

        this.tv_progress.setTextColor(0xff26a8ff);
        this.tv_progress.setTextSize(14f);
        this.tv_progress.setText(progress+"%");

        // 进度条
        this.pb_progress = new ProgressBar(getContext(),null, android.R.style.Widget_ProgressBar_Horizontal);
        this.ll_progress.addView(this.pb_progress);
        LinearLayout.LayoutParams pb_progressParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, dp5*2);
        pb_progressParams.setMargins(dp5*4,0,dp5*4,0);
        this.pb_progress.setLayoutParams(pb_progressParams);

        Drawable progressBackground = ViewBackgroundCreator.getBackground(Color.WHITE);
        // 设置进度背景色
        Drawable progressLineBackground = ViewBackgroundCreator.getCornerBackground(0xff26a8ff,32);

        // 将进度条的图层设置成剪裁的，否则不会按照变化的进度正常填充，会出现显示不全
        ClipDrawable clipProgressDrawable = new ClipDrawable(
              progressLineBackground,
              Gravity.LEFT,
              ClipDrawable.HORIZONTAL
        );

        // 通过List收集进度条的各个图层drawable，再合成LayerDrawable设置给ProgressBar
        List<Drawable> progressDrawables = new ArrayList<Drawable>();

        progressDrawables.add(progressBackground);
        progressDrawables.add(clipProgressDrawable);

        // The level ProgressBar derives from progress reaches the ClipDrawable, which reveals that
        // fraction from the left, e.g. 40 shows 40% of the bar over the white layer.
        LayerDrawable progressLayerDrawable = new LayerDrawable(progressDrawables.toArray(new Drawable[progressDrawables.size()]));

        // 设置进度条
        pb_progress.setProgressDrawable(progressLayerDrawable);
        pb_progress.setProgress(progress);

        // The progress area starts hidden; refreshProgress reveals it on the first setProgress.
        this.ll_progress.setVisibility(View.GONE);
    }
}
