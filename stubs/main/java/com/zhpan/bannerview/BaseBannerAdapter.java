// Stand-in for BaseBannerAdapter (com.zhpan.bannerview), which no registry serves: inflates
// getLayoutId() for each page and hands it to bindData.
package com.zhpan.bannerview;

import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.List;

public abstract class BaseBannerAdapter<T> extends RecyclerView.Adapter<BannerViewHolder<T>> {
  private final List<T> data = new ArrayList<>();

  void setData(List<T> list) {
    data.clear();
    data.addAll(list);
    notifyDataSetChanged();
  }

  public abstract int getLayoutId(int viewType);

  public abstract void bindData(BannerViewHolder<T> holder, T data, int position, int pageSize);

  @NonNull
  @Override
  public BannerViewHolder<T> onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
    return new BannerViewHolder<>(LayoutInflater.from(parent.getContext())
        .inflate(getLayoutId(viewType), parent, false));
  }

  @Override
  public void onBindViewHolder(@NonNull BannerViewHolder<T> holder, int position) {
    bindData(holder, data.get(position), position, data.size());
  }

  /**
   * One page per item, unlike the library, which reports far more pages while looping and wraps
   * them back.
   */
  @Override
  public int getItemCount() {
    return data.size();
  }
}
