/*
 * Shows quick-reply texts in a RecyclerView, colouring the first occurrence of a search keyword in
 * each reply orange and rendering the result as HTML. The caller sets the list and keyword through
 * setters before rows bind. Taps come back through OnItemClickListener with the tapped model and
 * its index.
 */
package cn.pelrino.ysbscm.component.customerservice.adapter;

import android.text.Html;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import cn.pelrino.ysbscm.R;
import cn.pelrino.ysbscm.im.model.QuickRevertContentModel;

import java.util.ArrayList;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class FilterRevertAdapter extends RecyclerView.Adapter<FilterRevertAdapter.ViewHolder> {


    List<QuickRevertContentModel> contentList = new ArrayList<>();

    private String keyword;

    private OnItemClickListener onItemClickListener;

    @Override
    public int getItemCount() {
        return contentList.size();
    }

    /**
     * Replaces the list reference only and does not notify the RecyclerView, so rows change only
     * after the caller's next notify call.
     */
    public void setContentList(List<QuickRevertContentModel> contentList) {
        this.contentList = contentList;
    }

    /**
     * Must be non-null before any row binds, because onBindViewHolder calls contains on it.
     */
    public void setKeyword(String keyword) {
        this.keyword = keyword;
    }

    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        String content = contentList.get(position).replyContent;
        // Example: keyword "价" in "价格优惠" becomes "<font color='#FF941A'>价</font>格优惠".
        // Pattern.quote and quoteReplacement keep characters such as "." or "$" in the keyword
        // literal.
        if (!content.contains(keyword)){
        }else {
            // highlight the first occurrence of the keyword in the reply text
            content= content.replaceFirst(Pattern.quote(keyword), Matcher.quoteReplacement("<font color='#FF941A'>" + keyword + "</font>"));
        }
        TextView tvContent = holder.itemView.findViewById(R.id.tv_chat_filter_revert_content);
        // Html.fromHtml also interprets any markup already present in the reply text, not only the
        // inserted font tag.
        tvContent.setText(Html.fromHtml(content));

        // The position is captured at bind time, so the listener receives the index the row had
        // when it was last bound.
        holder.itemView.setOnClickListener(view -> {
            if (onItemClickListener!=null){
                onItemClickListener.onClick(contentList.get(position),position);
            }
        });
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new ViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.chat_filter_revert_item, parent, false));
    }

    public class ViewHolder extends RecyclerView.ViewHolder {


        public ViewHolder(@NonNull View itemView) {
            super(itemView);
        }
    }

    public interface OnItemClickListener{
        void onClick(QuickRevertContentModel model, int position);
    }
}
