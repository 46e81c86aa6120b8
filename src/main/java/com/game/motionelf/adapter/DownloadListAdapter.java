/*
 * Binds download tasks onto a fixed set of pre-inflated card views rather than a list widget.
 * setCards must come first: it stores the cards and blanks each one, creating its DownloadHolder.
 * setData then pairs task i with card i. It fills in the icon, name, progress, sizes and storage
 * label, and hides cards that have no task. The focus helpers pick, animate and lock focus over
 * the same card list by index, so focusIndex must stay within it.
 */
package com.game.motionelf.adapter;

import android.content.Context;
import android.graphics.Bitmap;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;

import com.app.config.GlobalConfig;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.tormeren.app.util.AppUtils;
import com.tormeren.common.TVItemContainer;
import com.tormeren.common.TVTextView;
import com.game.motionelf.R;
import com.game.motionelf.downloader.DownloadTask;
import com.game.motionelf.manager.LocalGameManager;
import com.nostra13.universalimageloader.core.listener.ImageLoadingListener;
import com.nostra13.universalimageloader.core.display.RoundedBitmapDisplayer;

import java.util.ArrayList;

public class DownloadListAdapter
{
    Context context;
    private ArrayList cards = new ArrayList();
    private ArrayList data = new ArrayList();
    private DisplayImageOptions displayOptions = null;
    private ImageLoader imageLoader = null;
    public int focusIndex = 0;

    public DownloadListAdapter(Context context)
    {
        this.context = context;

        imageLoader = ImageLoader.getInstance();
        // Uses one placeholder for loading, empty URI and failure. Icons are cached in memory and
        // on disk and drawn with 5-pixel rounded corners. resetViewBeforeLoading(true) clears a
        // reused icon before the new load starts.
        displayOptions = new DisplayImageOptions.Builder()
                .showImageOnLoading(R.drawable.common_icon_empty)
                .showImageForEmptyUri(R.drawable.common_icon_empty)
                .showImageOnFail(R.drawable.common_icon_empty)
                .resetViewBeforeLoading(true)
                .cacheInMemory(true)
                .cacheOnDisk(true)
                .bitmapConfig(Bitmap.Config.ARGB_8888)
                .displayer(new RoundedBitmapDisplayer(5)).build();
    }

    private DownloadHolder getHolder(int i, View convertView)
    {
        DownloadHolder result = null;

        Object tag = convertView.getTag();
        // The holder is built once per card: the child views are looked up, the two buttons are
        // wired to the holder's listeners, and the holder is stored as the tag of both the card
        // and its icon view. Later calls return that tag, so position keeps the index from the
        // first call.
        if (tag == null || !(tag instanceof DownloadHolder))
        {
            result = new DownloadHolder(this);
            result.layoutTop = convertView.findViewById(R.id.layout_top);
            result.iconView = (ImageView) convertView.findViewById(R.id.iv_icon);
            result.titleText = (TVTextView) convertView.findViewById(R.id.tv_name);

            result.pauseProgress = (ProgressBar) convertView.findViewById(R.id.pb_progress_dding);
            result.downloadProgress = (ProgressBar) convertView.findViewById(R.id.pb_progress_pause);

            result.sizeText = (TVTextView) convertView.findViewById(R.id.tv_label_1);
            result.statusText = (TVTextView) convertView.findViewById(R.id.tv_label_2);

            result.leftButton = (TVTextView) convertView.findViewById(R.id.tv_title1);
            result.rightButton = (TVTextView) convertView.findViewById(R.id.tv_title2);

            result.rightButton.setOnClickListener(result.resumeListener);
            result.leftButton.setOnClickListener(result.downloadListener);

            result.position = i;
            result.clear();
            result.iconView.setTag(result);
            convertView.setTag(result);
        }
        else
        {
            result = (DownloadHolder) convertView.getTag();
        }

        return result;
    }

    /**
     * Blanks a card's text and progress without hiding the card itself; bindTask decides
     * visibility later.
     */
    private void bindEmpty(int i, View convertView)
    {
        DownloadHolder holder = getHolder(i, convertView);
        holder.titleText.setText("");

        holder.pauseProgress.setProgress(0);
        holder.downloadProgress.setProgress(0);
        holder.pauseProgress.setVisibility(View.INVISIBLE);
        holder.downloadProgress.setVisibility(View.INVISIBLE);

        holder.sizeText.setText("");
        holder.statusText.setText("");

        holder.rightButton.setVisibility(View.GONE);
    }

