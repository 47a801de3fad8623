/*
 * Lists VideoRefListModel items by their refNoteOnList text and colours the selected ones with
 * _00aaff, restoring the layout's own text colours on the others.
 */
package cn.pelrino.ysbscm.component.ysbvideomaker.adapter;

import android.content.Context;
import android.content.res.ColorStateList;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import cn.pelrino.ysbscm.R;
import cn.pelrino.ysbscm.component.ysbvideomaker.model.VideoRefListModel;

public class JumpTargetAdapter extends ArrayAdapter<VideoRefListModel> {
    private TextView tvTarget;
    private ColorStateList defaultTextColors;
    public JumpTargetAdapter(Context context){
        super(context,R.layout.choose_jump_target_list_item);
    }
    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        if(convertView==null){
            // The row is inflated without a parent, and a recycled convertView is reused as it is.
            convertView=LayoutInflater.from(getContext()).inflate(R.layout.choose_jump_target_list_item,null);
        }

        tvTarget=(TextView)convertView.findViewById(R.id.tv_jump_target);
        // The colours of the first inflated row are kept once, so a recycled row that was selected
        // can be reset to its default look.
        if(defaultTextColors==null){
            defaultTextColors=tvTarget.getTextColors();
        }
        tvTarget.setText(getItem(position).refNoteOnList);
        if(getItem(position).isSelected){
            tvTarget.setTextColor(getContext().getResources().getColor(R.color._00aaff));
        }else{
            tvTarget.setTextColor(defaultTextColors);
        }
        return convertView;
    }
}
