/*
 * Pages through a mixed list of media. VideoUrl items get a full-screen video page, and any other
 * item gets a zoomable photo page. Each holder fills itself through bind(context, position, item),
 * and attach and detach events are passed on to it. Created and bound holders are tracked so that
 * resetImageAt and resetZoomAt can find the page at a given position and reset its photo.
 */
package com.melmetra.fittr.feeds.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.github.chrisbanes.photoview.PhotoView;
import com.melmetra.fittr.R;
import com.melmetra.fittr.feeds.models.VideoUrl;
import com.melmetra.fittr.imageviewer.extensions.PhotoViewExtensionsKt;

import org.jetbrains.annotations.NotNull;

import java.util.ArrayList;
import java.util.List;

/**
 * Adapter for creating pages representing one media item. Stores the created holders so they
 * can be looked up later by adapter position.
 */
public final class MediaPagerAdapter extends RecyclerView.Adapter<MediaItemViewHolder> {

  /**
   * Values only need to be distinct; getItemViewType returns one and onCreateViewHolder tests for
   * the video value.
   */
  private static final int VIEW_TYPE_VIDEO = 10;
  private static final int VIEW_TYPE_IMAGE = 20;

  private final Context context;

  /**
   * Kept by reference; its element types decide the page type at each position.
   */
  private final ArrayList<Object> mediaList;
  private LayoutInflater inflater;
  /**
   * Holders are kept here while bound and removed when recycled. Lookups by
   * position scan the whole list.
   */
  private final List<MediaItemViewHolder> holders;

  public MediaPagerAdapter(Context context, @NotNull ArrayList<Object> mediaList) {
    super();

    this.context = context;
    this.mediaList = mediaList;
    holders = new ArrayList<>();
  }

  /**
   * Scans for the first tracked holder at the position; a missing or video holder skips the reset,
   * and the method returns false in every case.
   */
  public final boolean resetImageAt(int position) {
    Object item = null;
    for (Object element : this.holders) {
      if (((MediaItemViewHolder) element).getAdapterPosition() == position) {
        item = element;
        break;
      }
    }

    MediaItemViewHolder holder = (MediaItemViewHolder) item;

    if (holder instanceof PhotoViewHolder) {
      ((PhotoViewHolder) holder).resetImage();
    }

    return false;
  }

  @Override
  public void onBindViewHolder(@NotNull MediaItemViewHolder holder, int position) {
    holder.bind(this.context, position, this.mediaList.get(position));
    // The holder is usually already listed from onCreateViewHolder; this check keeps a rebound
    // holder from appearing twice.
    if (!this.holders.contains(holder)) {
      this.holders.add(holder);
    }
  }

  @Override
  public void onViewRecycled(@NotNull MediaItemViewHolder holder) {
    super.onViewRecycled(holder);
    // Recycled holders are dropped so position lookups do not match pages that are no longer
    // shown.
    this.holders.remove(holder);
  }

  @NotNull
  @Override
  public MediaItemViewHolder onCreateViewHolder(@NotNull ViewGroup parent, int viewType) {
    // The inflater is cached but rebuilt when the parent's context changes, so layouts inflate
    // with the current context.
    if (this.inflater == null) {
      this.inflater = LayoutInflater.from(parent.getContext());
    }
    else if (this.inflater.getContext() != parent.getContext()) {
      this.inflater = LayoutInflater.from(parent.getContext());
    }

    // Any view type other than video, including unknown ones, produces a photo page.
    MediaItemViewHolder holder = (viewType == VIEW_TYPE_VIDEO) ? new VideoViewHolder(this.inflater
        .inflate(R.layout.view_holder_exoplayer_full, parent, false)) :
        new PhotoViewHolder(this.inflater.inflate(R.layout.view_holder_imageview_full, parent, false));
    this.holders.add(holder);

    return holder;
  }

  @Override
  public void onViewAttachedToWindow(@NotNull MediaItemViewHolder holder) {
    super.onViewAttachedToWindow(holder);
    holder.onAttachedToWindow();
  }

  @Override
  public void onViewDetachedFromWindow(@NotNull MediaItemViewHolder holder) {
    super.onViewDetachedFromWindow(holder);
    holder.onDetachedFromWindow();
  }

  /**
   * Same lookup as resetImageAt; only a photo page at that position has its zoom scale reset.
   */
  public final void resetZoomAt(int position) {
    Object item = null;
    for (Object element : this.holders) {
      if (((MediaItemViewHolder) element).getAdapterPosition() == position) {
        item = element;
        break;
      }
    }

    MediaItemViewHolder holder = (MediaItemViewHolder) item;

    if (holder instanceof PhotoViewHolder) {
      PhotoView photoView = ((PhotoViewHolder) holder).photoView;
      PhotoViewExtensionsKt.resetScale(photoView, true);
    }

  }

  @Override
  public int getItemCount() {
    return this.mediaList.size();
  }

  @Override
  public int getItemViewType(int position) {
    // Type is chosen at runtime by class: VideoUrl is video and anything else is treated as an
    // image.
    return this.mediaList.get(position) instanceof VideoUrl ? VIEW_TYPE_VIDEO : VIEW_TYPE_IMAGE;
  }
}
