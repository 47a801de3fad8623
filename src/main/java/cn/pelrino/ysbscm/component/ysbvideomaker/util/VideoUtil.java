/*
 * Static helpers for a video-making component: date formatting, turning a second count into a
 * clock-style duration string, a one-button hint dialog, and a bottom-anchored date-time picker.
 * secToTime relies on unitFormat for two-digit padding. The two dialog helpers each build,
 * configure and show their dialog in one call, so callers get results only through the listener
 * they pass in.
 */
package cn.pelrino.ysbscm.component.ysbvideomaker.util;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.FrameLayout;

import cn.pelrino.ysbscm.R;

import com.bigkoo.pickerview.builder.TimePickerBuilder;
import com.bigkoo.pickerview.listener.OnTimeSelectChangeListener;
import com.bigkoo.pickerview.listener.OnTimeSelectListener;
import com.bigkoo.pickerview.view.BasePickerView;
import com.eltetor.baseview.widget.UniversalDialog;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;

/**
 * Description: VideoUtil
 */
public class VideoUtil {
    //时间格式化
    public static String getTime(Date date) {//可根据需要自行截取数据显示
        // A new formatter is built on every call, using the device's default locale and time zone,
        // so the result follows the device clock settings.
        SimpleDateFormat format = new SimpleDateFormat("yyyy/MM/dd HH:mm");
        return format.format(date);
    }

    //时间格式化
    public static String getTime(Date date, String format) {//可根据需要自行截取数据显示
        // The pattern string is passed straight to SimpleDateFormat, so an invalid pattern fails
        // here.
        SimpleDateFormat sdf = new SimpleDateFormat(format);
        return sdf.format(date);
    }

    /**
     * 将秒数转化为HH:mm:ss形式
     *
     * @param seconds  秒数
     * @return  对应的时分秒形式
     */

    public static String secToTime(int seconds){
        String timeStr;
        // Zero and negative inputs both collapse to "00:00" rather than showing a sign.
        if(seconds<=0){
            return "00:00";
        }
        else{
            int minute = seconds / 60;

            // Under one hour the result has only two fields: 59 gives minute 0, so "00:59".
            if(minute < 60){
                seconds = seconds % 60;
                timeStr = unitFormat(minute)+ ":" +unitFormat(seconds);
            }
            else{
                // Example: 3725 gives minute 62 and hour 1, then minute becomes 2 and seconds 3725
                // - 3600 - 120 = 5, so "01:02:05".
                int hour = minute/60;
                // Caps the output at two hour digits: 360000 seconds is hour 100 and returns the
                // cap, while 359999 is exactly hour 99 and also formats as "99:59:59".
                if(hour > 99)
                    return "99:59:59";
                minute = minute % 60;
                seconds = seconds-hour*3600-minute*60;
                timeStr = unitFormat(hour) + ":" + unitFormat(minute) + ":" + unitFormat(seconds);
            }
        }
        return timeStr;
    }

    public static String unitFormat(int i){
        String retStr = null;
        // Only 0 to 9 get a leading zero; negatives and values of 10 or more are printed
        // unchanged.
        if(i >= 0 && i < 10){
            retStr = "0" + Integer.toString(i);
        }
        else{
            retStr = "" + i;
        }
        return retStr;
    }

    public static void showHintDialog(Context context, String content){
        UniversalDialog dialog = new UniversalDialog(context);
        dialog.setTitleBarVisibility(false);

        dialog.setContent(content);
        // The dialog can be closed only through its button, not by touching outside it.
        dialog.setCanceledOnTouchOutside(false);

        dialog.addButton("返回修改", 7, new UniversalDialog.OnClickListener() {
            @Override
            public void onClick(UniversalDialog dialog, View view) {
                dialog.dismiss();
            }
        });
        dialog.show();
    }

    public static void showTimePicker(Context context,String title, OnTimeSelectListener onTimeSelectListener){
        /*
         *@desc 时间选择器
         */
        Calendar selectedDate = Calendar.getInstance();

        Calendar startDate = Calendar.getInstance();
        // Calendar months are zero-based, so this is 23 February 2014 and the end date is 28
        // December 2030; hour and minute keep the current time's values.
        startDate.set(2014, 1, 23);
        Calendar endDate = Calendar.getInstance();
        endDate.set(2030, 11, 28);

        OnTimeSelectChangeListener onTimeSelectChangeListener = new OnTimeSelectChangeListener() {
            @Override
            public void onTimeSelectChanged(Date date) {
            }
        };
        // The picker opens at the current time, shows year through minute but not seconds, and
        // reports the chosen date to the caller's listener when the submit button is pressed.
        TimePickerBuilder timeBuilder = new TimePickerBuilder(context, onTimeSelectListener)
                .setTimeSelectChangeListener(onTimeSelectChangeListener)
                .setDate(selectedDate)
                .setType(new boolean[]{true, true, true, true, true, false}) //年月日时分秒    是否显示对应“年月日时分秒”
                .isDialog(true)
                .isCyclic(true)
                .setBackgroundId(R.color.white)
                .setTitleText(title)
                .setTitleColor(Color.parseColor("#2e3133"))
                .setTitleSize(20)
                .setCancelColor(Color.parseColor("#8a9399"))
                .setCancelText("取消")
                .setRangDate(startDate,endDate)
                .setSubmitText("确定")
                .setSubmitColor(Color.parseColor("#00aaff"));
        BasePickerView pickerView = timeBuilder.build();

        Dialog mDialog = pickerView.getDialog();


        mDialog.setCanceledOnTouchOutside(false);

        if (mDialog != null) {
            // Stretches the picker content to full width at the bottom of its dialog container
            // with no side margins.
            FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT,
                    Gravity.BOTTOM);
            params.leftMargin = 0;
            params.rightMargin = 0;
            pickerView.getDialogContainerLayout().setLayoutParams(params);
            Window dialogWindow = mDialog.getWindow();
            if (dialogWindow != null) {
                // Together with bottom gravity, this makes the dialog slide up from the bottom
                // edge of the screen.
                dialogWindow.setWindowAnimations(R.style.picker_view_slide_anim);//修改动画样式
                dialogWindow.setGravity(Gravity.BOTTOM);//改成Bottom,底部显示

            }
        }
        pickerView.show();
    }

}
