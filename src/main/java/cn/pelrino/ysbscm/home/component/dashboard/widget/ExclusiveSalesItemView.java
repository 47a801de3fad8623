/*
 * Builds a dashboard card that shows a merchant's standing and figures from one statistics model.
 * setData picks a layout from data.level (1, 2 or 3). It sets the status label, its colour and a
 * comparison hint, then fills the content row with metric columns built by createItemVIew. For
 * levels 2 and 3 it may also start a rotating notes ticker on the TextSwitcher, whose TextViews
 * come from the factory set in init. The ticker animation is held in a field so a later setData, a
 * detach or a visibility change can stop or restart it. Finally the header and bottom backgrounds
 * are reshaped depending on whether anything below the header is visible.
 */
package cn.pelrino.ysbscm.home.component.dashboard.widget;

import android.content.Context;
import android.graphics.Color;
import android.graphics.Typeface;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import cn.pelrino.ysbscm.R;
import cn.pelrino.ysbscm.databinding.ExclusiveSalesItemViewBinding;
import cn.pelrino.ysbscm.home.component.dashboard.model.FindGoodStatisticsModel;
import cn.pelrino.ysbscm.home.component.dashboard.utils.TextSwitcherAnimation;
import cn.pelrino.ysbscm.libs.util.CollectionUtil;
import cn.pelrino.ysbscm.libs.util.DecimalUtil;

import com.bumptech.glide.Glide;
import com.eltetor.baseview.widget.UniversalDialogV2;
import com.eltetor.common.ScreenUtil;
import com.eltetor.utils.span.SpannableBuilder;

import java.math.BigDecimal;
import java.math.RoundingMode;

public class ExclusiveSalesItemView extends FrameLayout {
    private ExclusiveSalesItemViewBinding binding;
    /**
     * Stays null until setData runs at level 2 or 3 with a non-empty note list. Each such call
     * stops and replaces the previous instance.
     */
    private TextSwitcherAnimation textSwitcherAnimation;
    /**
     * Kept from the constructor and used to build the column views, load the logo and create tip
     * dialogs.
     */
    private Context context;
    public ExclusiveSalesItemView(@NonNull Context context) {
        this(context, null);
    }

    public ExclusiveSalesItemView(@NonNull Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public ExclusiveSalesItemView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.context = context;
        init();
    }

