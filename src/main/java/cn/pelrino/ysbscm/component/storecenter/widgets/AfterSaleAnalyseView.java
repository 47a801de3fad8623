/*
 * Draws a vertical list of bar rows, one per AnalyseData entry, each with a title, a blue bar
 * scaled by the entry's percentage and a "count(percent%)" label. The constructors run init, which
 * measures default text widths. setData clears the rows, scans the list for its largest percentage
 * and longest strings, re-measures the widths from those and then calls addItem for each entry in
 * list order. mPercentageWidth is shared by initViewWidth and addItem and fixes both the label
 * width and the space reserved beside each bar, so it must be set before any row is added.
 */
package cn.pelrino.ysbscm.component.storecenter.widgets;

import android.content.Context;
import android.os.Build;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.annotation.RequiresApi;

import cn.pelrino.ysbscm.R;

import com.eltetor.common.DrawableCreator;
import com.eltetor.common.ScreenUtil;

import java.util.List;

public class AfterSaleAnalyseView extends LinearLayout {

    /**
     * 标题栏默认字符宽度(汉字)
     */
    private static final int DEFAULT_ITEM_TITLE_CHINESE_CHARACTER = 9;

    /**
     * 百分比默认字符宽度(英文)
     */
    private static final int DEFAULT_ITEM_PERCENTAGE_ENGLISH_CHARACTER = 14;

    /**
     * Set from getContext in init and used to build every child view.
     */
    private Context mContext;

    /**
     * Pixel widths measured by initViewWidth; mPercentageWidth sets each row's label width and is
     * subtracted from the screen width when sizing bars.
     */
    private int mTitleWidth;
    private int mPercentageWidth;

    public AfterSaleAnalyseView(@NonNull Context context) {
        super(context);

        // init must run before any row is built because it sets mContext and the starting widths.
        init();
        set();
    }

