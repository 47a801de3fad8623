/*
 * Shows one PagerModel on a dashboard view inside a pager page. newInstance puts the model both in
 * a field and in serializable arguments. onCreateView reloads the model from the arguments when
 * they are present. onResume then pushes the model data and its pager type to the view, which only
 * works after the view has been created.
 */
package cn.pelrino.ysbscm.component.storecenter.fragment;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import cn.pelrino.ysbscm.R;
import cn.pelrino.ysbscm.component.storecenter.model.PagerModel;
import cn.pelrino.ysbscm.component.storecenter.widgets.DashBordView;

public class CommonFragment extends Fragment {
    /**
     * The default model means the field is never null when the arguments carry no model.
     */
    public PagerModel scoreModel = new PagerModel();
    private DashBordView dashbord;

    public static Fragment newInstance(PagerModel scoreItem, Context context) {
        CommonFragment fragment = new CommonFragment();
        // The model also goes in the arguments, so a system-recreated fragment gets it back.
        fragment.scoreModel = scoreItem;
        Bundle bundle = new Bundle();
        bundle.putSerializable("scoreModel", scoreItem);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // A model found in the arguments replaces whatever the field holds.
        if (getArguments() != null && getArguments().getSerializable("scoreModel") != null) {
            scoreModel = (PagerModel) getArguments().getSerializable("scoreModel");
        }
        View view = inflater.inflate(R.layout.percenal_center_dashboard_fragment, null);
        dashbord = view.findViewById(R.id.dashbord);
        return view;
    }

    @Override
    public void onResume() {
        super.onResume();
        // This runs on every resume, so the dashboard is refreshed from the model each time the
        // page becomes visible again.
        dashbord.setModel(scoreModel.model, scoreModel.pagerType);
    }

}