    /**
     * Inflates the layout and attaches it to this view. It then installs the factory the
     * TextSwitcher uses to create its child TextViews, which the switcher needs before it can
     * display any note.
     */
    private void init() {
        binding = ExclusiveSalesItemViewBinding.inflate(LayoutInflater.from(getContext()), this, true);
        binding.exclusiveSalesViewTvSwitch.setFactory(() -> {
            TextView textView = new TextView(getContext());
            textView.setTextColor(Color.parseColor("#666666"));
            textView.setEllipsize(TextUtils.TruncateAt.END);
            textView.setSingleLine();
            textView.setGravity(Gravity.CENTER_VERTICAL);
            textView.setLayoutParams(new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
            return textView;
        });
    }

    /**
     * Builds one metric column: a centred title row and, below it, the value in the bundled bold
     * font. value is a CharSequence so span sizes from SpannableBuilder are kept. Callers set
     * weighted layout params afterwards so the columns share the row width. A non-empty tip adds
     * an icon (question mark for type 1, warning for any other type) and makes tapping the title
     * row open a dialog showing tip with one dismiss button. A null or empty tip leaves the row
     * with no icon and no click handling.
     */
    public View createItemVIew(String title, CharSequence value, String tip, int type) {
        LinearLayout exclusiveSalesViewLlExclusiveItem = new LinearLayout(context);
        exclusiveSalesViewLlExclusiveItem.setOrientation(LinearLayout.VERTICAL);
        exclusiveSalesViewLlExclusiveItem.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT));
        exclusiveSalesViewLlExclusiveItem.setGravity(Gravity.CENTER_HORIZONTAL);
        {
            LinearLayout exclusiveSalesViewLlExclusiveItemTitle = new LinearLayout(context);
            exclusiveSalesViewLlExclusiveItemTitle.setOrientation(LinearLayout.HORIZONTAL);
            exclusiveSalesViewLlExclusiveItemTitle.setGravity(Gravity.CENTER);
            {
                TextView exclusiveSalesViewLlTvExclusiveItemTitle = new TextView(context);
                exclusiveSalesViewLlTvExclusiveItemTitle.setText(title);
                exclusiveSalesViewLlTvExclusiveItemTitle.setTextColor(Color.parseColor("#999999"));
                exclusiveSalesViewLlTvExclusiveItemTitle.setTextSize(13f);
                exclusiveSalesViewLlExclusiveItemTitle.addView(exclusiveSalesViewLlTvExclusiveItemTitle);
                if (!TextUtils.isEmpty(tip)) {
                    ImageView exclusiveSalesViewIvExclusiveItemTitleIcon = new ImageView(context);
                    exclusiveSalesViewIvExclusiveItemTitleIcon.setImageResource(type == 1 ? R.drawable.ic_question_icon : R.drawable.ic_warring_logo);
                    exclusiveSalesViewLlExclusiveItemTitle.addView(exclusiveSalesViewIvExclusiveItemTitleIcon);
                    exclusiveSalesViewLlExclusiveItemTitle.setOnClickListener(v -> {
                                UniversalDialogV2 dialog = new UniversalDialogV2(context);
                                dialog.setTitleVisible(false);
                                dialog.setContentText(tip);
                                dialog.addButton("我知道了", UniversalDialogV2.BUTTON_BLUE_TEXT, view1 -> dialog.dismiss());
                                dialog.show();
                            }
                    );
                }
            }
            exclusiveSalesViewLlExclusiveItem.addView(exclusiveSalesViewLlExclusiveItemTitle);

            TextView exclusiveSalesViewTvExclusiveItem = new TextView(context);
            exclusiveSalesViewTvExclusiveItem.setText(value);
            exclusiveSalesViewTvExclusiveItem.setTextColor(Color.parseColor("#1a1a1a"));
            exclusiveSalesViewTvExclusiveItem.setGravity(Gravity.CENTER);
            exclusiveSalesViewTvExclusiveItem.setTypeface(Typeface.createFromAsset(getContext().getAssets(), "fonts/DIN-Bold.otf"));
            exclusiveSalesViewTvExclusiveItem.setIncludeFontPadding(false);
            exclusiveSalesViewTvExclusiveItem.setPadding(0, ScreenUtil.dp2px(6f), 0, 0);
            exclusiveSalesViewLlExclusiveItem.addView(exclusiveSalesViewTvExclusiveItem);
        }
        return exclusiveSalesViewLlExclusiveItem;
    }

    /**
     * Stops the ticker so it does not keep cycling text once the card is off screen.
     */
    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        if (textSwitcherAnimation != null) {
            textSwitcherAnimation.stop();
        }
    }

    /**
     * This runs for visibility changes of this view or of an ancestor. Only VISIBLE and INVISIBLE
     * are acted on; GONE leaves the ticker running or stopped as it was.
     */
    @Override
    protected void onVisibilityChanged(@NonNull View changedView, int visibility) {
        super.onVisibilityChanged(changedView, visibility);
        if (visibility == VISIBLE) {
            if (textSwitcherAnimation != null) {
                textSwitcherAnimation.start();
            }
        } else if (visibility == INVISIBLE) {
            if (textSwitcherAnimation != null) {
                textSwitcherAnimation.stop();
            }
        }
    }

    /**
     * isEffective false labels the period as the current one, and true as the previous one. A
     * level outside 1 to 3 matches no case, so content and ticker keep whatever an earlier call
     * set, and only the background step below runs.
     */
    public void setData(FindGoodStatisticsModel.FindGoodStatisticsOutModel data, boolean isEffective) {
        binding.exclusiveSalesViewTvExclusiveTitle.setText(!isEffective ? "本期:" : "上期:");
        Glide.with(context).load(data.logo).into(binding.exclusiveSalesViewIvExclusiveStateLogo);
        switch (data.level) {
            case 1:
                binding.exclusiveSalesViewTvExclusiveState.setText("优秀");
                binding.exclusiveSalesViewTvExclusiveState.setTextColor(Color.parseColor("#00a67a"));
                // The rate is joined with a percent sign before formatting, so a surpassRate of 35
                // puts "35%" inside the hint.
                binding.exclusiveSalesViewTvExclusiveStateHint.setText(String.format("(已超过%s商家)", data.surpassRate + "%"));

                // Level 1 never shows the notes row.
                binding.exclusiveSalesViewLlExclusiveSwitch.setVisibility(GONE);

                // Old columns are cleared first so repeated setData calls do not stack columns.
                binding.exclusiveSalesViewLlExclusiveContent.removeAllViews();
                View exclusiveSalesViewLlExclusiveItemNum = createItemVIew("参与品种", new SpannableBuilder()
                        .addText("" + data.drugNum)
                        .setTextSize(ScreenUtil.sp2px(22))
                        .addText("个")
                        .setPadding(0, 0, 0, ScreenUtil.dp2px(2f))
                        .setTextSize(ScreenUtil.sp2px(12f))
                        .build(), "", 1);
                // Zero width with weight 1 splits the row evenly between the three columns. The
                // right margin spaces the first two columns; the last one has none.
                LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.WRAP_CONTENT);
                layoutParams.weight = 1;
                layoutParams.rightMargin = ScreenUtil.dp2px(10f);
                exclusiveSalesViewLlExclusiveItemNum.setLayoutParams(layoutParams);

                SpannableBuilder spannableBuilder = new SpannableBuilder()
                        .addText("¥")
                        .setTextSize(ScreenUtil.sp2px(14f))
                        .setPadding(0, 0, 0, ScreenUtil.dp2px(1f));
                // If saleCash is null, the exception from doubleValue is caught and printed, and
                // the value shows only the currency symbol.
                try {
                    if (data.saleCash.doubleValue() >= 10000) {
                        // Amounts of at least ten thousand are shown in units of ten thousand,
                        // truncated to two decimals. For example, 123456.78 / 10000 = 12.345678,
                        // which rounds DOWN to 12.34 and is followed by the 万 unit.
                        spannableBuilder.addText(data.saleCash.divide(new BigDecimal(10000), 2, RoundingMode.DOWN).toString())
                                .setTextSize(ScreenUtil.sp2px(22))
                                .addText("万")
                                .setPadding(0, 0, 0, ScreenUtil.dp2px(2f))
                                .setTextSize(ScreenUtil.sp2px(12f));
                    } else {
                        spannableBuilder.addText(DecimalUtil.formatMoney(data.saleCash.doubleValue()))
                                .setTextSize(ScreenUtil.sp2px(22));
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
                // This column's non-empty tip gives it the question icon and a tappable
                // explanation dialog.
                View exclusiveSalesViewLlExclusiveItemPrice = createItemVIew("包销端口GMV", spannableBuilder.build(), "提报在包销端口的活动总销售额", 1);
                layoutParams = new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.WRAP_CONTENT);
                layoutParams.weight = 1;
                layoutParams.rightMargin = ScreenUtil.dp2px(10f);
                exclusiveSalesViewLlExclusiveItemPrice.setLayoutParams(layoutParams);

                // saleRate is printed as it stands, so 12.5 shows as "12.5%".
                View exclusiveSalesViewLlExclusiveItemRate = createItemVIew("占比店铺GMV", new SpannableBuilder()
                        .addText("" + data.saleRate)
                        .setTextSize(ScreenUtil.sp2px(22))
                        .addText("%")
                        .setPadding(0, 0, 0, ScreenUtil.dp2px(2f))
                        .setTextSize(ScreenUtil.sp2px(14f))
                        .build(), "", 1);
                layoutParams = new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.WRAP_CONTENT);
                layoutParams.weight = 1;
                exclusiveSalesViewLlExclusiveItemRate.setLayoutParams(layoutParams);

                binding.exclusiveSalesViewLlExclusiveContent.addView(exclusiveSalesViewLlExclusiveItemNum);
                binding.exclusiveSalesViewLlExclusiveContent.addView(exclusiveSalesViewLlExclusiveItemPrice);
                binding.exclusiveSalesViewLlExclusiveContent.addView(exclusiveSalesViewLlExclusiveItemRate);
                binding.exclusiveSalesViewLlExclusiveContent.setVisibility(VISIBLE);

                break;
            case 2:
                binding.exclusiveSalesViewTvExclusiveState.setText("欠佳");
                binding.exclusiveSalesViewTvExclusiveState.setTextColor(Color.parseColor("#f35f3f"));
                binding.exclusiveSalesViewTvExclusiveStateHint.setText(String.format("(已落后%s商家)", data.behindRate + "%"));

                binding.exclusiveSalesViewLlExclusiveContent.removeAllViews();
                // type only picks the icon when tip is non-empty, so with an empty tip here it has
                // no visible effect.
                View exclusiveSalesViewLlExclusiveItemNum1 = createItemVIew("参与品种", new SpannableBuilder()
                        .addText("" + data.drugNum)
                        .setTextSize(ScreenUtil.sp2px(22))
                        .addText("个")
                        .setPadding(0, 0, 0, ScreenUtil.dp2px(2f))
                        .setTextSize(ScreenUtil.sp2px(12f))
                        .build(), "", 2);
                // The two level-2 columns split the row evenly and have no margin between them.
                LinearLayout.LayoutParams layoutParams1 = new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.WRAP_CONTENT);
                layoutParams1.weight = 1;
                exclusiveSalesViewLlExclusiveItemNum1.setLayoutParams(layoutParams1);

                // mayLossCash goes straight to formatMoney with no ten-thousand scaling, unlike
                // the level-1 amount.
                View exclusiveSalesViewLlExclusiveItemLoss = createItemVIew("热销品可能错失", new SpannableBuilder()
                        .addText("¥")
                        .setPadding(0, 0, 0, ScreenUtil.dp2px(1f))
                        .setTextSize(ScreenUtil.sp2px(14f))
                        .addText(DecimalUtil.formatMoney(data.mayLossCash))
                        .setTextSize(ScreenUtil.sp2px(22))
                        .build(), "可参与但未参与包销的top5品种可能错失的销售额", 2);
                layoutParams1 = new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.WRAP_CONTENT);
                layoutParams1.weight = 1;
                exclusiveSalesViewLlExclusiveItemLoss.setLayoutParams(layoutParams1);

                binding.exclusiveSalesViewLlExclusiveContent.addView(exclusiveSalesViewLlExclusiveItemNum1);
                binding.exclusiveSalesViewLlExclusiveContent.addView(exclusiveSalesViewLlExclusiveItemLoss);
                binding.exclusiveSalesViewLlExclusiveContent.setVisibility(VISIBLE);

                // The old animation is stopped before it is replaced, since both would drive the
                // same TextSwitcher. Later visibility changes call start on the new instance.
                if (CollectionUtil.isCollectionNotEmpty(data.noteList)) {
                    binding.exclusiveSalesViewLlExclusiveSwitch.setVisibility(VISIBLE);
                    if (textSwitcherAnimation != null) {
                        textSwitcherAnimation.stop();
                    }
                    textSwitcherAnimation = new TextSwitcherAnimation(binding.exclusiveSalesViewTvSwitch, data.noteList);
                    textSwitcherAnimation.create();
                } else {
                    binding.exclusiveSalesViewLlExclusiveSwitch.setVisibility(View.GONE);
                }

                break;
            case 3:
                binding.exclusiveSalesViewTvExclusiveState.setText("未参与");
                binding.exclusiveSalesViewTvExclusiveState.setTextColor(Color.parseColor("#f35f3f"));
                binding.exclusiveSalesViewTvExclusiveStateHint.setText(String.format("(已落后%s商家)", data.behindRate + "%"));

                // Level 3 hides the content row entirely, so with no notes the card shrinks to its
                // header.
                binding.exclusiveSalesViewLlExclusiveContent.setVisibility(GONE);
                if (CollectionUtil.isCollectionNotEmpty(data.noteList)) {
                    binding.exclusiveSalesViewLlExclusiveSwitch.setVisibility(VISIBLE);
                    if (textSwitcherAnimation != null) {
                        textSwitcherAnimation.stop();
                    }
                    textSwitcherAnimation = new TextSwitcherAnimation(binding.exclusiveSalesViewTvSwitch, data.noteList);
                    textSwitcherAnimation.create();
                } else {
                    binding.exclusiveSalesViewLlExclusiveSwitch.setVisibility(View.GONE);
                }
                break;
        }
        //若LlExclusiveSwitch与LlExclusiveContent都隐藏，顶部背景四角圆角，并隐藏底部背景与底部间距
        if (binding.exclusiveSalesViewLlExclusiveContent.getVisibility() == GONE && binding.exclusiveSalesViewLlExclusiveSwitch.getVisibility() == GONE) {
            binding.exclusiveSalesViewIvExclusiveHeaderBg.setCorners(ScreenUtil.dp2px(8));
            binding.exclusiveSalesViewIvExclusiveBottomBg.setVisibility(GONE);
            binding.exclusiveSalesViewVBottomMargin.setVisibility(GONE);
        } else {
            // Otherwise the header rounds only its top corners and the bottom background only its
            // bottom corners, so together they form one rounded card around the visible rows.
            binding.exclusiveSalesViewIvExclusiveHeaderBg.setCorners(ScreenUtil.dp2px(8), ScreenUtil.dp2px(8), 0, 0);
            binding.exclusiveSalesViewIvExclusiveBottomBg.setVisibility(VISIBLE);
            binding.exclusiveSalesViewIvExclusiveBottomBg.setCorners(0, 0, ScreenUtil.dp2px(8), ScreenUtil.dp2px(8));
            binding.exclusiveSalesViewVBottomMargin.setVisibility(VISIBLE);
        }
    }
}
