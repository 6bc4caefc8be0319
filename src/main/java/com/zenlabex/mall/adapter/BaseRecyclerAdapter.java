/*
 * Holds one list of items and one row layout and serves them both through RecyclerView's holder
 * API and through ListAdapter's getView, with subclasses supplying only the three-argument
 * onBindViewHolder. Change notices go to two groups of observers: RecyclerView observers through
 * notifyDataSetChanged, and ListView observers through the internal DataSetObservable. An observer
 * registered in the constructor forwards the first kind to the second. refresh and loadMore change
 * the list and notify both groups, so list observers are told twice per call.
 */
package com.zenlabex.mall.adapter;

import android.database.DataSetObservable;
import android.database.DataSetObserver;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ListAdapter;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

/**
 * 通用适配器：同一个实例可给RecyclerView，也可给ListView/GridView使用
 */
public abstract class BaseRecyclerAdapter<T> extends RecyclerView.Adapter<SmartViewHolder> implements ListAdapter {

    /**
     * Every row uses this one layout, which matches getViewTypeCount returning 1.
     */
    private final int mLayoutId;
    /**
     * Public, and refresh replaces it with a new list, so a reference taken before a refresh no
     * longer reflects the adapter.
     */
    public List<T> mList = new ArrayList<>();
    /**
     * Handed to each SmartViewHolder when it is created, so a listener set later does not reach
     * holders that already exist.
     */
    private AdapterView.OnItemClickListener mListener;
    private final DataSetObservable mDataSetObservable = new DataSetObservable();

    public BaseRecyclerAdapter(int layoutId) {
        this.mLayoutId = layoutId;
        // notifyDataSetChanged() 也通知ListView/GridView
        registerAdapterDataObserver(new RecyclerView.AdapterDataObserver() {
            @Override
            public void onChanged() {
                notifyListDataSetChanged();
            }
        });
    }

    /**
     * Subclasses fill the holder from model; position is the item's index in mList.
     */
    protected abstract void onBindViewHolder(SmartViewHolder holder, T model, int position);

    @NonNull
    @Override
    public SmartViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(mLayoutId, parent, false);
        return new SmartViewHolder(view, mListener);
    }

    @Override
    public void onBindViewHolder(@NonNull SmartViewHolder holder, int position) {
        // RecyclerView asks only for positions below getItemCount, so mList.get stays in range
        // while the list is not changed without a notification.
        onBindViewHolder(holder, mList.get(position), position);
    }

    @Override
    public int getItemCount() {
        return mList.size();
    }

    public BaseRecyclerAdapter<T> setOnItemClickListener(AdapterView.OnItemClickListener listener) {
        this.mListener = listener;
        return this;
    }

    /**
     * 替换数据（复制为可修改的ArrayList）
     */
    public BaseRecyclerAdapter<T> refresh(Collection<T> collection) {
        // Copying keeps later changes to the caller's collection out of the adapter; passing null
        // throws.
        mList = new ArrayList<>(collection);
        notifyDataSetChanged();
        notifyListDataSetChanged();
        return this;
    }

    /**
     * 追加数据
     */
    public BaseRecyclerAdapter<T> loadMore(Collection<T> collection) {
        // Appends to the adapter's current list; after a refresh that is its own copy, so the
        // caller's original collection is left unchanged.
        mList.addAll(collection);
        notifyDataSetChanged();
        notifyListDataSetChanged();
        return this;
    }

    public void notifyListDataSetChanged() {
        mDataSetObservable.notifyChanged();
    }

    public void notifyDataSetInvalidated() {
        mDataSetObservable.notifyInvalidated();
    }

    // ListAdapter

    @Override
    public boolean areAllItemsEnabled() {
        return true;
    }

    @Override
    public boolean isEnabled(int position) {
        return true;
    }

    @Override
    public void registerDataSetObserver(DataSetObserver observer) {
        mDataSetObservable.registerObserver(observer);
    }

    @Override
    public void unregisterDataSetObserver(DataSetObserver observer) {
        mDataSetObservable.unregisterObserver(observer);
    }

    @Override
    public int getCount() {
        return mList.size();
    }

    @Override
    public T getItem(int position) {
        return mList.get(position);
    }

    @Override
    public long getItemId(int position) {
        // Ids are row positions and are not tied to items, so after a refresh the same item may
        // get a different id.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        SmartViewHolder holder;
        if (convertView == null) {
            // Inflates through the RecyclerView path, so both uses share the row layout and the
            // click listener.
            holder = onCreateViewHolder(parent, getItemViewType(position));
            convertView = holder.itemView;
            // The holder is kept in the tag so a recycled convertView gets its holder back without
            // a new inflate.
            convertView.setTag(holder);
        } else {
            holder = (SmartViewHolder) convertView.getTag();
        }
        // The row index is stored on the holder before binding, since this path bypasses
        // RecyclerView.
        holder.setPosition(position);
        onBindViewHolder(holder, mList.get(position), position);
        return convertView;
    }

    @Override
    public int getViewTypeCount() {
        return 1;
    }

    @Override
    public boolean isEmpty() {
        return getCount() == 0;
    }
}
