/*
 * Starts the live video player for a clicked grid item, passing the item's url as the path extra
 * and its title as the title extra.
 */
package com.game.motionelf.fragment;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import com.game.motionelf.adapter.ItemHolder;
import com.game.motionelf.model.ProfileInfo;
import com.game.motionelf.video.ActivityVideoPlayerLive;

class VideoItemClickListener implements AdapterView.OnItemClickListener {
    final VideoFragment fragment;

    VideoItemClickListener(VideoFragment videoFragment) {
        this.fragment = videoFragment;
    }

    @Override
    public void onItemClick(AdapterView adapterView, View view, int position, long id) {
        // The clicked view's tag must be an ItemHolder, and a holder without info makes the click
        // do nothing.
        ProfileInfo info = ((ItemHolder) view.getTag()).getInfo();
        if (info != null) {
                Intent intent = new Intent(fragment.getActivity(), ActivityVideoPlayerLive.class);
                intent.putExtra("path", info.getUrl());
                intent.putExtra("title", info.getTitle());
                fragment.startActivity(intent);
        }
    }
}