    private void bindTask(int i, View convertView)
    {
        DownloadTask task = null;
        if (i < this.data.size()) task = (DownloadTask) this.data.get(i);

        DownloadHolder holder = getHolder(i, convertView);
        // Cards past the end of data are hidden with GONE, so they take no space and
        // findFocusIndex skips them.
        if (task == null)
        {
            convertView.setVisibility(View.GONE);
            holder.layoutTop.setVisibility(View.GONE);
        }
        else
        {
            convertView.setVisibility(View.VISIBLE);
            holder.layoutTop.setVisibility(View.VISIBLE);

            // Logging runs only when floatingEnabled is set. canStart is tested before isPaused,
            // so a task for which both are true is logged once, with the first message.
            if (GlobalConfig.floatingEnabled)
            {
                if (task.canStart())
                {
                    Log.e(task.name, "下载中: " + String.valueOf(task.completeSize));
                }
                else
                if (task.isPaused())
                {
                    Log.e(task.name, "暂停: " + String.valueOf(task.completeSize));
                }
            }

            holder.setTask(task);

            imageLoader.displayImage(task.thumb, holder.iconView, displayOptions, imageListener);

            holder.titleText.setText(task.name);

            // A size of zero or less would cause a division by zero, so both bars show 0 instead.
            if (task.fileSize <= 0)
            {
                holder.pauseProgress.setProgress(0);
                holder.downloadProgress.setProgress(0);
            }
            else
            {
                // Percentage done; 100L keeps the product in long arithmetic before the division.
                // Example: 512 of 2048 gives 51200 / 2048 = 25.
                int progress = (int) (task.completeSize * 100L / task.fileSize);
                holder.pauseProgress.setProgress(progress);
                holder.downloadProgress.setProgress(progress);
            }

            String sizeInfo = String.format("%s / %s",
                    AppUtils.formatSize(task.completeSize),
                    AppUtils.formatSize(task.fileSize));
            holder.sizeText.setText(sizeInfo);

            // The status label shows the string that LocalGameManager.getStorageName returns for
            // the task's root path.
            String statusInfo = LocalGameManager.getInstance().getStorageName(task.rootPath);
            holder.statusText.setText(statusInfo);

            holder.updateBackground();

            if (holder.paused)
            {
                holder.setButtonText(0);

                if (holder.status != 0)
                {
                    int currentStatus = holder.status;
                }
            }
            else
            {
                holder.setButtonText(-1);
            }
        }
    }

    /**
     * Scans from the last card down and keeps the index of the first visible one, which is the
     * last card holding a task. If no card is visible, focusIndex keeps its old value.
     */
    public void findFocusIndex()
    {
        int i = cards.size() - 1;
        while (i >= 0)
        {
            TVItemContainer card = (TVItemContainer) cards.get(i);
            if (card.getVisibility() == View.VISIBLE)
            {
                focusIndex = i;
                break;
            }
            i--;
        }
    }

    public void setFocusIndex(int focusIndex)
    {
        this.focusIndex = focusIndex;
    }

    public void setData(ArrayList data)
    {
        this.data.clear();
        this.data.addAll(data);

        int i = 0;
        while (i < cards.size())
        {
            TVItemContainer convertView = (TVItemContainer) cards.get(i);
            bindTask(i, convertView);
            i++;
        }
    }

    public void resetFocus()
    {
        focusIndex = 0;
    }

    public void setCards(ArrayList cards)
    {
        this.cards.clear();
        this.cards.addAll(cards);

        int i = 0;
        while (i < this.cards.size())
        {
            TVItemContainer convertView = (TVItemContainer) this.cards.get(i);
            bindEmpty(i, convertView);
            i++;
        }
    }

    /**
     * focusIndex must be a valid card index, or get throws IndexOutOfBoundsException.
     */
    public void requestFocusCurrent()
    {
        TVItemContainer card = (TVItemContainer) cards.get(focusIndex);
        com.common.util.AnimUtil.animateFocus(card, true);
    }

    /**
     * Clears both focusable flags on every card, including the touch-mode flag; enableFocus
     * restores them.
     */
    public void disableFocus()
    {
        TVItemContainer card = null;

        int i = cards.size() - 1;
        while (i >= 0)
        {
            card = (TVItemContainer) cards.get(i);
            card.setFocusable(false);
            card.setFocusableInTouchMode(false);
            i--;
        }
    }

    public void enableFocus()
    {
        TVItemContainer card = null;

        int i = cards.size() - 1;
        while (i >= 0)
        {
            card = (TVItemContainer) cards.get(i);
            card.setFocusable(true);
            card.setFocusableInTouchMode(true);
            i--;
        }
    }

    /**
     * One listener is shared by every icon load. As an instance field initializer, it is set
     * before the constructor body runs.
     */
    public ImageLoadingListener imageListener = new TaskImageListener(this);
}
