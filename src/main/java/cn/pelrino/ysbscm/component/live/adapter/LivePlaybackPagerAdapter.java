/*
 * Supplies the pages for a pager, creating one LivePlaybackFragment for each playback parameter in
 * the list given at construction. getItem writes the page index into the item and hands it over as
 * a parcelable argument. A null list gives zero pages.
 */
package cn.pelrino.ysbscm.component.live.adapter;

import android.os.Bundle;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentStatePagerAdapter;

import cn.pelrino.ysbscm.component.live.fragment.LivePlaybackFragment;
import cn.pelrino.ysbscm.component.live.model.LivePlaybackInputParam;

import java.util.List;

public class LivePlaybackPagerAdapter extends FragmentStatePagerAdapter {

    /**
     * This holds a reference to the caller's list, not a copy, so any later change to that list
     * shows up here.
     */
    private List<LivePlaybackInputParam> mList;

    public LivePlaybackPagerAdapter(FragmentManager fm, List<LivePlaybackInputParam> roomItems) {
        super(fm);
        mList = roomItems;
    }

    @Override
    public int getCount() {
        return mList != null ? mList.size() : 0;
    }

    @Override
    public Fragment getItem(int position) {
        Fragment fragment = new LivePlaybackFragment();
        Bundle data = new Bundle();
        LivePlaybackInputParam item = mList.get(position);
        // The shared list item is modified in place so that the fragment receives its own page
        // index.
        item.position = position;
        data.putParcelable("key_enter_playback_param", item);
        // Arguments are attached before the fragment is returned, so they are kept when
        // FragmentStatePagerAdapter restores the fragment from saved state.
        fragment.setArguments(data);
        return fragment;
    }
}