    public AfterSaleAnalyseView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);

        init();
        set();
    }

    public AfterSaleAnalyseView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);

        init();
        set();
    }

    @RequiresApi(api = Build.VERSION_CODES.LOLLIPOP)
    public AfterSaleAnalyseView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);

        init();
        set();
    }

    private void set() {

    }

    private void init(){
        mContext = getContext();
        setOrientation(VERTICAL);

        initViewWidth(DEFAULT_ITEM_TITLE_CHINESE_CHARACTER, DEFAULT_ITEM_PERCENTAGE_ENGLISH_CHARACTER);
    }

    /**
     * Measures a run of sample characters rather than real text: itemTitleChineseCharacter copies
     * of a CJK ideograph at 12sp for the title, and itemPercentageEnglishCharacter zeros at 11sp
     * for the label, the same text sizes addItem uses. Each call overwrites both width fields.
     */
    private void initViewWidth(int itemTitleChineseCharacter, int itemPercentageEnglishCharacter){
        //标题栏字符宽度
        StringBuilder builder = new StringBuilder();
        for (int i = 0; i < itemTitleChineseCharacter; i++){
            builder.append("一");
        }
        TextView measureBase = new TextView(mContext);
        measureBase.setText(builder);
        measureBase.setTextSize(12);
        mTitleWidth = measureWidth(measureBase);

        //百分比文字宽度
        builder = new StringBuilder();
        for (int i = 0; i < itemPercentageEnglishCharacter; i++){
            builder.append("0");
        }
        measureBase = new TextView(mContext);
        measureBase.setText(builder);
        measureBase.setTextSize(11);
        mPercentageWidth = measureWidth(measureBase);
    }

    /**
     * 测量view宽度
     *
     * @param view
     */
    private int measureWidth(View view) {
        if (view == null) {
            return 0;
        }

        // The throwaway TextViews are never attached to a parent, so they are measured here
        // directly. UNSPECIFIED specs let each one report the natural width of its text with no
        // parent limit, and a null view yields 0.
        int widthMeasureSpec = MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED);
        int heightMeasureSpec = MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED);
        view.measure(widthMeasureSpec, heightMeasureSpec);

        return view.getMeasuredWidth();
    }

    /**
     * Builds one row: a 1dp grey divider, a wrap-content column holding the ellipsized title above
     * the bar-and-label line, and a trailing zero-width placeholder. itemMaxPercentage is 100
     * divided by the largest percentage in the data set, as supplied by setData.
     */
    private void addItem(String title, float percentage, int number, float itemMaxPercentage){
        LinearLayout item = new LinearLayout(mContext);
        addView(item);
        LayoutParams itemLayoutParams = new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
        item.setLayoutParams(itemLayoutParams);
        item.setOrientation(HORIZONTAL);
        item.setGravity(Gravity.CENTER_VERTICAL);

        View dividePoint = new View(mContext);
        item.addView(dividePoint);
        LinearLayout.LayoutParams p = new LinearLayout.LayoutParams(ScreenUtil.dp2px(mContext, 1), LayoutParams.MATCH_PARENT);
        dividePoint.setLayoutParams(p);
        dividePoint.setBackgroundColor(mContext.getResources().getColor(R.color._e5e5e5));

        LinearLayout.LayoutParams viewParams;
        LinearLayout block = new LinearLayout(mContext);
        item.addView(block);
        viewParams = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
        block.setLayoutParams(viewParams);
        block.setOrientation(VERTICAL);
        block.setGravity(Gravity.CENTER_VERTICAL);

        /*---------- 标题 ---------*/
        TextView titleView = new TextView(mContext);
        block.addView(titleView);
        viewParams = new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
        viewParams.topMargin = ScreenUtil.dp2px(mContext, 7.5f);
        viewParams.bottomMargin = ScreenUtil.dp2px(mContext, 4f);
        viewParams.rightMargin = ScreenUtil.dp2px(mContext, 5f);
        titleView.setLayoutParams(viewParams);

        titleView.setTextColor(mContext.getResources().getColor(R.color._5c6266));
        titleView.setTextSize(12);
        titleView.setGravity(Gravity.START);
        titleView.setText(title);
        titleView.setSingleLine();
        titleView.setEllipsize(TextUtils.TruncateAt.END);
        /*---------- 标题 ---------*/

        LinearLayout percentageBlock = new LinearLayout(mContext);
        block.addView(percentageBlock);
        viewParams = new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
        percentageBlock.setLayoutParams(viewParams);
        percentageBlock.setOrientation(HORIZONTAL);
        percentageBlock.setGravity(Gravity.CENTER_VERTICAL);

        /*---------- 百分比颜料块 ---------*/
        View percentageBlockView = new View(mContext);
        percentageBlock.addView(percentageBlockView);
        //获取屏幕宽度, 预留百分比文字宽度和边距, 用于计算百分比颜料块最大宽度
        int maxWidth = ScreenUtil.getScreenWidth() - mPercentageWidth - ScreenUtil.dp2px(mContext,40f);
        // A zero percentage would produce a 0px bar, so the row shows a 4x2dp grey stub instead,
        // offset down by ScreenUtil.dp1().
        if (percentage == 0){
            viewParams = new LayoutParams(ScreenUtil.dp2px(mContext, 4), ScreenUtil.dp2px(mContext, 2));
            viewParams.topMargin = ScreenUtil.dp1();
            percentageBlockView.setLayoutParams(viewParams);
            percentageBlockView.setBackgroundColor(mContext.getResources().getColor(R.color._e5e5e5));
        } else {
            viewParams = new LayoutParams(0, ScreenUtil.dp2px(mContext, 7.5f));
            viewParams.width = (int)(maxWidth * (percentage/100f));
            percentageBlockView.setLayoutParams(viewParams);
            percentageBlockView.setBackground(new DrawableCreator.Shape()
                    .solid(mContext.getResources().getColor(R.color._00aaff))
                    .corner(0,50,50,0)
                    .build());
        }
        /*---------- 百分比颜料块 ---------*/

        /*---------- 百分比文字 ---------*/
        TextView percentageText = new TextView(mContext);
        percentageBlock.addView(percentageText);
        // The label width comes from the longest label in the data set, which is the same amount
        // already taken out of maxWidth, so even a full-length bar leaves room for its label.
        viewParams = new LayoutParams(mPercentageWidth, LayoutParams.WRAP_CONTENT);
        viewParams.leftMargin = ScreenUtil.dp2px(mContext, 5);
        percentageText.setLayoutParams(viewParams);

        percentageText.setTextColor(mContext.getResources().getColor(R.color._5c6266));
        percentageText.setTextSize(11);
        percentageText.setGravity(Gravity.START);
        // For example, number 12 and percentage 33.333 print as "12(33.3%)". The percentage is
        // used as already on a 0-100 scale, and setData measures this same format to size the
        // label.
        percentageText.setText(String.format("%d(%.1f%%)", number, percentage));
        percentageText.setSingleLine();
        percentageText.setEllipsize(TextUtils.TruncateAt.END);
        /*---------- 百分比文字 ---------*/


        /*---------- 占位view ---------*/
        View placeView = new View(mContext);
        item.addView(placeView);
        LinearLayout.LayoutParams placeViewLayoutParams = new LinearLayout.LayoutParams(0, 10);
        // The weight drops to 0 for the entry with the largest percentage and rises toward 100 as
        // the percentage shrinks. Example: a largest value of 40 gives itemMaxPercentage 2.5, so
        // an entry at 20 gets 100 - 20 * 2.5 = 50, and the entry at 40 gets 0.
        placeViewLayoutParams.weight = 100 - (percentage * itemMaxPercentage);
        placeView.setLayoutParams(placeViewLayoutParams);
        /*---------- 占位view ---------*/
    }

    public void setData(List<? extends AnalyseData> listModel) {
        // Rows are cleared first, so a null or empty list leaves the view blank instead of still
        // showing the previous data.
        removeAllViews();

        if (listModel == null || listModel.size() == 0) {
            return;
        }


        //找出本次数据源中[最大百分比], [标题中最长字符串的字符数量], [百分比文字中最长字符串的字符数量]
        float maxPercentage = 0;
        int maxTitleLength = 0;
        int maxPercentageLength = 0;
        // A single pass collects the largest percentage, the longest title in chars (a null title
        // counts as 0) and the longest formatted label. The label length is a char count, so
        // initViewWidth sizes it as that many zeros.
        for (AnalyseData item : listModel){
            maxPercentage = Math.max(maxPercentage, item.getPercentage());
            maxTitleLength = Math.max(maxTitleLength, item.getTitle() != null ? item.getTitle().length() : 0);
            maxPercentageLength = Math.max(maxPercentageLength, String.format("%d(%.1f%%)", item.getNumber(), item.getPercentage()).length());
        }

        if (maxPercentage <= 0){
            //所有数据百分比都是0, 避免除数为0, 这里设置为1
            maxPercentage = 1f;
        }

        if (maxTitleLength <= 0){
            //标题栏全部为空, 设置标题栏默认宽度
            maxTitleLength = DEFAULT_ITEM_TITLE_CHINESE_CHARACTER;
        }

        if (maxPercentageLength <= 0){
            //百分比文字全部为空, 设置百分比文字默认宽度
            maxPercentageLength = DEFAULT_ITEM_PERCENTAGE_ENGLISH_CHARACTER;
        }

        //根据说数据源重新设置标题宽度，和百分比文字宽度
        initViewWidth(maxTitleLength, maxPercentageLength);

        //计算子项目百分比颜料块最大允许宽度(总宽度的100%)
        float result = maxPercentage <= 0 ? 1f : maxPercentage;
        // The guard above keeps result positive. With a maximum of 80, itemMaxPercentage is 1.25,
        // which brings the top entry's placeholder weight down to exactly 0.
        float itemMaxPercentage = 100f / result;

        //根据指定数据源, 按顺序添加子项目
        for (AnalyseData item : listModel){
            // Rows are appended in list order, and each one reads itemMaxPercentage and the widths
            // just measured.
            addItem(item.getTitle(), item.getPercentage(), item.getNumber(), itemMaxPercentage);
        }
    }

    /**
     * Rows are supplied through this interface. getPercentage is read on a 0-100 scale, because
     * addItem divides it by 100 for the bar and prints it with a percent sign.
     */
    public interface AnalyseData {
        String getTitle();

        float getPercentage();

        int getNumber();
    }
}
